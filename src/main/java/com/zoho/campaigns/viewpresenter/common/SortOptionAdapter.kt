/*
 * Renders SortByType values as rows for a ListPopupWindow, each with an icon and a localized
 * label. The row for the option passed as selectedSortOption is tinted with the primary color and
 * shows the selection frame, and every other row uses the default colors and hides the frame. The
 * selection is fixed at construction, so a changed choice is shown only by building a new adapter.
 */
package com.zoho.campaigns.viewpresenter.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SortByType

class SortOptionAdapter(val context: Context, val sortOptionList: List<SortByType>, val selectedSortOption: SortByType): BaseAdapter() {
    val inflater: LayoutInflater

    /**
     * The inflater is created once from the constructor's context and reused for every row.
     */
    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int = sortOptionList.size

    override fun getItem(position: Int): Any = sortOptionList.get(position)

    /**
     * The item id is simply the position in sortOptionList.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView

        // A new row is inflated only when no recycled view is given. A reused row may still carry
        // another row's highlight, so the code below resets the tint, text color and frame
        // visibility on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_sort_option, parent, false)
        }

        val sortByType = getItem(position) as SortByType

        if (convertView != null) {
            val selectionStateFrameLayout: FrameLayout = convertView.findViewById(R.id.selectionStateFrameLayout)
            val sortByTypeImageView: ImageView = convertView.findViewById(R.id.sortTypeImageView)
            val sortByTypeTextView: TextView = convertView.findViewById(R.id.sortTypeTextView)

            // The when is used as an expression without else, so it covers every SortByType value.
            // Each branch sets the icon and yields the label text.
            val sortByTypeName = when (sortByType) {
                SortByType.LAST_MODIFIED -> {
                    sortByTypeImageView.setImageResource(R.drawable.ic_sort_last_modified)
                    convertView.context.getString(R.string.filter_last_modified)

                }
                SortByType.RECENTLY_CREATED -> {
                    sortByTypeImageView.setImageResource(R.drawable.ic_sort_recently_created)
                    convertView.context.getString(R.string.filter_recently_created)
                }
                SortByType.ALPHABETICAL_ORDER -> {
                    sortByTypeImageView.setImageResource(R.drawable.ic_sort_alphabetical)
                    convertView.context.getString(R.string.filter_alphabetical_order)
                }
            }
            sortByTypeTextView.text = sortByTypeName

            // The selected row gets the primary color on both icon and text and shows the
            // selection frame. Other rows get the action-icon and text colors and hide the frame.
            if (sortByType == selectedSortOption) {
                val colorPrimary = ContextCompat.getColor(convertView.context, R.color.colorPrimary)
                sortByTypeImageView.setColorFilter(colorPrimary)
                sortByTypeTextView.setTextColor(colorPrimary)
                selectionStateFrameLayout.visibility = View.VISIBLE
            } else {
                sortByTypeImageView.setColorFilter(ContextCompat.getColor(convertView.context, R.color.actionIconColor))
                sortByTypeTextView.setTextColor(ContextCompat.getColor(convertView.context, R.color.textColor))
                selectionStateFrameLayout.visibility = View.GONE
            }
        }

        // convertView cannot be null here, since it was inflated above when no view was passed in.
        return convertView!!

    }

}
