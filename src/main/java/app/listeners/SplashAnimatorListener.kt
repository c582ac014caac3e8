/*
 * Stops the splash animation at the end of each run by pausing it and setting its progress to 0.9,
 * so the view rests on that frame; binding must be set by then.
 */
package app.listeners

import android.animation.Animator
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen

class SplashAnimatorListener(val splashScreen: ActivitySplashScreen) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        splashScreen.binding!!.animationView.let {
            it.pauseAnimation()
            it.progress = 0.9f
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
