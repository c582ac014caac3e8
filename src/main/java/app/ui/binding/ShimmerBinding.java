/*
 * Binds an already inflated placeholder whose root is a RelativeLayout holding a
 * ShimmerFrameLayout with id shimmereffect. bind performs one lookup, and on success keeps the
 * root and the shimmer layout for callers. It is also nested in other bindings through their
 * shimmerBinding field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

public final class ShimmerBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout root;
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(RelativeLayout relativeLayout, ShimmerFrameLayout shimmerFrameLayout) {
        this.root = relativeLayout;
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The shimmer child is looked up before the root is cast. A missing child therefore gives the
     * missing-view error, while a root that is not a RelativeLayout gives a ClassCastException
     * only when the constructor call is reached.
     */
    public static ShimmerBinding bind(View view) {
        int i = R.id.shimmereffect;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) Log2.findChildViewById(i, view);
        if (shimmerFrameLayout == null) {
            // Only one id is checked here, so the exception always names shimmereffect.
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ShimmerBinding((RelativeLayout) view, shimmerFrameLayout);
    }
}
