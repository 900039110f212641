/*
 * Supplies the two dashboard cards of a RecyclerView: position 0 shows subscriber activity as a
 * two-series line chart with totals, and position 1 shows sent-campaign activity as a bar chart
 * with a total. Callers push data through the update methods, which store it in the lateinit
 * fields, record whether the chart should animate and notify the matching position.
 * onBindViewHolder then reads that shared state to fill the card or show its empty state. The
 * animation timestamps carry state between binds, so a non-animated redraw soon after an animated
 * one is postponed. Card and interval-switcher clicks go back out through OnClickedListener.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.components.charts.SingleDecimalValueFormatter
import com.zoho.campaigns.databinding.ViewCampaignStatCardBinding
import com.zoho.campaigns.databinding.ViewSubscriberStatCardBinding
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.ViewUtils

/**
 * The card count and the positions are fixed: getItemCount returns 2 and getItemViewType maps
 * position 0 to the subscriber card and every other position to the campaign card.
 */
class StatCardRecyclerViewAdapter(val context: Context, private val listener: OnClickedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type for position 0, checked in onCreateViewHolder to choose the subscriber
         * binding.
         */
        const val TYPE_SUBSCRIBER_STAT = 0
        const val TYPE_CAMPAIGN_STAT = 1
    }

    /**
     * Stays uninitialized until updateContactActivity(data, animate) is called, and until then a
     * bind shows the empty state. The interval-only overload reads this property, so it must not
     * be called first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var contactActivityResponseData: ContactActivityResponseData
    /**
     * Same rule as the contact data: binds show the empty card until updateCampaignActivity(data,
     * animate) has set it, and the interval-only overload needs it already set.
     */
    private lateinit var campaignActivityResponseData: CampaignActivityResponseData
    /**
     * Formats the totals before ViewUtils.reduceLastLetterSize restyles the last character of the
     * text.
     */
    private val largeValueFormatter = SingleDecimalValueFormatter()
    /**
     * Width applied to each card on tablets only. It is computed once when the adapter is built,
     * so a later rotation does not change it.
     */
    private var itemWidth = 0
    /**
     * Set by each full data update and not cleared by a bind, so every rebind of that card
     * animates again until the next update passes false.
     */
    private var shouldAnimateContactChart = false
    private var shouldAnimateCampaignChart = false
    /**
     * Start time of the last animated render in epoch milliseconds. Starting at 0 makes the
     * elapsed time huge, so the first non-animated bind renders at once.
     */
    private var contactChartAnimationStartedTime = 0L
    private var campaignChartAnimationStartedTime = 0L
    /**
     * These two flags are set to true by the interval-only update methods.
     */
    private var isFromCampaignsIntervalClicked = false
    private var isFromSubscriberIntervalClicked = false

    init {
        // Worked example for a tablet: in landscape with a 2000 px screen and an 80 px reduction,
        // the width is (2000 - 80) / 2 = 960, so two cards fit side by side. In portrait with a
        // 1200 px screen it is 1200 * 60 / 100 = 720.
        itemWidth = ViewUtils.getScreenWidth(context)
        if (context.isTablet()) {
            if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                itemWidth -= context.resources.getDimensionPixelSize(R.dimen.statRecyclerViewWidthReduction)
                itemWidth /= 2
            } else {
                // Multiplying before dividing keeps integer precision: 1201 * 60 / 100 = 720,
                // while dividing first would lose the remainder.
                itemWidth *= 60
                itemWidth /= 100
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SUBSCRIBER_STAT) {
            // Inflating with the parent and attachToRoot false gives the root layout params
            // generated by the RecyclerView, which is why the cast to RecyclerView.LayoutParams
            // below holds.
            val binding = ViewSubscriberStatCardBinding.inflate(layoutInflater, parent, false)
            if (context.isTablet()) {
                val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = itemWidth
                binding.root.layoutParams = layoutParams
            }
            SubscriberStatCardViewHolder(binding)
        } else {
            val binding = ViewCampaignStatCardBinding.inflate(layoutInflater, parent, false)
            if (context.isTablet()) {
                val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = itemWidth
                binding.root.layoutParams = layoutParams
            }
            CampaignStatCardViewHolder(binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SubscriberStatCardViewHolder) {
            // The transition name is set on itemView, the same view handed to the listener on
            // click, so it can serve as a shared-element transition source.
            viewHolder.itemView.transitionName = "contacts"
            // Without data the card falls through to the else branch and shows the no-contacts
            // layout.
            if (::contactActivityResponseData.isInitialized) {
                with(contactActivityResponseData) {
                    viewHolder.binding.contactsCount.text = ViewUtils.reduceLastLetterSize(
                        largeValueFormatter.getFormattedValue(totalSubscriberCount.toFloat(), null)
                    )
                    viewHolder.binding.unSubscriberCount.text = ViewUtils.reduceLastLetterSize(
                        largeValueFormatter.getFormattedValue(
                            totalDoNotMailCount.toFloat(),
                            null
                        )
                    )
                    with(viewHolder.binding.timeIntervalSwitcher) {
                        setIntervalText(timeInterval)
                    }

                    // A null or empty list both count as no activity. The totals and interval text
                    // above have already been set either way.
                    if (contactActivityList == null || contactActivityList.isEmpty()) {
                        viewHolder.binding.noContactsLinearLayout.visibility = View.VISIBLE
                        hideContactStats(viewHolder.binding)
                    } else {
                        viewHolder.binding.noContactsLinearLayout.visibility = View.GONE
                        showContactStats(viewHolder.binding)

                        // Each list item gives one point per series, with x as its position in the
                        // list from indexOf and y as its count. Both series therefore share the
                        // same x values, and the axis formatter maps those values back to dates.
                        // BarEntry is a subclass of Entry, so these lists accept it.
                        val entries = ArrayList<Entry>()
                        val doNotMailEntries = ArrayList<Entry>()
                        contactActivityList?.forEach {
                            entries.add(
                                BarEntry(
                                    contactActivityList.indexOf(it).toFloat(),
                                    it.subscriberCount.toFloat()
                                )
                            )
                            doNotMailEntries.add(
                                BarEntry(
                                    contactActivityList.indexOf(it).toFloat(),
                                    it.doNotMailCount.toFloat()
                                )
                            )
                        }
                        val dataSet = LineDataSet(entries, "Subscribers")
                        val doNotMailDataSet = LineDataSet(doNotMailEntries, "Unsubscribers")

                        viewHolder.binding.subscriberStatChart.apply {
                            setDataAndPropertiesForDashboardContactStatChart(
                                dataSet,
                                doNotMailDataSet,
                                object :
                                    ValueFormatter() {
                                    // Turns an x-axis value into that day's date label: with 7
                                    // items, 3.0 gives the date of item 3, while -1.0 or 7.0 give
                                    // an empty label instead of an index error.
                                    override fun getFormattedValue(value: Float): String {
                                        return if (value < 0 || value >= contactActivityList.size) {
                                            ""
                                        } else {
                                            contactActivityList[value.toInt()].date
                                        }
                                    }
                                })
                            // An animated render records its start time so later non-animated
                            // binds can tell whether it is still recent.
                            if (shouldAnimateContactChart) {
                                render(true)
                                contactChartAnimationStartedTime = System.currentTimeMillis()
                            } else {
                                val currentTime = System.currentTimeMillis()
                                // If the last animation began more than a second ago, the chart is
                                // drawn at once. Otherwise the redraw waits a full 1000 ms: an
                                // animation started at t=0 and a rebind at t=400 ms gives a render
                                // near t=1400 ms.
                                if (currentTime - contactChartAnimationStartedTime > 1000) {
                                    render(false)
                                } else {
                                    // The delayed task renders through the holder captured at bind
                                    // time, which may have been rebound by the time it runs.
                                    Handler().postDelayed(
                                        {
                                            (viewHolder as SubscriberStatCardViewHolder).binding.subscriberStatChart.render(
                                                false
                                            )
                                        },
                                        1000L
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // No contact data yet, so the card shows only the empty state and its
                // time-interval switcher.
                with(viewHolder as SubscriberStatCardViewHolder) {
                    binding.noContactsLinearLayout.visibility = View.VISIBLE
                    hideContactStats(binding)
                }
            }
        } else if (viewHolder is CampaignStatCardViewHolder) {
            viewHolder.itemView.transitionName = "campaigns"
            if (::campaignActivityResponseData.isInitialized) {
                with(campaignActivityResponseData) {
                    viewHolder.binding.sentCampaignCount.text =
                        ViewUtils.reduceLastLetterSize(
                            largeValueFormatter.getFormattedValue(
                                totalSentCampaignCount.toFloat(),
                                null
                            )
                        )

                    with(viewHolder.binding.timeIntervalSwitcher) {
                        setIntervalText(timeInterval)
                    }

                    // The campaign card hides its stats before showing the empty layout, the
                    // reverse of the contact card's order; both end in the same visible state.
                    if (campaignActivityList == null || campaignActivityList.isEmpty()) {
                        hideCampaignStats(viewHolder.binding)
                        viewHolder.binding.noCampaignsLinearLayout.visibility = View.VISIBLE
                    } else {
                        showCampaignStats(viewHolder.binding)
                        viewHolder.binding.noCampaignsLinearLayout.visibility = View.GONE

                        // One bar per list item, with x as the item's position and y as its sent
                        // count.
                        val entries = ArrayList<BarEntry>()
                        campaignActivityList?.forEach {
                            entries.add(
                                BarEntry(
                                    campaignActivityList.indexOf(it).toFloat(),
                                    it.sentCount.toFloat()
                                )
                            )
                        }
                        val dataSet = BarDataSet(entries, "BarDataSet")
                        viewHolder.binding.sentCampaignStatChart.setPropertiesAndDataForDashboardCampaignStatChart(
                            dataSet,
                            object :
                                ValueFormatter() {
                                // Maps an x value to a date label. A value at or past the list
                                // size, or one that truncates to -1 such as -1.4, gives an empty
                                // label, while -0.5 truncates to 0 and gives the first item's
                                // date.
                                override fun getFormattedValue(value: Float): String {
                                    return if (value >= campaignActivityList.size || value.toInt() == -1) {
                                        ""
                                    } else {
                                        campaignActivityList[value.toInt()].date
                                    }
                                }
                            })
                        // The campaign chart uses a 300 ms window instead of the contact card's
                        // 1000 ms.
                        if (shouldAnimateCampaignChart) {
                            viewHolder.binding.sentCampaignStatChart.render(true)
                            campaignChartAnimationStartedTime = System.currentTimeMillis()
                        } else {
                            val currentTime = System.currentTimeMillis()
                            val diff = currentTime - campaignChartAnimationStartedTime
                            DebugUtil.logD("DIFF -> $diff")
                            // A rebind 300 ms or more after the last animated render draws at
                            // once.
                            if (diff >= 300L) {
                                DebugUtil.logD("DIFF -> setting data immediately")
                                viewHolder.binding.sentCampaignStatChart.render(false)
                            } else {
                                // The wait is only the rest of the window: a rebind 120 ms after
                                // the animation started waits 180 ms, so the render lands 300 ms
                                // after that start.
                                val delay = 300 - diff
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        DebugUtil.logD("DIFF -> setting data with delay (${3000 - diff})")
                                        (viewHolder as CampaignStatCardViewHolder).binding.sentCampaignStatChart.render(
                                            false
                                        )
                                    },
                                    delay
                                )
                            }
                        }
                    }
                }
            } else {
                // No campaign data yet, so only the empty layout and the interval switcher stay
                // visible.
                with(viewHolder as CampaignStatCardViewHolder) {
                    hideCampaignStats(binding)
                    binding.noCampaignsLinearLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides the chart, totals, labels and indicators but leaves timeIntervalSwitcher as it was, so
     * the interval can still be changed on an empty card.
     */
    private fun hideContactStats(binding: ViewSubscriberStatCardBinding) {
        binding.subscriberStatChart.visibility = View.GONE
        binding.contactsCount.visibility = View.GONE
        binding.unSubscriberCount.visibility = View.GONE
        binding.subscriberText.visibility = View.GONE
        binding.unSubscriberCountText.visibility = View.GONE
        binding.subscriberCountIndicator.visibility = View.GONE
        binding.unSubscriberCountIndicator.visibility = View.GONE
    }

    /**
     * Undoes hideContactStats and also makes timeIntervalSwitcher visible. It must run on every
     * bind with data, because a recycled holder may still be in the hidden state.
     */
    private fun showContactStats(binding: ViewSubscriberStatCardBinding) {
        binding.subscriberStatChart.visibility = View.VISIBLE
        binding.contactsCount.visibility = View.VISIBLE
        binding.unSubscriberCount.visibility = View.VISIBLE
        binding.subscriberText.visibility = View.VISIBLE
        binding.unSubscriberCountText.visibility = View.VISIBLE
        binding.subscriberCountIndicator.visibility = View.VISIBLE
        binding.unSubscriberCountIndicator.visibility = View.VISIBLE
        binding.timeIntervalSwitcher.visibility = View.VISIBLE
    }

    /**
     * Campaign counterpart of hideContactStats, which also leaves the interval switcher untouched.
     */
    private fun hideCampaignStats(binding: ViewCampaignStatCardBinding) {
        binding.sentCampaignStatChart.visibility = View.GONE
        binding.sentCampaignCount.visibility = View.GONE
        binding.sentCampaignCountText.visibility = View.GONE
        binding.sentCampaignCountIndicator.visibility = View.GONE
    }

    /**
     * Restores every view hidden by hideCampaignStats and also shows the interval switcher.
     */
    private fun showCampaignStats(binding: ViewCampaignStatCardBinding) {
        binding.sentCampaignStatChart.visibility = View.VISIBLE
        binding.sentCampaignCount.visibility = View.VISIBLE
        binding.sentCampaignCountText.visibility = View.VISIBLE
        binding.sentCampaignCountIndicator.visibility = View.VISIBLE
        binding.timeIntervalSwitcher.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_SUBSCRIBER_STAT else TYPE_CAMPAIGN_STAT
    }

    /**
     * Wires both click targets once, at creation. A tap on the card reports itemView, and a tap on
     * the interval switcher reports the switcher view.
     */
    inner class SubscriberStatCardViewHolder(val binding: ViewSubscriberStatCardBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
            // The switcher has its own click listener, so a tap on it is reported only as an
            // interval switch and never as a card click.
            binding.timeIntervalSwitcher.setOnClickListener {
                listener.onContactIntervalSwitchClicked(it!!)
            }
        }

        override fun onClick(v: View?) {
            listener.onSubscriberStatCardClicked(itemView)
        }
    }

    inner class CampaignStatCardViewHolder(val binding: ViewCampaignStatCardBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
            binding.timeIntervalSwitcher.setOnClickListener {
                listener.onCampaignIntervalSwitchClicked(it!!)
            }
        }

        override fun onClick(v: View?) {
            listener.onCampaignStatCardClicked(itemView)
        }
    }

    /**
     * Replaces the campaign data and sets whether the next bind of position 1 animates.
     */
    fun updateCampaignActivity(
        campaignActivityResponseData: CampaignActivityResponseData,
        shouldAnimate: Boolean
    ) {
        shouldAnimateCampaignChart = shouldAnimate
        this.campaignActivityResponseData = campaignActivityResponseData
        // Only the campaign card at position 1 is rebound.
        notifyItemChanged(1)
    }

    /**
     * Replaces the contact data and sets whether binds of position 0 animate. The flag also
     * decides the timing path in onBindViewHolder.
     */
    fun updateContactActivity(
        contactActivityResponseData: ContactActivityResponseData,
        shouldAnimate: Boolean
    ) {
        shouldAnimateContactChart = shouldAnimate
        this.contactActivityResponseData = contactActivityResponseData
        notifyItemChanged(0)
    }

    /**
     * Changes only the interval shown on the subscriber card by mutating the stored response
     * object in place. The animation flag is left as the last full update set it.
     */
    fun updateContactActivity(dashboardTimeInterval: DashboardTimeInterval) {
        contactActivityResponseData.timeInterval = dashboardTimeInterval
        isFromSubscriberIntervalClicked = true
        notifyItemChanged(0)
    }

    /**
     * Changes only the campaign card's interval by mutating the stored campaign data, then rebinds
     * position 1.
     */
    fun updateCampaignActivity(dashboardTimeInterval: DashboardTimeInterval) {
        campaignActivityResponseData.timeInterval = dashboardTimeInterval
        isFromCampaignsIntervalClicked = true
        notifyItemChanged(1)
    }

    /**
     * Implemented by the screen hosting the cards. Card clicks pass the whole card view, and
     * interval clicks pass the switcher view that was tapped.
     */
    interface OnClickedListener {
        fun onSubscriberStatCardClicked(view: View)
        fun onCampaignStatCardClicked(view: View)
        fun onContactIntervalSwitchClicked(view: View)
        fun onCampaignIntervalSwitchClicked(view: View)
    }
}
