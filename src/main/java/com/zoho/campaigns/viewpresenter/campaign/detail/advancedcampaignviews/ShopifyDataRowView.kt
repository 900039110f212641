/*
 * Inflates row_shopify_data into itself and exposes its label, value and image views as fields, so
 * callers can fill a row directly after creating it from code or XML.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zoho.campaigns.R

class ShopifyDataRowView : FrameLayout {
    val label: TextView
    val value: TextView
    val image : ImageView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.row_shopify_data, this, true)
        // The lookups must follow the inflate call, because the ids only exist in this view's
        // hierarchy once the layout has been attached. Each constructor repeats the same order.
        label = findViewById(R.id.label)
        value = findViewById(R.id.value)
        image = findViewById(R.id.shopifyDataImage)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.row_shopify_data, this, true)
        label = findViewById(R.id.label)
        value = findViewById(R.id.value)
        image = findViewById(R.id.shopifyDataImage)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.row_shopify_data, this, true)
        label = findViewById(R.id.label)
        value = findViewById(R.id.value)
        image = findViewById(R.id.shopifyDataImage)
    }


}
