/*
 * Fills the A/B test results section of a campaign detail screen from a CampaignDetail. setData
 * builds two ABTestReportView cards in code, restyles B's header and flag, and lets
 * setABCampaignWinnerDetails mark the winner. It then writes the split percentages and test
 * details into the binding and appends both cards to abTestReportContainer. The cards use the
 * one-argument constructor, so their init never runs and every colour they show is set here. Each
 * setData call adds two more cards, because nothing here removes earlier ones.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.CampaignDetailAbTestResultsBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CampaignDetailBaseView

class AdvancedCampaignDetailView : CampaignDetailBaseView {

    /**
     * Every constructor assigns this before it returns, so reads after construction don't fail.
     */
    private lateinit var binding : CampaignDetailAbTestResultsBinding
    /**
     * These are pixel sizes read from dimension resources in each constructor.
     */
    private var margin24DP: Int
    private var margin16DP: Int
    private var margin12DP: Int

    constructor(context: Context) : super(context) {
        binding = CampaignDetailAbTestResultsBinding.inflate(LayoutInflater.from(context), this, true)
        val resources = getContext().resources
        margin24DP = resources.getDimensionPixelSize(R.dimen.margin_24dp)
        margin16DP = resources.getDimensionPixelSize(R.dimen.margin_16dp)
        margin12DP = resources.getDimensionPixelSize(R.dimen.margin_12dp)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = CampaignDetailAbTestResultsBinding.inflate(LayoutInflater.from(context), this, true)
        val resources = getContext().resources
        margin24DP = resources.getDimensionPixelSize(R.dimen.margin_24dp)
        margin16DP = resources.getDimensionPixelSize(R.dimen.margin_16dp)
        margin12DP = resources.getDimensionPixelSize(R.dimen.margin_12dp)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CampaignDetailAbTestResultsBinding.inflate(LayoutInflater.from(context), this, true)
        val resources = getContext().resources
        margin24DP = resources.getDimensionPixelSize(R.dimen.margin_24dp)
        margin16DP = resources.getDimensionPixelSize(R.dimen.margin_16dp)
        margin12DP = resources.getDimensionPixelSize(R.dimen.margin_12dp)
    }


    override fun setData(campaignDetail: CampaignDetail, listener: CampaignDetailContainerFragment.Listener) {

        // The A card keeps its layout's header colours and flag; only B is restyled below.
        val aTestReportView = ABTestReportView(context)
        val bTestReportView = ABTestReportView(context).apply {
            // Inside apply, context is the new card's own context, which is the same one passed
            // in.
            binding.headerCardView.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.ab_test_bWinner_color))
            binding.headerTextView.setTextColor(Color.WHITE)
            (winnerIndicator.findViewById<ImageView>(R.id.flag)).setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.winner_b))
        }
        aTestReportView.setTitle("A")
        bTestReportView.setTitle("B")

        // Winner marking runs before the cards are added, but it only touches views that already
        // exist, so the order is not needed for correctness.
        setABCampaignWinnerDetails(campaignDetail, aTestReportView, bTestReportView)
        val abSplitDetail = campaignDetail.abSplitDetail
        // The split values are used as given strings; for example "20" becomes "20%", and a null
        // split or field becomes "0%".
        val aPercentage = (abSplitDetail?.aPercentage ?: "0")+ "%"
        val bPercentage = (abSplitDetail?.bPercentage ?: "0")+ "%"
        val remainingPercentage = (abSplitDetail?.remainingPercentage ?: "0")+ "%"
        binding.abBarChart.aTestPercentage.text = aPercentage
        binding.abBarChart.bTestPercentage.text = bPercentage
        binding.abBarChart.remainingPercentageTextView.text = remainingPercentage
        // A is added before B, so A comes first in the container's child order.
        binding.abTestReportContainer.addView(aTestReportView)
        binding.abTestReportContainer.addView(bTestReportView)
        // capitalize only uppercases the first character, so "clicks" becomes "Clicks"; a null
        // split sets null text, which a TextView shows as empty.
        binding.winnerType.text = abSplitDetail?.winnerType?.capitalize()
        binding.testingWith.text = abSplitDetail?.testingWith?.name
        binding.sentOn.text = "-"
        binding.testingStatus.text = "-"
    }

    /**
     * This fills a card's counts from campaignReport, and a null report or null field shows as 0.
     */
    private fun setAData(
        campaignDetail: CampaignDetail,
        aTestReportView: ABTestReportView
    ) {
            aTestReportView.setSentCount(campaignDetail.campaignReport?.sent?.toInt() ?: 0)
            aTestReportView.setOpensCount(campaignDetail.campaignReport?.uniqueOpened?.toInt()?: 0)
            campaignDetail.campaignReport?.uniqueOpenedPercentage?.toInt()
            aTestReportView.setClicksCount(campaignDetail.campaignReport?.uniqueClicked?.toInt() ?: 0)
            aTestReportView.setClicksCount(campaignDetail.campaignReport?.uniqueClickedPercentage?.toInt() ?: 0)
    }

    /**
     * Only the winning card's indicator is shown; the other card keeps the indicator visibility
     * from its layout.
     */
    private fun setABCampaignWinnerDetails(
        campaignDetail: CampaignDetail,
        report_A: ABTestReportView,
        report_B: ABTestReportView
    ) {
        val abSplitDetail = campaignDetail.abSplitDetail
        // The comparison is case-sensitive, and a null split or winner gives false. Only exactly
        // "A" or "B" marks a winner.
        if (abSplitDetail?.winner.equals("A")) {
            // The A branch leaves winnerText and its card as the layout sets them, so only a B
            // winner changes that text.
            binding.abBarChart.winnerA.visible()
            // The indicator is shown first and then its drawable is recoloured to the A winner
            // colour, replacing the layout's colour.
            report_A.setWinner(true)
            (report_A.winnerIndicator.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.ab_test_aWinner_color
                    )
                )
        } else if (abSplitDetail?.winner.equals("B")) {
            binding.abBarChart.winnerB.visible()
            // Writes "B" with white text on the B winner colour in the summary card.
            binding.winnerText.text = "B"
            binding.winnerText.setTextColor(Color.WHITE)
            binding.winnerTextCardView.setCardBackgroundColor(ContextCompat.getColor(context!!, R.color.ab_test_bWinner_color))
            // Mirrors the A branch, using the B winner colour for B's indicator.
            report_B.setWinner(true)
            (report_B.winnerIndicator.background as GradientDrawable).setColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.ab_test_bWinner_color
                )
            )
        }
    }
}
