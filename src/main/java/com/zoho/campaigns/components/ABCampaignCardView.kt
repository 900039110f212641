/*
 * Material card whose look depends on the theme. In a dark theme it gets 12dp of elevation and no
 * stroke. Otherwise it is flat with a 2dp stroke. The stroke color is applied in both cases.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R

class ABCampaignCardView : MaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        setDefaultProperties()
    }

    /**
     * Public so callers can apply the theme styling again after creation. The stroke color is set
     * before the branch, so it is kept even when the dark theme sets the stroke width to zero.
     */
    fun setDefaultProperties() {
        setStrokeColor(ContextCompat.getColor(context, R.color.inAppNotificationABCampaignCardStrokeColor))
        if (AppThemeHelper.isDarkTheme()) {
            cardElevation = context.resources.getDimension(R.dimen.dp12)
            strokeWidth = 0
        } else {
            cardElevation = 0f
            strokeWidth = context.resources.getDimension(R.dimen.dp2).toInt()
        }
        invalidate()
    }
}
