/*
 * Reserves space below chosen RecyclerView items and paints a horizontal bar there, with a
 * callback deciding the items by adapter position. getItemOffsets adds a bottom offset of
 * dividerHeight for approved positions. onDrawOver then paints a rectangle of that height from
 * each approved child's bottom, inset by the side padding. With no callback, neither offsets nor
 * dividers appear. Builder supplies defaults of a 1dp resource height, red colour and 16dp padding
 * on each side.
 */
package com.zoho.campaigns.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.util.ViewUtils

class CustomDividerItemDecoration(
    private var dividerHeight: Float,
    private var dividerColor: Int,
    private var paddingLeft: Float,
    private var paddingRight: Float,
    var customDividerCallback: CustomDividerCallback?,
) :
    RecyclerView.ItemDecoration() {

    private var dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        dividerPaint.color = dividerColor
    }

    /**
     * onDrawOver runs after the items are drawn, so the bar paints on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        customDividerCallback?.let {
            // Every attached child is checked, so each reserved offset gets a drawn divider.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // For a child being removed, getChildAdapterPosition can return
                // RecyclerView.NO_POSITION (-1), and the callback gets that value as it is.
                if (it.hasDivider(parent.getChildAdapterPosition(child))) drawDivider(
                    c,
                    parent,
                    child
                )
            }
        }
    }

    /**
     * For example, a child spanning 0 to 1080 with 48 px padding on each side gets a bar from 48
     * to 1032.
     */
    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View) {
        val top = (child.bottom)
        val bottom = top + (dividerHeight)
        val left = child.left + paddingLeft
        val right = child.right - (paddingRight)
        c.save()
        c.drawRect(left.toFloat(), (top).toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom gets space, and the height is truncated to whole pixels by toInt.
        outRect.set(
            0,
            0,
            0,
            if (customDividerCallback != null && customDividerCallback!!.hasDivider(parent.getChildAdapterPosition(view))) dividerHeight.toInt() else 0
        )
    }

    /**
     * Return true for positions that need a bar below them. Both offset and drawing ask this, so
     * answers should stay consistent.
     */
    interface CustomDividerCallback {
        fun hasDivider(childAdapterPosition: Int): Boolean
    }

    /**
     * The setters return Unit, so calls cannot be chained. Defaults read application resources
     * when the Builder is constructed.
     */
    class Builder() {

        private var dividerHeight: Float = BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen.dp1).toFloat()
        private var dividerColor: Int = Color.RED
        private var paddingLeft: Float = ViewUtils.dpToPx(16).toFloat()
        private var paddingRight: Float = ViewUtils.dpToPx(16).toFloat()
        private var customDividerCallback: CustomDividerCallback? = null
        fun setDividerHeight(dividerHeight: Float) {
            this.dividerHeight = dividerHeight
        }

        fun setDividerColor(dividerColor: Int) {
            this.dividerColor = dividerColor
        }

        fun setPaddingLeft(paddingLeft: Float) {
            this.paddingLeft = paddingLeft
        }

        fun setPaddingRight(paddingRight: Float) {
            this.paddingRight = paddingRight
        }

        fun setCustomDividerCallback(customDividerCallback: CustomDividerCallback?) {
            this.customDividerCallback = customDividerCallback
        }

        fun getDividerHeight() :Float{
            return dividerHeight
        }

        fun getDividerColor() : Int{
            return dividerColor
        }

        fun getPaddingLeft() : Float {
            return paddingLeft
        }

        fun getPaddingRight() : Float{
            return paddingRight
        }

        fun getCustomDividerCallback() : CustomDividerCallback? {
            return customDividerCallback
        }

        /**
         * Passes the builder's current values into a new decoration; later setter calls do not
         * affect it.
         */
        fun build(): CustomDividerItemDecoration {
            return CustomDividerItemDecoration(
                dividerHeight,
                dividerColor,
                paddingLeft,
                paddingRight,
                customDividerCallback,
            )
        }
    }
}
