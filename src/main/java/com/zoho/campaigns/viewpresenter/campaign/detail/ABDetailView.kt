/*
 * Renders the A/B test section of a campaign detail screen: a bar chart with A, B and remaining
 * percentages, a stack of label/value rows appended to a container layout, and two report blocks
 * with sent, open and click counts. setData reads campaignDetail.abSplitDetail and, when it is
 * present, fills the chart and then appends rows in a fixed order: winner type, optional tie
 * preference and test duration, testing-with, an optional winner, and for sent campaigns the
 * testing status and sent-on time. DividerViews separate the rows. Apart from removing one
 * trailing divider, setData only adds children, so each call appends rows after any already in the
 * container. The constructors that take attributes read shouldAddBottomPadding from the styleable.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignUtil
import com.zoho.campaigns.components.DividerView
import com.zoho.campaigns.databinding.ViewAbDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.campaign.detail.advancedcampaignviews.CampaignDetailBaseView

class ABDetailView : CampaignDetailBaseView {

    /**
     * Stays false when the one-argument constructor is used, because that constructor never calls
     * init; otherwise it is taken from the styleable.
     */
    var shouldAddBottomPadding: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    {
        init(context, attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(context, attributeSet)
    }

    private lateinit var binding: ViewAbDetailBinding

    /**
     * With no primary constructor, this block runs after the super call and before each secondary
     * constructor body, so the layout is inflated and attached to this view before init or setData
     * touch the binding.
     */
    init {
        binding = ViewAbDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ABDetailView)

        typedArray?.run {
            // Index 0 is the first attribute declared in R.styleable.ABDetailView; the default of
            // true applies when the XML leaves it unset.
            shouldAddBottomPadding = getBoolean(
                0,
                true
            )
            // Returns the TypedArray to the framework, so it must not be read after this call.
            recycle()
        }
    }


    override fun setData(
        campaignDetail: CampaignDetail,
        listener: CampaignDetailContainerFragment.Listener
    ) {

        // When abSplitDetail is null the whole body is skipped, leaving the chart texts and the
        // container as inflated.
        campaignDetail.abSplitDetail?.run {


            binding.abBarChart.aTestPercentage.text = context.getString(R.string.suffix_percentage,aPercentage.checkAndRemoveDotZeroSuffix())
            binding.abBarChart.bTestPercentage.text = context.getString(R.string.suffix_percentage,bPercentage.checkAndRemoveDotZeroSuffix())
            binding.abBarChart.remainingPercentageTextView.text = context.getString(R.string.suffix_percentage,remainingPercentage.checkAndRemoveDotZeroSuffix())

            val winnerTypeValue: String

            // Used as a flag: it drops to 0 only for the "open" and "click" winner types, and only
            // then are the tie preference and test duration rows shown.
            var showtiePreference = 1

            val winnerTypeRow =
                DetailRowView(context)
            winnerTypeRow.label.text = context.getString(R.string.campaigns_detailsview_label_winnerType)

            // Matching is exact and case-sensitive; any value other than "open" or "click" is
            // shown with the manual label and keeps the flag at 1.
            winnerTypeValue = when (winnerType) {
                "open" -> {
                    context.getString(R.string.campaign_detailsview_advanced_winneropenrate).let {
                        showtiePreference = 0
                        it
                    }
                }
                "click" -> {
                    context.getString(R.string.campaign_detailsview_advanced_winnerclickrate).let {
                        showtiePreference = 0
                        it
                    }
                }
                else -> {
                    context.getString(R.string.campaigns_detailsview_winnerType_manual)
                }
            }
            winnerTypeRow.value.text = winnerTypeValue
            binding.abDetailContainerLinearLayout.addView(winnerTypeRow)
            binding.abDetailContainerLinearLayout.addView(DividerView(context))

            // Each of these rows, with its own trailing divider, is added only when its string has
            // content, so either or both may be missing.
            if (showtiePreference == 0 ) {
                if(tiePreference.isNotNullOrEmpty()) {
                    val tiePreferenceRow = DetailRowView(context)

                    tiePreferenceRow.label.text =
                        context.getString(R.string.campaign_detailsview_advanced_tiepreference)

                    // Only exactly "A" or "B" map to a version label; any other non-empty value is
                    // shown with the manual label.
                    tiePreferenceRow.value.text =
                        when (tiePreference) {
                            "A" -> {
                                context.getString(R.string.settings_header_text_version, context.getString(R.string.campaigns_abcampaign_label_A))
                            }
                            "B" -> {
                                context.getString(R.string.settings_header_text_version, context.getString(R.string.campaigns_abcampaign_label_B))
                            }
                            else -> {
                                context.getString(R.string.campaigns_detailsview_winnerType_manual)
                            }
                        }
                    binding.abDetailContainerLinearLayout.addView(tiePreferenceRow)
                    binding.abDetailContainerLinearLayout.addView(DividerView(context))
                }

                if(testDuration.isNotNullOrEmpty()) {
                    val testDurationRow = DetailRowView(context)
                    testDurationRow.label.text =
                        context.getString(R.string.campaigns_detailsview_label_testDuration)
                    testDurationRow.value.text = testDuration
                    binding.abDetailContainerLinearLayout.addView(testDurationRow)
                    binding.abDetailContainerLinearLayout.addView(DividerView(context))
                }
            }


            /* Adding the testing-with row to the list */
            val testingWithRow = DetailRowView(context)
            testingWithRow.label.text = context.getString(R.string.campaigns_detailsview_label_testingWith)
            // The when is exhaustive over ABTestType with no else branch, so adding a constant to
            // that enum will not compile until a branch is added here.
            testingWithRow.value.text = when(testingWith){
                ABTestType.SUBJECT->context.getString(R.string.campaigns_detailsview_testingWith_value_subject)
                ABTestType.CONTENT->context.getString(R.string.campaigns_detailsview_testingWith_value_content)
                ABTestType.SENDER->context.getString(R.string.campaigns_detailsview_testingWith_value_sender)
            }
            // No divider follows this row; each later section adds its own leading divider, so the
            // list does not end with one.
            binding.abDetailContainerLinearLayout.addView(testingWithRow)

            if(winner.isNotNullOrEmpty()) {

                binding.abDetailContainerLinearLayout.addView(DividerView(context))
                val winnerRow = ABWinnerRowView(context)
                // Any non-empty winner other than exactly "A" is treated as B. The winning side
                // also colours the remaining-percentage bar with its drawable and marks its report
                // as the winner.
                if ("A" == winner) {
                    winnerRow.setAAsWinner()
                    binding.abBarChart.winnerA.visible()
                    binding.aReport.setWinner(true)
                    binding.abBarChart.remainingPercentageBar.background =
                        ContextCompat.getDrawable(context, R.drawable.a_bar_entry)
                } else {
                    winnerRow.setBAsWinner()
                    binding.abBarChart.winnerB.visible()
                    binding.bReport.setWinner(true)
                    binding.abBarChart.remainingPercentageBar.background =
                        ContextCompat.getDrawable(context, R.drawable.b_bar_entry)

                }
                binding.abDetailContainerLinearLayout.addView(winnerRow)
            }


            // The leading divider here separates the testing-with or winner row from the rows for
            // sent campaigns that follow.
            if (campaignDetail.campaign.campaignStatus == CampaignStatus.Sent) {

                binding.abDetailContainerLinearLayout.addView(DividerView(context))

                //testing status row
                if(testingStatus.isNotNullOrEmpty()) {
                    val testingStatusRow = DetailRowView(context)
                    testingStatusRow.label.text = context.getString(R.string.campaign_detailsview_advanced_testingstatus)
                    // Only the exact values "In Testing" and "completed" are shown as themselves;
                    // any other non-empty status reads "Manual".
                    testingStatusRow.value.text =
                        when (testingStatus) {
                            "In Testing" -> "In Testing"
                            "completed" -> "Completed"
                            else -> {
                                "Manual"
                            }
                        }
                    binding.abDetailContainerLinearLayout.addView(testingStatusRow)
                    binding.abDetailContainerLinearLayout.addView(DividerView(context))
                }

                aSentOnTime?.also {
                    val sentOnRow = DetailRowView(context)
                    sentOnRow.label.text =
                        context.getString(R.string.campaigns_abcampaign_label_sentOn , "")

                    // aSentOnTime is parsed as epoch milliseconds. The pair comes back as time
                    // then date, and the row shows the date first, followed by the time.
                    val (formattedTime, formattedDate) = DateTimeUtil.getTimeAndDateFromMillis(
                        it.toLong(),
                        "dd MMM yyyy",
                        "hh:mm a"
                    )
                    sentOnRow.value.text = "$formattedDate - $formattedTime"
                    binding.abDetailContainerLinearLayout.addView(sentOnRow)
                } ?: run{
                    // With no sent-on time, the last child is the divider added just above: either
                    // the testing-status divider or, if that row was skipped, the one added at the
                    // start of this block. Removing it keeps the list from ending in a divider.
                    binding.abDetailContainerLinearLayout.removeViewAt(binding.abDetailContainerLinearLayout.childCount -1)
                }

            }


            binding.let {
                // Counts are filled in whether or not the reports end up visible.
                it.aReport.setSentCount(aSentCount)
                it.aReport.setOpensCount(aOpensCount)
                it.aReport.setClicksCount(aClicksCount)

                it.bReport.setSentCount(bSentCount)
                it.bReport.setOpensCount(bOpensCount)
                it.bReport.setClicksCount(bClicksCount)

                // Both reports are shown only for post-sent statuses (as judged by CampaignUtil)
                // or InTesting, and only when either side has sent to at least one recipient. For
                // example, an InTesting campaign with aSentCount 0 and bSentCount 0 hides both
                // reports.
                val shouldReportBeShown =
                    CampaignUtil.isPostSentCampaign(campaignDetail.campaign.campaignStatus)||
                            campaignDetail.campaign.campaignStatus == CampaignStatus.InTesting

                if (
                    shouldReportBeShown && (aSentCount > 0 || bSentCount > 0)
                ) {
                    it.aReport.visible()
                    it.bReport.visible()
                } else {
                    it.aReport.gone()
                    it.bReport.gone()
                }
            }
        }
    }
}
