package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background with its shadow: the largest shadow size (a), the elevation (e), and
 * whether compat padding (f) and corner-overlap prevention (g) are on.
 */
public class a_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;
    public int rebuilds;

    /** Rebuilds the shadow for the bounds (the current ones when null). */
    public void c(Rect bounds) {
        rebuilds++;
    }

    @Override
    public void draw(Canvas canvas) {}

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
