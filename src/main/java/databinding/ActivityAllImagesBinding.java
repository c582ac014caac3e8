/*
 * Holds the album screen's views, which the caller finds and passes in, and gives the root to
 * whoever sets the content view.
 */
package databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ShimmerBinding;

/** The album screen (activity_all_images): the album grid, the cast and back icons and the banner slot. */
public final class ActivityAllImagesBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final View bottomLine;
    public final GridView gvFolder;
    public final ImageView imgCasting;
    public final ImageView ivBack;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerBinding;

    /**
     * Takes every view from the caller and stores it as given; nothing here looks views up or
     * checks them for null.
     */
    public ActivityAllImagesBinding(ConstraintLayout root, View bottomLine, GridView gvFolder, ImageView imgCasting, ImageView ivBack, RelativeLayout rlBannerAd, ShimmerBinding shimmerBinding) {
        this.root = root;
        this.bottomLine = bottomLine;
        this.gvFolder = gvFolder;
        this.imgCasting = imgCasting;
        this.ivBack = ivBack;
        this.rlBannerAd = rlBannerAd;
        this.shimmerBinding = shimmerBinding;
    }

    /** The album grid, as DispatchLambda names it. */
    public GridView getRecyclerView() {
        // Returns the same GridView as the gvFolder field.
        return gvFolder;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout that was passed in as root.
        return root;
    }
}
