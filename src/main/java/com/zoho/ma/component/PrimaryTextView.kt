/*
 * Sets a text view's color to the primary content color from the ZohoMarketingGardetia palette
 * when it is built with attributes.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor

class PrimaryTextView : AppCompatTextView {
    /**
     * This constructor skips init, so a view created from code keeps its default text color.
     */
    constructor(context: Context) : super(context, null) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Runs after the super constructor has read the XML attributes, so this color replaces any
     * textColor set in the layout.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        // Set text color to the resolved color

        val textColor = context.getColor(ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_content_primary))
        setTextColor(textColor)
    }
}
