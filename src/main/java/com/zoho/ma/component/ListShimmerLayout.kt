/*
 * Shimmering list placeholder: each constructor inflates the placeholder rows as a child and
 * installs an alpha highlight shimmer.
 */
package com.zoho.ma.component

import com.facebook.shimmer.Shimmer
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.ma.databinding.LayoutShimmerBinding

class ListShimmerLayout : AppShimmerLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun init(){
        LayoutShimmerBinding.inflate(LayoutInflater.from(context), this, true)
        // Configures a full dropoff, half intensity highlight with a 1200 ms cycle, then applies
        // it through setShimmer.
        val builder = Shimmer.AlphaHighlightBuilder()
        builder.setDropoff(1.0f)
        builder.setIntensity(0.5f)
        builder.setDuration(1200L)
        setShimmer(builder.build())
    }
}
