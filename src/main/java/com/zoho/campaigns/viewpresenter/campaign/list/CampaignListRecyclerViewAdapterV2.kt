/*
 * Feeds a RecyclerView of campaigns in one of three layouts chosen by listType, with placeholder
 * rows and an optional trailing load-more row. getItemViewType classifies each position, and
 * onCreateViewHolder inflates the layout that matches both that type and listType.
 * onBindViewHolder fills campaign rows and draws a bar chart for the full-card layout. Clicks go
 * through one shared listener that reads the Campaign stored in the view's tag during binding and
 * hands it to the caller's callback. Paging is driven by LoadMoreController, which asks for more
 * data using the current list size, and swapItems replaces the list and resets the controller
 * afterward.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewModel
import com.zoho.campaigns.base.DummyViewModel
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils

class CampaignListRecyclerViewAdapterV2(
    val context: Context,
    val recyclerView: RecyclerView,
    var campaignViewModelList: ArrayList<BaseViewModel>,
    var listType: ListType = ListType.COMPACT,
    private val onCampaignListItemClickedListener: OnCampaignListItemClickedListener,
    var isLoadMoreAvailable: Boolean,
    val onLoadMoreListener: OnLoadMoreListener
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Pixel margins are computed once from dp at construction and reused by
     * marginsBasedOnVariantDisplay.
     */
    private val margin16dp: Int = (ViewUtils.dpToPx(16f, context)).toInt()
    private val margin24dp: Int = (ViewUtils.dpToPx(24f, context)).toInt()
    private val margin36dp: Int = (ViewUtils.dpToPx(36f, context)).toInt()
    private val margin78dp: Int = (ViewUtils.dpToPx(78f, context)).toInt()
    /**
     * The controller holds the live load-more flag. Within this class getItemCount and
     * getItemViewType read it from here, while the isLoadMoreAvailable property only supplies the
     * starting value.
     */
    private val loadMoreController: LoadMoreController = LoadMoreController(
        recyclerView,
        isLoadMoreAvailable,
        object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                // The current list size is passed as the offset for the next page. Because
                // campaignViewModelList is read at call time, it reflects any list swapped in
                // later.
                onLoadMoreListener.onLoadMore(campaignViewModelList.size)
            }
        })
    /**
     * Labels for the four chart bars in the full-card layout, indexed by bar x position 0 to 3.
     */
    private val statusArray = arrayOf("Delivered", "Opened", "Clicked", "Bounced")

    /**
     * One extra position is reserved at the end for the load-more row, so 20 campaigns with more
     * available gives a count of 21.
     */
    override fun getItemCount(): Int =
        if (loadMoreController.isLoadMoreAvailable)
            campaignViewModelList.size + 1
        else
            campaignViewModelList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        // The layout depends on both listType and viewType. Type 1 gets the campaign layout for
        // the current style and type 2 the shared placeholder layout. Every other type, including
        // LOAD_MORE_ITEM and 0, gets the load-more row.
        val view: ViewHolder = when (listType) {
            ListType.COMPACT -> {
                if (viewType == 1) {
                    val compactView = inflater.inflate(R.layout.row_campaign_compact, parent, false)
                    CampaignCompactItemViewHolder(compactView)
                } else if (viewType == 2) {
                    val view1 =
                        inflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                    DummyViewHolder(view1)
                } else {
                    val view = inflater.inflate(
                        R.layout.row_item_load_more,
                        parent,
                        false
                    )
                    LoadMoreViewHolder(view)
                }

            }
            ListType.CARD -> {
                if (viewType == 1) {
                    val cardView =
                        inflater.inflate(R.layout.row_campaign_border_card, parent, false)
                    CampaignCardItemViewHolder(cardView)
                } else if (viewType == 2) {
                    val view1 =
                        inflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                    DummyViewHolder(view1)
                } else {
                    val view = inflater.inflate(
                        R.layout.row_item_load_more,
                        parent,
                        false
                    )
                    LoadMoreViewHolder(view)
                }

            }
            ListType.FULL_CARD -> {
                if (viewType == 1) {
                    val cardView = inflater.inflate(R.layout.row_campaign_full_card, parent, false)
                    CampaignFullCardItemViewHolder(cardView)
                } else if (viewType == 2) {
                    val view1 =
                        inflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                    DummyViewHolder(view1)
                } else {
                    val view = inflater.inflate(
                        R.layout.row_item_load_more,
                        parent,
                        false
                    )
                    LoadMoreViewHolder(view)
                }

            }
        }

        // When the reported value is at least 720, side margins come from
        // marginsBasedOnVariantDisplay. This runs at creation, so the margins follow listType and
        // orientation as they were when the holder was made, not when it is rebound.
        if (AppUtil.getSmallestScreenWidth() >= 720) {
            marginsBasedOnVariantDisplay(view, listType);
        }
        return view;
    }

    // 1: campaign row, 2: placeholder row, 0: anything else
    override fun getItemViewType(position: Int): Int {
        return when {
            // This check must come first, since on the extra row the position equals the list size
            // and indexing the list there would be out of bounds.
            loadMoreController.isLoadMoreAvailable && (position == campaignViewModelList.size) ->
                LOAD_MORE_ITEM
            campaignViewModelList[position] is CampaignViewModel -> 1
            campaignViewModelList[position] is DummyViewModel -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholder rows have no data to bind. Load-more rows also pass through untouched
        // because they are neither placeholders nor campaign holders.
        if (holder is DummyViewHolder) {
            return
        }
        if (holder is CampaignItemViewHolder) {
            // The cast holds because campaign holders are only created for view type 1, which
            // getItemViewType returns only for CampaignViewModel entries.
            val campaignViewModel = campaignViewModelList[position] as CampaignViewModel
            val campaign = campaignViewModel.campaign
            // The click listener reads the Campaign back from the clicked view's tag, so the tag
            // must be set on whichever view carries the listener: itemView for compact rows and
            // the card for both card layouts.
            holder.itemView.tag = campaign
            holder.name.text = campaign.name
            holder.date.text = campaign.createdDate

            if (holder is CampaignCompactItemViewHolder) {
                val drawable = (holder.statusImage.background as GradientDrawable)
            } else if (holder is CampaignCardItemViewHolder) {
                val drawable = (holder.statusImage.background as GradientDrawable)
                // Card holders attach the listener to the card rather than the row root, so the
                // card needs its own tag.
                holder.card.tag = campaign
            } else if (holder is CampaignFullCardItemViewHolder) {
                val drawable = (holder.statusImage.background as GradientDrawable)
                holder.card.tag = campaign

                val entries = ArrayList<BarEntry>()
                // Four entries at x 0 to 3 line up one-to-one with the labels in statusArray and
                // with the four colors set below.
                entries.add(BarEntry(0f, 0f))
                entries.add(BarEntry(1f, 0f))
                entries.add(BarEntry(2f, 0f))
                entries.add(BarEntry(3f, 0f))
                val typedValue = TypedValue()
                context.theme?.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
                // textColorSecondary may resolve to a color resource or to an inline color value.
                // A non-zero resourceId means the color must be loaded; otherwise data already
                // holds it.
                val colorAttrValue = if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data

                val barDataSet = BarDataSet(entries, "BarDataSet")
                barDataSet.setColors(
                    Color.parseColor("#FF1DE9B6"),
                    Color.parseColor("#FFA389D4"),
                    Color.parseColor("#FF04A9F5"),
                    Color.parseColor("#FFF44236")
                )

                //Add datasets
                val barData = BarData(barDataSet)
                barData.barWidth = 0.8f
                barData.setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Each bar value is shown with a percent sign, so 12.5 is drawn as
                        // "12.5%".
                        return "$value%"
                    }
                })
                barData.setValueTextColor(colorAttrValue)
                barData.setValueTextSize(15f)

                //draw bar chart
                holder.campaignChart.setTouchEnabled(false)
                holder.campaignChart.description.isEnabled = false
                holder.campaignChart.setAutoScaleMinMaxEnabled(true)
                holder.campaignChart.legend.isEnabled = false

                holder.campaignChart.axisLeft.setDrawAxisLine(false)
                holder.campaignChart.axisLeft.setDrawLabels(false)
                holder.campaignChart.axisLeft.axisMinimum = 0f

                holder.campaignChart.axisRight.isEnabled = false

                val xAxis = holder.campaignChart.xAxis
                // Granularity 1 keeps axis labels on whole x values, so the formatter below
                // receives 0 to 3 and value.toInt() picks the matching status name.
                xAxis.granularity = 1f
                xAxis.textColor = colorAttrValue
                xAxis.setDrawGridLines(false)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return statusArray[value.toInt()]
                    }
                }
                holder.campaignChart.data = barData
                holder.campaignChart.setFitBars(true)
                // Chart settings are reapplied on every bind because a recycled holder may have
                // drawn another campaign. invalidate forces a redraw with the new data.
                holder.campaignChart.invalidate()
            }
        }
    }

    /**
     * Start from 78dp sides and a 16dp top, with a bottom of 0 in every case. Compact sets the top
     * to 0, with 24dp sides in landscape and 78dp in portrait. Card keeps the defaults in portrait
     * and uses 24dp sides with a 16dp top in landscape. Full card uses 24dp sides with a 36dp top
     * in landscape, and 78dp sides with a 24dp top in portrait.
     */
    private fun marginsBasedOnVariantDisplay(holder: ViewHolder, listType: ListType) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        var leftMargin = margin78dp
        var topMargin = margin16dp
        var rightMargin = margin78dp
        when (listType) {
            ListType.COMPACT -> {
                if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    leftMargin = margin24dp
                    rightMargin = margin24dp
                }
                topMargin = 0
            }
            ListType.CARD ->
                if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    topMargin = margin16dp
                    leftMargin = margin24dp
                    rightMargin = margin24dp
                }
            ListType.FULL_CARD -> {
                if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    topMargin = margin36dp
                    leftMargin = margin24dp
                    rightMargin = margin24dp
                } else {
                    topMargin = margin24dp
                }
            }
        }
        layoutParams.setMargins(
            leftMargin,
            topMargin,
            rightMargin,
            0
        )
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * Shared by every campaign holder. It relies on onBindViewHolder having stored a Campaign in
     * the clicked view's tag before any click arrives.
     */
    val onCampaignItemClickedListener =
        View.OnClickListener { view ->
            val campaign = view?.tag as Campaign
            onCampaignListItemClickedListener.onCampaignListItemCLicked(campaign)
        }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Base for the three campaign layouts. It holds the views they share, so onBindViewHolder can
     * fill name and date without knowing the concrete type.
     */
    open class CampaignItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.campaignNameTextView)
        val date: TextView = view.findViewById(R.id.campaignDateTextView)
        val campaignType: ImageView = view.findViewById<ImageView>(R.id.advancedCampaignImageView)
        val abTestingCampaignImage: ImageView = view.findViewById<ImageView>(R.id.abCampaignImageView)
    }

    /**
     * Inner, so it can reach the adapter's onCampaignItemClickedListener. The listener is attached
     * once when the holder is created, not on each bind.
     */
    inner class CampaignCompactItemViewHolder(view: View) : CampaignItemViewHolder(view) {
        val statusImage: ImageView = view.findViewById(R.id.campaignStatusDotView)

        init {
            view.setOnClickListener(onCampaignItemClickedListener)
        }
    }

    inner class CampaignCardItemViewHolder(view: View) : CampaignItemViewHolder(view) {
        val card: CardView = view.findViewById(R.id.main_frame)
        val statusImage: ImageView = view.findViewById(R.id.campaignStatusDotView)
        val openPercent: TextView = view.findViewById(R.id.openedPercentageLabel)
        val closePercent: TextView = view.findViewById(R.id.clickedPercentageLabel)

        init {
            card.setOnClickListener(onCampaignItemClickedListener)
        }
    }

    inner class CampaignFullCardItemViewHolder(view: View) : CampaignItemViewHolder(view) {
        val card: CardView = view.findViewById(R.id.main_frame)
        val statusImage: ImageView = view.findViewById(R.id.campaignStatusDotView)
        val campaignChart: BarChart = view.findViewById(R.id.row_campaign_bar_chart)

        init {
            card.setOnClickListener(onCampaignItemClickedListener)
        }
    }

    inner class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnCampaignListItemClickedListener {
        fun onCampaignListItemCLicked(campaign: Campaign)
    }

    enum class ListType {
        CARD, COMPACT, FULL_CARD
    }

    companion object {
        /**
         * Kept apart from the values 0, 1 and 2 that getItemViewType returns for list entries.
         * onCreateViewHolder maps it to the load-more row through its fallback branch.
         */
        const val LOAD_MORE_ITEM = 1000
    }

    /**
     * The list passed in must actually be an ArrayList, or the cast below throws. Clearing
     * isLoading lets the controller request the next page again. notifyDataSetChanged then rebinds
     * every row, which also adds or removes the load-more row.
     */
    fun swapItems(campaignViewModelList: List<BaseViewModel>, isLoadMoreAvailable: Boolean) {
        this.campaignViewModelList = campaignViewModelList as ArrayList<BaseViewModel>
        this.loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        this.loadMoreController.isLoading = false
        notifyDataSetChanged()
    }
}
