/*
 * Shimmer container that applies one shared alpha-highlight shimmer when inflated with XML
 * attributes. It is open so other layouts can inherit these settings.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

open class AppShimmerLayout : ShimmerFrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        init()
    }

    private fun init() {
        // Runs after the superclass has read its attributes, so these values win: a 1200 ms sweep
        // at half intensity with full dropoff.
        setShimmer(Shimmer.AlphaHighlightBuilder()
            .setDuration(1200)
            .setIntensity(0.5F)
            .setDropoff(1.0F)
            .build())
    }
}
