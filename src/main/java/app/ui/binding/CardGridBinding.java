/*
 * Holds the views of a card grid layout: a ConstraintLayout root, four MaterialCardView cards,
 * three ImageView icons, two RelativeLayout containers and a nested NativeAdBinding for the ad
 * slot. The class has no inflate or bind factory, so whoever constructs it must already have found
 * every view. The class only stores those references, and getRoot returns the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardGridBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout containerLayout;
    public final MaterialCardView cvAll;
    public final MaterialCardView cvAudio;
    public final MaterialCardView cvDocs;
    public final MaterialCardView cvVideos;
    public final ImageView imgAll;
    public final ImageView imgAudio;
    public final ImageView imgVideos;
    public final NativeAdBinding nativeCard;
    public final ConstraintLayout root;
    public final RelativeLayout rvAll;

    /**
     * The argument order differs from the field order, and arguments of the same type are easy to
     * swap silently. For example, the second ImageView argument becomes imgVideos and the third
     * becomes imgAudio, while the MaterialCardView arguments fill cvAll, cvVideos, cvAudio and
     * cvDocs in that order.
     */
    public CardGridBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, ImageView imageView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, ImageView imageView2, MaterialCardView materialCardView4, RelativeLayout relativeLayout, ImageView imageView3, RelativeLayout relativeLayout2, NativeAdBinding nativeAdBinding) {
        this.root = constraintLayout;
        this.cvAll = materialCardView;
        this.imgAll = imageView;
        this.cvVideos = materialCardView2;
        this.cvAudio = materialCardView3;
        this.imgVideos = imageView2;
        this.cvDocs = materialCardView4;
        this.containerLayout = relativeLayout;
        this.imgAudio = imageView3;
        this.rvAll = relativeLayout2;
        this.nativeCard = nativeAdBinding;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
