/*
 * A shimmer layout whose XML constructors replace its background with the shimmer_shape drawable;
 * the one-argument constructor keeps the inherited background.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import com.zoho.ma.R

class ReportShimmerLayout : AppShimmerLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        background = context.getDrawable(R.drawable.shimmer_shape)
    }
}
