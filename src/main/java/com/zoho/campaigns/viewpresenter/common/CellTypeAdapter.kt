/*
 * Fills a list of display styles for campaign list items, one row each with an icon and a label,
 * and highlights the row equal to selectedCellType. getView reuses convertView when it can.
 * Because of that, it sets the icon, text, tint, text colour and selection-frame visibility on
 * every call, so a reused row never keeps the styling of the item it showed before. The position
 * also serves as the item id.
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
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType

/**
 * selectedCellType is a val that is fixed when the adapter is built, so highlighting a different
 * style needs a new adapter.
 */
class CellTypeAdapter(val context: Context, val cellTypeList: List<ListItemType>, val selectedCellType: ListItemType) : BaseAdapter() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return cellTypeList.size
    }

    override fun getItem(p0: Int): Any {
        return cellTypeList[p0]
    }

    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows use the sort-option layout, which is why the view ids below have sort names.
        val view = convertView ?: inflater.inflate(R.layout.row_sort_option, parent, false)
        val item = getItem(position) as ListItemType
        view?.run {
            val selectionStateFrameLayout = findViewById<FrameLayout>(R.id.selectionStateFrameLayout)
            val cellTypeImageView = findViewById<ImageView>(R.id.sortTypeImageView)
            val cellTypeTextView = findViewById<TextView>(R.id.sortTypeTextView)
            // The when is an expression with no else, so it must cover every ListItemType; adding
            // a new type will not compile until a branch is added here.
            val cellTypeText = when (item) {
                ListItemType.COMPACT -> {
                    cellTypeImageView.setImageResource(R.drawable.ic_cell_type_compact)
                    context.getString(R.string.campaign_listview_compact)
                }
                ListItemType.CARD -> {
                    cellTypeImageView.setImageResource(R.drawable.ic_cell_type_card)
                    context.getString(R.string.campaign_listview_cozy)
                }
                ListItemType.FULL_CARD -> {
                    cellTypeImageView.setImageResource(R.drawable.ic_cell_type_comfort)
                    context.getString(R.string.campaign_listview_comfortable)
                }
            }
            cellTypeTextView.text = cellTypeText
            // Both branches set the same three properties, so a reused row is fully reset.
            if (item == selectedCellType) {
                val selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
                cellTypeImageView.setColorFilter(selectedColor)
                cellTypeTextView.setTextColor(selectedColor)
                selectionStateFrameLayout.visibility = View.VISIBLE
            } else {
                cellTypeImageView.setColorFilter(ContextCompat.getColor(context, R.color.actionIconColor))
                cellTypeTextView.setTextColor(ContextCompat.getColor(context, R.color.textColor))
                selectionStateFrameLayout.visibility = View.GONE
            }
        }
        return view!!
    }
}
