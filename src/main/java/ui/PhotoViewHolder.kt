package ui

import android.widget.ImageView
import android.widget.TextView

/** The views of one custom_image_item cell, kept in the cell's tag. */
class PhotoViewHolder {
    var name: TextView? = null
    var count: TextView? = null
    var image: ImageView? = null
}
