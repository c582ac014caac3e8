// Stand-in for Lottie's LottieAnimationView: an ImageView that renders nothing and keeps whether it plays.
package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private boolean playing;
    private float progress;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This loads nothing, and playAnimation never advances progress or calls listeners, unlike
     * Lottie.
     */
    public void setAnimation(int rawRes) {
    }

    public void playAnimation() {
        playing = true;
    }

    public void pauseAnimation() {
        playing = false;
    }

    public void cancelAnimation() {
        playing = false;
    }

    public boolean isAnimating() {
        return playing;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void removeAllAnimatorListeners() {
        listeners.clear();
    }
}
