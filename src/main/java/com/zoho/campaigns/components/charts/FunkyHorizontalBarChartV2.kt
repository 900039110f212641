/*
 * Builds a horizontal bar chart at runtime. setChartData adds, for each entry, a bar row inflated
 * from ViewFunkyBarBinding and a TextView label to parentConstraintLayout. Each bar's fill width
 * is its share of the sum of all entry values, and it is set just before the row is drawn. A
 * second pass then links the views with ConstraintSet: labels sit before labelBarrier, and bars
 * stack vertically in entry order.
 */
package com.zoho.campaigns.components.charts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewFunkyBarBinding
import com.zoho.campaigns.databinding.ViewFunkyBarChartBinding
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.util.DebugUtil
import kotlin.math.ceil
import kotlin.math.roundToInt

class FunkyHorizontalBarChartV2 : ConstraintLayout {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val binding = ViewFunkyBarChartBinding.inflate(layoutInflater, this, true)
    private val colorArray: Array<Int> =
        arrayOf(
            ContextCompat.getColor(context, R.color.funkyBarChartColor1),
            ContextCompat.getColor(context, R.color.funkyBarChartColor2),
            ContextCompat.getColor(context, R.color.funkyBarChartColor3),
        )

    /**
     * Sum of all entry values from the latest setChartData call. Each bar's percentage is divided
     * by it.
     */
    private var totalValue: Float = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setChartData(entries: List<FunkyHorizontalBarChart.Entry>) {
        totalValue = 0f
        for (entry in entries) {
            totalValue += entry.value
        }
        // Generated ids are kept per index so the second loop can link each bar to neighbouring
        // bars that did not exist yet when that row was created.
        val barIds = IntArray(entries.size)
        val labelIds = IntArray(entries.size)
        entries.forEachIndexed { index, entry ->
            val value = if (entry.value == 0f) 0f else 100 * entry.value / totalValue
            val barId = View.generateViewId()
            barIds[index] = barId
            val barBinding =
                ViewFunkyBarBinding.inflate(layoutInflater, binding.parentConstraintLayout, false)
            val barLayout = barBinding.root
            barLayout.id = barId
            // Runs once the row has been measured, because the bar width depends on the row's
            // measured width.
            barLayout.doOnPreDraw {
                val params = barBinding.valueBarCardView.layoutParams
                // The percentage is rounded up, so 33.3 becomes 34. With a row 400 px wide, that
                // gives a bar of 400 * 34 / 100 = 136 px.
                val roundOffValue = ceil(value.toDouble())
                val newWidth = it.measuredWidth * roundOffValue / 100
                DebugUtil.logD("FUNKY WIDTH ==> $newWidth == $value  == ${it.measuredWidth}")
                params.width = newWidth.toInt()
                barBinding.valueBarCardView.layoutParams = params
                // The value card's start is attached to the bar's end only when the space left
                // after the bar is wider than the card. Otherwise it keeps its constraints from
                // the inflated layout.
                if (it.measuredWidth - newWidth > barBinding.valueCardView.measuredWidth) {
                    val set = ConstraintSet()
                    set.clone(barBinding.barValueConstraintLayout)
                    set.connect(
                        barBinding.valueCardView.id, ConstraintSet.START,
                        barBinding.valueBarCardView.id, ConstraintSet.END
                    )
                    set.applyTo(barBinding.barValueConstraintLayout)

                }
                barBinding.valueBarCardView.layoutParams = params
            }
            // Colours cycle through the three entries of colorArray, so the fourth bar reuses the
            // first colour.
            barBinding.valueBarCardView.setCardBackgroundColor(colorArray[index % 3])
            barBinding.valueTextView.text = entry.value.roundToInt().toString().checkAndRemoveDotZeroSuffix()
            binding.parentConstraintLayout.addView(barBinding.root)
            val labelId = View.generateViewId()
            labelIds[index] = labelId
            val textView = TextView(context).apply {
                id = labelId
                layoutParams =
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                minWidth = context.resources.getDimensionPixelSize(R.dimen.funkyBarLabelMinWidth)
                maxWidth = context.resources.getDimensionPixelSize(R.dimen.funkyBarLabelMaxWidth)
                textSize = 12f
                isAllCaps = true
                text = entry.label
                setTextColor(ContextCompat.getColor(context, R.color.textColor))
                setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.dp16),
                    paddingTop,
                    context.resources.getDimensionPixelSize(R.dimen.dp16),
                    paddingBottom
                )
            }
            binding.parentConstraintLayout.addView(textView)
        }
        // Constraints are set only after every view is added, because the vertical chain refers to
        // the next bar's id. Each pass clones the current state, so earlier connections are kept.
        for ((index, entry) in entries.withIndex()) {
            val set = ConstraintSet()
            set.clone(binding.parentConstraintLayout)

            // Zero bias places the label at the parent start within its span up to labelBarrier.
            set.setHorizontalBias(labelIds[index], 0.0f)
            set.connect(labelIds[index], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(labelIds[index], ConstraintSet.END, R.id.labelBarrier, ConstraintSet.START)

            set.connect(barIds[index], ConstraintSet.START, R.id.labelBarrier, ConstraintSet.END)
            set.connect(barIds[index], ConstraintSet.END, R.id.endGuide, ConstraintSet.END)

            // The first bar is tied to the parent top and the last to the parent bottom. Each
            // other edge is tied to the neighbouring bar, and a single entry is tied to both
            // parent edges.
            if (index == 0) {
                set.connect(barIds[index], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                if (entries.size == 1) {
                    set.connect(barIds[index], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                } else {
                    set.connect(barIds[index], ConstraintSet.BOTTOM, barIds[index + 1], ConstraintSet.TOP)
                }
            } else if (index == entries.size - 1) {
                set.connect(barIds[index], ConstraintSet.TOP, barIds[index - 1], ConstraintSet.BOTTOM)
                set.connect(barIds[index], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            } else {
                set.connect(barIds[index], ConstraintSet.TOP, barIds[index - 1], ConstraintSet.BOTTOM)
                set.connect(barIds[index], ConstraintSet.BOTTOM, barIds[index + 1], ConstraintSet.TOP)
            }
            // Tying both label edges to the bar's edges centres the label vertically on its row.
            set.connect(labelIds[index], ConstraintSet.TOP, barIds[index], ConstraintSet.TOP)
            set.connect(labelIds[index], ConstraintSet.BOTTOM, barIds[index], ConstraintSet.BOTTOM)
            set.applyTo(binding.parentConstraintLayout)
        }
    }
}
