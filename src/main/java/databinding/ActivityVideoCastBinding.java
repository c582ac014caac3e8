/*
 * Inflates activity_video_cast and finds, by id, the player, the stop, play, queue and mute rows,
 * the volume, seek, skip and back images, the seek bar and the play label. playCircleImage is the
 * same view as imgPlayPause, while castPlayImage, muteImage and playLabel come from the ids
 * imgCastPlay, imgMute and txtPlay.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import app.ui.binding.ShimmerBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** activity_video_cast: the local player, the cast controls and the seek bar. */
public final class ActivityVideoCastBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerFrameLayout;
    public final PlayerView playerView;
    public final LinearLayout llStop, llPlay, llQueue, llMute;
    public final ImageView imgVolumeUp, imgVolumeDown, imgPlayPause, imgFastBackward, imgFastForward, imgNext, imgPrevious, imgBack;
    public final ImageView playCircleImage, castPlayImage, muteImage;
    public final TextView playLabel;
    public final SeekBar seekBar;

    /**
     * Any id missing from the layout leaves its field null, because the findViewById results are
     * not checked.
     */
    private ActivityVideoCastBinding(View root) {
        this.root = root;
        rlBannerAd = root.findViewById(R.id.rlBannerAd);
        shimmerFrameLayout = ShimmerBinding.bind(root.findViewById(R.id.shimmerFrameLayout));
        playerView = root.findViewById(R.id.playerView);
        llStop = root.findViewById(R.id.llStop);
        llPlay = root.findViewById(R.id.llPlay);
        llQueue = root.findViewById(R.id.llQueue);
        llMute = root.findViewById(R.id.llMute);
        imgVolumeUp = root.findViewById(R.id.imgVolumeUp);
        imgVolumeDown = root.findViewById(R.id.imgVolumeDown);
        imgPlayPause = root.findViewById(R.id.imgPlayPause);
        imgFastBackward = root.findViewById(R.id.imgFastBackward);
        imgFastForward = root.findViewById(R.id.imgFastForward);
        imgNext = root.findViewById(R.id.imgNext);
        imgPrevious = root.findViewById(R.id.imgPrevious);
        imgBack = root.findViewById(R.id.imgBack);
        seekBar = root.findViewById(R.id.seekBar);
        // A blank final field can't be read before it is assigned, so this line has to stay after
        // the one that sets imgPlayPause.
        playCircleImage = imgPlayPause;
        castPlayImage = root.findViewById(R.id.imgCastPlay);
        muteImage = root.findViewById(R.id.imgMute);
        playLabel = root.findViewById(R.id.txtPlay);
    }

    public static ActivityVideoCastBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller places the root.
        return new ActivityVideoCastBinding(inflater.inflate(R.layout.activity_video_cast, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
