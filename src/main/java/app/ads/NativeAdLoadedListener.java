/*
 * Builds the view for a loaded native ad. It inflates layoutId, binds the asset views by fixed
 * ids, fills text, icon and media from the NativeAd, and registers the ad. It then adds the view
 * to the container, shows the container and hides the shimmer. The layout must be rooted in a
 * NativeAdView and contain ad_headline, ad_body, ad_call_to_action as a Button, ad_app_icon as an
 * ImageView and ad_media as a MediaView. Otherwise a cast fails or requireNonNull throws a
 * NullPointerException.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import java.util.Objects;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdLoaderHelper loaderHelper;
    public final Activity activity;
    public final int layoutId;
    /**
     * True for the home native ad: the icon drawable is still set, but its visibility stays as
     * inflated.
     */
    public final boolean iconHidden;
    public final RelativeLayout container;
    public final ShimmerFrameLayout shimmer;

    public NativeAdLoadedListener(int layoutId, Activity activity, RelativeLayout container, ShimmerFrameLayout shimmer, AdLoaderHelper loaderHelper, boolean iconHidden) {
        this.loaderHelper = loaderHelper;
        this.activity = activity;
        this.layoutId = layoutId;
        this.iconHidden = iconHidden;
        this.container = container;
        this.shimmer = shimmer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        Activity act = this.activity;
        LayoutInflater inflater = act.getLayoutInflater();
        // Inflating with a null root ignores the layout root's own layout params, so the container
        // supplies default params when the view is added.
        NativeAdView adView = (NativeAdView) inflater.inflate(this.layoutId, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        MediaView media = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(media);
        media.setMediaContent(ad.getMediaContent());
        View headline = adView.getHeadlineView();
        Objects.requireNonNull(headline);
        ((TextView) headline).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            View body = adView.getBodyView();
            Objects.requireNonNull(body);
            // A missing body or call-to-action uses INVISIBLE (4) and keeps its space, while a
            // missing icon below uses GONE (8) and collapses.
            body.setVisibility(4);
        } else {
            View body = adView.getBodyView();
            Objects.requireNonNull(body);
            body.setVisibility(0);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            View cta = adView.getCallToActionView();
            Objects.requireNonNull(cta);
            cta.setVisibility(4);
        } else {
            View cta = adView.getCallToActionView();
            Objects.requireNonNull(cta);
            cta.setVisibility(0);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            View icon = adView.getIconView();
            Objects.requireNonNull(icon);
            icon.setVisibility(8);
        } else {
            View icon = adView.getIconView();
            Objects.requireNonNull(icon);
            ((ImageView) icon).setImageDrawable(ad.getIcon().getDrawable());
            // For a non-home ad the icon is set to VISIBLE (0). For a home ad its visibility is
            // left untouched, even when an icon is present.
            if (!this.iconHidden) {
                adView.getIconView().setVisibility(0);
            }
        }
        if (ad.getAdChoicesInfo() != null) {
            // The AdChoices view is created only when the ad carries AdChoices info.
            adView.setAdChoicesView(new AdChoicesView(adView.getContext()));
        }
        // setNativeAd comes after every asset view has been assigned, so the SDK registers clicks
        // and impressions on the views that were bound.
        adView.setNativeAd(ad);
        RelativeLayout container = this.container;
        // Each successful load adds another child, and existing children of the container are not
        // removed.
        container.addView(adView);
        container.setVisibility(0);
        this.shimmer.setVisibility(8);
    }
}
