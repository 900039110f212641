/*
 * Scroll container that can cap its own measured height and can switch off user scrolling while
 * staying in the layout. The cap is read once from the maxHeight XML attribute at construction and
 * then applied on every measure pass. The scrolling flag is checked in both touch hooks, so
 * clearing it stops the view from intercepting touches or starting a drag.
 */
package com.zoho.displayfields.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.zoho.displayfields.R

internal class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = -1

    private var mScrollable: Boolean = true

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightNestedScrollView,
            defStyleAttr,
            0
        )
        // The attribute default is 0, so without the XML attribute the initial -1 is replaced by
        // 0, and no cap applies because only values above 0 do.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0)
        a.recycle()
    }

    fun isScrollable(): Boolean = mScrollable

    fun setScrollingEnabled(enabled: Boolean) {
        mScrollable = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (mScrollable) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var adjustedHeightMeasureSpec = heightMeasureSpec

        // Limit the height to maxHeight when one is set
        if (maxHeight > 0) {
            // This replaces the parent's spec outright: with maxHeight 400 and a parent spec of
            // EXACTLY 1000, the view measures at most 400.
            adjustedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                maxHeight, MeasureSpec.AT_MOST
            )
        }
        super.onMeasure(widthMeasureSpec, adjustedHeightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            if (mScrollable) {
                super.onTouchEvent(ev)
            } else {
                // Declining ACTION_DOWN means this view does not claim the gesture, so it does not
                // receive the rest of that gesture.
                return false
            }
        } else super.onTouchEvent(ev)
    }
}
