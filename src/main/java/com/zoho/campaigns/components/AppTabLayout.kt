/*
 * Tab layout with fixed styling. It uses a custom indicator drawable that is 3dp tall and only as
 * wide as the tab content. It also sets automatic tab sizing and a shared tab text color list.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.R

class AppTabLayout : TabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Called after the superclass has read any XML attributes, so these settings replace the
     * indicator, mode and text colors given there.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        setSelectedTabIndicator(ContextCompat.getDrawable(context, R.drawable.custom_tab_indicator))
        setSelectedTabIndicatorHeight(context.resources.getDimensionPixelSize(R.dimen
                .dp3))
        setTabIndicatorFullWidth(false)
        tabMode = MODE_AUTO
        setTabTextColors(context.getColorStateList(R.color.tab_text_color))
    }
}
