/*
 * Reacts to the splash screen's remote config fetch. On success it activates the fetched values
 * and, 3000 ms later on the main thread, runs SplashRemoteConfigTask with kind 1. On failure it
 * goes straight to requestConsentAndAds.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity

class SplashConfigListener(val activity: NewSplashScreenActivity) :
    OnSuccessListener<Void>, OnFailureListener {

    override fun onSuccess(result: Void?) {
        activity.mFirebaseRemoteConfig.activate()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            SplashRemoteConfigTask(activity, 1), 3000
        )
    }

    override fun onFailure(e: Exception) {
        activity.requestConsentAndAds()
    }
}
