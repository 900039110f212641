/*
 * A text view whose XML constructors set its text colour to the design system's secondary content
 * colour. The colour token is mapped to a resource id, which is then resolved against the current
 * context. The one-argument constructor keeps the default text colour.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor

class SecondaryTextView : AppCompatTextView {
    constructor(context: Context) : super(context, null)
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

    private fun init(context: Context, attrs: AttributeSet){
        setTextColor(
            context.getColor(
                ZohoMarketingGardetia.Colors.getColorAsResId(
                    ZohoMarketingGardetiaColor.sys_content_secondary
                )
            )
        )
    }
}
