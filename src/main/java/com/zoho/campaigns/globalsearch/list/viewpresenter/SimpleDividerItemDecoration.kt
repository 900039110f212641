/*
 * Reserves one pixel under every item and draws it as a line beneath each attached child except
 * the last, spanning the list's width less its horizontal padding.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R

/**
 * Draws a one-pixel divider in the app's divider colour under every row but the last, across the
 * list's padded width.
 */
class SimpleDividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        // With a null context the resource colour cannot be read, so a fixed colour is used
        // instead.
        color = context?.let { ContextCompat.getColor(it, R.color.appDividerColor) } ?: 0xFFDDDDDD.toInt()
    }
    private val height = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The space is reserved below every item, including the last, even though no line is drawn
        // there.
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // Runs over attached children only: with three children, i takes 0 and 1 and two lines are
        // drawn; with zero or one, the range is empty and nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + height, paint)
        }
    }
}
