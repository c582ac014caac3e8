/*
 * Holds a video grid item's thumbnail image and its selection overlay, each looked up once when
 * the holder is built.
 */
package ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

class VideoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val image: ImageView = v.findViewById(R.id.iv_image)!!
    val selectLayer: RelativeLayout = v.findViewById(R.id.rl_select)!!
}
