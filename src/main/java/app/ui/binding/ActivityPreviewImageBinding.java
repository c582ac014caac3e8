package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** The image preview screen (activity_preview_image): the image, the back and cast icons and the banner slot. */
public final class ActivityPreviewImageBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ImageView ivback;
    public final ImageView imgCasting;
    public final ImageView imageView;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerFrameLayout;

    private ActivityPreviewImageBinding(View view) {
        root = view;
        ivback = view.findViewById(R.id.ivback);
        imgCasting = view.findViewById(R.id.imgCasting);
        imageView = view.findViewById(R.id.imageView);
        rlBannerAd = view.findViewById(R.id.rlBannerAd);
        shimmerFrameLayout = ShimmerBinding.bind(view.findViewById(R.id.shimmerFrameLayout));
    }

    public static ActivityPreviewImageBinding inflate(LayoutInflater inflater) {
        return new ActivityPreviewImageBinding(inflater.inflate(R.layout.activity_preview_image, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
