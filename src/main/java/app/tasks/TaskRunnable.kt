/*
 * Packs three untyped values and an int selector into one Runnable, so a deferred call can be
 * posted wherever a Runnable is accepted. run casts the values to the types the selected branch
 * needs, and a mismatch throws ClassCastException. Kind 1 dismisses an ad dialog, shows an
 * interstitial, draws the whiteboard into a bitmap, saves it and finishes the activity. Kinds 0
 * and 2 to 5 forward to other callbacks, and any other kind calls q_2.a.
 */
package app.tasks

import adload.AdLoadData
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.gms.common.util.BiConsumer
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardView
import com.vungle.ads.internal.util.q_2
import dialogs.AdsDialog
import android.app.Dialog
import logging.LogUtils

/**
 * Runs one of several deferred actions; [kind] selects the action and the three
 * captured values are its arguments.
 */
class TaskRunnable(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int
) : Runnable {

  /**
   * Fixes kind at 6, which falls to the else branch; the String comes first here but is stored as
   * second.
   */
  constructor(second: String, first: q_2, third: Function1<*, *>) : this(first, second, third, 6)

  @Suppress("UNCHECKED_CAST")
  override fun run() {
    when (kind) {
      0 -> (first as BiConsumer<String, TaskPayload>).accept(second as String, third as TaskPayload)
      1 -> {
        val dialog: Dialog? = first as AdsDialog?
        val activity = second as WhiteboardActivity
        val view: View = third as WhiteboardView
        try {
          // A null dialog makes the !! throw, and that exception is caught and logged just like a
          // failed dismiss.
          dialog!!.dismiss()
        } catch (e: Exception) {
          LogUtils.logError("AdsDialogException: ", e.message, "TAG")
        }
        activity.interstitialManager.showAd(activity)
        val viewModel = activity.viewModel
        // Render the whiteboard into a bitmap and save it before closing the screen
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The bitmap matches view.width by view.height, so the view must already be laid out; a
        // zero size makes createBitmap throw.
        view.draw(Canvas(bitmap))
        viewModel.saveBitmap(bitmap)
        activity.finish()
      }
      2 -> com.vungle.ads.internal.downloader.l_2.a(
        first as com.vungle.ads.internal.downloader.l_2,
        second as com.vungle.ads.internal.downloader.n_2,
        third as com.vungle.ads.internal.downloader.i_2
      )
      3 -> com.vungle.ads.internal.load.e_2.a(
        first as com.vungle.ads.internal.downloader.n_2,
        second as com.vungle.ads.internal.load.h_2,
        third as com.vungle.ads.internal.downloader.d_2
      )
      4 -> com.vungle.ads.internal.load.i_2.a(
        first as com.vungle.ads.internal.network.k_2,
        second as AdLoadData,
        third as com.vungle.ads.internal.load.j_2
      )
      5 -> com.vungle.ads.internal.load.i_2.b(
        first as com.vungle.ads.internal.load.j_2,
        second as Throwable,
        third as AdLoadData
      )
      else -> q_2.a(second as String, first as q_2, third as Function1<*, *>)
    }
  }
}
