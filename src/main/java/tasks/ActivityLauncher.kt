package tasks

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity

/** Kind 28: one slideshow step, the next photo (wrapping) every 5 s while the slideshow runs. */
class ActivityLauncher(private val activity: ImageCastActivity, private val kind: Int) : Runnable {
    override fun run() {
        val size = activity.imageUrls?.size ?: 0
        if (!activity.isCastingActive || size == 0 || activity.isFinishing) return
        activity.currentIndex = if (activity.currentIndex < size - 1) activity.currentIndex + 1 else 0
        activity.showCurrentPage()
        activity.videosAdapter?.notifyDataSetChanged()
        activity.mainHandler.postDelayed(this, 5000)
    }
}
