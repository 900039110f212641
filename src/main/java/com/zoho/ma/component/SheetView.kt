/*
 * Builds a two-part table: setData fills rightLinearLayout with horizontal rows of step cells
 * each, cut from contentList, then setRowName fills sheetValuesLayout with one title per row. Both
 * sides put 1dp dividers in matching slots, so child index i on one side lines up with child index
 * i on the other. After layout, each column gets one shared width and each title takes its row's
 * height, so the two sides line up as a grid. setData clears both sides first, so it can be called
 * again with new data.
 */
package com.zoho.ma.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.ma.R
import com.zoho.ma.databinding.SheetViewScrollviewBinding
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.util.ViewUtils

class SheetView : ConstraintLayout {

    /**
     * Text and styling for one cell or title; textColor is a color value and textAppearance a
     * style resource, both passed straight to the TextView.
     */
    data class SheetViewMetaData(
        val textColor: Int, val textAppearance: Int, val gravity: Int, val text: String
    )

    /**
     * Inflated and attached to this view in each constructor; it holds the scroll view and the two
     * layouts that setData rebuilds.
     */
    private val binding: SheetViewScrollviewBinding

    constructor(context: Context) : super(context) {
        binding = SheetViewScrollviewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = SheetViewScrollviewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context, attributeSet, i
    ) {
        binding = SheetViewScrollviewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attributeSet)
    }

    fun init(context: Context, attrs: AttributeSet) {
    }

    /**
     * Builds a single-line cell that wraps its content and truncates at the end. Only the start
     * padding is set; the other sides keep the TextView's own padding. The caller adds it to a
     * parent.
     */
    private fun addTextView(
        text: String,
        gravity: Int = Gravity.END,
        textColor: Int = resources.getColor(R.color.sys_content_primary),
        textAppearance: Int = R.style.primary_medium,
        startPadding: Int = ViewUtils.dpToPx(16)
    ): TextView {
        val  textView = TextView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(startPadding, paddingTop, paddingRight, paddingBottom)
            this.gravity = gravity
            this.text = text
            maxLines = 1
            this.ellipsize = TextUtils.TruncateAt.END
            setTextColor(textColor)
            setTextAppearance(textAppearance)
        }
        return  textView
    }

    /**
     * A full-width 1dp line. Its topMargin is 0 under the first row and 14dp under the later
     * divider.
     */
    private fun getDivider(topMargin: Int = 0): View {
        val  divider = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1)
            ).apply {
                this.topMargin = topMargin
            }
            setBackgroundColor(resources.getColor(R.color.sys_border_1))
        }
        return  divider
    }


    /**
     * Holds one row of cells, pushed to the end with 16dp right padding. setData supplies the top
     * and bottom padding.
     */
    private fun getHorizontalLinearLayout(paddingTop: Int, paddingBottom: Int): LinearLayout {
        val  linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setHorizontalGravity(Gravity.END)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val hp = ViewUtils.dpToPx(16)
            setPadding(paddingLeft,paddingTop,hp, paddingBottom)
        }
        return  linearLayout
    }

    /**
     * Widens the child at index in every row to the widest one measured. setWidth runs from the
     * callback of the last row holding that column, using the maximum recorded by then.
     */
    private fun makeEveryTextViewSameInColumn(index: Int) {
        val size = binding.rightLinearLayout.childCount
        var modeSize = 0
        // Dividers are FrameLayouts with no children, so getChildAt(index) is null for them and
        // for rows that lack this column. lastWithChild is the last row that has the column, and
        // its callback triggers the resize.
        val lastWithChild = (0 until size).lastOrNull {
            (binding.rightLinearLayout.getChildAt(it) as ViewGroup?)?.getChildAt(index) != null
        }
        for (i in 0 until size) {
            val childViewAt: View? = (binding.rightLinearLayout.getChildAt(i) as ViewGroup?)?.getChildAt(index)
            childViewAt?.doOnLayoutDrawn {
                // modeSize is shared by every callback from this call and keeps the largest width
                // seen so far.
                if (childViewAt.measuredWidth > modeSize) {
                    modeSize = childViewAt.measuredWidth
                }
                if (i == lastWithChild) {
                    setWidth(modeSize, index)
                }
            }
        }
    }

    /**
     * Adds one title per entry, with dividers after index 0 and after index list.size - 2. With
     * step 5 and as many titles as rows, these are the slots where setData puts its dividers. For
     * example, with four rows both sides become item, divider, item, item, divider, item.
     */
    private fun setRowName(list: ArrayList<SheetViewMetaData>) {
        list.forEachIndexed { index, sheetViewMetaData ->

            binding.sheetValuesLayout.addView(
                addTextView(
                    text = sheetViewMetaData.text,
                    textColor = sheetViewMetaData.textColor,
                    textAppearance = sheetViewMetaData.textAppearance,
                    gravity = sheetViewMetaData.gravity
                )
            )
            if (index == 0 || index == list.size - 2) {
                binding.sheetValuesLayout.addView(getDivider(if (index == 0) 0 else ViewUtils.dpToPx(14)))
            }
        }


        // Right-side dividers are FrameLayouts, so only rows qualify. The title at the same index
        // takes the row's height once the row is laid out.
        val size = binding.rightLinearLayout.childCount
        for (i in 0 until size) {
            val child = binding.rightLinearLayout.getChildAt(i)
            if (child is LinearLayout) {
                child.doOnLayoutDrawn {
                    val view = binding.sheetValuesLayout.getChildAt(i)
                    if (view is TextView) {
                        view.layoutParams.height = child.height
                        view.requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Sets the cell at index in every row to width. Dividers have no children, so getChildAt
     * returns null for them and the TextView check skips them.
     */
    private fun setWidth(width: Int, index: Int) {
        val size = binding.rightLinearLayout.childCount
        for (i in 0 until size) {
            val view = binding.rightLinearLayout.getChildAt(i)
            val viewGroup = (view as ViewGroup).getChildAt(index)
            if (viewGroup is TextView) {
                viewGroup.layoutParams.width = width
                viewGroup.requestLayout()
            }
        }
    }

    /**
     * contentList is cut into rows of step cells, and the last row takes whatever remains. step
     * must be positive, because a Kotlin progression step of zero or less throws.
     */
    fun setData(
        titleList: ArrayList<SheetViewMetaData>,
        contentList: ArrayList<SheetViewMetaData>,
        step: Int
    ) {
        binding.nestedScrollView.scrollTo(0, 0)
        binding.rightLinearLayout.removeAllViews()
        binding.sheetValuesLayout.removeAllViews()
        // size is the last index. With an empty list it is -1 and no rows are built, though
        // setRowName still adds the titles.
        val size = contentList.size - 1
        var isLastCardUnFull = false
        // With 20 cells and step 5, rows start at i = 0, 5, 10 and 15, and each covers five cells.
        for (i in 0..size step step) {
            val first = i
            // Marks the second row for padding only; the value is reassigned below to place
            // dividers.
            var isStepEnd = i == step
            // Exclusive end for subList, clamped to the list size so the final row may hold fewer
            // cells. For example, 12 cells with step 5 give rows of 5, 5 and 2.
            val secondWithoutStartIndex: Int = minOf(size + 1, i + step)
            val secondIndex: Int = i + step
            val isLastRow = secondIndex >= size + 1
            if (secondIndex + step >= size + 1 && !isLastCardUnFull) {
                isLastCardUnFull = !isLastCardUnFull
            }
            // Top padding is 12dp on the first row, 10dp on the second or last row, and 16dp
            // elsewhere. Bottom padding is 12dp only on the first row.
            val padding =
                if (i == 0) ViewUtils.dpToPx(12) else if (isStepEnd || isLastRow) ViewUtils.dpToPx(
                    10
                ) else ViewUtils.dpToPx(
                    16
                )
            val linearLayout = getHorizontalLinearLayout(
                padding, if (i == 0) ViewUtils.dpToPx(12) else ViewUtils.dpToPx(0)
            )
            val subList = contentList.subList(first, secondWithoutStartIndex)
            subList.forEachIndexed { index, text ->
                linearLayout.addView(
                    addTextView(
                        text = text.text,
                        gravity = text.gravity,
                        textColor = text.textColor,
                        textAppearance = text.textAppearance
                    )
                )
            }
            // adds divider on top and bottom
            isStepEnd = i == 0 || (i + 10 > size && i + 5 <= size)
            binding.rightLinearLayout.addView(linearLayout)
            if (isStepEnd) {
                binding.rightLinearLayout.addView(getDivider(if (i == 0) 0 else ViewUtils.dpToPx(14)))
            }
        }
        binding.rightLinearLayout.requestLayout()
        // Equalizes each column from 0 to step - 1. Rows shorter than step simply lack the higher
        // columns.
        repeat(step) {
            makeEveryTextViewSameInColumn(it)
        }

        // Runs after all rows exist, because setRowName reads rightLinearLayout's children to
        // match heights.
        setRowName(titleList)
    }
}
