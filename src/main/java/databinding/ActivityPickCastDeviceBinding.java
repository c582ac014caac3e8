/*
 * Holds the device-picker screen's views, which the caller finds and passes to the constructor;
 * the root is the ConstraintLayout given as root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.NativeAdBinding;

/** activity_pick_cast_device: the device list, back, and the ad slot with its native-ad shimmer. */
public final class ActivityPickCastDeviceBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final View bottomBorder;
    public final ImageView imgBack;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlBannerAd;
    /**
     * A NativeAdBinding, unlike the ShimmerBinding that the other screens use for their shimmer
     * slots.
     */
    public final NativeAdBinding shimmer;

    /**
     * Stores each argument as given, with no lookup or null check.
     */
    public ActivityPickCastDeviceBinding(ConstraintLayout root, View bottomBorder, ImageView imgBack, RecyclerView recyclerView, RelativeLayout rlBannerAd, NativeAdBinding shimmer) {
        this.root = root;
        this.bottomBorder = bottomBorder;
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
        this.rlBannerAd = rlBannerAd;
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
