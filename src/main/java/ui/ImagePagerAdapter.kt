/*
 * Adapter with one full-size, fit-centered image page per URL, each loaded with Glide.
 */
package ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The photo cast pager: one page per image URL. */
class ImagePagerAdapter(private val context: Context, private val urls: ArrayList<String>?) :
    RecyclerView.Adapter<ImagePagerAdapter.Page>() {

    class Page(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        val image = ImageView(context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return Page(image)
    }

    override fun onBindViewHolder(holder: Page, position: Int) {
        // urls is never null here, because a null list gives a count of zero and no page is bound.
        Glide.with(context).load(urls!![position]).into(holder.image)
    }

    override fun getItemCount() = urls?.size ?: 0
}
