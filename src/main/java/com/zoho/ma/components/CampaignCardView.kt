/*
 * Styles a Material card from resource defaults that layout attributes can override, then picks
 * its border by theme. init reads the corner radius, then the CampaignCardView attributes for
 * border width and color, background and the hide-stroke flag, and hands the result to
 * setDefaultBorderProperties. In a dark theme the card gets no stroke. In a light theme it gets
 * zero elevation and a stroke unless hidden. setSelectedCardBorderColor can be called later to
 * mark the card with a thin colored border.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.zoho.ma.AppThemeHelper
import com.zoho.ma.R
import com.zoho.ma.util.DebugUtil
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor

class CampaignCardView : MaterialCardView {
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
     * This constructor skips init, so none of the defaults below apply to cards built in code.
     */
    constructor(context: Context) : super(context, null)

    private fun init(context: Context, attrs: AttributeSet?) {
        var strokeColor = context.getColor(ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_border_1))
        var strokeWidth = context.resources.getDimensionPixelSize(R.dimen.campaignCardViewBorderWidth)
        var backgroundColor = context.getColor(R.color.sys_container_primary)
        var elevation = context.resources.getDimension(R.dimen.campaignCardViewElevation)

        val cornerRadius = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.cardCornerRadius)
        )
        // indexCount counts only attributes given a value, so without cardCornerRadius in the
        // layout the radius falls back to dp8.
        val radius = if (cornerRadius.indexCount > 0) {
            cornerRadius.getDimension(0, 0f)
        } else {
            context.resources.getDimension(R.dimen.dp8)
        }
        cornerRadius.recycle()
        setRadius(radius)

        val specialAttrArray = context.obtainStyledAttributes(attrs, R.styleable.CampaignCardView)
        var strokeDisabled = false
        // indices into R.styleable.CampaignCardView
        specialAttrArray?.let { attrsArray ->
            strokeWidth = attrsArray.getDimension(
                R.styleable.CampaignCardView_cardViewBorderWidth,
                strokeWidth.toFloat()
            ).toInt()
            strokeColor = attrsArray.getColor(R.styleable.CampaignCardView_cardViewBorderColor, strokeColor)
            backgroundColor =
                attrsArray.getColor(R.styleable.CampaignCardView_cardViewBackgroundColor, backgroundColor)
            elevation = attrsArray.getDimension(R.styleable.CampaignCardView_cardViewElevation, elevation)
            strokeDisabled = attrsArray.getBoolean(R.styleable.CampaignCardView_cardViewHideStroke, false)
            attrsArray.recycle()
        }

        setCardBackgroundColor(backgroundColor)
        setDefaultBorderProperties(elevation, strokeColor, strokeWidth, strokeDisabled)
    }

    fun setDefaultBorderProperties(
        elevation: Float,
        strokeColor: Int,
        strokeWidth: Int,
        strokeDisabled: Boolean = false
    ) {
        DebugUtil.logD(AppThemeHelper.isDarkTheme().toString())
        if (AppThemeHelper.isDarkTheme()) {
            // A dark theme clears the stroke even when strokeDisabled is false, and leaves the
            // elevation as it is.
            setStrokeWidth(0)
        } else {
            setCardElevation(0f)
            // With the stroke hidden, the card keeps whatever stroke color and width it already
            // had.
            if (!strokeDisabled) {
                setStrokeColor(strokeColor)
                setStrokeWidth(strokeWidth)
            }
        }
    }

    /**
     * Takes a color resource id, not a color int. The 1dp width is set in both themes, so it also
     * brings back a stroke the dark theme removed.
     */
    fun setSelectedCardBorderColor(color: Int) {
        setStrokeColor(context.getColor(color))
        setStrokeWidth(context.resources.getDimensionPixelSize(R.dimen.margin_1dp))
    }
}
