/*
 * Shows Folder entries in an adapter view, each row with the folder name, its number of paths and
 * a thumbnail of its first path. Rows reuse convertView, keeping a FolderViewHolder in the view's
 * tag to skip repeated view lookups.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import model.Folder

class FolderAdapter(context: Context, al_menu: ArrayList<Folder>) :
    ArrayAdapter<Folder>(context, R.layout.custom_album_item, al_menu) {
    /**
     * Count and row data are read from this field rather than from ArrayAdapter's own storage.
     */
    var folders: ArrayList<Folder>

    init {
        this.folders = al_menu
    }

    override fun getCount(): Int {
        return folders.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position is its own view type, so a recycled view only returns for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getViewTypeCount(): Int {
        // Reports one type per folder, with at least 1 because an adapter view needs one type: 5
        // folders give 5, an empty list gives 1.
        return 0.let { if (folders.size > 0) folders.size else 1 }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: FolderViewHolder
        val view: View
        // A fresh view is inflated and its holder stored in the tag; a recycled view gives back
        // its holder from the tag.
        if (convertView == null) {
            viewHolder = FolderViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.custom_album_item, parent, false)
            viewHolder.name = view.findViewById(R.id.tv_folder)
            viewHolder.count = view.findViewById(R.id.tv_folder2)
            viewHolder.image = view.findViewById<View>(R.id.iv_image) as ImageView?
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as FolderViewHolder
        }
        viewHolder.name?.let { it ->
            it.text = folders[position].name
        }
        viewHolder.count?.let { it ->
            it.text = folders[position].paths?.size.toString()
        }
        // The thumbnail is the folder's first path loaded as a file URI, cached on disk but kept
        // out of Glide's memory cache.
        Glide.with(context)
            .load("file://${folders[position].paths?.get(0)}")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(viewHolder.image!!)
        return view
    }
}
