package billing

import android.content.Context
import app.billing.BillingHost
import app.settings.AppPreferences
import g5.BillingClientStateListener
import g5.i_2
import g5.m_2

/** When the app's billing client connects, its subscriptions decide whether ads show (none bought: ads on). */
class BillingSetupListener(val host: BillingHost, val context: Context) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: i_2) {
        if (result.a != 0) return
        val params = m_2()
        params.a = "subs"
        host.billingClient.u(params.a()) { queryResult, purchases ->
            if (queryResult.a == 0) AppPreferences.setShowAds(purchases.isEmpty())
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
