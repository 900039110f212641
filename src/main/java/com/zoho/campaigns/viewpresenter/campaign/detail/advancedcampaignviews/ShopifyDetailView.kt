/*
 * Displays a campaign's Shopify results as three tiles (total sales, total orders and total
 * quantity), each with an icon, a label and a value. Each constructor inflates the layout into
 * this view, and setData then fills the tiles from the campaign detail. Icons and labels are set
 * on every call, while values are written only when the detail carries Shopify info.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewShopifyDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment

class ShopifyDetailView: CampaignDetailBaseView {

    /**
     * Every constructor assigns this, so it can stay a plain non-null var, and setData can rely on
     * it already holding the inflated tiles.
     */
    private var binding: ViewShopifyDetailBinding

    constructor(context: Context) : super(context) {
        binding = ViewShopifyDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewShopifyDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = ViewShopifyDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(campaignDetail: CampaignDetail, listener: CampaignDetailContainerFragment.Listener) {

        binding.totalSalesView.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopify_sales_44dp))
        binding.totalOrdersView.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopify_orders_44dp))
        binding.totalQuantityView.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopify_quantity_44dp))

        binding.totalSalesView.label.text = context.getString(R.string.campaign_detailsview_advanced_totalsales)
        binding.totalOrdersView.label.text = context.getString(R.string.campaign_detailsview_advanced_totalorders)
        binding.totalQuantityView.label.text = context.getString(R.string.campaign_detailsview_advanced_totalquantity)

        // With no Shopify info, the values keep what they already show: the layout's defaults or
        // the text from an earlier call.
        campaignDetail.shopifyInfo?.let {
            // Only sales has a fallback: if the converted text is empty or only whitespace, "0" is
            // shown. Orders and quantity are shown as converted, even when blank.
            binding.totalSalesView.value.text =
                    if((it.totalSales.checkAndRemoveDotZeroSuffix()).trim().isEmpty()) "0" else it.totalSales.checkAndRemoveDotZeroSuffix()
            binding.totalOrdersView.value.text = it.totalOrders.checkAndRemoveDotZeroSuffix()
            binding.totalQuantityView.value.text = it.totalQuantity.checkAndRemoveDotZeroSuffix()
        }
    }
}
