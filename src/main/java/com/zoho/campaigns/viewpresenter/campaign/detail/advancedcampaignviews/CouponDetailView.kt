/*
 * Shows a campaign's coupon statistics and settings. setData reads couponInfo, turns the used and
 * unused counts into whole-number percentages for two labels and a chart, then copies the prefix,
 * expiry and date format into their rows. Nothing is filled when couponInfo is null, so the
 * inflated defaults stay on screen.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewCouponDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment

class CouponDetailView : CampaignDetailBaseView {

    private lateinit var binding: ViewCouponDetailBinding

    constructor(context: Context) : super(context){
        binding = ViewCouponDetailBinding.inflate(LayoutInflater.from(context),this,true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        binding = ViewCouponDetailBinding.inflate(LayoutInflater.from(context),this,true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr){
        binding = ViewCouponDetailBinding.inflate(LayoutInflater.from(context),this,true)
    }

    override fun setData(
        campaignDetail: CampaignDetail,
        listener: CampaignDetailContainerFragment.Listener
    ) {
        val couponInfo = campaignDetail.couponInfo
        if(couponInfo!=null) {

            // Integer division truncates before toFloat, so the two shares can sum below 100. For
            // example, used 1 and unused 2 give a total of 3, and 100/3 = 33 and 200/3 = 66, shown
            // as 33.0 and 66.0. A zero total skips the division and shows 0 for both.
            val total = couponInfo.usedCount + couponInfo.unUsedCount
            val usedPercentage =
                if(total!=0) (couponInfo.usedCount * 100 / total).toFloat() else 0F
            val unUsedPercentage =
                if(total!=0) (couponInfo.unUsedCount * 100 / total).toFloat() else 0F

            binding.unusedPercentage.text = unUsedPercentage.toString().checkAndRemoveDotZeroSuffix()
            binding.usedPercentage.text = usedPercentage.toString().checkAndRemoveDotZeroSuffix()

            if(context.isTablet()){
                // Tablets set the chart direction to 0 before the data is given; other devices
                // keep the chart's default.
                binding.usedUnusedChart.setDirection(0)
            }
            binding.usedUnusedChart.setChartData(usedPercentage, unUsedPercentage, 0F)

            binding.couponPrefixView.value.text = couponInfo.couponPrefix

            // Only the date row is filled; the time row is left as inflated.
            binding.couponExpiresOnView.date.text = couponInfo.expiry

            binding.couponDateFormatView.label.text =
                context.getString(R.string.campaign_detailsview_advanced_coupondateformat)

            binding.couponDateFormatView.value.text = couponInfo.couponDateFormat

        }
    }
}
