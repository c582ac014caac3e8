package app.listeners

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Logs a preloaded native ad's load result. */
class AdEventListener : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("NativeAdTest", "Native ad failed to load: ${error.message}")
    }
}
