/*
 * A bordered card view that shows the selected dashboard time interval as a text label. Each
 * constructor inflates the same layout into the card and applies the border color and width from
 * resources, so the label exists before any setter is called. Callers either pass display text
 * directly or pass a DashboardTimeInterval that is mapped to a localized string, and can remove
 * the card's click listener.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewTimeIntervalSwitcherBinding
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import androidx.core.content.ContextCompat

class TimeIntervalSwitcher : MaterialCardView {

    /**
     * Assigned in every constructor before anything else, so the setters below can read it without
     * an initialization check.
     */
    private lateinit var binding: ViewTimeIntervalSwitcherBinding

    constructor(context: Context) : super(context) {
        // Inflating with this as parent and attachToRoot true adds the layout's views as children
        // of the card itself.
        binding = ViewTimeIntervalSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        strokeColor = ContextCompat.getColor(
            context,
            R.color.timeIntervalSwitcherBorderColor
        )
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.timeIntervalSwitcherBorderWidth)
    }

    /**
     * This is the constructor used when the view is inflated from XML; it repeats the same setup
     * because each constructor must produce a fully built view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewTimeIntervalSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        strokeColor = ContextCompat.getColor(
            context,
            R.color.timeIntervalSwitcherBorderColor
        )
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.timeIntervalSwitcherBorderWidth)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewTimeIntervalSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        strokeColor = ContextCompat.getColor(
            context,
            R.color.timeIntervalSwitcherBorderColor
        )
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.timeIntervalSwitcherBorderWidth)
    }

    /**
     * Passing null removes whatever click listener was set.
     */
    fun setPopUpDisable(){
        setOnClickListener(null);
    }

    /**
     * Shows the string unchanged.
     */
    fun setCurrentIntervalText(value: String) {
        binding.currentIntervalText.text = value
    }

    fun setIntervalText(interval: DashboardTimeInterval) {

        // Used as an expression with no else branch, so every DashboardTimeInterval value must
        // have a case here or the code will not compile.
        binding.currentIntervalText.text = when (interval) {
            DashboardTimeInterval.THREE_MONTHS -> context.getString(R.string.time_interval_threeMonths)
            DashboardTimeInterval.SIX_MONTHS -> context.getString(R.string.time_interval_sixMonths)
            DashboardTimeInterval.ONE_YEAR -> context.getString(R.string.time_interval_oneYear)
            DashboardTimeInterval.ONE_WEEK -> context.getString(R.string.time_interval_oneWeek)
            DashboardTimeInterval.TWO_WEEKS -> context.getString(R.string.time_interval_twoWeeks)
            DashboardTimeInterval.THREE_WEEKS -> context.getString(R.string.time_interval_threeWeeks)
            // FOUR_WEEKS is shown with the one-month label.
            DashboardTimeInterval.FOUR_WEEKS -> context.getString(R.string.time_interval_oneMonth)
        }
    }
}
