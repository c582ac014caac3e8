package perfconfig

import android.content.SharedPreferences

/** Performance settings, read from the preferences once a context is given. */
class PerfPreferences {
    var sharedPreferences: SharedPreferences? = null
}
