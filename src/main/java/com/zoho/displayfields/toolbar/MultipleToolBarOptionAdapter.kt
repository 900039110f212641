/*
 * Builds one list row per ActionItem in data: each row is inflated from the option layout, filled
 * with the item's name, optional start and end icons and optional text style, and a tap passes the
 * row's position and item to actionClickListener. The row count and the items come straight from
 * data.
 */
package com.zoho.displayfields.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zoho.displayfields.R
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.toolbar.primaryAction.ActionItem
import com.zoho.displayfields.util.setDFTextStyle
import com.zoho.displayfields.util.customimage.setDFIcon

/**
 * The list of options are shown here.
 *
 * @property data all the options are in the list of ActionItem
 * @property actionClickListener used to pass the clicked option to the corresponding section
 */
internal class MultipleToolBarOptionAdapter(
    val data: MutableList<ActionItem>,
    val actionClickListener: MultipleToolBarOptionClickListener
) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }
    
    override fun getItem(position: Int): Any {
        return data[position]
    }
    
    override fun getItemId(position: Int): Long {
        return 0
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.multiple_options_toolbar_item, parent, false)
            val startImage = view.findViewById<ImageView>(R.id.multiple_tool_bar_options_start_image)
            val optionName = view.findViewById<TextView>(R.id.multiple_tool_bar_options_text)
            val endImage = view.findViewById<ImageView>(R.id.multiple_tool_bar_options_end_image)
            
            optionName.text = data[position].displayName
            // The icon is shown only when the item has one; otherwise the image keeps whatever
            // visibility the row layout gives it.
            data[position].startIcon?.let {
                startImage.visibility = View.VISIBLE
                startImage.setDFIcon(it)
            }
            data[position].endIcon?.let {
                endImage.visibility = View.VISIBLE
                endImage.setDFIcon(it)
            }
            data[position].customTextStyle?.let { optionName.setDFTextStyle(it) }
            
            // The lambda captures position and reads data[position] when tapped, so the listener
            // gets the item held at that index at tap time.
            view.setDFSafeClickListener({
                actionClickListener.onOptionClicked(position, data[position])
            })
            return view
        }else{
            // A recycled convertView is not refilled; the call repeats with null, so a new row is
            // inflated every time.
            return getView(position, null, parent)
        }
    }
}
