/*
 * Loads banner, collapsible banner, medium-rectangle and native ads into a caller-supplied
 * RelativeLayout while a ShimmerFrameLayout serves as the placeholder. Each load method first
 * checks AppPreferences.isShowAds(). When that is false it hides the placeholder views and sends
 * no request. Otherwise it reads an ad unit id from AppPreferences.prefs, with a string resource
 * as the fallback, and builds a request. It then hands the container and shimmer to a listener
 * (BannerAdListener, or NativeAdLoadedListener plus NativeAdFailListener), which inserts the ad
 * and hides the shimmer when loading finishes. The helper keeps no load state, so every call
 * creates a new view and request.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import app.settings.AppPreferences;

public final class AdLoaderHelper {
    /**
     * context builds the collapsible AdView and the native AdLoader; activity supplies window
     * metrics and builds the other AdViews.
     */
    public final Context context;
    public final Activity activity;
    public final AppPreferences appPrefs;

    public AdLoaderHelper(Activity activity, Context context) {
        this.context = context;
        this.activity = activity;
        // The instance is stored, but the load methods read the static AppPreferences.prefs and
        // AppPreferences.context instead of this field.
        this.appPrefs = new AppPreferences(context);
    }

    /**
     * Converts the screen width from pixels to dp and asks the SDK for an anchored adaptive banner
     * sized for the current orientation. For example, widthPixels 1080 at density 2.75 gives
     * 392.7, and the int cast truncates it to 392 dp.
     */
    public final AdSize getAdSize() {
        Activity activity = this.activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidth = outMetrics.widthPixels / density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) adWidth);
    }

    /**
     * isHomeBanner chooses between the "onboardbanner_unit_id" and "banner_unit_id" preference
     * keys, each with its own resource fallback. Type 0 is passed to BannerAdListener, which adds
     * the view on success.
     */
    public final void loadBanner(RelativeLayout container, ShimmerFrameLayout shimmer, boolean isHomeBanner) {
        boolean showAds = AppPreferences.isShowAds();
        if (showAds) {
            Activity activity1 = this.activity;
            AdView adView = new AdView(activity1);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            String adUnit;
            if (isHomeBanner) {
                adUnit = AppPreferences.prefs.getString("onboardbanner_unit_id", AppPreferences.context.getString(R.string.banner_ads_how_to));
            } else {
                adUnit = AppPreferences.prefs.getString("banner_unit_id", AppPreferences.context.getString(R.string.banner_ads));
            }
            // When d_2.N returns false, both views are set to GONE, but execution still falls
            // through and the request below is sent.
            boolean hasInternet = com.bumptech.glide.d_2.N(activity1);
            if (!hasInternet) {
                container.setVisibility(8);
                shimmer.setVisibility(8);
            }
            adView.setAdUnitId(adUnit);
            AdRequest request = new AdRequest.Builder().build();
            AdListener listener = new BannerAdListener(container, adView, shimmer, 0);
            adView.setAdListener(listener);
            adView.loadAd(request);
            return;
        }
        // With ads disabled, only the shimmer is hidden here, and the container keeps its current
        // visibility, unlike the other two banner loaders.
        shimmer.setVisibility(8);
    }

    /**
     * Same flow as loadBanner, always using the "banner_unit_id" key. The AdView is built from the
     * context field rather than the activity.
     */
    public final void loadCollapsibleBanner(RelativeLayout container, ShimmerFrameLayout shimmer) {
        boolean showAds = AppPreferences.isShowAds();
        if (showAds) {
            AdView adView = new AdView(this.context);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            String adUnit = AppPreferences.prefs.getString("banner_unit_id", AppPreferences.context.getString(R.string.banner_ads));
            Activity activity = this.activity;
            boolean hasInternet = com.bumptech.glide.d_2.N(activity);
            if (!hasInternet) {
                container.setVisibility(8);
                shimmer.setVisibility(8);
            }
            adView.setAdUnitId(adUnit);
            // The "collapsible" = "bottom" extra goes through the AdMobAdapter network-extras
            // bundle and requests a banner that collapses from the bottom edge.
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            // Type 2 marks the collapsible banner in BannerAdListener.
            AdListener listener = new BannerAdListener(container, adView, shimmer, 2);
            adView.setAdListener(listener);
            adView.loadAd(request);
        } else {
            shimmer.setVisibility(8);
            container.setVisibility(8);
        }
    }

    /**
     * Uses the fixed MEDIUM_RECTANGLE size (300x250 dp) instead of getAdSize(), and the
     * "rectangularbanner_unit_id" key. Type 1 is passed to the listener.
     */
    public final void loadMediumRectangle(RelativeLayout container, ShimmerFrameLayout shimmer) {
        boolean showAds = AppPreferences.isShowAds();
        if (showAds) {
            Activity activity = this.activity;
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            String adUnit = AppPreferences.prefs.getString("rectangularbanner_unit_id", AppPreferences.context.getString(R.string.medium_rectangle));
            boolean hasInternet = com.bumptech.glide.d_2.N(activity);
            if (!hasInternet) {
                container.setVisibility(8);
                shimmer.setVisibility(8);
            }
            adView.setAdUnitId(adUnit);
            AdRequest request = new AdRequest.Builder().build();
            AdListener listener = new BannerAdListener(container, adView, shimmer, 1);
            adView.setAdListener(listener);
            adView.loadAd(request);
        } else {
            container.setVisibility(8);
            shimmer.setVisibility(8);
        }
    }

    /**
     * The activity parameter, not the field, is used for the connectivity check and later for
     * inflation. isHomeAd selects a fixed resource id instead of a preference and is also passed
     * on as the listener's iconHidden flag.
     */
    public final void loadNativeAd(Activity activity, RelativeLayout container, ShimmerFrameLayout shimmer, int layoutId, boolean isHomeAd) {
        boolean showAds = AppPreferences.isShowAds();
        if (showAds) {
            String adUnit;
            Context context = this.context;
            if (isHomeAd) {
                adUnit = context.getString(R.string.home_screen_native);
            } else {
                adUnit = AppPreferences.prefs.getString("natve_unit_id", AppPreferences.context.getString(R.string.native_ad));
            }
            boolean hasInternet = com.bumptech.glide.d_2.N(activity);
            if (!hasInternet) {
                container.setVisibility(8);
                shimmer.setVisibility(8);
            }
            // The loader is built from the context field. On success, NativeAdLoadedListener
            // inflates layoutId into the container; on failure, NativeAdFailListener hides both
            // views.
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnit);
            NativeAd.OnNativeAdLoadedListener nativeListener = new NativeAdLoadedListener(layoutId, activity, container, shimmer, this, isHomeAd);
            builder.forNativeAd(nativeListener);
            AdListener failListener = new NativeAdFailListener(container, shimmer);
            builder.withAdListener(failListener);
            NativeAdOptions options = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(options);
            AdLoader loader = builder.build();
            AdRequest request = new AdRequest.Builder().build();
            loader.loadAd(request);
        } else {
            container.setVisibility(8);
            shimmer.setVisibility(8);
        }
    }
}
