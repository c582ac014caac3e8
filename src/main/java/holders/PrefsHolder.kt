package holders

import android.content.Context
import android.content.SharedPreferences

/** The small preferences file holding the "buy" and "check" flags. */
class PrefsHolder(context: Context, val kind: Int) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("PrefsHolder", Context.MODE_PRIVATE)
}
