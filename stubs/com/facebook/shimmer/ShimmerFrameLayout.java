// Stand-in for Facebook Shimmer's ShimmerFrameLayout: a FrameLayout that keeps whether it shimmers.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private boolean shimmering;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        // Only sets the flag; unlike the library, nothing is animated or drawn.
        shimmering = true;
    }

    public void stopShimmer() {
        shimmering = false;
    }

    public void hideShimmer() {
        shimmering = false;
    }

    public boolean isShimmerStarted() {
        return shimmering;
    }
}
