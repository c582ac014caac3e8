// Stand-in for ConnectSDK DevicePicker: a dialog listing the discovered TVs.
package com.connectsdk.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.connectsdk.discovery.DiscoveryManager;
import java.util.ArrayList;

public class DevicePicker {
    private final Activity activity;

    public DevicePicker(Activity activity) { this.activity = activity; }

    public AlertDialog getPickerDialog(String title, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(activity);
        // A one-time copy of the devices; unlike ConnectSDK's picker, this list ignores TVs found
        // after the dialog is built.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(DiscoveryManager.getInstance().getCompatibleDevices().values())));
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(list).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        return dialog;
    }
}
