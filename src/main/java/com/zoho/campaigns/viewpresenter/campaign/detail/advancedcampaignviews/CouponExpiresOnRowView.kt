/*
 * Holds one row that shows a coupon's expiry. Each constructor inflates row_coupon_expires_on into
 * this FrameLayout and looks up its date and time TextViews, which callers then set directly.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.campaigns.R

class CouponExpiresOnRowView : FrameLayout {

    /**
     * Both fields are assigned after inflation in each constructor; the lookups need the inflated
     * children to exist, so inflation must come first.
     */
    val date : TextView
    val time : TextView

    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.row_coupon_expires_on,this,true)
        date = findViewById(R.id.date)
        time = findViewById(R.id.time)
    }

    constructor(context: Context, attributeSet: AttributeSet ) : super(context, attributeSet){
        LayoutInflater.from(context).inflate(R.layout.row_coupon_expires_on,this,true)
        date = findViewById(R.id.date)
        time = findViewById(R.id.time)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.row_coupon_expires_on,this,true)
        date = findViewById(R.id.date)
        time = findViewById(R.id.time)
    }
}
