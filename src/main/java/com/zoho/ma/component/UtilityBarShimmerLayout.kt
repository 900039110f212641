/*
 * Draws placeholder filter chips as a standalone AppShimmerLayout. Each constructor adds one
 * horizontal LinearLayout child, and setShimmer both toggles this whole view and refills that row.
 * It mirrors the shimmer inside UtilityBar, except that here the last block gets no trailing
 * margin.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zoho.ma.R
import com.zoho.ma.util.ViewUtils

class UtilityBarShimmerLayout : AppShimmerLayout {

    /**
     * A val, so every constructor must create and add it; a new constructor has to do the same.
     */
    private val linearLayout: LinearLayout

    constructor(context: Context) : super(context) {
        linearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        addView(linearLayout)
    }

    constructor(context: Context, interactionListener: UtilityBar.UtilityBarInteractionListener) : super(context) {
        linearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        addView(linearLayout)
    }
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        linearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        addView(linearLayout)
    }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        linearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        addView(linearLayout)
    }

    /**
     * Each show rebuilds the row from scratch, so repeated calls never pile up blocks. Hiding
     * keeps the children. With shimmerCount 3 the right margins come out as 8dp, 8dp and 0, since
     * only the block where index equals shimmerCount drops the margin.
     */
    fun setShimmer(show: Boolean, shimmerCount: Int = 2) {
        visibility = if(show) VISIBLE else GONE
        if(show) {
            linearLayout.run {
                removeAllViews()
                val width = ViewUtils.dpToPx(80)
                val height = ViewUtils.dpToPx(34)
                val margin = ViewUtils.dpToPx(8)
                for(index in 1 .. shimmerCount) {
                    val shimmer = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(width, height).apply {
                            setMargins(0,0,if(index == shimmerCount) 0 else margin,0)
                        }
                        setBackgroundResource(R.drawable.filter_shimmer)
                    }
                    addView(shimmer)
                }
            }
        }
    }
}
