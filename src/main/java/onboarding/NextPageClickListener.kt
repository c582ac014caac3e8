/*
 * Click handler for the intro pager. Mode 0 advances the activity's pager by one page and calls
 * updateButtons() once the last page is reached; any other mode sets the pager's current item to
 * screens.size.
 */
package onboarding

import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen.IntroActivity

class NextPageClickListener(
    private val activity: IntroActivity,
    private val screens: ArrayList<IntroPage>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Syncs pageIndex with the pager first, so pages reached by swiping since the last
                // click are counted.
                activity.pageIndex = activity.viewPager!!.currentItem
                if (activity.pageIndex < screens.size) {
                    // Move to next page
                    activity.pageIndex++
                    activity.viewPager!!.currentItem = activity.pageIndex
                }

                // Check if we reached the last page
                if (activity.pageIndex == screens.size - 1) {
                    // For example, with 3 screens and the pager on item 1, pageIndex becomes 2,
                    // which equals 3 - 1, so the buttons are updated.
                    activity.updateButtons()
                }
            }

            else -> {
                // Skip to last page
                activity.viewPager!!.currentItem = screens.size
            }
        }
    }
}
