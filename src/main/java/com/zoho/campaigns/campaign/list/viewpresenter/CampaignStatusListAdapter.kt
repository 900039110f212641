/*
 * Shows a list of status strings in a ListView and highlights the single selected one in blue on a
 * tinted background. getView tags each row with its position and colours it from
 * currentlySelectedPosition. selectView later uses those tags to find the old and new rows on
 * screen and swaps their colours directly, without a full refresh. It then updates
 * currentlySelectedPosition, so rows drawn afterwards by getView stay consistent with the change.
 */
package com.zoho.campaigns.campaign.list.viewpresenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import com.zoho.campaigns.R

class CampaignStatusListAdapter(context : Context, private val statusArray : Array<String>, private val selectedPosition : Int)
    : ArrayAdapter<String>(context,R.layout.campaigns_statuslist_rowitem, statusArray) {

    /**
     * Starts at the constructor's value and is changed only by selectView; getView reads it to
     * decide which row is highlighted.
     */
    private var currentlySelectedPosition = selectedPosition

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var convertView = convertView

        // Reuses a recycled row when one is offered and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent?.context).inflate(R.layout.campaigns_statuslist_rowitem, parent, false)
        }
        // selectView finds rows by this position tag, so it must be reset on every call, since
        // recycled views carry old tags.
        convertView?.tag = position
        val view: TextView = convertView!!.findViewById(R.id.statuslist_Textview)
        view.text = statusArray[position]

        // Both branches set text and background colour, since a recycled view may still show the
        // highlight from its old position.
        if (currentlySelectedPosition == position) {
            view.setTextColor(context.resources.getColor(R.color.blue))
            convertView.setBackgroundResource(R.color.selected_item_color)
        } else {
            view.setTextColor(context.resources.getColor(R.color.textview_black))
            convertView.setBackgroundColor(Color.WHITE)
        }

        return convertView
    }

    override fun getCount(): Int {
        return statusArray.size
    }

    fun selectView(listView: ListView, position: Int) {
        // The previously selected row may have scrolled off screen and then has no view, so it is
        // null-checked and skipped.
        val previousSelectedItem =  listView.findViewWithTag<View>(currentlySelectedPosition)
        if (previousSelectedItem != null) {
            val previousSelectedItemTitle = previousSelectedItem.findViewById<TextView>(R.id.statuslist_Textview)
            previousSelectedItemTitle.setTextColor(context.resources.getColor(R.color.textview_black))
            previousSelectedItem.setBackgroundColor(Color.WHITE)
        }
        // The new position's row is expected to be visible; its lookup has no null check, unlike
        // the previous row's.
        val currentSelectedItem: View =  listView.findViewWithTag(position)
        val currentSelectedItemTitle = currentSelectedItem.findViewById<TextView>(R.id.statuslist_Textview)
        currentSelectedItemTitle.setTextColor(context.resources.getColor(R.color.blue))
        currentSelectedItem.setBackgroundResource(R.color.selected_item_color)

        currentlySelectedPosition = position
    }
}
