package pager

import androidx.viewpager2.widget.ViewPager2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity

/** Kind 1: a swipe on the photo cast pager casts the page swiped to. */
class PageChangeCallback(private val activity: ImageCastActivity, private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position != activity.currentIndex) {
            activity.currentIndex = position
            activity.castCurrentImage()
            activity.videosAdapter?.notifyDataSetChanged()
        }
    }
}
