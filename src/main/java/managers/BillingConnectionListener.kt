package managers

import app.listeners.SplashBillingListener
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import g5.BillingClientStateListener
import g5.b_2
import g5.i_2
import g5.m_2

/** When the splash's billing client connects, its subscriptions go to the splash billing listener. */
class BillingConnectionListener(val client: b_2, val screen: ActivitySplashScreen) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: i_2) {
        if (result.a != 0) return
        val params = m_2()
        params.a = "subs"
        client.u(params.a(), SplashBillingListener(screen))
    }

    override fun onBillingServiceDisconnected() {
    }
}
