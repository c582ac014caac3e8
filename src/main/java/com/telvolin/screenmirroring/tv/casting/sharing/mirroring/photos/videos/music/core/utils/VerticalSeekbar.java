/*
 * A seek bar that is drawn, sized and touched as a vertical bar. onMeasure and onSizeChanged swap
 * width and height so the superclass lays the track out along the view's height. onDraw rotates
 * the canvas to match, and onTouchEvent turns the touch's Y position into progress, with the top
 * as max.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekbar extends AppCompatSeekBar {
    public VerticalSeekbar(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    // Rotates the canvas so the bar is drawn vertically
    @Override
    public final void onDraw(Canvas c){
        c.rotate(-90);
        // After the -90 rotation, the drawing lies above the view, and shifting by the height
        // brings it back into view.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    // Width and height are swapped for the rotated bar
    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The specs are swapped so the bar's length follows the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh){
        // The sizes are swapped so the track is laid out along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event){
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // The top maps to max and the bottom to zero; with max 100, height 400 and y 100,
                // progress is 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress", getProgress()+"");
                // This reruns the superclass size handling with the current dimensions after the
                // progress change, so the drawn bar follows the new value.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            default:
                break;
        }
        // Returning true for every event while enabled keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
