/*
 * A stat row that inflates view_stat_info and exposes its status dot, stat text, percent value and
 * divider views. The init block runs before every constructor body, so all four fields are set
 * whichever constructor is used. One constructor can also hide the percentText view.
 */
package com.zoho.ma.viewpresenter.campaignV3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.components.StatusDotView
import com.zoho.ma.ktextensions.gone

class RowStatInfo : ConstraintLayout {

    val dot: StatusDotView
    val statText: TextView
    val percentValue: TextView
    val divider: View

    private var hidePercentage = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stat_info, this, true)
        dot = findViewById(R.id.dot)
        statText = findViewById(R.id.stat_text)
        percentValue = findViewById(R.id.percentValue)
        divider = findViewById(R.id.divider)
    }

    /**
     * A call with only a context resolves to the one-argument constructor below, so this one runs
     * only when the flag is passed explicitly.
     */
    constructor(context: Context, hidePercentage: Boolean = false) : super(context) {
        this.hidePercentage = hidePercentage
        // The gone extension is applied to percentText, not to the percentValue field.
        if (hidePercentage) findViewById<View>(R.id.percentText).gone()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defaultStyleAttr: Int) : super(
        context, attributeSet, defaultStyleAttr
    )
}
