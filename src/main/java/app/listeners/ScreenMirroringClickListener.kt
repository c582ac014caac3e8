/*
 * Dispatches taps on ScreenMirroringActivity's controls by mode: a how-to dialog, the connect
 * button, web casting, the photo and video pickers, and back. Connect and back behave differently
 * depending on the free-mode flag. Free users get a reward dialog before the cast settings, or a
 * short loading dialog before going home. Other users go straight to the system cast settings or
 * the home screen. Every branch except the how-to dialog sends an analytics event tagged with the
 * activity's logTag when LanguageSetting has an instance.
 */
package app.listeners

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.imageview.ShapeableImageView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import app.settings.LanguageSetting
import f.j_2
import app.ui.binding.NotificationPermissionBinding as HowToDialogBinding
import app.ui.binding.RewardDialogBinding
import util.Log2 as k0_2
import app.utils.DialogHelper
import analytics.Analytics

class ScreenMirroringClickListener(
    private val activity: ScreenMirroringActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val builder = j_2(activity)
                // The how-to layout is inflated with no parent, so it becomes the dialog's root
                // view.
                val view = LayoutInflater.from(activity).inflate(R.layout.how_to_dialog, null, false)
                // Bind the how-to dialog's views; the first missing one is reported below
                var id = R.id.cross
                val cross = k0_2.findChildViewById<View>(id, view) as ShapeableImageView?
                if (cross != null) {
                    id = R.id.four
                    val four = k0_2.findChildViewById<View>(id, view) as TextView?
                    if (four != null) {
                        id = R.id.infomation
                        val information = k0_2.findChildViewById<View>(id, view) as LinearLayout?
                        if (information != null) {
                            id = R.id.one
                            val one = k0_2.findChildViewById<View>(id, view) as TextView?
                            if (one != null) {
                                id = R.id.three
                                val three = k0_2.findChildViewById<View>(id, view) as TextView?
                                if (three != null) {
                                    id = R.id.two
                                    val two = k0_2.findChildViewById<View>(id, view) as TextView?
                                    if (two != null) {
                                        val root = view as LinearLayout
                                        HowToDialogBinding(root, cross, four, information, one, three, two)
                                        builder.a.k = true
                                        builder.setView(root)
                                        val dialog = builder.create()
                                        cross.setOnClickListener(
                                            DialogDismissListener(dialog, 7)
                                        )
                                        // A transparent window background leaves only the inflated
                                        // layout visible, without the default dialog panel behind
                                        // it.
                                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        dialog.show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // id always holds the last view looked up, so the message names the first missing
                // one. For example, if R.id.three is absent, the lookups of cross, four,
                // infomation and one succeeded and the exception names R.id.three.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
            1 -> {
                if (LanguageSetting.getInstance() != null) {
                    Analytics.sendEvent(activity.logTag, "ScreenMirroring_Connect")
                }

                // A null isFreeMode counts as not free, as in HomeMenuClickListener, and sends the
                // user straight to the cast settings.
                if (activity.preferenceManager.isFreeMode == true) {
                    val dialog = j_2(activity)
                    val binding = RewardDialogBinding.inflate(
                        LayoutInflater.from(activity)
                    )
                    dialog.a.k = true
                    dialog.setView(binding.root)
                    val adDialog = dialog.create()

                    // The yes button's label is replaced with the start-mirroring string for this
                    // dialog.
                    binding.yesButton.setText(R.string.start_mirrorng)

                    binding.cross.setOnClickListener(
                        DialogDismissListener(adDialog, 8)
                    )

                    // Yes loads a rewarded ad, then after five seconds shows it or falls back to
                    // the cast settings. No opens InAPPActivity with "direct".
                    binding.yesButton.setOnClickListener(
                        DialogActionClickListener(0, adDialog, activity)
                    )

                    binding.noButton.setOnClickListener(
                        DialogActionClickListener(1, adDialog, activity)
                    )

                    adDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    adDialog.show()
                } else {
                    try {
                        // The cast settings action is not present on every device, so
                        // ActivityNotFoundException is turned into a short toast.
                        activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.casting_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            2 -> {
                if (LanguageSetting.getInstance() != null) {
                    Analytics.sendEvent(activity.logTag, "ScreenCast_Web")
                }
                // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so WebActivity
                // opens at once. From 33 on it opens only once the permission is granted;
                // otherwise the activity is asked to request it.
                if (Build.VERSION.SDK_INT < 33) {
                    activity.startActivity(Intent(activity, WebActivity::class.java))
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(Intent(activity, WebActivity::class.java))
                } else {
                    activity.requestNotificationPermission()
                }
            }
            3 -> {
                if (LanguageSetting.getInstance() != null) {
                    Analytics.sendEvent(activity.logTag, "Home_Photos")
                }
                // Request code 102 is used for photos here and 103 for videos below, matching
                // HomeMenuClickListener.
                activity.requestStoragePermission(102)
            }
            4 -> {
                if (LanguageSetting.getInstance() != null) {
                    Analytics.sendEvent(activity.logTag, "Home_Video")
                }
                activity.requestStoragePermission(103)
            }
            else -> {
                if (LanguageSetting.getInstance() != null) {
                    Analytics.sendEvent(activity.logTag, "ScreenCast_Back")
                }
                if (activity.preferenceManager.isFreeMode == true) {
                    // In free mode a loading dialog stays up for 700 ms. Then
                    // DelayedNavigationTask in mode 1 dismisses it, opens home, calls showAd and
                    // finishes this screen.
                    val dialog = DialogHelper.showLoadingDialog(activity)
                    Handler(Looper.myLooper()!!).postDelayed(
                        DelayedNavigationTask(1, dialog, activity),
                        700L
                    )
                } else {
                    // Without free mode the same navigation happens at once, with no loading
                    // dialog and no showAd call.
                    activity.startActivity(
                        Intent(activity, HomeScreenActivity::class.java)
                            .putExtra("show", "show")
                    )
                    activity.finish()
                }
            }
        }
    }
}
