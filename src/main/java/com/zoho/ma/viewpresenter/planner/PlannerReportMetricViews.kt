package com.zoho.ma.viewpresenter.planner

import android.util.TypedValue
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.math.roundToInt

/**
 * Shows a headline count of the planner report at the given text size in sp.
 */
internal fun TextView.setMetricValue(value: String, textSizeSp: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
    text = value
}

internal fun TextView.setVisitorsCount(count: String) {
    text = count
}

/**
 * Takes a percentage such as "46%" or "46.0%". Text that is not a number, such as "--", empties
 * the bar; the text itself is kept as the bar's description.
 */
internal fun ProgressBar.setProgressValue(value: String) {
    progress = value.removeSuffix("%").toDoubleOrNull()?.takeIf { it.isFinite() }?.roundToInt() ?: 0
    contentDescription = value
}

internal fun TextView.setRevnueAndDealsText(revenueAndDeals: CharSequence) {
    text = revenueAndDeals
}

internal fun ShimmerFrameLayout.hideLoader() {
    hideShimmer()
}
