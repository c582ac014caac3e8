/*
 * Holds the views of a ConstraintLayout-rooted list screen: a divider, two images, a
 * RelativeLayout container, a nested ShimmerBinding and the RecyclerView of videos. The class has
 * no inflate or bind factory, so the caller supplies every view. The list is reachable both
 * through the videosRv field and through getRecyclerView. Apart from that, the class only stores
 * references, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout containerLayout;
    public final View divider;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ConstraintLayout root;
    public final ShimmerBinding shimmerBinding;
    public final RecyclerView videosRv;

    /**
     * The divider is kept as a plain View, so any view type in the layout fits. The two ImageView
     * arguments fill imageFirst and then imageSecond in order.
     */
    public ConstraintRecyclerBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, ShimmerBinding shimmerBinding2, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.divider = view;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.containerLayout = relativeLayout;
        this.shimmerBinding = shimmerBinding2;
        this.videosRv = recyclerView;
    }

    /** The video list, as DispatchLambda names it. */
    public RecyclerView getRecyclerView() {
        return videosRv;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
