package app.ui.click

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity

/** The video list's click target: ClickHandler reads the screen from it. */
class ItemClickHolder(val activity: GetVideosActivity)
