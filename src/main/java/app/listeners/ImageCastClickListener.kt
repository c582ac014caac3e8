/*
 * Handles the image-cast screen's buttons, with the integer given at construction choosing close,
 * queue, save, next, previous or slideshow play/pause. Each branch reads or changes state held by
 * ImageCastActivity, chiefly currentIndex: next and previous move it, then showCurrentPage and the
 * adapter refresh reflect it. Play/pause schedules or cancels the activity's launcher on its main
 * handler, and any unknown code finishes the activity.
 */
package app.listeners

import analytics.Analytics
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ActivityImageCastBinding as ImageCastBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity
import events.EventBus
import app.settings.AppSession

/**
 * listener is an action code, not a listener object: codes 0 to 5 have branches and any other
 * value closes the screen.
 */
class ImageCastClickListener(
    private val imageActivity: ImageCastActivity,
    private val listener: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (listener) {
            0 -> {
                EventBus.reset()
                imageActivity.finish()
                return
            }

            1 -> {
                // The event is logged only when an AppSession instance exists, but the queue
                // dialog opens either way.
                if (AppSession.getInstance() != null) Analytics.logEvent(
                    imageActivity.screenName,
                    "queue_castphotos"
                )
                val recyclerView: RecyclerView? = imageActivity.videosRecyclerView
                // Scrolling before the dialog opens brings the current image's row into view, and
                // a null list skips the scroll.
                recyclerView?.scrollToPosition(imageActivity.currentIndex)
                imageActivity.videosDialog.show()
                return
            }

            2 -> {
                val requestManager = Glide.c(imageActivity).c(imageActivity)
                val context = requestManager.context
                val glide = requestManager.glide
                // load the current image as a bitmap
                val bitmapRequest = RequestBuilder(glide, requestManager, Bitmap::class.java, context)
                    .apply(RequestManager.m)
                // The path at currentIndex in imagePaths goes to an ImageSaveTarget built on the
                // activity; a null imagePaths passes null to load.
                val request = bitmapRequest.load(imageActivity.imagePaths?.get(imageActivity.currentIndex))
                request.v(ImageSaveTarget(imageActivity), request)
                return
            }

            3 -> {
                // Wraps forward: with three images, index 0 or 1 advances and index 2 returns to
                // 0. imageUrls must be non-null or the !! throws.
                if (imageActivity.currentIndex < imageActivity.imageUrls?.size!! - 1) {
                    imageActivity.currentIndex++
                    imageActivity.showCurrentPage()
                    imageActivity.videosAdapter?.notifyDataSetChanged()
                } else {
                    imageActivity.currentIndex = 0
                    imageActivity.showCurrentPage()
                    imageActivity.videosAdapter?.notifyDataSetChanged()
                }
            }

            4 -> {
                // Backward does not wrap, so at index 0 the click does nothing.
                if (imageActivity.currentIndex != 0) {
                    imageActivity.currentIndex--
                    imageActivity.showCurrentPage()
                    imageActivity.videosAdapter?.notifyDataSetChanged()
                }
            }

            5 -> {
                // The icon shows the action the next tap will take: play while paused, pause while
                // running.
                if (imageActivity.isCastingActive) {
                    (imageActivity.binding!! as ImageCastBinding).playPause.setImageResource(R.drawable.ic_play_circle_blue)
                    // Removing the launcher's pending post stops the 5000 ms cycle.
                    imageActivity.mainHandler.removeCallbacks(imageActivity.launcher)
                    imageActivity.isCastingActive = false
                } else {
                    (imageActivity.binding!! as ImageCastBinding).playPause.setImageResource(R.drawable.ic_pause_circle_blue)
                    // After resuming, the first run of launcher comes 5000 ms later, not at once.
                    imageActivity.mainHandler.postDelayed(imageActivity.launcher, 5000)
                    imageActivity.isCastingActive = true
                }
            }

            else -> imageActivity.finish()
        }
    }
}
