package com.zoho.akItemOrganizer.customviews

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ListAdapter

import androidx.appcompat.widget.ListPopupWindow

/**
 * A ListPopupWindow whose width follows its items: when the adapter is set, the width becomes
 * that of the widest item (plus the background's padding) instead of the anchor's width.
 */
class ResizableListPopupWindow(private val context: Context) : ListPopupWindow(context) {

    override fun setAdapter(adapter: ListAdapter?) {
        super.setAdapter(adapter)
        adapter ?: return
        val padding = android.graphics.Rect()
        background?.getPadding(padding)
        setContentWidth(measureContentWidth(adapter) + padding.left + padding.right)
    }

    private fun measureContentWidth(adapter: ListAdapter): Int {
        val parent = FrameLayout(context)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var maxWidth = 0
        var itemView: View? = null
        var itemType = 0
        for (i in 0 until adapter.count) {
            val type = adapter.getItemViewType(i)
            if (type != itemType) {
                itemType = type
                itemView = null
            }
            itemView = adapter.getView(i, itemView, parent)
            itemView.measure(widthSpec, heightSpec)
            maxWidth = maxOf(maxWidth, itemView.measuredWidth)
        }
        return maxWidth
    }
}
