/*
 * Inflates activity_photos_view and finds, by id, one album's photo grid, the cast and back images
 * and the ad slot with its shimmer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.binding.ShimmerBinding;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** One album's screen (activity_photos_view): the photo grid, the cast and back icons and the banner slot. */
public final class PhotosViewBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    /**
     * A GridView, looked up by the id recyclerView.
     */
    public final GridView recyclerView;
    public final ImageView imgCasting;
    public final ImageView imgBack;
    public final RelativeLayout rlBannerAd;
    /**
     * Bound from the view with id shimmerFrameLayout, so the field name and the layout id differ.
     */
    public final ShimmerBinding shimmer;

    private PhotosViewBinding(View view) {
        root = view;
        recyclerView = view.findViewById(R.id.recyclerView);
        imgCasting = view.findViewById(R.id.imgCasting);
        imgBack = view.findViewById(R.id.imgBack);
        rlBannerAd = view.findViewById(R.id.rlBannerAd);
        shimmer = ShimmerBinding.bind(view.findViewById(R.id.shimmerFrameLayout));
    }

    public static PhotosViewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller places the root.
        return new PhotosViewBinding(inflater.inflate(R.layout.activity_photos_view, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
