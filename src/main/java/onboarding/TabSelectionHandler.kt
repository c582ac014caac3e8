/*
 * Tab callback in which only c() acts: it calls updateButtons() when the tab's position d equals
 * the last page index; a() and b() do nothing.
 */
package onboarding

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen.IntroActivity
import y9.d_2
import y9.f_2

class TabSelectionHandler(
    private val screens: ArrayList<IntroPage>,
    private val activity: IntroActivity
) : d_2 {

    override fun a(tab: f_2) {

    }

    override fun b(tab: f_2) {

    }

    override fun c(tab: f_2) {
        val page = screens
        val tabPosition = tab.d
        // With 4 screens this is 3, so only the tab at position 3 triggers the update.
        val lastPageIndex = page.size - 1
        if (tabPosition == lastPageIndex) {
            activity.updateButtons()
        }
    }

}
