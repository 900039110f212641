/*
 * Gives the advanced campaign detail views a shared FrameLayout base. Each subclass inflates its
 * own layout and fills it from a CampaignDetail in setData, while the base offers a divider row
 * and a width cap that subclasses may use or override.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment

abstract class CampaignDetailBaseView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    abstract fun setData(
        campaignDetail: CampaignDetail,
        listener: CampaignDetailContainerFragment.Listener
    )

    open fun getDividerView() : View {
        // attachToRoot is false, so the caller must add the returned divider itself.
        return LayoutInflater.from(context).inflate(R.layout.view_divider,this,false)
    }

    /**
     * Limits the view's width to detailViewMaxWidth once it has been measured.
     */
    open fun setDetailViewMaxWidth(view : View) {
        // Runs once before the next draw, when measuredWidth is known.
        OneShotPreDrawListener.add(view) {
            val measuredWidth = view.measuredWidth
            val maxWidth = context.resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
            // Only shrinks; a narrower view keeps its width.
            if(measuredWidth>maxWidth){
                val layoutParams = view.layoutParams
                layoutParams.width = maxWidth
                view.layoutParams = layoutParams
            }
        }
    }
}
