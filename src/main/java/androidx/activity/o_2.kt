/*
 * A Runnable that carries two object arguments (d, f) and one Int (e) and, when run, does one of
 * eleven actions chosen by c. Values 0 to 9 each pick a case, and any other value falls to the
 * final branch. Each case casts d and f to the types it expects, so a caller must pair c with
 * matching arguments, or run throws ClassCastException. The object holds no state beyond these
 * fields, and its effects land on the objects it was given.
 */
package androidx.activity

import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.callbacks.RewardCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import j2.EventSink
import j2.EventSource
import app.webcast.CompatUtils
import app.listeners.WebCastStopCallback
import java.util.concurrent.CopyOnWriteArraySet

// One Runnable shared by several posted callbacks: [c] picks the action, [d], [e] and [f] carry its arguments.
class o_2(val d: Any?, val e: Int, val f: Any?, val c: Int) : Runnable {

    /**
     * Same fields with the two middle arguments swapped, so o_2(x, y, 5, 7) builds the same object
     * as o_2(x, 5, y, 7).
     */
    constructor(d: Any?, f: Any?, e: Int, c: Int) : this(d, e, f, c)

    override fun run() {
        when (c) {
            0 -> {
                // Delivers a synchronous result for the request code [e].
                val registry = d as p_2
                // Only the c field of the result object is delivered, and e stays the request
                // code.
                val result = f as e.a_2
                val value = result.c
                val resultCode = e
                // A request code with no entry in a ends the case with nothing delivered or
                // stored.
                val key = registry.a[resultCode]
                if (key != null) {
                    val info = registry.e[key]
                    if (info != null && info.a != null) {
                        @Suppress("UNCHECKED_CAST")
                        val callback = info.a as d.a_2
                        // remove returns true only while the key is still in d_4, so running the
                        // same o_2 twice calls the callback at most once.
                        if (registry.d_4.remove(key)) {
                            callback.c(value)
                        }
                    } else {
                        // With no callback to call, the key is removed from g and the value is
                        // kept in f under that key.
                        registry.g.remove(key)
                        registry.f[key] = value
                    }
                }
            }
            1 -> {
                // Reports a failed IntentSender launch as a cancelled result.
                val registry = d as p_2
                val e =
                    f as IntentSender.SendIntentException
                val resultCode = this.e
                // The Intent passes the exception on as an extra, so it reaches the result path
                // instead of being thrown here.
                registry.a(
                    resultCode,
                    0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            e
                        )
                )
            }
            2 -> {
                val sink = d
                // Unlike case 3, this case reads the sink from an EventSource held in d. Case 3
                // takes the sink from d directly.
                val eventSource = sink as EventSource
                val eventSink = eventSource.sink as EventSink
                eventSink.onEvent(e, f)
            }
            3 -> {
                val sink = d
                val eventSink = sink as EventSink
                eventSink.onEvent(e, f)
            }
            4 -> {
                com.applovin.exoplayer2.d.g_2.a_2.b(
                    d as com.applovin.exoplayer2.d.g_2.a_2,
                    f as com.applovin.exoplayer2.d.g_2,
                    e
                )
            }
            5 -> {
                com.applovin.exoplayer2.l.p_2.b(
                    d as CopyOnWriteArraySet<*>,
                    e,
                    f as com.applovin.exoplayer2.l.p_2.a_2
                )
            }
            6 -> {
                val source = d as h7.l_2
                val callback = f as h7.m_2
                // The flags from e are passed on after the a and b fields of the source.
                val flags = e
                callback.b0(source.a, source.b, flags)
            }
            7 -> {
                // Hands the event to every listener that has not been released.
                val listeners = d
                @Suppress("UNCHECKED_CAST")
                val listenerSet = listeners as CopyOnWriteArraySet<b9.j_2>
                val eventMarker = f as b9.h_2
                val flags = e
                listenerSet.forEach { listenerEntry ->
                    if (!listenerEntry.d) {
                        // A value of -1 skips the call to b.a. Any other value, 0 included, is
                        // passed on.
                        if (flags != -1) {
                            listenerEntry.b.a(flags)
                        }
                        // c is set to true for every entry that is not released, even when flags
                        // is -1.
                        listenerEntry.c = true
                        eventMarker.invoke(listenerEntry.a)
                    }
                }
            }
            8 -> {
                val dialog = d as dialogs.AdsDialog?
                val homeScreenActivity = f as HomeScreenActivity
                val videoMetadata = e
                // A null dialog makes !! throw, and the catch logs it, so the flow still goes on
                // to the ad or the picker.
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    logging.LogUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                val ad = homeScreenActivity.rewardedInterstitialAd
                // The rewarded ad path starts no activity here and leaves what follows to
                // RewardCallback, built with mode 1.
                if (ad != null) {
                    ad.show(homeScreenActivity, RewardCallback(homeScreenActivity, videoMetadata, 1))
                } else {
                    val intent = Intent(
                        homeScreenActivity,
                        PickCastDeviceActivity::class.java
                    )
                    intent.putExtra("isFromVideos", false)
                    intent.putExtra("isFromImages", false)
                    intent.putExtra("isFromMirroring", true)
                    intent.putExtra("isFromHome", false)
                    intent.putExtra("imagePosition", videoMetadata)
                    // Intent(intent) copies the intent, extras included, before it is started.
                    homeScreenActivity.startActivity(Intent(intent))
                    // The interstitial is shown only on the path with no rewarded ad, right after
                    // the picker starts.
                    homeScreenActivity.interstitialManager.showAd(homeScreenActivity)
                }
            }
            9 -> {
                // Starts screen capture once the media projection permission was granted.
                val activity = d as WebActivity
                val data = f as Intent
                val resultCode = e
                // The safe call leaves mediaProjection null when the manager is null, and then
                // only updateUi runs.
                activity.mediaProjection =
                    activity.mediaProjectionManager?.getMediaProjection(resultCode, data)
                if (activity.mediaProjection != null) {
                    val apiLevel = Build.VERSION.SDK_INT
                    activity.mediaProjection!!.registerCallback(
                        WebCastStopCallback(activity),
                        Handler(
                            Looper.getMainLooper()
                        )
                    )
                    // !! throws if the capture service is null, even though the projection was
                    // obtained.
                    val captureService = activity.captureService!!
                    val mediaProjection = activity.mediaProjection
                    val mirrorSession = captureService.mirrorSession
                    mirrorSession.mediaProjection = mediaProjection
                    mirrorSession.start()
                    if (captureService.mirrorSession.withAudio) {
                        // Example: on SDK 29 the CompatUtils path runs, while on SDK 28
                        // startForeground runs with notification id 1.
                        if (apiLevel > 28) {
                            CompatUtils.startForegroundService(
                                captureService,
                                captureService.createNotification()
                            )
                        } else {
                            captureService.startForeground(
                                1,
                                captureService.createNotification()
                            )
                        }
                    } else {
                        // Without audio, the session has already been started above, and only
                        // stopCapture runs on the service.
                        captureService.stopCapture()
                    }
                }
                activity.updateUi()
            }
            else -> {
                // Reached for any c outside 0 to 9. It mirrors case 8 for video items, with
                // position passed on as currentVideoPosition.
                val dialog = this.d as dialogs.AdsDialog?
                val activity = this.f as GetVideosActivity
                val position = this.e
                try {
                    dialog!!.dismiss()
                } catch (e: java.lang.Exception) {
                    logging.LogUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                val rewardedAd = activity.rewardedAd
                if (rewardedAd != null) {
                    // RewardCallback gets mode 2 here, against mode 1 in case 8.
                    rewardedAd.show(
                        activity,
                        RewardCallback(activity, position, 2)
                    )
                } else {
                    val pickCastDeviceActivity = PickCastDeviceActivity.selectedDevice
                    // No selected device opens the picker, a connected device opens
                    // VideoCastActivity, and a device that is not connected opens the picker
                    // again. All three send the same extras.
                    if (pickCastDeviceActivity == null) {
                        val intent = Intent(
                            activity,
                            PickCastDeviceActivity::class.java
                        ).putExtra("isFromVideos", true)
                            .putExtra("isFromMirroring", false)
                            .putExtra("isFromImages", false)
                            .putExtra("currentVideoPosition", position)
                        activity.startActivity(intent)
                    } else if (pickCastDeviceActivity.isConnected) {
                        val intent = Intent(
                            activity,
                            VideoCastActivity::class.java
                        ).putExtra("isFromVideos", true)
                            .putExtra("isFromMirroring", false)
                            .putExtra("isFromImages", false)
                            .putExtra("currentVideoPosition", position)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(
                            activity,
                            PickCastDeviceActivity::class.java
                        ).putExtra("isFromVideos", true)
                            .putExtra("isFromMirroring", false)
                            .putExtra("isFromImages", false)
                            .putExtra("currentVideoPosition", position)
                        activity.startActivity(intent)
                    }
                    // As in case 8, the interstitial follows whichever activity was started, and
                    // only when no rewarded ad was available.
                    activity.interstitialManager.showAd(activity)
                }
            }
        }
    }
}
