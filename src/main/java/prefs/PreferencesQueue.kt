package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A queue of strings saved in the preferences under a key, each followed by the separator. */
class PreferencesQueue(val preferences: SharedPreferences, val key: String, val separator: String) {
    val items = ArrayDeque<String>()
}
