/*
 * Holds a single row for a coupon's prefix. Every constructor inflates row_coupon_prefix into this
 * FrameLayout and exposes its value TextView, which callers fill directly.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.campaigns.R

class CouponPrefixRowView : FrameLayout {

    val value : TextView

    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.row_coupon_prefix,this,true)
        // Looked up only after inflation, since the TextView comes from the inflated layout.
        value = findViewById(R.id.value)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        LayoutInflater.from(context).inflate(R.layout.row_coupon_prefix,this,true)
        value = findViewById(R.id.value)
    }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.row_coupon_prefix,this,true)
        value = findViewById(R.id.value)
    }
}
