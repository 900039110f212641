/*
 * Fills a popup list with switcher options, where each row shows an optional start icon and the
 * option's display name, and a click passes the row's position and data to the supplied listener.
 * Rows are recycled through convertView, so every bind resets the icon, text, divider and click
 * handler rather than relying on what the previous row left.
 */
package com.zoho.displayfields.newswitcherflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zoho.displayfields.R
import com.zoho.displayfields.R.id.tool_bar_option_divider
import com.zoho.displayfields.R.id.tool_bar_options_template_image
import com.zoho.displayfields.R.id.tool_bar_options_template_text
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.switcher.helper.SwitcherData

internal class DFPopupViewAdapter(
    private var data: List<SwitcherData>,
    private val dropDownOptionClickListener: DropDownOptionClickListener,
    private var selectedIndex: Int,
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
        var view = convertView
        if (view == null) {
            view =
                LayoutInflater.from(parent?.context).inflate(R.layout.tool_bar_options_template_demo, parent, false)
            // Keep the layout's own image visibility so a reused row can return to it.
            val templateImage = view.findViewById<ImageView>(tool_bar_options_template_image)
            templateImage.tag = templateImage.visibility
        }
        val startDrawable = data.get(position).startDrawable
        if (startDrawable != null) {
            view.findViewById<ImageView>(tool_bar_options_template_image).visibility = View.VISIBLE
            view.findViewById<ImageView>(tool_bar_options_template_image)
                .setImageDrawable(startDrawable)
        } else {
            val templateImage = view.findViewById<ImageView>(tool_bar_options_template_image)
            // With no icon, the visibility stored in the tag when the row was inflated is restored
            // and the old drawable is cleared, so a recycled row that showed an icon does not keep
            // it.
            templateImage.visibility = templateImage.tag as Int
            templateImage.setImageDrawable(null)
        }
        view.findViewById<TextView>(tool_bar_options_template_text).text = data.get(position).displayName

        view.findViewById<View>(tool_bar_option_divider).visibility = View.GONE

        // Set on every bind so a recycled view reports its current position and item, not those of
        // the row it first showed.
        view.setDFSafeClickListener {
            dropDownOptionClickListener.onClickedDropDownOption(position, data.get(position))
        }
        return view
    }
}
