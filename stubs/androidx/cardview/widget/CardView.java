// Stand-in for androidx CardView: a FrameLayout with the compat-padding and corner-overlap settings.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CardView extends android.widget.FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean useCompatPadding;
    private boolean preventCornerOverlap = true;

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    /**
     * Only stores the flag, as setPreventCornerOverlap does; androidx CardView also updates its
     * content padding.
     */
    public void setUseCompatPadding(boolean value) {
        useCompatPadding = value;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public void setPreventCornerOverlap(boolean value) {
        preventCornerOverlap = value;
    }
}
