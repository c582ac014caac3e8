// Stand-in for QuadFlask ColorPickerView: a hue/saturation wheel, as wide as it is given and square when its height is left open; a touch picks the colour under the finger and, when it ends, tells the listeners in q.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ColorPickerView extends View {
    public final ArrayList<OnColorSelectedListener> q = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColor(int color, boolean notify) {
        selectedColor = color;
        if (notify) for (OnColorSelectedListener l : new ArrayList<>(q)) l.onColorSelected(color);
    }

    /** Takes the width it is given; square when its height is left open (as in a ScrollView). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (r <= 0) return;
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) hues[i] = Color.HSVToColor(new float[]{(360 - i * 60) % 360, 1f, 1f});
        paint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f, r = radius();
        float hue = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        float sat = r <= 0 ? 0 : Math.min(1f, (float) Math.hypot(dx, dy) / r);
        selectedColor = Color.HSVToColor(new float[]{hue, sat, 1f});
        if (event.getAction() == MotionEvent.ACTION_UP) setColor(selectedColor, true);
        invalidate();
        return true;
    }
}
