/*
 * Dispatches every whiteboard toolbar button by its action number, reading and changing
 * WhiteboardActivity state, its view model and its EditorScreenBinding. The numbers cover
 * orientation switching, toolbar visibility, image picking, rotation, the cast flow with its
 * optional reward dialog, exit with an optional interstitial, pen size highlighting, dialog
 * dismissal and grid modes. The cast and exit flows hand off to AdDialogClickListener and
 * AdDialogDismissRunnable, which finish the work later on the main looper. Actions that cast
 * activity.binding require it to be non-null and an EditorScreenBinding, or the click throws.
 */
package app.whiteboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.listeners.DialogDismissListener as CloseDialogListener
import app.settings.AppSession
import app.whiteboard.GridMode
import app.ui.binding.EditorScreenBinding
import app.ui.binding.RewardDialogBinding
import app.utils.DialogHelper
import app.settings.AppPreferences as PrefsHelper
import analytics.Analytics
import com.intuit.sdp.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R as AppR
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity
import android.content.pm.ActivityInfo
import kotlin.math.sign

class WhiteboardToolbarClickListener(private val activity: WhiteboardActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            1 -> {

                // The button flips orientation. In landscape it requests portrait and lets the
                // activity reset margins and visibility. Otherwise it requests landscape and
                // adjusts the layout right here.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Lock orientation to portrait
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.applyMarginsAndVisibility()
                } else {
                    // Lock orientation to landscape
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    val binding = activity.binding!! as EditorScreenBinding

                    // Margins come from the sdp library's dimension resources, so their pixel
                    // values scale with screen size.
                    val margin135sdp = activity.resources.getDimensionPixelSize(R.dimen._135sdp)

                    val margin50sdp = activity.resources.getDimensionPixelSize(R.dimen._50sdp)


                    val intMargin200dp =
                        activity.resources.getDimensionPixelSize(R.dimen._200sdp)

                    // Reassigning layoutParams, rather than only changing the object in place,
                    // makes the card request a new layout with the new margins.
                    binding.cardView3.layoutParams = (binding.cardView3.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = margin135sdp
                        marginEnd = margin135sdp
                    }

                    binding.cardView2.layoutParams = (binding.cardView2.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = margin135sdp
                        marginEnd = margin135sdp
                    }

                    binding.cardView1.layoutParams = (binding.cardView1.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = intMargin200dp
                        marginEnd = margin50sdp
                    }

                     // gridMode 0 and 2 hide linearLayout17 and show linearLayout18. Mode 1 does
                     // the same and also shows cardView2. Any other value hides both layouts.
                     when (activity.gridMode){
                         0 -> {
                             binding.linearLayout17.visibility = View.GONE
                             binding.linearLayout18.visibility = View.VISIBLE
                         }
                         1 -> {
                             binding.cardView2.visibility = View.VISIBLE
                             binding.linearLayout17.visibility = View.GONE
                             binding.linearLayout18.visibility = View.VISIBLE
                         }
                         2 -> {
                             binding.linearLayout17.visibility = View.GONE
                             binding.linearLayout18.visibility = View.VISIBLE
                         }
                         else ->{
                             binding.linearLayout17.visibility = View.GONE
                             binding.linearLayout18.visibility = View.GONE
                         }
                     }


                    // The landscape variant of the toolbar, linearLayout2, replaces linearLayout1.
                    binding.linearLayout1.visibility = View.GONE
                    binding.linearLayout2.visibility = View.VISIBLE
                }
            }

            // Toggles toolbar visibility. The !! requires isToolbarVisible to already hold a
            // value, or the click throws. Action 4 does the same toggle.
            0 -> activity.viewModel.isToolbarVisible.value =
                !activity.viewModel.isToolbarVisible.value!!

            2 -> {
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                // The chooser wraps the image pick intent. The result goes to whatever callback
                // colorPickerLauncher was registered with.
                val chooserIntent = Intent.createChooser(pickIntent, "Select Picture")
                activity.colorPickerLauncher.launch(chooserIntent)
            }

            3 -> {
                // Rotate by 90 degrees, keeping the result in [0, 360)
                val value = activity.viewModel.rotation.value?.plus(90f)?.rem(360f)?.let {
                    if (it == 0f || sign(it) == sign(360f)) it else it + 360f
                }
                activity.viewModel.rotation.value = value
            }

            6 -> {
                // The analytics event is logged only when a session exists.
                if (AppSession.getSession() != null) {
                    Analytics.logEvent(activity.screenName, "Whiteboard_CastButton")
                }

                // With ads on, a reward dialog comes before casting. With ads off, the cast
                // settings open at once, with a toast if the device has no handler.
                if (PrefsHelper.isShowAds()) {
                    val builder = AlertDialog.Builder(activity)
                    val binding = RewardDialogBinding.inflate(LayoutInflater.from(activity))
                    builder.setCancelable(true)
                    builder.setView(binding.root)
                    // In landscape the information text and bottom line are hidden.
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.infomation.visibility = View.GONE
                        binding.bottomLine.visibility = View.GONE
                    }

                    val dialog = builder.create()
                    binding.yesButton.setText(AppR.string.start_mirrorng)
                    // The close button uses DialogDismissListener from app.listeners, imported as
                    // CloseDialogListener, not the class of the same name in this package.
                    binding.cross.setOnClickListener(CloseDialogListener(dialog, 13))
                    // Yes loads the rewarded ad and waits five seconds; No opens InAPPActivity.
                    // Both close this dialog.
                    binding.yesButton.setOnClickListener(AdDialogClickListener(0, dialog, activity))
                    binding.noButton.setOnClickListener(AdDialogClickListener(1, dialog, activity))
                    // A transparent window background lets the inflated layout's own background
                    // show.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog.show()
                } else {
                    try {
                        activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(AppR.string.casting_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            7 -> {
                if (PrefsHelper.isShowAds()) {
                    // The loading dialog stays up for 700 ms. AdDialogDismissRunnable action 0
                    // then closes it, shows the interstitial and finishes the activity. Without
                    // ads, the activity finishes at once.
                    val adsDialog = DialogHelper.showLoadingDialog(activity)
                    Handler(Looper.myLooper()!!).postDelayed(
                        AdDialogDismissRunnable(
                            0,
                            adsDialog,
                            activity
                        ), 700
                    )
                } else {
                    activity.finish()
                }
            }

            // Actions 9 to 16 select size slots 1 to 8, each slot being the action minus 8, so
            // action 13 gives highlightSize(5).
            13 -> activity.highlightSize(5)
            14 -> activity.highlightSize(6)
            15 -> activity.highlightSize(7)
            16 -> activity.highlightSize(8)
            9 -> activity.highlightSize(1)
            10 -> activity.highlightSize(2)
            11 -> activity.highlightSize(3)
            12 -> activity.highlightSize(4)

            5 -> activity.onBackPressed()
            4 -> activity.viewModel.isToolbarVisible.value =
                !activity.viewModel.isToolbarVisible.value!!

            8 -> {
                // Dismisses only when the activity currently holds a dialog.
                if (activity.alertDialog != null) {
                    activity.alertDialog!!.dismiss()
                }
            }

            // Actions 17 to 19 set NONE, BOTH and COLUMNS. The else branch sets ROWS for every
            // other number, including ones not listed here.
            17 -> (activity.binding!! as EditorScreenBinding).whiteboardView.setGridMode(GridMode.NONE)
            18 -> (activity.binding!! as EditorScreenBinding).whiteboardView.setGridMode(GridMode.BOTH)
            19 -> (activity.binding!! as EditorScreenBinding).whiteboardView.setGridMode(GridMode.COLUMNS)
            else -> (activity.binding!! as EditorScreenBinding).whiteboardView.setGridMode(GridMode.ROWS)
        }
    }
}
