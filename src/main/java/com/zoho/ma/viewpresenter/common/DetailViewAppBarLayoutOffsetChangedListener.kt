/*
 * Fades a detail screen's toolbar title in and a header view group out as the AppBarLayout
 * collapses, recomputing both alphas on each offset callback.
 */
package com.zoho.ma.viewpresenter.common

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zoho.ma.R
import kotlin.math.abs

class DetailViewAppBarLayoutOffsetChangedListener(
    val toolbarTitleTextView: TextView,
    val viewGroup: ViewGroup
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val dimen = appBarLayout.context.resources.getDimension(R.dimen.appBarLayoutElevation)
        ViewCompat.setElevation(appBarLayout, dimen)

        val range = appBarLayout.totalScrollRange
        // A zero scroll range falls back to 1, so the division below cannot divide by zero.
        val total = if (range > 0) range else 1
        val multi = 1f
        // Collapsed fraction from 0 to 1: offset -150 over range 300 gives -15000/300 = -50, then
        // 0.5; integer division drops remainders first.
        val position = abs(verticalOffset * 100 / total / 100f)

        val multi2 = (multi - 0.6)
        val relativePos = position + 0

        // Past 60% collapse the toolbar title fades in while the header fades out twice as fast
        if (relativePos >= 0.6) {
            // Maps 0.6..1.0 onto 0..1, so position 0.8 gives title alpha 0.5 and header alpha 0.
            val range = (relativePos - 0.6) / multi2
            val value = (range + 0.0).toFloat().let { in1f -> if (in1f < 1f) in1f else 1f }
            toolbarTitleTextView.alpha = value

            viewGroup.alpha = 1f - (2 * value).let { in1f -> if (in1f < 1f) in1f else 1f }
        } else {
            toolbarTitleTextView.alpha = 0f
            viewGroup.alpha = 1f
        }
    }
}
