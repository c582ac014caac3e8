/*
 * Holds the connected-device dialog's views, which are passed in already found, and returns the
 * LinearLayout as root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The connected-device dialog: the connected TV's name, and the disconnect (yes) and no buttons. */
public final class ConnectedDeviceDialogBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView noButton;
    public final TextView txtDeviceName;
    public final TextView yesButton;

    /**
     * Stores the arguments as given, in the order no, name, yes; the buttons are both TextViews,
     * so swapping them would still compile but switch their roles.
     */
    public ConnectedDeviceDialogBinding(LinearLayout rootLayout, TextView noButton, TextView txtDeviceName, TextView yesButton) {
        this.rootLayout = rootLayout;
        this.noButton = noButton;
        this.txtDeviceName = txtDeviceName;
        this.yesButton = yesButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
