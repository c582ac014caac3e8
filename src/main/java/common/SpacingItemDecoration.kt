package common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Horizontal margin (a dimen resource) on each side of a page. */
class SpacingItemDecoration(context: Context, dimenRes: Int) : RecyclerView.ItemDecoration() {
    private val margin = context.resources.getDimension(dimenRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = margin
        outRect.right = margin
    }
}
