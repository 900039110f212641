/*
 * Plain ScrollView version of the same behaviour: an optional height cap applied during
 * measurement, and a flag that, when cleared, stops the view from intercepting touches or
 * accepting a new drag. The cap and the flag are separate state. The cap comes from XML once,
 * while both maxHeight and the flag can be changed later through the public members.
 */
package com.zoho.displayfields.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.zoho.displayfields.R

internal class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = -1

    private var mScrollable: Boolean = true

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Reads the attribute set declared for MaxHeightNestedScrollView, so both scroll views use
        // the same maxHeight XML attribute; a missing attribute gives 0, which means no cap.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightNestedScrollView,
            defStyleAttr,
            0
        )
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0)
        a.recycle()
    }

    fun isScrollable(): Boolean = mScrollable

    fun setScrollingEnabled(enabled: Boolean) {
        mScrollable = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (mScrollable) {
            // When scrolling is disabled, returning false leaves every touch to the children.
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var adjustedHeightMeasureSpec = heightMeasureSpec

        // Limit the height to maxHeight when one is set
        if (maxHeight > 0) {
            // AT_MOST lets short content stay short: with a 300px cap, 120px of content measures
            // 120px, while 900px of content measures 300px and scrolls.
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
                return false
            }
        } else super.onTouchEvent(ev)
    }
}
