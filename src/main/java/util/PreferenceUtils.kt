package util

import android.content.SharedPreferences

/** Writes one value to the preferences, applied in the background. */
object PreferenceUtils {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences?, key: String, value: Boolean) {
        prefs!!.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putInt(prefs: SharedPreferences?, key: String, value: Int) {
        prefs!!.edit().putInt(key, value).apply()
    }
}
