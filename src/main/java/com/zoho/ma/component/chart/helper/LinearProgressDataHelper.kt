/*
 * Fills a card's flow layout with one progress row per labelled value, each showing its share of a
 * total, plus an optional "+N more" label that can make the card clickable. setData may build the
 * rows immediately and also registers a second build through doOnLayoutDrawn. addLinearProgress
 * adds views only while the container has at most one child, so once rows exist any later call
 * adds nothing. The Flow then arranges the new views by their generated ids, and onLayoutDrawn
 * fires after that Flow is laid out.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.component.chart.TabViewPagerCardView
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getValuesToShow
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.toProgressOf
import com.zoho.ma.ktextensions.PROGRESS_SCALE
import com.zoho.ma.viewpresenter.campaignV3.ui.OpensByLocationView
import com.zoho.ma.viewpresenter.viewpager.StatsViews
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment.Row

object LinearProgressDataHelper {
    fun setData(
        tabViewPagerCardView: TabViewPagerCardView,
        paintComponent: Boolean = false,
        context: Context,
        statsViews: StatsViews,
        rows: List<Row>,
        total: Double? = null,
        showMoreButton: Boolean,
        colorArray: Array<Int>,
        sortList: Boolean,
        onLayoutDrawn: () -> Unit = { },
        onMoreClickListener: View.OnClickListener? = null
    ) {
        // A zero height is treated as not laid out yet; when it is non-zero, rows are built now
        // and the deferred pass below is skipped by the childCount guard.
        if (statsViews.flowConstraintLayout.height != 0) {
            addLinearProgress(
                paintComponent,
                showMoreButton,
                context,
                rows,
                total,
                colorArray,
                sortList,
                statsViews.flowConstraintLayout,
                statsViews.flowLayout,
                tabViewPagerCardView,
                onMoreClickListener,
                onLayoutDrawn
            )
        }
        // Registered even when the first pass already ran; only the childCount check in
        // addLinearProgress keeps rows from being added twice.
        statsViews.flowConstraintLayout.doOnLayoutDrawn {
            addLinearProgress(
                paintComponent,
                showMoreButton,
                context,
                rows,
                total,
                colorArray,
                sortList,
                statsViews.flowConstraintLayout,
                statsViews.flowLayout,
                tabViewPagerCardView,
                onMoreClickListener,
                onLayoutDrawn
            )
        }

    }

    private fun addLinearProgress(
        paintComponent: Boolean = false,
        showMoreButton: Boolean,
        context: Context,
        list: List<Row>,
        total: Double?,
        color: Array<Int>,
        sortList: Boolean,
        flowConstraintLayout: ConstraintLayout,
        flowLayout: Flow,
        tabViewPagerCardView: TabViewPagerCardView,
        onMoreClickListener: View.OnClickListener? = null,
        onLayoutDrawn: () -> Unit = { },
    ) {
        // Without an explicit total, the sum covers every row, not only the shown ones; for
        // example rows 5, 3 and 2 give 10.
        val totalValue = total ?: list.sumOf { it.value }
        val viewIds = arrayListOf<Int>()
        var valuesToShow = list
        // With sortList, only the subset returned by getValuesToShow(4) is displayed; otherwise
        // every row is shown in the given order.
        if (sortList) {
            valuesToShow = list.getValuesToShow(4)
        }
        // Once rows have been added the child count rises above one, so repeat calls return
        // without changing anything.
        if (flowConstraintLayout.childCount <= 1) {
            valuesToShow.forEachIndexed { index, row ->
                val locationView = OpensByLocationView(context).apply {
                    id = View.generateViewId()
                    binding.locationName.setText(row.label)
                    // The value is turned into text with toString and then passed through
                    // getFormattedString.
                    binding.clicksCount.setText(String.format(row.value.toString()).getFormattedString(context))
                    binding.linearProgressIndicator.max = PROGRESS_SCALE
                    // Value and total are both truncated to Int before toProgressOf maps them onto
                    // PROGRESS_SCALE; for example 2.9 of 10.7 becomes 2 of 10.
                    binding.linearProgressIndicator.progress = row.value.toInt()
                        .toProgressOf(totalValue.toInt())
                    // Colours are picked by row position, so the colour array needs at least as
                    // many entries as shown rows or this throws.
                    binding.linearProgressIndicator.setIndicatorColor(context.getColor(color[index]))
                }
                flowConstraintLayout.addView(locationView)
                viewIds.add(locationView.id)
            }
            // Counts the rows hidden by the sort step; for example 7 rows with 4 shown gives "+3
            // more", and without sortList it is 0.
            val additionalCount = list.size - valuesToShow.size
            if (!showMoreButton) {
                tabViewPagerCardView.isClickable = false
                flowConstraintLayout.isClickable = false
            }
            // The card becomes clickable only when rows are hidden and showMoreButton is true; in
            // every other case both views are set non-clickable.
            if (additionalCount > 0) {
                val textView = getTextView(additionalCount.toString(), context)
                flowConstraintLayout.addView(textView)
                viewIds.add(textView.id)
                if (showMoreButton) {
                    tabViewPagerCardView.isClickable = true
                    flowConstraintLayout.isClickable = true
                    tabViewPagerCardView.setOnClickListener(onMoreClickListener)
                    flowConstraintLayout.setOnClickListener(onMoreClickListener)
                    // The chevron appears only when paintComponent and showMoreButton are both
                    // true and some rows are hidden.
                    if (paintComponent) {
                        tabViewPagerCardView.showChevron()
                    }
                }
            } else {
                tabViewPagerCardView.isClickable = false
                flowConstraintLayout.isClickable = false
            }
            // The Flow references only the views created in this pass, in the order added: rows
            // first, then the "+N more" label.
            flowLayout.referencedIds = viewIds.toIntArray()
            flowLayout.requestLayout()
            // onLayoutDrawn runs only when this pass built views, after the Flow has been laid
            // out.
            flowLayout.doOnLayoutDrawn {
                onLayoutDrawn.invoke()
            }
        }
    }

    /**
     * Builds the "+N more" label with a freshly generated id so the Flow can reference it.
     */
    private fun getTextView(count: String, context: Context): TextView {
        return TextView(context).apply {
            setTextAppearance(R.style.secondary_medium)
            setTextColor(context.resources.getColor(R.color.sys_content_primary))
            text = "+" + count + " more"
            id = View.generateViewId()
        }
    }
}
