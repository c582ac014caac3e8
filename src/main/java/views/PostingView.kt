package views

import android.content.Context
import android.view.View

/** A view that re-posts work to itself. */
open class PostingView(context: Context) : View(context)
