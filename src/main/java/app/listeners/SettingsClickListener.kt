/*
 * Handles the settings screen's clicks, with the integer given at construction choosing back,
 * premium screen, language screen, rate dialog, share, privacy page, or one of two codes used by
 * the rate dialog's own buttons. The rate branch builds the dialog and stores it in the activity's
 * dialog field. It attaches new instances of this class with codes 6 and 7 to the dialog's dismiss
 * and send buttons, so those clicks come back here and close that stored dialog. Analytics events
 * are logged only when an AppSession instance exists, and the share, privacy and store launches
 * catch failures instead of crashing.
 */
package app.listeners

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import app.ui.binding.RateUsDialogBinding
import app.callbacks.TaskDispatcher
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySettings
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import dialogs.AdDialog as AlertDialogBuilder
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import app.settings.AppSession

class SettingsClickListener(
    private val settingsActivity: ActivitySettings,
    private val clickType: Int
) : View.OnClickListener {
    /**
     * onBackPressed, used by code 0, is deprecated on recent Android, and this suppression covers
     * that call.
     */
    @Suppress("DEPRECATION")
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                settingsActivity.onBackPressed()
                return
            }

            1 -> {
                if (AppSession.getInstance() != null) Analytics.logEvent(
                    settingsActivity.screenName,
                    "Settings_Premium"
                )
                settingsActivity.startActivity(
                    Intent(
                        settingsActivity,
                        InAPPActivity::class.java
                    )
                )
                return
            }

            2 -> {
                if (AppSession.getInstance() != null) Analytics.logEvent(
                    settingsActivity.screenName,
                    "Settings_Language"
                )
                val intent =
                    Intent(settingsActivity, LanguagesActivity::class.java)
                intent.putExtra("isFromSplash", false)
                settingsActivity.startActivity(intent)
                return
            }

            3 -> {
                if (AppSession.getInstance() != null)
                    Analytics.logEvent(settingsActivity.screenName, "Settings_Rateus")
                // If inflating the layout fails, the trace is printed and the click ends without a
                // dialog.
                val rateUsDialogBinding = try {
                    RateUsDialogBinding
                        .inflate(settingsActivity.layoutInflater)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val ratingBar: View = rateUsDialogBinding.ratingBar
                try {
                    // The outer try catches failures building AdDialog itself, and the inner one
                    // covers view setup and showing. Any failure in either leaves the dialog
                    // unshown while the app keeps running.
                    val builder = AlertDialogBuilder(settingsActivity)
                    builder.params.cancelable = false
                    try {
                        builder.setView(rateUsDialogBinding.root)
                        // The dialog is kept on the activity so the code 6 and 7 listeners, which
                        // hold no other reference to it, can dismiss it later.
                        settingsActivity.dialog = builder.create()
                        if (settingsActivity.dialog?.window != null) {
                            val window =
                                settingsActivity.dialog!!.window
                            // ColorDrawable(0) is fully transparent, so the inflated layout draws
                            // its own background instead of the window's default.
                            window?.setBackgroundDrawable(ColorDrawable(0))
                        }
                        (ratingBar as MaterialRatingBar).rating = 4f
                        rateUsDialogBinding
                            .dismissButton
                            .setOnClickListener(
                                SettingsClickListener(
                                    settingsActivity, 6
                                )
                            )
                        ratingBar.setOnRatingChangeListener(TaskDispatcher(19))
                        (rateUsDialogBinding.sendButton as AppCompatButton)
                            .setOnClickListener(
                                SettingsClickListener(
                                    settingsActivity, 7
                                )
                            )
                        // show() runs only after every listener is attached, so no button can be
                        // tapped before it is wired.
                        if (settingsActivity.dialog != null) {
                            settingsActivity.dialog!!.show()
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return
            }

            4 -> {
                if (AppSession.getInstance() != null)
                    Analytics.logEvent(settingsActivity.screenName, "Settings_Share")
                try {
                    // A plain-text SEND intent carries a subject and a store link built from this
                    // app's package name.
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.SUBJECT", "Screen Cast")
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        ("\n                        \n" +
                                "Let me recommend you this application\n\n" +
                                "https://play.google.com/store/apps/details?id=" +
                                settingsActivity.packageName +
                                "\n                        \n" +
                                "                        \n" +
                                "                        ").trimIndent()
                    )
                    // The chooser lets the user pick the sharing app each time, and any exception
                    // from starting it is printed and swallowed.
                    settingsActivity.startActivity(
                        Intent.createChooser(
                            intent,
                            "choose one"
                        )
                    )
                } catch (e4: Exception) {
                    e4.printStackTrace()
                    return
                }
                return
            }

            5 -> {
                if (AppSession.getInstance() != null)
                    Analytics.logEvent(settingsActivity.screenName, "Settings_Privacy")
                try {
                    // Only ActivityNotFoundException is caught here, raised when no app can open
                    // the link, and it shows a toast.
                    settingsActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://privacy-policy.example/document")
                        )
                    )
                } catch (unused: ActivityNotFoundException) {
                    Toast.makeText(
                        settingsActivity,
                        settingsActivity.resources.getString(R.string.document_not_supported),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                return
            }

            6 -> {
                // Code 6 is the rate dialog's dismiss button, and a null dialog makes the click a
                // no-op.
                if (settingsActivity.dialog != null)
                    settingsActivity.dialog!!.dismiss()
                return
            }

            else -> {
                // Code 7 from the send button lands here, as does any unmatched value. It closes
                // the rate dialog and opens the store page without reading the chosen rating.
                if (settingsActivity.dialog != null) {
                    settingsActivity.dialog!!.dismiss()
                }
                try {
                    // All exceptions are caught, so a device with no handler for the link only
                    // prints the trace.
                    settingsActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=${(settingsActivity.packageName)}")
                        )
                    )
                } catch (unused2: Exception) {
                    unused2.printStackTrace()
                }
                return
            }
        }
    }
}
