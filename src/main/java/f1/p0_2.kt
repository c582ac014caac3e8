package f1

import android.view.View

/** View helpers: [k] is a view's transition name. */
object p0_2 {
    @JvmStatic
    fun k(view: View): String? = view.transitionName
}
