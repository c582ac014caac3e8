/*
 * Inflates activity_screen_mirroring and looks up each named view once, in the constructor, so
 * later code reads fields instead of searching the view tree. The shimmer view is wrapped in the
 * nested Shimmer holder, so callers reach it as shimmerFrameLayout.root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** activity_screen_mirroring: the four cast choices, how-to, back and the banner slot. */
public final class ScreenMirroringBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ImageView ivNextVideoCast, ivNextImageCast, ivNextWebCast, ivNextSC;
    public final ImageView imgHowToCast, ivBack;
    public final View ivScreenMirroring, cvWebCast, imgImageCast, imgVideoCast;
    public final RelativeLayout rlBannerAd;
    public final Shimmer shimmerFrameLayout;

    /**
     * The constructor is private, so inflate is the only way to build one. findViewById gives null
     * for an id absent from the layout, and that field then stays null.
     */
    private ScreenMirroringBinding(View root) {
        this.root = root;
        ivNextVideoCast = root.findViewById(R.id.ivNextVideoCast);
        ivNextImageCast = root.findViewById(R.id.ivNextImageCast);
        ivNextWebCast = root.findViewById(R.id.ivNextWebCast);
        ivNextSC = root.findViewById(R.id.ivNextSC);
        imgHowToCast = root.findViewById(R.id.imgHowToCast);
        ivBack = root.findViewById(R.id.ivBack);
        ivScreenMirroring = root.findViewById(R.id.ivScreenMirroring);
        cvWebCast = root.findViewById(R.id.cvWebCast);
        imgImageCast = root.findViewById(R.id.imgImageCast);
        imgVideoCast = root.findViewById(R.id.imgVideoCast);
        rlBannerAd = root.findViewById(R.id.rlBannerAd);
        shimmerFrameLayout = new Shimmer(root.findViewById(R.id.shimmerFrameLayout));
    }

    public static ScreenMirroringBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, unattached, for
        // the screen to set as its content.
        return new ScreenMirroringBinding(inflater.inflate(R.layout.activity_screen_mirroring, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The banner's loading shimmer. */
    public static final class Shimmer {
        public final ShimmerFrameLayout root;

        Shimmer(ShimmerFrameLayout root) {
            this.root = root;
        }
    }
}
