/*
 * Holds the views of a ConstraintLayout-rooted screen: two images, a RelativeLayout container, a
 * nested ShimmerBinding and a confirm button. The class has no factory method, so the caller must
 * supply every view. Each reference is fixed at construction, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout containerLayout;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ConstraintLayout root;
    public final ShimmerBinding shimmerBinding;
    public final AppCompatButton yesBtn;

    /**
     * Arguments map to fields in declaration order. The two ImageView arguments fill imageFirst
     * and then imageSecond, so passing them swapped would exchange the images without any error.
     */
    public ConstraintLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, ShimmerBinding shimmerBinding2, AppCompatButton appCompatButton) {
        this.root = constraintLayout;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.containerLayout = relativeLayout;
        this.shimmerBinding = shimmerBinding2;
        this.yesBtn = appCompatButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
