/*
 * Shows campaigns as cards in a RecyclerView, each with its name, status badge, last-modified
 * time, type icons, an optional preview image and a bar chart of its quick report. The caller
 * builds the adapter with a list and a width, then calls updateList to swap the list, width and
 * animation flag, which rebinds every row. onCreateViewHolder sizes each card from itemWidth,
 * onBindViewHolder fills it from campaignList, and a click hands the campaign at the clicked
 * position back to the listener. In dashboard mode at most five cards are shown. The nested
 * DiffUtil callback matches campaigns by key and compares their contents by equality.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.databinding.ViewRecentCampaignBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.isLandscape
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListHelper

class RecentCampaignsRecyclerViewAdapter(
    val context: Context,
    private var campaignList: List<Campaign>,
    val isDashboard: Boolean = false,
    var itemWidth:Int = 0,
    val onRecentCampaignClickedListener: OnRecentCampaignClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only through updateList. When true, every bind in that pass animates the chart bars;
     * otherwise the chart is only redrawn.
     */
    private var shouldAnimateChart: Boolean = false
    var totalWidth = 0

    inner class RecentCampaignViewHolder(val binding:ViewRecentCampaignBinding)
        :RecyclerView.ViewHolder(binding.root, ),View.OnClickListener{
        init {
            // The preview is shown only on a landscape tablet. This is fixed once per holder, and
            // onBindViewHolder reads this visibility to decide whether to load a preview.
            binding.previewImageView.visibility =  if(context.isTablet() && context.isLandscape()) View.VISIBLE else View.GONE
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position can be NO_POSITION (-1) while a holder is being removed, and the list
            // may have shrunk since the bind, so both bounds are checked before indexing.
            val position = absoluteAdapterPosition
            if(position < campaignList.size && position >= 0){
                onRecentCampaignClickedListener.onRecentCampaignClicked(campaignList[position],itemView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ViewRecentCampaignBinding.inflate(layoutInflater,parent,false)
        // Dashboard mode sizes the root so that the card plus its margins fills itemWidth. The
        // other mode sets the card's own width and leaves the root as inflated.
        if(isDashboard) {
            val itemView = binding.root
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            var width = itemWidth
            // MATCH_PARENT (-1) must pass through unchanged, because adding margins to it would
            // produce a meaningless width. For example, itemWidth 300 with 8 px margins on each
            // side gives a root width of 316.
            if(width != RecyclerView.LayoutParams.MATCH_PARENT){
                // The root width includes the card's horizontal margins
                width += binding.cardView.marginStart + binding.cardView.marginEnd
            }
            params.width = width
            itemView.layoutParams = params
        }else{
            val itemView = binding.cardView
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = itemWidth
            itemView.layoutParams = params
        }
        return RecentCampaignViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       holder as RecentCampaignViewHolder
        val campaign = campaignList[position]
        val isABCampaign = campaign.type == "abtesting"
        val binding = holder.binding
        holder.itemView.tag = campaign
        holder.itemView.transitionName = campaign.key
        binding.campaignNameTextView.text = campaign.name
        CampaignStatusHelper.setCampaignStatusOnBadge(context,campaign.campaignStatus,holder.binding.campaignStatusBadge)
        val lastModifiedDateTime = CampaignListHelper.getDateString(context,campaign, SortByType.LAST_MODIFIED)

        // INVISIBLE keeps the text's space, so rows with and without a date keep the same layout.
        if(lastModifiedDateTime.isNullOrEmpty()){
            binding.campaignSentTime.visibility = View.INVISIBLE
        }else{
            binding.campaignSentTime.visibility = View.VISIBLE
            binding.campaignSentTime.text = lastModifiedDateTime
        }
        val advancedCampaignType = campaign.advancedCampaignType

        // An advanced campaign type takes priority. The RSS icon is used only when no advanced
        // type is set.
        when{
            advancedCampaignType != null -> {
                binding.advancedCampaignImageView.visibility = View.VISIBLE
                CampaignListHelper.setAdvancedCampaignIcon(advancedCampaignType,binding.advancedCampaignImageView)
            }
            campaign.type == "rss_campaign" -> {
                binding.advancedCampaignImageView.visibility = View.VISIBLE
                CampaignListHelper.setAdvancedCampaignIcon("rss_campaign",binding.advancedCampaignImageView)
            }
            else -> binding.advancedCampaignImageView.visibility = View.GONE
        }
        if(isABCampaign){
            binding.abCampaignImageView.visibility = View.VISIBLE
        }else{
            binding.abCampaignImageView.visibility = View.GONE
        }
        // A preview is fetched only for holders whose init made the preview visible, which avoids
        // loads on phones and in portrait.
        if(binding.previewImageView.isVisible()) {
            val campaignPreviewLoader=Injection.provideCampaignPreviewLoader(binding.previewImageView.context)
            campaignPreviewLoader.getCampaignPreview(binding.previewImageView.context, campaign.key, binding.previewImageView)
        }

        if(campaign.campaignQuickReport != null){
            binding.chartEmptyView.visibility = View.GONE
            with(binding.recentCampaignChart){
                visibility = View.VISIBLE
                val dataSetEntries = arrayListOf<BarEntry>()
                val campaignReport = campaign.campaignQuickReport
                // The report is read into a local and checked again so the compiler can treat it
                // as non-null in this block.
                if(campaignReport != null) {
                    // Four bars at x 0 to 3 show delivered, opened, clicked and bounced, each as a
                    // percentage.
                    dataSetEntries.add(BarEntry(0f, campaignReport.deliveredPercent.toFloat()))
                    dataSetEntries.add(BarEntry(1f, campaignReport.openedPercent.toFloat()))
                    dataSetEntries.add(BarEntry(2f, campaignReport.clickedPercent.toFloat()))
                    dataSetEntries.add(BarEntry(3f, campaignReport.bouncedPercent.toFloat()))
                    val dataSet = BarDataSet(dataSetEntries, "BarDataSet")
                    val barData = BarData(dataSet)
                    DashboardChartCustomizationHelper.customizeRecentCampaignChart(context,dataSet,barData, binding.recentCampaignChart)
                    data = barData
                    // animateY replays the bars rising over 500 ms. invalidate just redraws the
                    // chart with the new data.
                    if (shouldAnimateChart) {
                        animateY(500, Easing.EaseOutBounce)
                    } else {
                        invalidate()
                    }
                }
            }
        }else{
            binding.recentCampaignChart.visibility = View.GONE
            binding.chartEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Dashboard mode caps the count at five, so a 3-item list shows 3 and an 8-item list shows 5.
     * The other mode shows every item.
     */
    override fun getItemCount() = if(isDashboard){ if(campaignList.size < 5) campaignList.size else 5 }else campaignList.size

    /**
     * itemWidth is applied only when a holder is created, so holders reused after
     * notifyDataSetChanged keep the width they were built with.
     */
    fun updateList(campaignList: List<Campaign>, shouldAnimateChart: Boolean = false, itemWidth:Int) {
        this.itemWidth = itemWidth
        this.shouldAnimateChart = shouldAnimateChart
        this.campaignList = campaignList
        notifyDataSetChanged()
    }


    interface OnRecentCampaignClickedListener {
        fun onRecentCampaignClicked(campaign: Campaign,itemView: View)
    }

    /**
     * DiffUtil uses areItemsTheSame to pair rows by campaign key, then asks areContentsTheSame
     * whether a paired row needs rebinding.
     */
    class CampaignListDiffUtilCallback(
        private val oldCampaignList: List<Campaign>,
        private val newCampaignList: List<Campaign>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldEmailCampaign = oldCampaignList[oldItemPosition]
            val newEmailCampaign = newCampaignList[newItemPosition]
            return oldEmailCampaign.key == newEmailCampaign.key
        }

        override fun getOldListSize() = oldCampaignList.size

        override fun getNewListSize() = newCampaignList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldEmailCampaign = oldCampaignList[oldItemPosition]
            val newEmailCampaign = newCampaignList[newItemPosition]
            // This compares with Campaign.equals, so content equality depends on how Campaign
            // defines it.
            return oldEmailCampaign == newEmailCampaign
        }

    }

}
