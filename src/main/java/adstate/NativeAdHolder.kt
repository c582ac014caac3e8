package adstate

import com.google.android.gms.ads.nativead.NativeAd

/** The one native ad preloaded on the splash for the languages screen; read once and cleared. */
object NativeAdHolder {
    @JvmField
    var nativeAd: NativeAd? = null
}
