/*
 * Routes a click to one of four behaviours chosen by the action code given at construction, and
 * casts the untyped target to the type that behaviour needs. The photo and video actions show a
 * reward dialog when PrefsHelper.isShowAds() is true; otherwise they go straight to casting, or to
 * device picking when that is not ready. The language action keeps exactly one LanguageItem
 * selected and reveals the adapter's continue button. Every other code treats the target as a
 * DotsIndicator and moves its pager.
 */
package ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.listeners.DialogClickListener
import app.listeners.DialogDismissListener
import app.listeners.RewardAdClickListener
import app.ui.binding.RewardDialogBinding
import app.ui.click.AdDialogClickListener
import app.ui.click.ItemClickHolder
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.settings.AppPreferences as PrefsHelper
import te.LanguageItem

/**
 * The target must match the action: REWARD_PHOTO needs a PhotoAdapter, REWARD_VIDEO a
 * DeviceVideoAdapter whose listener is an ItemClickHolder, LANGUAGE_CLICK a LanguageAdapter, and
 * any other code a DotsIndicator. A mismatch throws ClassCastException only when the click
 * happens, not when the handler is built.
 */
class ClickHandler(
    private val target: Any,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored; the position and action fixed at construction decide
     * everything.
     */
    override fun onClick(v: View?) {
        when (action) {
            REWARD_PHOTO -> {
                val adapter = target as PhotoAdapter
                // PhotoAdapter's constructor only accepts a PhotosViewActivity as its context, so
                // this cast holds for adapters built through it.
                val activity = adapter.context as PhotosViewActivity
                val folderIndex = adapter.folderIndex
                if (PrefsHelper.isShowAds()) {
                    val builder = AlertDialogBuilder(activity)
                    val bindingDialog =
                        RewardDialogBinding.inflate(LayoutInflater.from(activity))
                    builder.setCancelable(true)
                    builder.setView(bindingDialog.root)
                    // The dialog is created before the listeners are attached so each button
                    // listener can be handed the dialog it belongs to.
                    val dialog = builder.create()
                    bindingDialog.yesButton.setText(
                        R.string.start_casting
                    )
                    bindingDialog.cross.setOnClickListener(
                        DialogDismissListener(
                            dialog,
                            12
                        )
                    )
                    // The yes button receives the same position and folder index that the no-ads
                    // branch passes to openCastScreen.
                    bindingDialog.yesButton.setOnClickListener(
                        AdDialogClickListener(
                            position,
                            folderIndex,
                            dialog,
                            activity
                        )
                    )
                    bindingDialog.noButton.setOnClickListener(
                        DialogClickListener(activity, dialog, 4)
                    )

                    // A transparent window background lets only the inflated layout show, without
                    // the dialog's default frame behind it.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                } else {
                    // When this check on the activity passes, the photo opens on the cast screen
                    // directly; otherwise the user is sent to pick a device first.
                    if (com.bumptech.glide.d_2.N(activity))
                        activity.openCastScreen(position, folderIndex)
                    else {
                        activity.pickCastDevice()
                    }
                }
            }
            REWARD_VIDEO -> {
                val adapter = target as DeviceVideoAdapter
                // Only the DeviceVideoAdapter video constructor stores an ItemClickHolder in
                // listener; the device constructor stores a ConnectableDeviceListener, so this
                // cast would fail there.
                val context = (adapter.listener as ItemClickHolder).activity
                // Running inside apply lets startActivity below resolve against that activity.
                context.apply {
                    if (PrefsHelper.isShowAds()) {
                        val builder = AlertDialogBuilder(context)
                        val bindingDialog =
                            RewardDialogBinding.inflate(LayoutInflater.from(context))
                        builder.setCancelable(true)
                        builder.setView(bindingDialog.root)
                        val dialog = builder.create()
                        bindingDialog.yesButton.setText(
                            R.string.start_casting
                        )
                        bindingDialog.cross.setOnClickListener(
                            DialogDismissListener(
                                dialog,
                                11
                            )
                        )
                        bindingDialog.yesButton.setOnClickListener(
                            RewardAdClickListener(
                                context,
                                dialog,
                                position,
                                1
                            )
                        )
                        bindingDialog.noButton.setOnClickListener(
                            DialogClickListener(context, dialog, 3)
                        )
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.show()
                    } else {
                        // A connected selected device opens VideoCastActivity directly; otherwise
                        // PickCastDeviceActivity opens instead.
                        if (PickCastDeviceActivity.selectedDevice != null && PickCastDeviceActivity.selectedDevice?.isConnected!!)
                            // Both intents carry identical extras, so the tapped video index
                            // reaches whichever screen opens.
                            startActivity(
                                Intent(
                                    context,
                                    VideoCastActivity::class.java
                                ).putExtra("isFromVideos", true)
                                    .putExtra("isFromMirroring", false)
                                    .putExtra("isFromImages", false)
                                    .putExtra("currentVideoPosition", position)
                            )
                        else {
                            startActivity(
                                Intent(
                                    context,
                                    PickCastDeviceActivity::class.java
                                ).putExtra("isFromVideos", true)
                                    .putExtra("isFromMirroring", false)
                                    .putExtra("isFromImages", false)
                                    .putExtra("currentVideoPosition", position)
                            )
                        }
                    }
                }
            }
            LANGUAGE_CLICK -> {
                val languageAdapter = target as LanguageAdapter
                val items = languageAdapter.items
                // Clearing every flag before setting one keeps a single selection: with three
                // items and a tap on position 1, the flags end as false, true, false.
                for (i in languageAdapter.items.indices) {
                    (items[i] as LanguageItem).selected = false
                }
                (languageAdapter.items[position] as LanguageItem).selected = true
                // The continue button stays hidden until a language has been tapped.
                languageAdapter.btnContinue.visibility = View.VISIBLE
                // A full refresh is used because any row's flag may have changed, not just the
                // tapped one.
                languageAdapter.notifyDataSetChanged()
            }
            else -> {
                // This branch catches every action code other than 0, 1 and 2.
                val view = target as DotsIndicator
                if (view.dotsClickable) {
                    val viewPager2 = view.pager
                    // The position must be below the value of the pager adapter's c(); when the
                    // pager or its adapter is null the bound is 0, so no move happens.
                    if (position < (viewPager2?.adapter?.c() ?: 0)) {
                        view.pager!!.setCurrentItem(position, true)
                    }
                }
            }
        }
    }

    /**
     * Action codes passed as the third constructor argument; the dots indicator uses any other
     * value.
     */
    companion object {
        const val LANGUAGE_CLICK = 0
        const val REWARD_PHOTO = 1
        const val REWARD_VIDEO = 2
    }
}
