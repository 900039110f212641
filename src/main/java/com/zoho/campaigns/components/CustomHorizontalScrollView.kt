/*
 * Snaps a horizontal row of items so one item is centred when the finger lifts. initialize records
 * the item width and the leftover screen width used to centre a target. onScrollChanged keeps a
 * fractional item index. onInterceptTouchEvent records where a touch began. On ACTION_UP,
 * onTouchEvent compares the release point with that start and scrolls to a neighbour item.
 * initialize should run before scrolling so the item width is non-zero.
 */
package com.zoho.campaigns.components

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.util.ViewUtils

class CustomHorizontalScrollView : HorizontalScrollView {

    /**
     * Only the X positions decide direction; startY is recorded but not compared.
     */
    var startX = 0f
    var startY = 0f
    var endX = 0f
    private var scrollViewItemsContainer : LinearLayout? = null
    /**
     * Screen width minus item width; for example 1080 - 900 = 180.
     */
    private var remainingWidth = 0
    var times = 0
    private var adapter: CustomHorizontalScrollViewAdapter? = null
    private var childWidth = 0
    /**
     * Swipe distance in pixels that separates moving to the next item from settling back.
     */
    private var threshold = context.resources.getDimensionPixelOffset(R.dimen.scroll_threshold)
    private var currentPosition = 0
    /**
     * Scroll offset in item widths; for example scrollX 540 with childWidth 360 gives 1.5.
     */
    private var currentPositionAsFloat = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int,
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * clipToPadding off lets items draw into the padding. The callback receives the width and this
     * view so the caller can fill it.
     */
    fun initialize(
        widthPixels: Int,
        onInitCompletedBlock: (width:Int, scrollView: CustomHorizontalScrollView) ->Unit
    ) {
        clipToPadding = false
        childWidth = widthPixels
        remainingWidth = ViewUtils.getScreenWidth(context) - childWidth
        onInitCompletedBlock.invoke(childWidth, this)
    }

    /**
     * The down event is recorded here because a child may consume it, and then onTouchEvent would
     * never see it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // On release, snap the scroll position to the item in the swipe direction
        when (ev?.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // The first child must be a LinearLayout holding the items; otherwise the release
                // is consumed without snapping.
                scrollViewItemsContainer = getChildAt(0) as? LinearLayout ?: return true
                endX = ev.x
                val diffX = endX - startX

                when {
                    // The finger moved left, so the scroll goes forward. ceil turns 1.5 into 2: a
                    // long swipe animates to item 2, a short one returns to item 1.
                    diffX < 0 -> {
                        currentPosition = kotlin.math.ceil(currentPositionAsFloat).toInt()

                        if (-diffX > threshold) {
                            if (currentPosition < scrollViewItemsContainer!!.childCount) {

                                scrollViewItemsContainer!!.getChildAt(currentPosition)?.let {

                                    // The target centres the item: for an item at x 900 with
                                    // remainingWidth 180 and no padding, scrollX becomes 900 - 90
                                    // = 810. The animator sets scrollX linearly over 250 ms.
                                    ObjectAnimator.ofInt(
                                        this,
                                        "scrollX",
                                        it.x.toInt() - remainingWidth / 2 + paddingLeft
                                    ).apply {
                                        duration = 250
                                        interpolator = LinearInterpolator()
                                        start()
                                    }
                                }

                            }
                        } else {

                            if (currentPosition - 1 < scrollViewItemsContainer!!.childCount) {

                                // getChildAt returns null for an out-of-range index, and ?.let
                                // then skips the scroll.
                                scrollViewItemsContainer!!.getChildAt(currentPosition - 1)?.let {
                                    smoothScrollTo(
                                        it.x.toInt() - remainingWidth / 2 + paddingLeft,
                                        scrollY
                                    )
                                }

                            }
                        }
                    }
                    // The finger moved right. toInt truncates 1.5 to 1, so both long and short
                    // swipes target item 1; only the scrolling method differs.
                    diffX > 0 -> {
                        currentPosition = kotlin.math.abs(currentPositionAsFloat).toInt()

                        if (diffX > threshold) {
                            if (currentPosition >= 0) {

                                scrollViewItemsContainer!!.getChildAt(currentPosition)?.let {
                                    ObjectAnimator.ofInt(
                                        this,
                                        "scrollX",
                                        it.x.toInt() - remainingWidth / 2 + paddingLeft
                                    ).apply {
                                        duration = 250
                                        interpolator = LinearInterpolator()
                                        start()
                                    }
                                }

                            }
                        } else {

                            if (currentPosition + 1 >= 0) {

                                scrollViewItemsContainer!!.getChildAt(currentPosition)?.let {
                                    smoothScrollTo(
                                        it.x.toInt() - remainingWidth / 2 + paddingLeft,
                                        scrollY
                                    )
                                }

                            }
                        }
                    }
                }

            }
            else -> return super.onTouchEvent(ev)
        }

        // ACTION_UP is consumed without calling super, so HorizontalScrollView's own release fling
        // is not started to compete with the snap.
        return true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Runs for every scroll, including animator and smoothScrollTo steps, so the next release
        // sees the current index.
        currentPositionAsFloat = l.toFloat() / childWidth.toFloat()
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setAdapter(customHorizontalScrollViewAdapter: CustomHorizontalScrollViewAdapter) {
        this.adapter = customHorizontalScrollViewAdapter

    }

}
