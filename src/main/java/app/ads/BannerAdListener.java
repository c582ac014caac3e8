/*
 * Finishes a banner load started by AdLoaderHelper. On success it adds the AdView to the
 * container, centers it and hides the shimmer. AdLoaderHelper sets type 0 for the standard banner,
 * 1 for the medium rectangle and 2 for the collapsible banner, and the three-argument constructor
 * sets 3. The branches differ only in a debug log for type 1 and a repeated shimmer hide for type
 * 3. On failure, every type only calls super, so the shimmer stays visible and no view is added.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    /**
     * Selects the onAdLoaded branch; any value other than 0, 1 or 2 falls into the last branch.
     */
    public final int type;
    public final RelativeLayout container;
    public final AdView adView;
    public final ShimmerFrameLayout shimmer;

    public BannerAdListener(RelativeLayout container, AdView adView, ShimmerFrameLayout shimmer, int type) {
        this.type = type;
        this.container = container;
        this.adView = adView;
        this.shimmer = shimmer;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int t = this.type;
        if (t == 0) {
            super.onAdFailedToLoad(error);
        } else if (t == 1) {
            super.onAdFailedToLoad(error);
        } else if (t == 2) {
            super.onAdFailedToLoad(error);
        } else {
            super.onAdFailedToLoad(error);
        }
    }

    @Override
    public final void onAdLoaded() {
        int t = this.type;
        View shimmer = this.shimmer;
        View adView = this.adView;
        ViewGroup container = this.container;
        if (t == 0) {
            super.onAdLoaded();
            // addView runs before getLayoutParams so that the view carries params from the
            // RelativeLayout, which makes the cast to RelativeLayout.LayoutParams valid.
            container.addView(adView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, which
            // centers the ad in the container.
            params.addRule(13, -1);
            // Setting the modified params again makes the new rule take effect in the next layout
            // pass.
            adView.setLayoutParams(params);
            shimmer.setVisibility(8);
        } else if (t == 1) {
            super.onAdLoaded();
            Log.d("adTest", "adloaded");
            container.addView(adView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            params.addRule(13, -1);
            adView.setLayoutParams(params);
            shimmer.setVisibility(8);
        } else if (t == 2) {
            super.onAdLoaded();
            container.addView(adView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            params.addRule(13, -1);
            adView.setLayoutParams(params);
            shimmer.setVisibility(8);
        } else {
            super.onAdLoaded();
            shimmer.setVisibility(8);
            container.addView(adView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            params.addRule(13, -1);
            adView.setLayoutParams(params);
            shimmer.setVisibility(8);
        }
    }

    /**
     * Takes its arguments in a different order from the four-argument constructor and always
     * selects type 3.
     */
    public BannerAdListener(ShimmerFrameLayout shimmer, RelativeLayout container, AdView adView) {
        this.type = 3;
        this.shimmer = shimmer;
        this.container = container;
        this.adView = adView;
    }
}
