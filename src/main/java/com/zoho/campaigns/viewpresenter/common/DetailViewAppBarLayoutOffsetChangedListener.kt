/*
 * Fades a toolbar title in and a header view out as a collapsing app bar scrolls, and sets the
 * elevation again on every callback. Below 60% scroll the title is hidden and the header is fully
 * shown. Past that point the title alpha rises linearly to 1 over the last 40%, and the header
 * fades twice as fast.
 */
package com.zoho.campaigns.viewpresenter.common

import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout
import com.zoho.campaigns.R

import kotlin.math.abs

/**
 * @param toolbarTitleTextView Title when scroll down
 * @param viewGroup View to show on the app bar before scroll down, and hide when scroll down
 */
class DetailViewAppBarLayoutOffsetChangedListener(val toolbarTitleTextView: TextView, val viewGroup: ViewGroup) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        appBarLayout.let {
            ViewCompat.setElevation(it, it.context.resources.getDimension(R.dimen.appBarLayoutElevation))
            val thresholdOffsetPercentage = 0.6
            // This guards against dividing by zero when the bar cannot scroll.
            val totalScrollRange = if (it.totalScrollRange > 0) it.totalScrollRange else 1
            // The integer division cuts the value to a whole percent: offset -150 with range 200
            // gives -15000/200 = -75, so the result is 0.75.
            val currentScrollPercentage = abs(offset * 100 / totalScrollRange / 100f)
            val thresholdPercentageRange = 1f - thresholdOffsetPercentage
            if (currentScrollPercentage >= thresholdOffsetPercentage) {
                // Continuing the example, (0.75 - 0.6) / 0.4 = 0.375, so the title alpha is 0.375
                // and the header alpha is 1 - 0.75 = 0.25.
                var scrollPercentageMinusThreshold = ((currentScrollPercentage - thresholdOffsetPercentage) / thresholdPercentageRange).toFloat()

                if (scrollPercentageMinusThreshold >= 1f) {
                    scrollPercentageMinusThreshold = 1f
                }
                val infoAlpha = scrollPercentageMinusThreshold * 2f
                toolbarTitleTextView.alpha = scrollPercentageMinusThreshold
                viewGroup.alpha = 1f - if (infoAlpha < 1f) infoAlpha else 1f
            } else {
                toolbarTitleTextView.alpha = 0f
                viewGroup.alpha = 1f
            }
        }
    }
}
