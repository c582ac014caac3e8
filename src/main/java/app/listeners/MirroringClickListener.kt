/*
 * Handles the buttons of DirectMirroringActivity, chosen by action: 0 logs an event and closes the
 * screen, 1 opens IntroActivity, and any other value starts casting. Starting to cast depends on
 * the ad settings. With ads off it goes straight to PickCastDeviceActivity. With ads on it either
 * shows a reward prompt whose buttons are wired to MirrorClickListener, or shows a loading dialog
 * and posts DelayedActionRunnable with action 0 after 700 ms.
 */
package app.listeners

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import analytics.Analytics
import dialogs.AdDialog as AlertDialogBuilder
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.ui.binding.RewardDialogBinding
import app.utils.DialogHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.DirectMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen.IntroActivity

class MirroringClickListener(private val activity: DirectMirroringActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0->{
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.screenName, "Cast_back")
                }
                activity.finish()
            }
            1->{
                // Unlike the other two actions, opening the intro logs no analytics event.
                val intent = Intent(activity, IntroActivity::class.java)
                activity.startActivity(intent)
            }
            else->{
                if(AppSession.current()!=null){
                    Analytics.logEvent(activity.screenName, "ScreenCast_StartCasting")
                }
                val preferenceManager = activity.preferenceManager
                if (PrefsHelper.isShowAds()){
                    // "screencast_startcast_button" defaults to true, so the prompt appears unless
                    // that key is stored as false. prefs must be non-null here.
                    if (PrefsHelper.prefs!!.getBoolean("screencast_startcast_button", true)) {
                        val dialog = AlertDialogBuilder(activity)
                        val dialogBinding =
                            RewardDialogBinding.inflate(LayoutInflater.from(activity))
                        // Being cancelable lets the user close the prompt without pressing either
                        // button.
                        dialog.params.cancelable = true;
                        dialog.setView(dialogBinding.root)
                        val createDialog = dialog.create()
                        dialogBinding.yesButton.setText(R.string.start_casting)
                        // The cross, yes and no buttons all get listeners built on the same
                        // created dialog. The cross uses DialogDismissListener with action 0; yes
                        // and no use MirrorClickListener with actions 0 and 1.
                        val dismissListener = DialogDismissListener(createDialog, 0)
                        dialogBinding.cross.setOnClickListener(dismissListener)
                        val yesButtonListener = MirrorClickListener(0, createDialog, activity)
                        dialogBinding.yesButton.setOnClickListener(yesButtonListener)
                        val delayedActionRunnable = MirrorClickListener(1, createDialog, activity)
                        dialogBinding.noButton.setOnClickListener(delayedActionRunnable)
                        // The transparent window background means only the inflated layout is
                        // drawn, without the default dialog background.
                        createDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        createDialog.show()
                    }else {
                        val adDialog = DialogHelper.showLoadingDialog(activity)
                        val handler = Handler(Looper.myLooper()!!)
                        // The 700 ms delay keeps the loading dialog on screen briefly before
                        // DelayedActionRunnable dismisses it and opens the picker.
                        handler.postDelayed(DelayedActionRunnable(0, adDialog, activity), 700)
                    }
                } else {
                    // With ads off the picker opens with the same mirroring flags, and this screen
                    // finishes at once.
                    val intent = Intent(activity, PickCastDeviceActivity::class.java)
                    intent.putExtra("isFromMirroring", true)
                    intent.putExtra("isFromVideos", false)
                    intent.putExtra("isFromImages", false)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }

        }
    }

}
