/*
 * Pull-to-refresh container whose spinner uses the app's sys_primary_default colour when inflated
 * from XML.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.ma.R

class ColoredSwipeRefreshLayout : SwipeRefreshLayout {

    /**
     * This constructor skips init, so its spinner keeps the library's default colours.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet) {
        setColorSchemeColors(context.getColor(R.color.sys_primary_default))
    }
}
