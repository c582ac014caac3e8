package billing

import android.content.Context
import android.util.Log
import app.billing.BillingHost
import g5.BillingClientStateListener
import g5.i_2

/** The app's billing connection: logs the setup result; the screens query purchases themselves. */
class BillingSetupListener(val host: BillingHost, val context: Context) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: i_2) {
        Log.d("BillingSetup", "billing setup finished: ${result.a}")
    }

    override fun onBillingServiceDisconnected() {
        Log.d("BillingSetup", "billing service disconnected")
    }
}
