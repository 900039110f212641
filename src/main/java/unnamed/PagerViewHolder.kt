package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one ViewListAdapter page; [layout] is the page's container, set right after the
 * holder is made.
 */
class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var layout: ConstraintLayout
}
