package com.zoho.displayfields.profileselection.ui.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.math.max

/**
 * An AKPAirRadioButton is an extended Radio button, which holds two RadioButton. Here the order
 * RadioButton should be maintained.Any combination of RadioGroups except two will throw exception.
 * Text of each RadioButton will maintain single line and end with ellipsis. Each RadioButton
 * will take at the minimum of their actual size, also then space should have each side maintain
 * half of the available size. If target size is more than the available size one RadioButton will
 * occupy the maximum space available. Another will occupy the rest. Both ellipsis will occur if their
 * respective measure size surpasses half of the size
 */
internal class AKPairedRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Single line with end ellipsis makes a button that gets less than its natural width truncate
     * its text rather than wrap onto more lines.
     */
    private fun setDefaultProperties(radioButton: RadioButton) {
        radioButton.maxLines = 1
        radioButton.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Children are placed side by side at their measured widths, in coordinates relative to this
     * group. In RTL, child 0 sits at the right edge and child 1 to its left.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        var paddingStart = paddingLeft
        val paddingEnd = paddingRight

        // right - left is this group's own width, so finalRight is the inner right edge. For
        // example, right 400, left 100 and paddingRight 10 give 290.
        var finalRight = right - paddingEnd - left

        val childCount = childCount
        val layoutDirection = layoutDirection

        if (layoutDirection != View.LAYOUT_DIRECTION_RTL) {
            // In the case of LTR layout direction, we position the views,
            // in the order of their index, from start to end, I.e ; from left to right
            for (index in 0 until childCount) {
                val child: View = getChildAt(index)

                // Here we will place first view occupying its measured width, and followed by other
                // and so on
                child.layout(
                    paddingStart,
                    paddingTop,
                    paddingStart + child.measuredWidth,
                    paddingTop + child.measuredHeight,
                )
                // Increment the paddingStart by its following view measured width as we wanted to
                // to place any element in their respective places of bounding
                paddingStart += child.measuredWidth
            }
        } else {
            // In the case of RTL layout direction, we position the views to start with the one at the
            // rightmost, from end to beginning. I.e ; from right to left
            for (index in 0 until childCount) {
                val child: View = getChildAt(index)

                // Here we will place first view occupying its measured width, and followed by other
                // and so on
                child.layout(
                    finalRight - child.measuredWidth,
                    paddingTop,
                    finalRight,
                    paddingTop + child.measuredHeight,
                )

                // Decrement the finalRight by this view's measured width as we wanted to
                // to place any element in their respective places of bounding
                finalRight -= child.measuredWidth
            }
        }
    }

    /**
     * super.onMeasure runs first so the group's own measured width is known before the two buttons
     * share it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Exactly two RadioButton children are required. Any other count or child type throws on
        // every measure pass.
        if (childCount != 2) {
            throw Exception("Radio Group should contain two radioGroups ::Mandatory Two not less than that or more than that")
        }

        if (getChildAt(0) !is RadioButton) {
            throw Exception("Invalid First Element :: First Element should be RadioGroup")
        }

        if (getChildAt(1) !is RadioButton) {
            throw Exception("Invalid Second Element :: Second Element should be RadioGroup")
        }

        val childOne = getChildAt(0) as RadioButton

        val childTwo = getChildAt(1) as RadioButton

        // Set the required properties while measuring
        setDefaultProperties(childOne)
        setDefaultProperties(childTwo)

        // A spec of 0 is UNSPECIFIED, so each button reports its natural single-line width and
        // height.
        childOne.measure(0, 0)
        childTwo.measure(0, 0)

        val availableWidth = measuredWidth

        val childOneMeasuredWidth = childOne.measuredWidth

        val childTwoMeasuredWidth = childTwo.measuredWidth

        // Get the PaddingExtra
        val paddingExtra = paddingLeft + paddingRight

        // Natural widths are kept unless they plus horizontal padding overflow the available
        // width.
        if (childOneMeasuredWidth + childTwoMeasuredWidth + paddingExtra > availableWidth) {
            // Based on available width, divide the width to two equal halves
            val maximumSplitWidth = availableWidth / 2
            // For an odd width such as 301, maximumSplitWidth is 150 and minimumSplitWidth is 151.
            val minimumSplitWidth = availableWidth - maximumSplitWidth

            // Both buttons are wider than half, so each gets half minus half the padding and both
            // ellipsize. For example, 300 wide with padding 20 gives 140 each.
            if (childOneMeasuredWidth > minimumSplitWidth && childTwoMeasuredWidth > minimumSplitWidth) {
                // If both are more than each half then initialize to be of each half.
                val halfSplit = maximumSplitWidth - paddingExtra / 2
                childOne.measure(MeasureSpec.makeMeasureSpec(halfSplit, MeasureSpec.EXACTLY), 0)
                childTwo.measure(MeasureSpec.makeMeasureSpec(halfSplit, MeasureSpec.EXACTLY), 0)
            } else if (childOneMeasuredWidth > childTwoMeasuredWidth) {
                // For example, available 300, padding 20 and child two at 80 give child one 200.
                childOne.measure(
                    MeasureSpec.makeMeasureSpec(
                        availableWidth - childTwoMeasuredWidth - paddingExtra,
                        MeasureSpec.EXACTLY
                    ), 0
                )
            } else {
                childTwo.measure(
                    MeasureSpec.makeMeasureSpec(
                        availableWidth - childOneMeasuredWidth - paddingExtra,
                        MeasureSpec.EXACTLY
                    ), 0
                )
            }
        }

        val paddingExtraWidth = paddingLeft + paddingRight

        val paddingExtraHeight = paddingTop + paddingBottom

        val totalHeight = childTwo.measuredHeight + paddingExtraHeight

        // resolveSize keeps the wanted size within the parent's spec: capped under AT_MOST,
        // replaced under EXACTLY.
        setMeasuredDimension(
            resolveSize(
                max(
                    childOne.measuredWidth + childTwo.measuredWidth + paddingExtraWidth,
                    suggestedMinimumWidth
                ), widthMeasureSpec
            ),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }
}
