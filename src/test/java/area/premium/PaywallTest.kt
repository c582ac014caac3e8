/*
 * Covers the paywall's labels and links, its exits for each inappscreen value, the purchase flow,
 * and the success screen. The exits depend on the extra. With direct, the cross opens Home. With
 * mirror, the cross only finishes. With whiteboard, back finishes without starting anything. With
 * no extra, back opens Home. The purchase test hands a purchase to the billing client's listener
 * by hand and checks the acknowledgement, the ads flag and the next screen. It then checks that a
 * later Home start still sees ads off.
 */
package area.premium

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.settings.AppPreferences
import app.ui.binding.InAppSuccessBinding
import com.android.billingclient.api.Purchase
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAppSuccessActivity
import databinding.ActivityInAppBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * A fresh AppPreferences per test makes the ads flag start true, as the failed buy later
     * asserts.
     */
    @Before
    fun freshPrefs() {
        AppPreferences.prefs = null
        AppPreferences(RuntimeEnvironment.getApplication())
    }

    /**
     * With null, no inappscreen extra is put at all. This is the case where back leads to Home.
     */
    private fun paywall(from: String?): InAPPActivity {
        val intent = Intent()
        if (from != null) intent.putExtra("inappscreen", from)
        return Robolectric.buildActivity(InAPPActivity::class.java, intent).setup().get()
    }

    @Test
    fun paywallShowsDefaultPricesAndItsLinksAndCrossLeadOn() {
        val home = paywall("direct")
        val b = home.binding as ActivityInAppBinding
        // These are the price texts shown while billing has supplied no product details.
        assertEquals("$ 1.99 /week", b.txtWeeklyPrice.text.toString())
        assertEquals("$ 5.99 /month", b.txtMonthlyPrice.text.toString())
        assertEquals("$ 59.99 /year", b.txtYearlyPrice.text.toString())
        // Privacy starts a VIEW intent, and terms opens a fixed web address.
        b.privacy.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)
        b.txtTerms.performClick()
        assertEquals("https://sites.google.com/view/example-apps/home", shadowOf(home).nextStartedActivity.dataString)
        b.cross.performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val mirror = paywall("mirror")
        (mirror.binding as ActivityInAppBinding).cross.performClick()
        assertTrue(mirror.isFinishing)

        val whiteboard = paywall("whiteboard")
        whiteboard.onBackPressed()
        assertTrue(whiteboard.isFinishing)
        // A null nextStartedActivity shows that back from whiteboard only finishes.
        assertEquals(null, shadowOf(whiteboard).nextStartedActivity)
        val none = paywall(null)
        none.onBackPressed()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(none).nextStartedActivity.component!!.className)
    }

    @Test
    fun buyingFindsNoProductAndAHandedPurchaseIsAcknowledgedTurnsAdsOffAndOpensTheSuccessScreen() {
        val a = paywall(null)
        (a.binding as ActivityInAppBinding).yearly.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No product found", ShadowToast.getTextOfLatestToast())
        assertTrue(AppPreferences.isShowAds())

        // The JSON describes a purchased purchase that is not yet acknowledged. After the listener
        // gets it, its token must be acknowledged once, ads turn off and the success screen opens.
        val client = a.purchaseHelper.billingClient
        val json = """{"purchaseToken":"token-1","purchaseState":1,"acknowledged":false}"""
        client.purchasesListener.b(g5.i_2(0), listOf(Purchase(json, "sig")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("token-1"), client.acknowledged)
        assertFalse(AppPreferences.isShowAds())
        assertEquals(InAppSuccessActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // From then on no ad runs: Home's own purchase query finds the purchase, and its ad row stays hidden.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences.isShowAds())
        assertEquals(View.GONE, home.binding!!.rvAll.visibility)
        assertEquals(View.GONE, home.binding!!.imgAudio.visibility)
    }

    @Test
    fun successScreenShowsItsImageAndWordsAndDoneFinishes() {
        // The success screen shows its image and two fixed texts, and imgDone finishes it.
        val a = Robolectric.buildActivity(InAppSuccessActivity::class.java).setup().get()
        val b = a.binding as InAppSuccessBinding
        assertNotNull(b.imgSuccess.drawable)
        assertEquals("Purchase successful", a.findViewById<TextView>(R.id.txtSuccess)!!.text.toString())
        assertEquals("Completely ads free", a.findViewById<TextView>(R.id.textView6)!!.text.toString())
        b.imgDone.performClick()
        assertTrue(a.isFinishing)
    }
}
