/*
 * Logs whether a native ad preload succeeded, and on failure sets the shared
 * NativeAdHolder.nativeAd to null so that anything reading it sees no ad.
 */
package app.listeners

import android.util.Log
import adstate.NativeAdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdPreloadListener : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("NativeAdTest", "Ad Preloaded Successfully")

    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("NativeAdTest", "Preloading Failed: ${adError.message}")
        NativeAdHolder.nativeAd = null
    }
}
