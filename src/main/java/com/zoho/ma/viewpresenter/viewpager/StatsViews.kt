/*
 * Holds a TabViewPagerFragment's chart container, shimmer, report view and legend flow views
 * together so callers can fill or toggle them.
 */
package com.zoho.ma.viewpresenter.viewpager

import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.ma.component.ReportStateView

data class StatsViews(
    val container: FrameLayout,
    val shimmer: ShimmerFrameLayout,
    val reportStatView: ReportStateView,
    val flowConstraintLayout: ConstraintLayout,
    val flowLayout: Flow
)
