package te

import android.graphics.drawable.Drawable

/** A language in the list: its name, native name, code, flag and whether it is chosen. */
class LanguageItem(val name: String, val country: String, val code: String, val flag: Drawable?, var selected: Boolean)
