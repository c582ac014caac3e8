/*
 * Builds each queue row in code: a 56dp thumbnail, a name that fills the remaining width, and a
 * remove icon half the thumbnail's size. Binding loads the thumbnail with Glide from the item
 * string and shows the item's last path segment, URL-decoded.
 */
package ui

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.ProgressCallback
import com.bumptech.glide.Glide
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import java.io.File

/**
 * The cast queue: one row per item URL (thumbnail and decoded file name). A tap jumps to the item
 * (onComplete); the remove icon drops it (onProgress).
 */
class VideosAdapter(
    private val items: ArrayList<String>,
    private val activity: Activity,
    private val callback: ProgressCallback
) : RecyclerView.Adapter<VideosAdapter.Holder>() {

    class Holder(val row: LinearLayout, val image: ImageView, val name: TextView, val remove: ImageView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 56dp in pixels: at density 3.0 this is 168, so the remove icon is 84 by 84.
         */
        val size = (56 * activity.resources.displayMetrics.density).toInt()
        val row = LinearLayout(activity)
        val image = ImageView(activity)
        val name = TextView(activity)
        val remove = ImageView(activity)
        remove.setImageResource(R.drawable.ic_remove_queue)
        row.addView(image, LinearLayout.LayoutParams(size, size))
        row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(remove, LinearLayout.LayoutParams(size / 2, size / 2))
        return Holder(row, image, name, remove)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(activity).load(items[position]).into(holder.image)
        // File only takes the text after the last separator, so "/a/My%20Clip.mp4" shows as "My
        // Clip.mp4".
        holder.name.text = Uri.decode(File(items[position]).name)
        // Reads adapterPosition when tapped rather than the bound position, so the callback gets
        // the row's current place even after earlier rows were removed.
        holder.row.setOnClickListener { callback.onComplete(holder.adapterPosition) }
        holder.remove.setOnClickListener { callback.onProgress(holder.adapterPosition) }
    }

    override fun getItemCount() = items.size
}
