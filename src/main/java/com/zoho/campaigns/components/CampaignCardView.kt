/*
 * Configures a MaterialCardView from XML attributes, falling back to resource defaults, and picks
 * its look from the theme. In the light theme the card is flat and has a border stroke. In the
 * dark theme it has elevation and no stroke. setSelectedCardBorderColor can later replace the
 * stroke to mark a card as selected.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.card.MaterialCardView
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.util.DebugUtil

class CampaignCardView : MaterialCardView {


    /**
     * This constructor skips init, so a card created in code keeps MaterialCardView's defaults
     * until setDefaultBorderProperties is called.
     */
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet){
         var backgroundColor: Int = getColor(context, R.color.colorSurface)
         var borderColor: Int = getColor(context, R.color.campaignCardViewBorderColor)
         var borderWidth: Int = context.resources.getDimensionPixelSize(R.dimen.campaignCardViewBorderWidth)
         var cardViewElevation: Float = context.resources.getDimension(R.dimen.campaignCardViewElevation)
         var hideStroke: Boolean = false
        // cardCornerRadius is read on its own: when no value is found for it, indexCount is 0 and
        // the radius falls back to the dp8 dimension.
        var typeArray =  context.obtainStyledAttributes(attrs, intArrayOf(R.attr.cardCornerRadius))
        radius = if(typeArray.indexCount > 0) {
            typeArray.getDimension(0, 0f)
        } else{
            context.resources.getDimension(R.dimen.dp8)
        }
        typeArray.recycle()
        typeArray = context.obtainStyledAttributes(attrs, R.styleable.CampaignCardView)
        if(typeArray != null){
           // Each attribute that is set overrides the resource default above. The border width is
           // truncated to whole pixels, and hideStroke is false unless the attribute says
           // otherwise.
           borderWidth = typeArray.getDimension(R.styleable.CampaignCardView_cardViewBorderWidth,borderWidth.toFloat()).toInt()
           borderColor =  typeArray.getColor(R.styleable.CampaignCardView_cardViewBorderColor,borderColor)
           backgroundColor =  typeArray.getColor(R.styleable.CampaignCardView_cardViewBackgroundColor,backgroundColor)
           cardViewElevation =  typeArray.getDimension(R.styleable.CampaignCardView_cardViewElevation,cardViewElevation)
           hideStroke =  typeArray.getBoolean(R.styleable.CampaignCardView_cardViewHideStroke,false)
           typeArray.recycle()
        }
        setCardBackgroundColor(backgroundColor)
        setDefaultBorderProperties(cardViewElevation,borderColor,borderWidth,hideStroke)

    }


    /**
     * Takes a colour resource id, not a colour int, and sets the stroke even in the dark theme or
     * when hideStroke was requested.
     */
    fun setSelectedCardBorderColor(colorId: Int){
        setStrokeColor(getColor(context, colorId))
        setStrokeWidth(context.resources.getDimensionPixelSize(R.dimen.margin_2dp))
    }

    /**
     * When hideStroke is true in the light theme, the stroke colour and width are left as they
     * were rather than cleared.
     */
    fun setDefaultBorderProperties(cardViewElevation: Float, borderColor: Int, borderWidth: Int, hideStroke: Boolean = false){
        DebugUtil.logD(AppThemeHelper.isDarkTheme(context).toString())
        if (AppThemeHelper.isDarkTheme(context)) {
            cardElevation = cardViewElevation
            strokeWidth = 0
        } else {
            cardElevation = 0f
            if(!hideStroke) {
                setStrokeColor(borderColor)
                strokeWidth = borderWidth
            }
        }
    }
}
