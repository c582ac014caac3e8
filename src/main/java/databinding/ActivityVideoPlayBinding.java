/*
 * Inflates activity_video_play and keeps, as final fields, the player view, the back and cast
 * images, the ad slot and its shimmer, each found by id in the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.ui.binding.ShimmerBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** activity_video_play: the player, back and cast buttons, and the banner slot. */
public final class ActivityVideoPlayBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerFrameLayout;
    public final ImageView imgCasting, imgBack;
    public final PlayerView playerView;

    /**
     * findViewById gives null for an id the layout lacks, and these fields keep that null.
     */
    private ActivityVideoPlayBinding(View root) {
        this.root = root;
        rlBannerAd = root.findViewById(R.id.rlBannerAd);
        shimmerFrameLayout = ShimmerBinding.bind(root.findViewById(R.id.shimmerFrameLayout));
        imgCasting = root.findViewById(R.id.imgCasting);
        imgBack = root.findViewById(R.id.imgBack);
        playerView = root.findViewById(R.id.playerView);
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller sets the root as its content.
        return new ActivityVideoPlayBinding(inflater.inflate(R.layout.activity_video_play, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
