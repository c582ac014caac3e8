package helpers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Pages beside the current one peek in by offsetPx and are scaled down. */
class ZoomPageTransformer(private val offsetPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offsetPx * position
        page.scaleY = 1 - 0.25f * abs(position)
    }
}
