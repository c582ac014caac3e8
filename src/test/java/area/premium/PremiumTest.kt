package area.premium

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import app.ads.AdLoaderHelper
import app.billing.BillingHost
import app.settings.AppPreferences
import com.android.billingclient.api.Purchase
import com.facebook.shimmer.ShimmerFrameLayout
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PremiumTest {
    @Before
    fun freshPrefs() {
        AppPreferences.prefs = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun online(context: Context) = shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    )

    @Test
    fun purchaseHandedToListenerIsAcknowledgedAndTurnsAdsOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = BillingHost()
        host.activity = activity
        host.context = activity
        host.preferences = AppPreferences(activity)
        host.billingClient = g5.b_2(f4.f_2(true, false), activity, host.purchaseListener)
        assertTrue(AppPreferences.isShowAds())

        val json = """{"purchaseToken":"token-1","purchaseState":1,"acknowledged":false}"""
        host.billingClient.purchasesListener.b(g5.i_2(0), listOf(Purchase(json, "sig")))
        idle()

        assertEquals(listOf("token-1"), host.billingClient.acknowledged)
        assertFalse(AppPreferences.isShowAds())
    }

    @Test
    fun nativeAdWithNoFillTakesTheAdRowAway() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppPreferences(activity)
        online(activity)
        val container = RelativeLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        AdLoaderHelper(activity, activity).loadNativeAd(activity, container, shimmer, R.layout.native_wifi, false)
        assertEquals(View.VISIBLE, container.visibility)
        idle()
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }
}
