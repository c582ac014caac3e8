/*
 * Inflates activity_image_cast and looks up, by id, the photo pager, the stop, queue and rotate
 * rows, the navigation and back images and the ad slot, keeping them as final fields for the cast
 * screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ShimmerBinding;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** activity_image_cast: the photo pager and the cast controls; playPause is the slideshow button's image. */
public final class ActivityImageCastBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerFrameLayout;
    public final ViewPager2 viewPager;
    public final LinearLayout llStop, llQueue, llRotate;
    public final ImageView imgNext, imgPrevious, imgPlayPause, imgBack, playPause;

    /**
     * findViewById returns null for an id the layout lacks, and nothing here checks, so a missing
     * view shows up later as a null field.
     */
    private ActivityImageCastBinding(View root) {
        this.root = root;
        rlBannerAd = root.findViewById(R.id.rlBannerAd);
        shimmerFrameLayout = ShimmerBinding.bind(root.findViewById(R.id.shimmerFrameLayout));
        viewPager = root.findViewById(R.id.viewPager);
        llStop = root.findViewById(R.id.llStop);
        llQueue = root.findViewById(R.id.llQueue);
        llRotate = root.findViewById(R.id.llRotate);
        imgNext = root.findViewById(R.id.imgNext);
        imgPrevious = root.findViewById(R.id.imgPrevious);
        imgPlayPause = root.findViewById(R.id.imgPlayPause);
        imgBack = root.findViewById(R.id.imgBack);
        // Must come after imgPlayPause is assigned, and both fields then name the same ImageView.
        playPause = imgPlayPause;
    }

    public static ActivityImageCastBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root itself.
        return new ActivityImageCastBinding(inflater.inflate(R.layout.activity_image_cast, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
