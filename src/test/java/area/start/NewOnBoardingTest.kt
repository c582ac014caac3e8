/*
 * Starts the onboarding screen with an explicit intent and checks that tapping next turns the
 * pager and swaps in that page's title.
 */
package area.start

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.newonboardingscreen.NewOnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewOnBoardingTest {
    @Test
    fun nextTurnsThePageAndItsTitle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewOnBoardingActivity::class.java)
        val activity = Robolectric.buildActivity(NewOnBoardingActivity::class.java, intent).setup().get()
        // The first tap moves from page 0 to page 1 and shows the second title. The second tap
        // shows the third title, and only the title is checked there.
        activity.bind.ivNext.performClick()
        assertEquals(1, activity.bind.viewPager.currentItem)
        assertEquals(activity.getString(R.string.second_onboarding_title), activity.bind.tvOnBoardingTitle.text.toString())
        activity.bind.ivNext.performClick()
        assertEquals(activity.getString(R.string.third_onboarding_title), activity.bind.tvOnBoardingTitle.text.toString())
    }
}
