/*
 * Shows a list of prebuilt View objects as pages of a RecyclerView, one per position.
 * onCreateViewHolder inflates the page layout and stores its ConstraintLayout in the holder, and
 * onBindViewHolder moves the item view for that position into it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.R

class ViewListAdapter(
    val views: List<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = views.size

    /**
     * Each item is cast to View, detached from any previous parent and added into the holder's
     * cleared layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PagerViewHolder).layout.removeAllViews()
        val itemView = views[position] as View?
        (itemView?.parent as? ViewGroup)?.removeView(itemView)
        // addView throws IllegalStateException for a child that still has a parent, so the item is
        // detached first; a view ends up in whichever holder bound it last.
        holder
            .layout
            .addView(itemView)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.view_pager_layout_demo,
                parent,
                false
            )

        val pagerViewHolder =
            PagerViewHolder(view)

        val pageLayout = view.findViewById<ConstraintLayout>(R.id.view_pager_layout)!!

            pagerViewHolder.layout = pageLayout

        return pagerViewHolder
    }
}
