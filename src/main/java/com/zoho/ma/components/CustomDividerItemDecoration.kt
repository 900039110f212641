/*
 * Draws a horizontal bar under selected RecyclerView rows and reserves room for it. getItemOffsets
 * adds the bar height below each item for which the callback answers true. onDrawOver then paints
 * a rectangle into that gap, inset by the left and right padding. The Builder supplies defaults
 * and creates the decoration; without a callback, no space is reserved and nothing is drawn.
 */
package com.zoho.ma.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.util.ViewUtils

class CustomDividerItemDecoration(
    private var dividerHeight: Float,
    private var dividerColor: Int,
    private var paddingLeft: Float,
    private var paddingRight: Float,
    var customDividerCallback: CustomDividerCallback?
) : RecyclerView.ItemDecoration() {

    class Builder {
        private var dividerHeight: Float =
            BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen.dp1)
                .toFloat()
        private var dividerColor: Int = Color.RED
        private var paddingLeft: Float = 0f
        private var paddingRight: Float = 0f
        private var customDividerCallback: CustomDividerCallback? = null

        fun setDividerHeight(value: Float): Builder { dividerHeight = value; return this }
        fun setDividerColor(value: Int): Builder { dividerColor = value; return this }
        fun setPaddingLeft(value: Float): Builder { paddingLeft = value; return this }
        fun setPaddingRight(value: Float): Builder { paddingRight = value; return this }
        fun setCustomDividerCallback(value: CustomDividerCallback?): Builder { customDividerCallback = value; return this }

        /**
         * Kotlin runs initializers and init blocks in declaration order, so this replaces the 0f
         * defaults above with 16dp on each side unless a setter is called afterwards.
         */
        init {
            paddingLeft = ViewUtils.dpToPx(16).toFloat()
            paddingRight = ViewUtils.dpToPx(16).toFloat()
        }

        fun build(): CustomDividerItemDecoration {
            return CustomDividerItemDecoration(
                dividerHeight, dividerColor, paddingLeft, paddingRight,
                customDividerCallback
            )
        }
    }

    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        dividerPaint.color = dividerColor
    }

    private fun drawDivider(canvas: Canvas, parent: RecyclerView, child: View) {
        // The bar starts at the child's bottom edge and extends dividerHeight below it. For
        // example, bottom 300 with height 2 gives 300 to 302, and left 0, right 1080 with 48px
        // padding gives 48 to 1032.
        val rectBottom = child.bottom + dividerHeight
        val rectLeft = child.left + paddingLeft
        val rectRight = child.right - paddingRight
        canvas.save()
        canvas.drawRect(rectLeft, child.bottom.toFloat(), rectRight, rectBottom, dividerPaint)
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The height is truncated by toInt, so 2.5 reserves 2 pixels. The position can be
        // RecyclerView.NO_POSITION for a view no longer in the adapter, and it reaches the
        // callback unchanged.
        val bottom = if (customDividerCallback != null && (customDividerCallback!!.hasDivider(parent.getChildAdapterPosition(view)))) dividerHeight.toInt() else 0
        outRect.set(0, 0, 0, bottom)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        val callback = customDividerCallback ?: return
        if (customDividerCallback == null) return
        // Every attached child is checked, so each reserved gap gets its bar.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (callback.hasDivider(position)) {
                drawDivider(canvas, parent, child)
            }
        }
    }

    /**
     * Decides, per adapter position, whether that row gets a divider. Spacing and drawing both ask
     * it, so they stay in step.
     */
    interface CustomDividerCallback {
        fun hasDivider(position: Int): Boolean
    }
}
