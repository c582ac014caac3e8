/*
 * Failure and load listener attached to the native AdLoader in AdLoaderHelper.loadNativeAd. The
 * success callback only logs, because NativeAdLoadedListener builds and inserts the view.
 */
package app.ads;

import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailListener extends AdListener {
    public final RelativeLayout container;
    public final ShimmerFrameLayout shimmer;

    public NativeAdFailListener(RelativeLayout container, ShimmerFrameLayout shimmer) {
        this.container = container;
        this.shimmer = shimmer;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // On failure the container is hidden and the shimmer is hidden, so the placeholder
        // is removed.
        this.container.setVisibility(8);
        this.shimmer.setVisibility(8);
        // Logs the SDK error message so that a failed native request can be traced.
        Log.d("nativeAdTest", "onAdFailedToLoad : " + error.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        Log.d("nativeAdTest", "onAdLoaded");
    }
}
