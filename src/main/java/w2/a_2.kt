package w2

import android.view.View
import android.view.ViewGroup

/** PagerAdapter: counts the pages, makes and drops a page's view, and names a page. */
abstract class a_2 {
    abstract fun c(): Int

    open fun e(container: ViewGroup, position: Int): Any = throw UnsupportedOperationException()

    open fun f(view: View, `object`: Any): Boolean = view === `object`

    open fun a(container: ViewGroup, `object`: Any) {
        container.removeView(`object` as View)
    }

    open fun d(position: Int): CharSequence? = null
}
