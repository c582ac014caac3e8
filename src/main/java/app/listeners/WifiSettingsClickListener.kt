/*
 * Dialog button handler that opens the system Wi-Fi settings screen from a BaseActivity. Every
 * action value fires the same Settings.ACTION_WIFI_SETTINGS intent, and the dialog and which
 * arguments are never read.
 */
package app.listeners

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import base.BaseActivity

class WifiSettingsClickListener(private val baseActivity: BaseActivity<*>, private val action: Int) : DialogInterface.OnClickListener {
    private val context: Context
    init {
        // The activity itself is the Context used to start the settings screen.
        this.context = baseActivity
    }
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action){
            0->{
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                context.startActivity(intent)
            }else->{
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                context.startActivity(intent)
            }
        }
    }

}
