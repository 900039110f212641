/*
 * Supplies the three horizontally scrolled user-agent summary cards on a mailing list's detail
 * screen; each card has a title, a pie chart and three labelled rows. Card width and margins are
 * fixed once, when the adapter is built, from whether the device is a tablet and, on tablets, its
 * orientation. On phones a PagerSnapHelper is attached to the given RecyclerView so that swipes
 * settle on one card. Binding picks each card's content by position 0, 1 or 2, switches between
 * the chart and a no-data frame, styles the chart through CampaignDetailChartCustomizationHelper,
 * then fills the row labels. getLabelAndValue maps user-agent keys to localized labels.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper

class SubscriberAgentsRecyclerViewAdapter(
    val context: Context,
    subscriberAgentsRecyclerView: RecyclerView,
    private val baseViewModel: MailingListDetail
) : RecyclerView.Adapter<SubscriberAgentsRecyclerViewAdapter.SubscriberAgentsItemViewHolder>() {

    /**
     * Margins are converted from dp to pixels once, so every card gets the same spacing; tablets
     * use the 12dp value on the left and right sides.
     */
    private val margin12DP = ViewUtils.dpToPx(12F, context).toInt() // Normal margin
    private val margin8DP = ViewUtils.dpToPx(8F, context).toInt() // Small margin

    // Tablets show several cards side by side; phones page through one card at a time
    private var itemWidth = if (context.isTablet()) {
        // Landscape tablets fit three cards: the screen width minus 96dp, divided by 3. For
        // example, a 1280px screen at density 2 gives (1280 - 192) / 3 = 362px. Portrait tablets
        // use a fixed 300dp card.
        if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            ((ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(96F, context)) / 3).toInt()
        } else {
            (ViewUtils.dpToPx(300F, context)).toInt()
        }
    } else {
        // The snap helper is attached while itemWidth is being set up, so this happens once per
        // adapter. A phone card is 75% of the screen width in integer math, so a 1080px screen
        // gives 1080 * 75 / 100 = 810px.
        PagerSnapHelper().attachToRecyclerView(subscriberAgentsRecyclerView)
        (ViewUtils.getScreenWidth(context) * 75) / 100
    }

    /**
     * Every card is inflated from the same layout, and its width is overridden here so the size
     * chosen above applies.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriberAgentsItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_summary_user_agent, parent, false)
        // The cast holds because inflating with the RecyclerView as parent, with attachToRoot
        // false, gives the view the RecyclerView's own LayoutParams type.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = itemWidth
        if (context.isTablet()) {
            layoutParams.setMargins(margin12DP, margin8DP, margin12DP, margin8DP)
        } else {
            layoutParams.setMargins(margin8DP, margin8DP, margin8DP, margin8DP)
        }
        // Assigning the params back makes the view pick up the changed width and margins.
        view.layoutParams = layoutParams
        return SubscriberAgentsItemViewHolder(view)
    }

    /**
     * The count is fixed at three, one card for each position handled in onBindViewHolder; any
     * other position would match no branch.
     */
    override fun getItemCount() = 3

    /**
     * Called as each card comes into view. Holders are recycled, so every position's branch has to
     * set the title and labels itself, or text left from another position would show.
     */
    override fun onBindViewHolder(
        viewHolder: SubscriberAgentsItemViewHolder,
        position: Int
    ) {
        // A fresh list on each bind, so entries from an earlier binding of a recycled holder never
        // carry over.
        val mailClientChart = ArrayList<PieEntry>()
        // Position 0 is devices, 1 is desktop email clients and 2 is browsers. The when is used as
        // a statement, so each branch's final expression is not used.
        when (position) {
            0 -> {
                mailClientChart.clear()
                viewHolder.userAgentTitle.text = context.getString(R.string.mailinglist_useragent_tab_label_devices)
                baseViewModel.userAgentStats
            }

            1 -> {
                mailClientChart.clear()
                viewHolder.userAgentTitle.text = context.getString(R.string.mailinglist_useragent_tab_label_desktopEmailClients)
                baseViewModel.userAgentStats
            }

            2 -> {
                viewHolder.userAgentTitle.text = context.getString(R.string.mailing_list_detail_contactview_browsers)
                baseViewModel.userAgentStats
            }
        }
        // Empty chart data hides the chart and shows the no-data frame, and non-empty data does
        // the reverse, so a recycled holder is reset either way.
        if (mailClientChart.isEmpty()) {
            viewHolder.userAgentChart.gone()
            viewHolder.dataNotAvailableView.visible()
        } else {
            viewHolder.userAgentChart.visible()
            viewHolder.dataNotAvailableView.gone()
        }
        // The data set and its PieData are built first so the helper can style both of them and
        // the chart in one call.
        val mailClientPieDataSet = PieDataSet(mailClientChart, "")
        val mailClientData = PieData(mailClientPieDataSet)

        CampaignDetailChartCustomizationHelper.customizeUserAgentChart(
            viewHolder.userAgentChart.context,
            mailClientPieDataSet,
            mailClientData,
            viewHolder.userAgentChart
        )

        // Data is assigned after styling, and animateY replays a 1000 ms vertical reveal each time
        // the card is bound.
        viewHolder.userAgentChart.data = mailClientData
        viewHolder.userAgentChart.animateY(1000)

        // A second pass over the same positions sets the three row labels that match the card's
        // category.
        when(position) {
            0 -> {
                viewHolder.firstTextView.text = "Mobile"
                viewHolder.secondTextView.text = "Tablet"
                viewHolder.thirdTextView.text = "Computer"
            }
            1 -> {
                viewHolder.firstTextView.text = "Apple Mail"
                viewHolder.secondTextView.text = "Thunderbird"
                viewHolder.thirdTextView.text = "Others"
            }
            2 -> {
                viewHolder.firstTextView.text = "Chrome"
                viewHolder.secondTextView.text = "Safari"
                viewHolder.thirdTextView.text = "Others"
            }
        }
    }

    /**
     * Turns a known key such as "browser_safari" into its localized name. "browser_others" and
     * "email_clients_others" share one "others" string. An unknown key is returned unchanged as
     * its own label, and it is paired with the agent's value.
     */
    private fun getLabelAndValue(agent: UserAgent): Pair<String, Int> {
        val tempStr = when (agent.key) {
            "browser_chrome" -> context.getString(R.string.mailinglist_useragent_browser_chrome)
            "browser_others" -> context.getString(R.string.campaigns_detailsview_reach_others)
            "browser_opera" -> context.getString(R.string.mailinglist_useragent_browser_opera)
            "browser_internet_explorer" -> context.getString(R.string.mailinglist_useragent_browser_internetExplorer)
            "browser_firefox" -> context.getString(R.string.mailinglist_useragent_browser_firefox)
            "browser_safari" -> context.getString(R.string.mailinglist_useragent_browser_safari)
            "email_clients_others" -> context.getString(R.string.campaigns_detailsview_reach_others)
            "email_clients_apple_mail" -> context.getString(R.string.mailinglist_useragent_mailclient_applemail)
            "email_clients_thunderbird" -> context.getString(R.string.mailinglist_useragent_mailclient_thunderbird)
            "email_clients_outlook" -> context.getString(R.string.mailinglist_useragent_mailclient_outlook)
            "email_clients_lotus_notes" -> context.getString(R.string.mailinglist_useragent_mailclient_lotusNotes)
            else -> agent.key
        }
        return Pair(tempStr, agent.value)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    inner class SubscriberAgentsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val userAgentTitle: TextView = view.findViewById(R.id.userAgentTitle)
        val firstTextView: TextView = view.findViewById(R.id.firstText)
        val secondTextView: TextView = view.findViewById(R.id.secondText)
        val thirdTextView: TextView = view.findViewById(R.id.thirdText)
        val firstTextViewPercentage: TextView = view.findViewById(R.id.firstPercentView)
        val secondTextViewPercentage: TextView = view.findViewById(R.id.secondPercentView)
        val thirdTextViewPercentage: TextView = view.findViewById(R.id.thirdPercentView)
        val userAgentChart: PieChart = view.findViewById(R.id.userAgentChart)
        val dataNotAvailableView : FrameLayout = view.findViewById(R.id.dataNotAvailableView)
    }

}
