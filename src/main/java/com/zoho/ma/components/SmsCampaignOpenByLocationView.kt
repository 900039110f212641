/*
 * Inflates a fixed row layout into this ConstraintLayout and exposes its location label, linear
 * progress indicator and count label as public fields for the caller to fill in. All three
 * constructors just pass their arguments to the superclass.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zoho.ma.R

class SmsCampaignOpenByLocationView : ConstraintLayout {
    val locationName: TextView
    val progressIndicator: LinearProgressIndicator
    val counts: TextView

    /**
     * With no primary constructor, this block runs right after the super call in each secondary
     * constructor, so whichever one is used, the children are attached and the three fields are
     * set.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_sms_camp_opens_by_location, this, true)
        locationName = findViewById(R.id.locationName)
        progressIndicator = findViewById(R.id.linearProgressIndicator)
        counts = findViewById(R.id.clicksCount)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)

}
