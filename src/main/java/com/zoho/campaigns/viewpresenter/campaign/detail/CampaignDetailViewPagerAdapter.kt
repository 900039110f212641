/*
 * Supplies a ViewPager with one to three custom-view pages built from a single CampaignDetail.
 * They are a report summary when the campaign has a report, a type-specific view when it is
 * advanced, and a details page last. The two flags are read once at construction and drive
 * getCount, instantiateItem and getPageTitle, which must agree on the same page order. Each
 * created page is added to the container and returned as its own key, so destroyItem only has to
 * remove that view. A type string with no matching view or title throws IllegalArgumentException.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CampaignDetailBaseView
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CouponDetailView
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.EventBriteDetailView
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.RSSDetailView
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.ShopifyDetailView
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.ZohoFormsSurveyMonkeyDetailView

class CampaignDetailViewPagerAdapter(private val context: Context, var campaignDetail: CampaignDetail, val campaignDetailTabLayout: TabLayout,private val listener: CampaignDetailContainerFragment.Listener,private val shouldAnimateChart: Boolean, private val onScrollChangeListener:View.OnScrollChangeListener): PagerAdapter() {

    /**
     * hasReport and isAdvanced are captured when the adapter is built, so replacing campaignDetail
     * afterwards changes the data given to newly created pages but not the page count or order.
     */
    private var hasReport: Boolean = false
    private var isAdvanced: Boolean = campaignDetail.campaign.isAdvanced

    init {
        hasReport = campaignDetail.hasReport()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean =  view == obj

    /**
     * One base page plus one for each flag. For example, an advanced campaign with a report gives
     * 1 + 1 + 1 = 3 pages (summary, advanced view, details), and an advanced campaign without a
     * report gives 2 (advanced view, details).
     */
    override fun getCount(): Int {
        var count = 1
        if (isAdvanced)
           count+=1
        if(hasReport)
           count+=1

        return count
    }

    /**
     * Each page's root must be a ViewGroup. Only a page whose first child is a NestedScrollView
     * (summary and details; the advanced views hold a plain layout) gets the scroll listener. The
     * page key is the view itself, which isViewFromObject and destroyItem rely on.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (position) {
            // Page 0 is the first of summary, advanced view or details whose condition holds,
            // checked in that order.
            0-> {
                val view = if (hasReport) {
                    CampaignSummaryView(context).apply {
                        setData(campaignDetail,listener)
                    }
                } else if(isAdvanced){
                    getAppropriateView().apply {
                        setData(campaignDetail,listener)
                    }

                }
                else{
                    CampaignDetailView(context).apply {
                        setData(campaignDetail, listener)
                    }
                }

                ((view as ViewGroup).getChildAt(0) as? NestedScrollView)?.setOnScrollChangeListener(onScrollChangeListener)
                container.addView(view)
                view
            }
            // With three pages the advanced view sits between summary and details; with two, page
            // 1 is always details, whichever flag added the extra page.
            1-> {
                val view = if(isAdvanced && count==3){
                    getAppropriateView().apply {
                        setData(campaignDetail, listener)
                    }
                }else{
                    CampaignDetailView(context).apply {
                        setData(campaignDetail, listener)
                    }
                }

                ((view as ViewGroup).getChildAt(0) as? NestedScrollView)?.setOnScrollChangeListener(onScrollChangeListener)
                container.addView(view)
                view
            }
            // Position 2 exists only when both flags are set, and it is always the details page.
            2-> {
                val view = CampaignDetailView(context).apply {
                    setData(campaignDetail, listener)
                }

                ((view as ViewGroup).getChildAt(0) as NestedScrollView).setOnScrollChangeListener(onScrollChangeListener)
                container.addView(view)
                view
            }
            else -> throw IllegalArgumentException("Invalid position : $position")
        }
    }

    /**
     * Titles follow the same position rules as instantiateItem, so any change to the page order
     * has to be made in both places.
     */
    override fun getPageTitle(position: Int): CharSequence? = when(position) {
        0 -> if (hasReport) context.getString(R.string.campaign_detailsview_headerlabel_summary) else if (isAdvanced) getAppropriateTabTitle() else context.getString(R.string.campaign_detailsview_headerlabel_details)
        1 -> if (isAdvanced && count==3) getAppropriateTabTitle() else context.getString(R.string.campaign_detailsview_headerlabel_details)
        2 -> context.getString(R.string.campaign_detailsview_headerlabel_details)
        else -> throw IllegalArgumentException("Invalid position : $position")
    }

    /**
     * The cast requires this adapter to be attached to a ViewPager; any other container throws
     * ClassCastException.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container as ViewPager
        container.removeView(obj as View)
    }

    /**
     * A non-null advanced type decides the view on its own; only when it is null does the plain
     * campaign type choose between the abtesting and rss_campaign views. Within this adapter it is
     * reached only when isAdvanced is set, and any type outside these lists throws.
     */
    private fun getAppropriateView():CampaignDetailBaseView{
      return   if (campaignDetail.campaign.advancedCampaignType != null) {
            when (campaignDetail.campaign.advancedCampaignType) {
                "Eventbrite" -> EventBriteDetailView(context)
                "Shopify" -> ShopifyDetailView(context)
                "rss_campaign" -> RSSDetailView(context)
                "Coupon" -> CouponDetailView(context)
                "Zoho Forms",
                "Zoho Webinar",
                "Survey Monkey", "zoho_meeting"-> ZohoFormsSurveyMonkeyDetailView(context)
                else -> throw IllegalArgumentException("invalid type => ${campaignDetail.campaign.advancedCampaignType}")
            }
        } else if (campaignDetail.campaign.type == "abtesting") {
            ABDetailView(context)
        }else if (campaignDetail.campaign.type == "rss_campaign") {
            RSSDetailView(context)
        } else {
            throw IllegalArgumentException("invalid type")
        }
    }

    /**
     * Uses the same precedence as getAppropriateView: the advanced type first, then the abtesting
     * or rss_campaign campaign type, otherwise IllegalArgumentException.
     */
    private fun getAppropriateTabTitle():String{

        return if (campaignDetail.campaign.advancedCampaignType != null) {
            when (campaignDetail.campaign.advancedCampaignType) {
                "Zoho Forms" -> context.getString(R.string.campaign_detail_tab_title_zohoForms)
                "Survey Monkey" -> context.getString(R.string.campaign_detail_tab_title_surveyMonkey)
                "Zoho Webinar", "zoho_meeting" -> context.getString(R.string.campaign_detail_tab_title_zohowebinar)
                "Shopify" -> context.getString(R.string.campaign_detail_tab_title_shopify)
                "Eventbrite" -> context.getString(R.string.campaign_detail_tab_title_eventBrite)
                "Coupon" -> context.getString(R.string.campaign_detail_tab_title_coupon)
                "Zoho Survey" -> context.getString(R.string.campaign_detail_tab_title_zohoSurvey)
                "rss_campaign" -> context.getString(R.string.campaign_detail_tab_title_rss)
                else -> throw IllegalArgumentException("invalid type => ${campaignDetail.campaign.advancedCampaignType}")
            }
        } else if (campaignDetail.campaign.type == "abtesting") {
            context.getString(R.string.campaign_detail_tab_title_abTest)
        }else if (campaignDetail.campaign.type == "rss_campaign") {
            context.getString(R.string.campaign_detail_tab_title_rss)
        } else {
            throw IllegalArgumentException("invalid type")
        }

    }
}
