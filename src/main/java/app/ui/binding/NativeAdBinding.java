/*
 * Binds an already inflated native ad layout whose root is a ShimmerFrameLayout. bind checks that
 * the ad's required children exist but keeps none of them. Both fields end up pointing at the same
 * root view, so containerShimmerLayout and getRoot are interchangeable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

public final class NativeAdBinding implements androidx.viewbinding.ViewBinding {
    public final ShimmerFrameLayout containerShimmerLayout;
    public final ShimmerFrameLayout rootView;

    public NativeAdBinding(ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2) {
        this.rootView = shimmerFrameLayout;
        this.containerShimmerLayout = shimmerFrameLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up each required id in a fixed order: icon, body, call to action, headline, media,
     * stars, then textView8. Variable i always holds the id currently being tried, so the
     * exception names the first one missing. For example, if ad_headline is absent, i stays at
     * R.id.ad_headline, and the remaining ids are never checked.
     */
    public static NativeAdBinding bind(View view) {
        int i = R.id.ad_app_icon;
        if (((ImageView) Log2.findChildViewById(i, view)) != null) {
            i = R.id.ad_body;
            if (((TextView) Log2.findChildViewById(i, view)) != null) {
                i = R.id.ad_call_to_action;
                if (((TextView) Log2.findChildViewById(i, view)) != null) {
                    i = R.id.ad_headline;
                    if (((TextView) Log2.findChildViewById(i, view)) != null) {
                        i = R.id.ad_media;
                        if (((MediaView) Log2.findChildViewById(i, view)) != null) {
                            i = R.id.ad_stars;
                            if (((RatingBar) Log2.findChildViewById(i, view)) != null) {
                                // This cast runs only after the first six children are found, so a
                                // root that is not a ShimmerFrameLayout fails here with
                                // ClassCastException rather than with the missing-view error.
                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
                                i = R.id.textView8;
                                if (((TextView) Log2.findChildViewById(i, view)) != null) {
                                    return new NativeAdBinding(shimmerFrameLayout, shimmerFrameLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // A missing view throws instead of returning null. getResourceName gives the full
        // package:id/name form of the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
