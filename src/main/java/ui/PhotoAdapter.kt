/*
 * Shows the photo paths of a single folder, selected by folderIndex from the Folder list, one path
 * per row. Count and row binding both look up the folder through getOrNull, so an index outside
 * the list gives an empty count. Each row hides the name and count labels of the shared layout and
 * shows only the image. Taps go to ClickHandler, which reads the context and folderIndex back from
 * this adapter.
 */
package ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import app.settings.AppPreferences as PrefsHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import model.Folder
import util.getOrNull

class PhotoAdapter(
    context: PhotosViewActivity,
    al_menu: ArrayList<Folder>,
    folderIndex: Int,
    preferenceManager: PrefsHelper,
) : ArrayAdapter<Folder>(
    context, R.layout.custom_image_item, al_menu
) {

    var photos: ArrayList<Folder>
    /**
     * Holds the holder of the row most recently passed through getView.
     */
    var holder: PhotoViewHolder? = null
    /**
     * Index of the folder whose paths are shown; ClickHandler also reads it.
     */
    val folderIndex: Int

    companion object {
        const val defaultType = 0
    }

    init {
        this.photos = al_menu
        this.folderIndex = folderIndex
    }

    override fun getCount(): Int {
        // Yields the path count of the chosen folder, or 0 when getOrNull finds no folder or its
        // paths list is null.
        return getOrNull(folderIndex, photos)?.paths?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so recycled views only come back for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getViewTypeCount(): Int {
        // Returns 1 when the folder or its paths list is absent or empty, because ListView needs
        // at least one type.
        return (getOrNull(folderIndex, photos)?.paths?.size ?: 1).coerceAtLeast(1)
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        // A fresh view is inflated and its holder stored in the tag; otherwise the holder is taken
        // from the recycled view.
        if (view == null) {
            holder = PhotoViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_image_item, parent, false)

            holder!!.name = convertView.findViewById(R.id.tv_folder)
            holder!!.count = convertView.findViewById(R.id.tv_folder2)
            holder!!.image = convertView.findViewById<View>(R.id.iv_image) as ImageView?
            convertView.tag = holder
        } else {
            holder = convertView!!.getTag() as PhotoViewHolder
        }

        // The labels are hidden because each row shows a single photo, not a folder summary.
        holder!!.name?.let { it.visibility = View.GONE }
        holder!!.count?.let { it.visibility = View.GONE }

        val folder = getOrNull(folderIndex, photos)
        // The path is null when the folder is missing, its paths list is null, or getOrNull finds
        // nothing at this position.
        val path = if (folder != null) folder.paths?.let { getOrNull(position, it) } else null
        Glide.with(context).load("file://$path")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(holder!!.image!!)

        // The click handler carries this row's position, which ClickHandler pairs with
        // folderIndex.
        holder!!.image!!.setOnClickListener(ClickHandler(this, position, ClickHandler.REWARD_PHOTO))

        return convertView!!
    }


}
