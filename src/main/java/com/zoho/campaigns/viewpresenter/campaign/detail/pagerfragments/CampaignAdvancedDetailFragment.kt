/*
 * Shows the type-specific advanced section of a campaign's detail pager. It observes the campaign
 * detail held in an activity-scoped shared view model, and on every non-null emission it clears
 * its container and rebuilds it. The observer reads the campaign's advanced type string and
 * campaign type, then calls the matching add...View builder. Each builder inflates a binding,
 * fills it from one nullable info object on the detail and appends it to the root linear layout,
 * or does nothing when that object is null. A/B test campaigns also get a section from
 * addABDetailView, which hands the per-variant rows to addABTestingDetails. The host is told once,
 * before the first draw, that the page has content, and views reach the screen only through
 * fragmentBinding while the view exists.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignUtil
import com.zoho.campaigns.components.ConcentricCircleChart
import com.zoho.campaigns.components.DividerView
import com.zoho.campaigns.components.charts.FunkyHorizontalBarChart
import com.zoho.campaigns.databinding.FragmentCampaignAdvancedDetailBinding
import com.zoho.campaigns.databinding.RowAbContentPreviewBinding
import com.zoho.campaigns.databinding.ViewAbDetailBinding
import com.zoho.campaigns.databinding.ViewCouponDetailBinding
import com.zoho.campaigns.databinding.ViewEventBriteDetailBinding
import com.zoho.campaigns.databinding.ViewRssDetailBinding
import com.zoho.campaigns.databinding.ViewShopifyDetailBinding
import com.zoho.campaigns.databinding.ViewZohoFormsSurveyMonkeyDetailBinding
import com.zoho.campaigns.databinding.ViewZohoSurveyDetailBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.SendEmailCriteria
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.campaign.detail.ABWinnerRowView
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignPreviewActivity
import com.zoho.campaigns.viewpresenter.campaign.detail.DetailRowView

/**
 * Pager page whose whole content is rebuilt from the shared campaign detail; it holds no campaign
 * state of its own beyond the binding and the host listener.
 */
class CampaignAdvancedDetailFragment : Fragment() {

    /**
     * Backing field for the view binding; it is non-null only from onCreateView until
     * onDestroyView, where it is cleared so the fragment does not hold the destroyed view
     * hierarchy.
     */
    private var _binding: FragmentCampaignAdvancedDetailBinding? = null
    /**
     * Non-null accessor over _binding; reading it outside the view lifecycle throws a
     * NullPointerException through the !! operator.
     */
    private val fragmentBinding: FragmentCampaignAdvancedDetailBinding
        get() = _binding!!

    /**
     * Host callback set in onAttach; it is used only to signal that the pager page has content
     * just before its first draw.
     */
    private var listener: CampaignDetailPagerFragmentListener? = null
    /**
     * Scoped to the hosting activity, so this page sees the same campaign detail as the other
     * pager pages without loading it itself.
     */
    private val campaignDetailSharedViewModel: CampaignDetailSharedViewModel by activityViewModels()

    /**
     * Rebuilds the whole section on each emission. A null detail is ignored and leaves the views
     * built from the previous emission on screen.
     */
    private val campaignDetailObserver = Observer<CampaignDetail?> { campaignDetail ->
        if (campaignDetail != null) {
            // Clearing first keeps repeated emissions, such as a refresh, from stacking a second
            // copy of every section.
            fragmentBinding.linearLayout.removeAllViews()
            // When an advanced type is present, one builder is picked by an exact, case-sensitive
            // string match, and a string matching no branch adds nothing here. Four of the strings
            // share the name-and-preview builder, which picks its logo and labels from the same
            // type string.
            campaignDetail.campaign.advancedCampaignType?.let {
                when (it) {
                    "Zoho Forms" -> addZohoFormsSurveyMonkeyDetailView(campaignDetail)
                    "Survey Monkey" -> addZohoFormsSurveyMonkeyDetailView(campaignDetail)
                    "Zoho Survey" -> addZohoSurveyDetailView(campaignDetail)
                    "Shopify" -> addShopifyDetailView(campaignDetail)
                    "Eventbrite" -> addEventBriteDetailDetailView(campaignDetail)
                    "Coupon" -> addCouponDetailView(campaignDetail)
                    "rss_campaign" -> addRSSDetailView(campaignDetail)
                    "zoho_meeting" -> addZohoFormsSurveyMonkeyDetailView(campaignDetail)
                    "Zoho Webinar" -> addZohoFormsSurveyMonkeyDetailView(campaignDetail)
                }
                // The A/B section is inserted at the current child count, so it comes after the
                // type-specific view. For example, with one advanced view already added the index
                // is 1, and with none it is 0.
                if (campaignDetail.campaign.type == "abtesting") {
                    addABDetailView(campaignDetail, fragmentBinding.linearLayout.childCount)
                }
            } ?: run {
                // Without an advanced type, only A/B and RSS campaigns get content. The A/B view
                // uses the default index 0, which is also the end because the container was just
                // cleared. Any other campaign type leaves the page empty.
                if (campaignDetail.campaign.type == "abtesting") {
                    addABDetailView(campaignDetail)
                } else if (campaignDetail.campaign.type == "rss_campaign") {
                    addRSSDetailView(campaignDetail)
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads the
         * arguments.
         */
        fun newInstance(): CampaignAdvancedDetailFragment {
            val fragment = CampaignAdvancedDetailFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment framework attaches the returned root to the
        // container itself.
        _binding = FragmentCampaignAdvancedDetailBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // doOnPreDraw runs its action once, just before the container's next draw, so the host is
        // told about loaded content when the page is about to be shown.
        fragmentBinding.linearLayout.doOnPreDraw {
            listener?.onPagerContentLoaded()
        }

        // Bound to viewLifecycleOwner, so the observer is removed together with the view and never
        // touches a cleared binding. LiveData also hands a newly registered observer its current
        // value, which rebuilds the page when the view is recreated.
        campaignDetailSharedViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        // The parent fragment takes precedence over the host context. The cast throws
        // ClassCastException if the chosen host does not implement
        // CampaignDetailPagerFragmentListener.
        listener = if (parentFragment != null) parentFragment as CampaignDetailPagerFragmentListener else context as CampaignDetailPagerFragmentListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views from the destroyed hierarchy are not kept alive while the
        // fragment instance survives without a view.
        _binding = null
    }

    /**
     * Builds the A/B section only when the detail carries split data, and inserts it at index in
     * the root container. Rows go into the inner container in a fixed order: winner type, then tie
     * preference and test duration for open or click winners, then the tested attribute and
     * per-variant rows, then the winner, then rows shown only for sent campaigns. Dividers
     * separate the rows.
     */
    private fun addABDetailView(campaignDetail: CampaignDetail, index: Int = 0) {
        campaignDetail.abSplitDetail?.let { abSplitDetail ->
            val viewBinding = ViewAbDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)

            // The A, B and remaining bar labels all use the same percentage format resource, each
            // value first passed through checkAndRemoveDotZeroSuffix.
            viewBinding.abBarChart.aTestPercentage.setText(requireContext().getString(R.string.suffix_percentage, abSplitDetail.aPercentage.checkAndRemoveDotZeroSuffix()))
            viewBinding.abBarChart.bTestPercentage.setText(requireContext().getString(R.string.suffix_percentage, abSplitDetail.bPercentage.checkAndRemoveDotZeroSuffix()))
            viewBinding.abBarChart.remainingPercentageTextView.setText(requireContext().getString(R.string.suffix_percentage, abSplitDetail.remainingPercentage.checkAndRemoveDotZeroSuffix()))

            // Set when the winner type is neither open nor click; it then hides the tie-preference
            // and test-duration rows, which are shown only for those two winner types.
            var winnerNotAvailable = false
            val winnerTypeRowView = DetailRowView(requireContext())
            winnerTypeRowView.label.setText(requireContext().getString(R.string.campaigns_detailsview_label_winnerType))
            // For example, winnerType "open" shows the open-rate label and "click" the click-rate
            // label. Any other value shows the manual label and sets winnerNotAvailable.
            winnerTypeRowView.value.setText(when (abSplitDetail.winnerType) {
                "open" -> {
                    requireContext().getString(R.string.campaign_detailsview_advanced_winneropenrate)
                }
                "click" -> {
                    requireContext().getString(R.string.campaign_detailsview_advanced_winnerclickrate)
                }
                else -> {
                    winnerNotAvailable = true
                    requireContext().getString(R.string.campaigns_detailsview_winnerType_manual)
                }
            })
            // The winner-type row is always the first child of the inner container, so every later
            // block can rely on something being there before its divider.
            viewBinding.abDetailContainerLinearLayout.addView(winnerTypeRowView)
            viewBinding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))

            if(!winnerNotAvailable) {
                // A tie preference of "A" or "B" is shown as the version label for that variant;
                // any other non-empty value falls back to the manual label, and an empty one adds
                // no row.
                if (abSplitDetail.tiePreference.isNotNullOrEmpty()) {
                    val tiePreferenceRowView = DetailRowView(requireContext())
                    tiePreferenceRowView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_tiepreference))
                    tiePreferenceRowView.value.setText(
                        when (abSplitDetail.tiePreference) {
                            "A" -> {
                                requireContext().getString(R.string.settings_header_text_version, requireContext().getString(R.string.campaigns_abcampaign_label_A))
                            }
                            "B" -> {
                                requireContext().getString(R.string.settings_header_text_version, requireContext().getString(R.string.campaigns_abcampaign_label_B))
                            }
                            else -> {
                                requireContext().getString(R.string.campaigns_detailsview_winnerType_manual)
                            }
                        }
                    )
                    viewBinding.abDetailContainerLinearLayout.addView(tiePreferenceRowView)
                    viewBinding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                }

                // The duration string is shown as received, with no formatting or units added
                // here.
                if (abSplitDetail.testDuration.isNotNullOrEmpty()) {
                    val testDurationRowView = DetailRowView(requireContext())
                    testDurationRowView.label.setText(requireContext().getString(R.string.campaigns_detailsview_label_testDuration))
                    testDurationRowView.value.setText(
                        abSplitDetail.testDuration
                    )
                    viewBinding.abDetailContainerLinearLayout.addView(testDurationRowView)
                    viewBinding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                }
            }

            val testingWithRowView = DetailRowView(requireContext())
            testingWithRowView.label.setText(requireContext().getString(R.string.campaigns_detailsview_label_testingWith))
            // This when needs no else branch because it covers every ABTestType value, so a new
            // test type will not compile here until it gets its own label.
            testingWithRowView.value.setText(
                when (abSplitDetail.testingWith) {
                    ABTestType.SUBJECT -> {
                        requireContext().getString(R.string.campaigns_detailsview_testingWith_value_subject)
                    }
                    ABTestType.CONTENT -> {
                        requireContext().getString(R.string.campaigns_detailsview_testingWith_value_content)
                    }
                    ABTestType.SENDER -> {
                        requireContext().getString(R.string.campaigns_detailsview_testingWith_value_sender)
                    }
                }
            )
            viewBinding.abDetailContainerLinearLayout.addView(testingWithRowView)
            // Per-variant rows for the tested attribute go straight after the testing-with row and
            // before the winner row.
            addABTestingDetails(abSplitDetail.testingWith, campaignDetail, viewBinding)

            // Any non-empty winner other than "A" is treated as B. The winner's colour drawable
            // also fills the remaining-percentage bar, and that variant's report card is marked as
            // the winner.
            if (abSplitDetail.winner.isNotNullOrEmpty()) {
                viewBinding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                val winnerRowView = ABWinnerRowView(requireContext())
                if ("A" == abSplitDetail.winner) {
                    winnerRowView.setAAsWinner()
                    viewBinding.abBarChart.winnerA.visibility = View.VISIBLE
                    viewBinding.aReport.setWinner(true)
                    viewBinding.abBarChart.remainingPercentageBar.background = ContextCompat.getDrawable(requireContext(), R.drawable.a_bar_entry)
                } else {
                    winnerRowView.setBAsWinner()
                    viewBinding.abBarChart.winnerB.visibility = View.VISIBLE
                    viewBinding.bReport.setWinner(true)
                    viewBinding.abBarChart.remainingPercentageBar.background = ContextCompat.getDrawable(requireContext(), R.drawable.b_bar_entry)
                }
                viewBinding.abDetailContainerLinearLayout.addView(winnerRowView)
            }

            // Rows in this block exist only for sent campaigns. The testing-status text comes from
            // literal strings, not resources: "In Testing" and "completed" map to display text,
            // and any other non-empty value shows as Manual.
            if(campaignDetail.campaign.campaignStatus == CampaignStatus.Sent) {
                viewBinding.abDetailContainerLinearLayout.run {
                    addView(DividerView(requireContext()))
                    if(abSplitDetail.testingStatus.isNotNullOrEmpty()) {
                        addView(DetailRowView(requireContext()).apply {
                            label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_testingstatus))
                            value.text = when(abSplitDetail.testingStatus) {
                                "In Testing" -> "In Testing"
                                "completed" -> "Completed"
                                else -> "Manual"
                            }
                        })
                        viewBinding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                    }
                    // Without a sent time the trailing divider is dropped
                    abSplitDetail.aSentOnTime?.let {
                        addView(DetailRowView(requireContext()).apply {
                            label.setText(requireContext().getString(R.string.campaigns_abcampaign_label_sentOn, ""))
                            // The sent time is parsed with toLong, which throws
                            // NumberFormatException on a non-numeric string, and passed as
                            // milliseconds. The row shows the pair's second element, a dash, then
                            // its first.
                            val dateTime = DateTimeUtil.getTimeAndDateFromMillis(it.toLong(), "dd MMM yyyy", "hh:mm a")
                            value.text = dateTime.second + " - " + dateTime.first
                        })
                    } ?: viewBinding.abDetailContainerLinearLayout.removeViewAt(viewBinding.abDetailContainerLinearLayout.childCount - 1)
                }
            }

            // Counts are set on both report cards in every case; only their visibility below
            // depends on the campaign state.
            viewBinding.aReport.setSentCount(abSplitDetail.aSentCount)
            viewBinding.aReport.setOpensCount(abSplitDetail.aOpensCount)
            viewBinding.aReport.setClicksCount(abSplitDetail.aClicksCount)
            viewBinding.bReport.setSentCount(abSplitDetail.bSentCount)
            viewBinding.bReport.setOpensCount(abSplitDetail.bOpensCount)
            viewBinding.bReport.setClicksCount(abSplitDetail.bClicksCount)

            // Reports show only for a post-sent or in-testing campaign that has sent to at least
            // one variant. For example, an in-testing campaign with aSentCount 0 and bSentCount 3
            // shows both cards, while one with 0 and 0 hides both.
            if ((CampaignUtil.isPostSentCampaign(campaignDetail.campaign.campaignStatus) || campaignDetail.campaign.campaignStatus == CampaignStatus.InTesting) &&
                (abSplitDetail.aSentCount > 0 || abSplitDetail.bSentCount > 0)) {
                viewBinding.aReport.visibility = View.VISIBLE
                viewBinding.bReport.visibility = View.VISIBLE
            } else {
                viewBinding.aReport.visibility = View.GONE
                viewBinding.bReport.visibility = View.GONE
            }

            // With index 0 the section comes first; the observer passes the current child count to
            // append it after a type-specific view.
            fragmentBinding.linearLayout.addView(viewBinding.root, index)
        }
    }

    /**
     * Adds the per-variant rows for the tested attribute to the A/B container. Each row is
     * preceded by a divider, because the testing-with row before them has none after it. Values
     * that are empty or the literal string "null" are skipped, so either variant's row can be
     * missing on its own. A rows use the A colour with black badge text; B rows use the B colour
     * with the night text colour.
     */
    private fun addABTestingDetails(abTestType: ABTestType, campaignDetail: CampaignDetail, binding: ViewAbDetailBinding){
        when(abTestType) {
            ABTestType.SUBJECT -> {
                // The A subject is read through a null-safe let, while the B detail as a whole is
                // optional; a missing B detail adds no B row.
                campaignDetail.aCampaignDetail.subject?.let { aTestingWithValue ->
                    if (aTestingWithValue.isNotNullOrEmpty() && aTestingWithValue != "null") {
                        val campaignDetailRowView = DetailRowView(requireContext())
                        campaignDetailRowView.label.setText(context?.getString(R.string.campaigns_detailsview_testingWith_value_subject))
                        campaignDetailRowView.value.setText(campaignDetail.aCampaignDetail.subject)
                        campaignDetailRowView.abIndicator.visibility = View.VISIBLE
                        campaignDetailRowView.abIndicator.setCardBackgroundColor(context?.resources?.getColor(R.color.campaignAColor)!!)
                        campaignDetailRowView.abIndicatorText.setText(context?.getString(R.string.campaigns_abcampaign_label_A))
                        campaignDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(campaignDetailRowView)
                    }
                }

                campaignDetail.bCampaignDetail?.let { bCampaignDetail ->
                    if (bCampaignDetail.subject.isNotNullOrEmpty() && bCampaignDetail.subject != "null") {
                        val campaignDetailRowView = DetailRowView(requireContext())
                        campaignDetailRowView.label.setText(context?.getString(R.string.campaigns_detailsview_testingWith_value_subject))
                        campaignDetailRowView.value.setText(bCampaignDetail.subject)
                        campaignDetailRowView.abIndicator.visibility = View.VISIBLE
                        campaignDetailRowView.abIndicator.setCardBackgroundColor(context?.resources?.getColor(R.color.campaignBColor)!!)
                        campaignDetailRowView.abIndicatorText.setText(context?.getString(R.string.campaigns_abcampaign_label_B))
                        campaignDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorNight))
                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(campaignDetailRowView)
                    }
                }
            }
            // Content tests show thumbnail previews of both child campaigns instead of text rows.
            // The whole block is skipped when the campaign action is NO_CONTENT.
            ABTestType.CONTENT -> {
                campaignDetail.abSplitDetail?.let { abSplitDetail ->
                    if (campaignDetail.campaignAction != CampaignAction.NO_CONTENT) {
                        val viewBinding = RowAbContentPreviewBinding.inflate(layoutInflater, binding.abDetailContainerLinearLayout, false)

                        // The row's constraints are cloned and the A card's horizontal bias is set
                        // to 0, which pins it to the start of its constraint range before both
                        // cards are made visible.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(viewBinding.root)
                        constraintSet.setHorizontalBias(R.id.aPreviewCardView, 0.0f)
                        viewBinding.root.setConstraintSet(constraintSet)
                        viewBinding.aPreviewCardView.visibility = View.VISIBLE
                        viewBinding.bPreviewCardView.visibility = View.VISIBLE

                        viewBinding.aBadgeLayout.root.visibility = View.VISIBLE
                        viewBinding.bBadgeLayout.root.visibility = View.VISIBLE

                        // Each thumbnail is requested by its child campaign key and loaded into
                        // the matching image view by the preview loader obtained from Injection.
                        Injection.provideCampaignPreviewLoader(requireContext()).getCampaignPreview(requireContext(), abSplitDetail.aChildCampaignKey, viewBinding.aPreviewImageView)
                        Injection.provideCampaignPreviewLoader(requireContext()).getCampaignPreview(requireContext(), abSplitDetail.bChildCampaignKey, viewBinding.bPreviewImageView)

                        // Tapping a card opens the full preview for that variant; a null preview
                        // URL makes the tap do nothing.
                        viewBinding.aPreviewCardView.setOnClickListener {
                            openPreviewActivity(campaignDetail.previewOfA)
                        }

                        viewBinding.bPreviewCardView.setOnClickListener {
                            openPreviewActivity(campaignDetail.previewOfB)
                        }

                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(viewBinding.root)
                    }
                }
            }
            ABTestType.SENDER -> {
                // Sender tests can add up to four rows, in this order: A name, A address, B name,
                // B address. Each is checked separately against empty and "null".
                campaignDetail.aCampaignDetail.let { aCampaignDetail ->
                    if (aCampaignDetail.senderName.isNotNullOrEmpty() && aCampaignDetail.senderName != "null") {
                        val campaignDetailRowView = DetailRowView(requireContext())
                        campaignDetailRowView.label.setText(context?.getString(R.string.campaign_detailsview_metadata_sendername))
                        campaignDetailRowView.value.setText(aCampaignDetail.senderName)
                        campaignDetailRowView.abIndicator.visibility = View.VISIBLE
                        campaignDetailRowView.abIndicator.setCardBackgroundColor(context?.resources?.getColor(R.color.campaignAColor)!!)
                        campaignDetailRowView.abIndicatorText.setText(context?.getString(R.string.campaigns_abcampaign_label_A))
                        campaignDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(campaignDetailRowView)
                    }

                    // The address row is independent of the name row, so a variant may show an
                    // address without a name.
                    if (aCampaignDetail.fromEmailAddress.isNotNullOrEmpty() && aCampaignDetail.fromEmailAddress != "null") {
                        val campaignDetailRowView = DetailRowView(requireContext())
                        campaignDetailRowView.label.setText(context?.getString(R.string.campaign_detailsview_metadata_senderaddress))
                        campaignDetailRowView.value.setText(aCampaignDetail.fromEmailAddress)
                        campaignDetailRowView.abIndicator.visibility = View.VISIBLE
                        campaignDetailRowView.abIndicator.setCardBackgroundColor(context?.resources?.getColor(R.color.campaignAColor)!!)
                        campaignDetailRowView.abIndicatorText.setText(context?.getString(R.string.campaigns_abcampaign_label_A))
                        campaignDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(campaignDetailRowView)
                    }
                }

                campaignDetail.bCampaignDetail?.let { bCampaign ->
                    if (bCampaign.senderName.isNotNullOrEmpty() && bCampaign.senderName != "null") {
                        val campaignDetailRowView = DetailRowView(requireContext())
                        campaignDetailRowView.label.setText(context?.getString(R.string.campaign_detailsview_metadata_sendername))
                        campaignDetailRowView.value.setText(bCampaign.senderName)
                        campaignDetailRowView.abIndicator.visibility = View.VISIBLE
                        campaignDetailRowView.abIndicator.setCardBackgroundColor(context?.resources?.getColor(R.color.campaignBColor)!!)
                        campaignDetailRowView.abIndicatorText.setText(context?.getString(R.string.campaigns_abcampaign_label_B))
                        campaignDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorNight))
                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(campaignDetailRowView)
                    }

                    if (bCampaign.fromEmailAddress.isNotNullOrEmpty() && bCampaign.fromEmailAddress != "null") {
                        val campaignDetailRowView = DetailRowView(requireContext())
                        campaignDetailRowView.label.setText(context?.getString(R.string.campaign_detailsview_metadata_senderaddress))
                        campaignDetailRowView.value.setText(bCampaign.fromEmailAddress)
                        campaignDetailRowView.abIndicator.visibility = View.VISIBLE
                        campaignDetailRowView.abIndicator.setCardBackgroundColor(context?.resources?.getColor(R.color.campaignBColor)!!)
                        campaignDetailRowView.abIndicatorText.setText(context?.getString(R.string.campaigns_abcampaign_label_B))
                        campaignDetailRowView.abIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorNight))
                        binding.abDetailContainerLinearLayout.addView(DividerView(requireContext()))
                        binding.abDetailContainerLinearLayout.addView(campaignDetailRowView)
                    }
                }
            }
        }

    }

    /**
     * Starts the preview activity with the URL in the "preview_url" extra, and does nothing when
     * the URL is null. requireContext throws if the fragment is not attached when a card is
     * tapped.
     */
    private fun openPreviewActivity(previewUrl: String?) {
        previewUrl?.let {
            requireContext().startActivity(Intent(requireContext(), CampaignPreviewActivity::class.java).apply {
                putExtra("preview_url", previewUrl)
            })
        }
    }

    /**
     * Builds the event section. Labels are set up front, but the view is added only when the
     * detail has event info; without it the inflated binding is simply discarded.
     */
    private fun addEventBriteDetailDetailView(campaignDetail: CampaignDetail) {
        val viewBinding = ViewEventBriteDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)
        viewBinding.eventTitleView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_eventitle))
        viewBinding.eventURLView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_eventurl))
        campaignDetail.eventbriteInfo?.let {
            viewBinding.eventTitleView.value.setText(it.title)
            viewBinding.eventURLView.value.setText(it.url)
            // Both dates are converted from milliseconds with the same weekday pattern. Each
            // pair's second element fills the date field and its first the time field.
            val fromDateTime = DateTimeUtil.getTimeAndDateFromMillis(it.fromDateMillis, "EEE, dd MMM yyyy")
            val toDateTime = DateTimeUtil.getTimeAndDateFromMillis(it.toDateMillis, "EEE, dd MMM yyyy")
            viewBinding.eventDateView.fromDateView.text = fromDateTime.second
            viewBinding.eventDateView.fromTimeView.text = fromDateTime.first
            viewBinding.eventDateView.toDateView.text = toDateTime.second
            viewBinding.eventDateView.toTimeView.text = toDateTime.first
            // The description and venue rows are optional, and each brings its own leading
            // divider, so an event with neither ends without a trailing divider.
            if (it.description.isNotEmpty()) {
                viewBinding.eventBriteDetailLinearLayout.addView(DividerView(requireContext()))
                val eventDescriptionView = DetailRowView(requireContext())
                eventDescriptionView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_eventdescription))
                eventDescriptionView.value.setText(it.description)
                viewBinding.eventBriteDetailLinearLayout.addView(eventDescriptionView)
            }
            if (it.venue.isNotEmpty()) {
                viewBinding.eventBriteDetailLinearLayout.addView(DividerView(requireContext()))
                val eventLocationView = DetailRowView(requireContext())
                eventLocationView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_eventaddress))
                eventLocationView.value.setText(it.venue)
                viewBinding.eventBriteDetailLinearLayout.addView(eventLocationView)
            }

            // Centres the logo on tablets only, through alterImagePosition.
            viewBinding.eventBriteLogo.alterImagePosition()

            fragmentBinding.linearLayout.addView(viewBinding.root)
        }

    }

    /**
     * Builds the coupon section only when coupon info exists, showing the used and unused shares
     * as whole-number percentages.
     */
    private fun addCouponDetailView(campaignDetail: CampaignDetail) {
        campaignDetail.couponInfo?.let { couponInfo ->
            val viewBinding = ViewCouponDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)

            val total = couponInfo.usedCount + couponInfo.unUsedCount
            // Integer division happens before toFloat, so shares are truncated. For example, 1
            // used and 2 unused give a total of 3, so used is 100/3 = 33 and unused is 200/3 = 66,
            // which together make 99. A total of 0 gives 0 for both instead of dividing by zero.
            val usedPercentage = if (total != 0) ((couponInfo.usedCount * 100) / total).toFloat() else 0f
            val unusedPercentage = if (total != 0) ((couponInfo.unUsedCount * 100) / total).toFloat() else 0f
            viewBinding.unusedPercentage.text = unusedPercentage.toString().checkAndRemoveDotZeroSuffix()
            viewBinding.usedPercentage.text = usedPercentage.toString().checkAndRemoveDotZeroSuffix()
            // On tablets the chart gets direction 0 before its data is set; other devices keep the
            // chart's own default.
            if(isTablet()){
                viewBinding.usedUnusedChart.setDirection(0)
            }
            viewBinding.usedUnusedChart.setChartData(usedPercentage, unusedPercentage, 0f)

            viewBinding.couponPrefixView.value.text = couponInfo.couponPrefix
            viewBinding.couponDateFormatView.label.text = requireContext().getString(R.string.campaign_detailsview_advanced_coupondateformat)
            viewBinding.couponDateFormatView.value.text = couponInfo.couponDateFormat
            viewBinding.couponExpiresOnView.date.text = couponInfo.expiry
            fragmentBinding.linearLayout.addView(viewBinding.root)
        }
    }

    /**
     * Builds the sales section. Icons and labels are set first, and the view is added only when
     * sales info exists.
     */
    private fun addShopifyDetailView(campaignDetail: CampaignDetail) {
        val viewBinding = ViewShopifyDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)
        viewBinding.totalSalesView.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shopify_sales_44dp))
        viewBinding.totalOrdersView.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shopify_orders_44dp))
        viewBinding.totalQuantityView.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shopify_quantity_44dp))
        viewBinding.totalSalesView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_totalsales))
        viewBinding.totalOrdersView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_totalorders))
        viewBinding.totalQuantityView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_totalquantity))
        campaignDetail.shopifyInfo?.let{
            // Total sales falls back to "0" when the suffix-stripped value is blank; orders and
            // quantity are shown as stripped, without that fallback.
            viewBinding.totalSalesView.value.text = if (it.totalSales.checkAndRemoveDotZeroSuffix().trim().isEmpty()) "0" else it.totalSales.checkAndRemoveDotZeroSuffix()
            viewBinding.totalOrdersView.value.text = it.totalOrders.checkAndRemoveDotZeroSuffix()
            viewBinding.totalQuantityView.value.text = it.totalQuantity.checkAndRemoveDotZeroSuffix()
            fragmentBinding.linearLayout.addView(viewBinding.root)
        }
    }

    /**
     * Builds the RSS section when RSS info exists. It adds the feed URL, a divider and the
     * schedule text from getSendEmailText, then a divider and a next-email row only when nextEmail
     * is non-null.
     */
    private fun addRSSDetailView(campaignDetail: CampaignDetail) {
        campaignDetail.rssInfo?.let { rssInfo ->
            val viewBinding = ViewRssDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)
            viewBinding.rssDetailLinearLayout.addView(DetailRowView(requireContext()).apply {
                label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_rssfeed))
                value.setText(rssInfo.feedUrl)
            })
            viewBinding.rssDetailLinearLayout.addView(DividerView(requireContext()))
            viewBinding.rssDetailLinearLayout.addView(DetailRowView(requireContext()).apply {
                label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_sendemail))
                value.setText(getSendEmailText(rssInfo.sendEmailCriteria))
            })
            if(rssInfo.nextEmail != null) {
                viewBinding.rssDetailLinearLayout.addView(DividerView(requireContext()))
                viewBinding.rssDetailLinearLayout.addView(DetailRowView(requireContext()).apply {
                    label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_nextemailon))
                    value.setText(rssInfo.nextEmail)
                })
            }
            fragmentBinding.linearLayout.addView(viewBinding.root)
        }
    }

    /**
     * Builds the survey section and inserts it at index 0, ahead of anything already in the
     * container. When the info reports no data, the chart container is hidden but the name and
     * preview rows are still filled.
     */
    private fun addZohoSurveyDetailView(campaignDetail: CampaignDetail) {
        campaignDetail.zohoSurveyInfo?.also { zohoSurveyInfo ->
            val viewBinding = ViewZohoSurveyDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)
            if (zohoSurveyInfo.isEmpty().not()) {
                // With only campaign metrics, one concentric chart is used and each zero count is
                // left out. For example, completed 0, started 4 and not started 6 give two
                // entries, Started and Not started, while the colour array still holds three
                // colours.
                if (zohoSurveyInfo.isOnlyCampaignMetricsAvailable()) {
                    viewBinding.zohoSurveySingleDataChart.visibility = View.VISIBLE
                    viewBinding.zohoSurveyMultipleDataContainer.visibility = View.GONE
                    val campaignStatsChartEntries = arrayListOf<ConcentricCircleChart.Entry>()
                    if (zohoSurveyInfo.campaignCompletedCount != 0)
                        campaignStatsChartEntries.add(ConcentricCircleChart.Entry(getString(R.string.campaigns_detailsview_label_completed), zohoSurveyInfo.campaignCompletedCount.toFloat()))
                    if (zohoSurveyInfo.campaignStartedCount != 0)
                        campaignStatsChartEntries.add(ConcentricCircleChart.Entry(getString(R.string.campaigns_detailsview_label_started), zohoSurveyInfo.campaignStartedCount.toFloat()))
                    if (zohoSurveyInfo.campaignNotStartedCount != 0)
                        campaignStatsChartEntries.add(ConcentricCircleChart.Entry(getString(R.string.campaign_detailsview_advanced_notStarted), zohoSurveyInfo.campaignNotStartedCount.toFloat()))
                    viewBinding.zohoSurveySingleDataChart.setChartData(campaignStatsChartEntries, arrayOf(R.color.surveyCircleChartFirstColor, R.color.surveyCircleChartSecondColor, R.color.surveyCircleChartThirdColor))
                } else {
                    // Otherwise the campaign bar chart always gets all three entries, zeros
                    // included. Each channel chart below is shown only if its completed or started
                    // count is non-zero, and channel charts have no not-started entry.
                    viewBinding.zohoSurveySingleDataChart.visibility = View.GONE
                    viewBinding.zohoSurveyMultipleDataContainer.visibility = View.VISIBLE
                    run {
                        val campaignStatsChartEntries = arrayListOf<FunkyHorizontalBarChart.Entry>()
                        campaignStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_completed), zohoSurveyInfo.campaignCompletedCount.toFloat()))
                        campaignStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_started), zohoSurveyInfo.campaignStartedCount.toFloat()))
                        campaignStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaign_detailsview_advanced_notStarted), zohoSurveyInfo.campaignNotStartedCount.toFloat()))
                        viewBinding.campaignsChart.setChartData(campaignStatsChartEntries)
                    }

                    // Each channel block sets data and visibility together, and hides the title
                    // text view along with its chart so no empty heading remains.
                    if (zohoSurveyInfo.facebookCompletedCount != 0 || zohoSurveyInfo.facebookStartedCount != 0) {
                        val facebookStatsChartEntries = arrayListOf<FunkyHorizontalBarChart.Entry>()
                        facebookStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_completed), zohoSurveyInfo.facebookCompletedCount.toFloat()))
                        facebookStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_started), zohoSurveyInfo.facebookStartedCount.toFloat()))
                        viewBinding.facebookChart.setChartData(facebookStatsChartEntries)
                        viewBinding.facebookChartTextView.visibility = View.VISIBLE
                        viewBinding.facebookChart.visibility = View.VISIBLE
                    } else {
                        viewBinding.facebookChartTextView.visibility = View.GONE
                        viewBinding.facebookChart.visibility = View.GONE
                    }

                    if (zohoSurveyInfo.twitterCompletedCount != 0 || zohoSurveyInfo.twitterStartedCount != 0) {
                        val twitterStatsChartEntries = arrayListOf<FunkyHorizontalBarChart.Entry>()
                        twitterStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_completed), zohoSurveyInfo.twitterCompletedCount.toFloat()))
                        twitterStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_started), zohoSurveyInfo.twitterStartedCount.toFloat()))
                        viewBinding.twitterChart.setChartData(twitterStatsChartEntries)
                        viewBinding.twitterChartTextView.visibility = View.VISIBLE
                        viewBinding.twitterChart.visibility = View.VISIBLE
                    } else {
                        viewBinding.twitterChartTextView.visibility = View.GONE
                        viewBinding.twitterChart.visibility = View.GONE
                    }

                    if (zohoSurveyInfo.linkedInCompletedCount != 0 || zohoSurveyInfo.linkedInStartedCount != 0) {
                        val linkedInStatsChartEntries = arrayListOf<FunkyHorizontalBarChart.Entry>()
                        linkedInStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_completed), zohoSurveyInfo.linkedInCompletedCount.toFloat()))
                        linkedInStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_started), zohoSurveyInfo.linkedInStartedCount.toFloat()))
                        viewBinding.linkedInChart.setChartData(linkedInStatsChartEntries)
                        viewBinding.linkedInChartTextView.visibility = View.VISIBLE
                        viewBinding.linkedInChart.visibility = View.VISIBLE
                    } else {
                        viewBinding.linkedInChartTextView.visibility = View.GONE
                        viewBinding.linkedInChart.visibility = View.GONE
                    }

                    if (zohoSurveyInfo.othersCompletedCount != 0 || zohoSurveyInfo.othersStartedCount != 0) {
                        val othersStatsChartEntries = arrayListOf<FunkyHorizontalBarChart.Entry>()
                        othersStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_completed), zohoSurveyInfo.othersCompletedCount.toFloat()))
                        othersStatsChartEntries.add(FunkyHorizontalBarChart.Entry(requireContext().getString(R.string.campaigns_detailsview_label_started), zohoSurveyInfo.othersStartedCount.toFloat()))
                        viewBinding.othersChart.setChartData(othersStatsChartEntries)
                        viewBinding.othersChartTextView.visibility = View.VISIBLE
                        viewBinding.othersChart.visibility = View.VISIBLE
                    } else {
                        viewBinding.othersChartTextView.visibility = View.GONE
                        viewBinding.othersChart.visibility = View.GONE
                    }
                }
            } else {
                viewBinding.surveyChartContainer.visibility = View.GONE
            }

            // Name and preview rows are filled whether or not any chart is shown.
            viewBinding.surveyNameView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_surveyname))
            viewBinding.surveyNameView.value.setText(zohoSurveyInfo.name)
            viewBinding.surveyURLView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_surveypreview))
            viewBinding.surveyURLView.value.setText(zohoSurveyInfo.preview)
            fragmentBinding.linearLayout.addView(viewBinding.root, 0)
        }

    }

    /**
     * Builds the shared name-and-preview section for the four type strings routed here, but only
     * when their info exists. The logo and labels are chosen from the campaign's advanced type
     * string.
     */
    private fun addZohoFormsSurveyMonkeyDetailView(campaignDetail: CampaignDetail) {
        campaignDetail.zohoFormZohoMeetingSurveyMonkeyInfo?.let { formInfo ->
            val viewBinding = ViewZohoFormsSurveyMonkeyDetailBinding.inflate(layoutInflater, fragmentBinding.linearLayout, false)
            viewBinding.nameView.value.setText(formInfo.name)
            viewBinding.previewView.value.setText(formInfo.preview)
            // The two type strings that have no branch here fall to else, which shows the meeting
            // logo and the webinar labels.
            when(campaignDetail.campaign.advancedCampaignType) {
                "Survey Monkey" -> {
                    viewBinding.logo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.logo_survey_monkey))
                    viewBinding.nameView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_surveyname))
                    viewBinding.previewView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_surveypreview))
                }
                "Zoho Forms" -> {
                    viewBinding.logo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.logo_zoho_forms))
                    viewBinding.nameView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_formname))
                    viewBinding.previewView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_formpreview))
                }
                else -> {
                    viewBinding.logo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.logo_zoho_meeting))
                    viewBinding.nameView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_webinarname))
                    viewBinding.previewView.label.setText(requireContext().getString(R.string.campaign_detailsview_advanced_webinarpreview))
                }
            }
            viewBinding.logo.alterImagePosition()
            fragmentBinding.linearLayout.addView(viewBinding.root)
        }
    }

    /**
     * Turns the RSS schedule into display text, and returns null when the fragment has no context.
     * Day and week bases pick the every-N or the every-one string by whether everyN is above 1;
     * any other basis is treated as monthly.
     */
    private fun getSendEmailText(basis: SendEmailCriteria): CharSequence? {
        val context: Context? = this.context
        if (basis.rssBasis == "days") {
            return if (basis.everyN > 1) {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryNDays, basis.everyN.toString(), basis.rssTime, basis.timeZone)
            } else {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryDay, basis.rssTime, basis.timeZone)
            }
        } else if (basis.rssBasis == "weeks") {
            return if (basis.everyN > 1) {
                // Comma-separated days get a space after each comma, so "Mon,Wed" becomes "Mon,
                // Wed".
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryNWeeks, basis.everyN.toString(), basis.rssDays.replace(",", ", "), basis.rssTime, basis.timeZone)
            } else {
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryWeek, basis.rssDays.replace(",", ", "), basis.rssTime, basis.timeZone)
            }
        } else {
            // For monthly schedules, a non-empty rssDate gets an English ordinal suffix from its
            // last digit. For example, "1" becomes "1st", "22" becomes "22nd" and "13" becomes
            // "13th".
            val rssDate = basis.rssDate
            var mappedDate: String? = null
            if (rssDate?.isNotEmpty() == true) {
                val operator = basis.rssDate?.substring(basis.rssDate!!.length - 1, basis.rssDate!!.length)
                // 11, 12 and 13 take "th" like the other teens
                val postFix = if (rssDate.length >= 2 && rssDate[rssDate.length - 2] == '1') "th" else when(operator) {
                    "1" -> "st"
                    "2" -> "nd"
                    "3" -> "rd"
                    else -> "th"
                }
                mappedDate = basis.rssDate + postFix
            }
            // An everyN of 0 is treated as 1, so it selects the every-month string rather than the
            // every-N one.
            val everyN = if(basis.everyN == 0) 1 else basis.everyN
            return if (basis.isAdvanced) {
                // Advanced monthly schedules without a date fall back to rssWhen and rssDays
                // joined by a space, so "first" and "Monday" give "first Monday". An everyN above
                // 1 selects the every-N-months string, passing everyN as a number.
                mappedDate = mappedDate ?: (basis.rssWhen + " " + basis.rssDays)
                if (everyN > 1) context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailDayOfAMonth, mappedDate, everyN, basis.rssTime, basis.timeZone)
                else context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryMonth, mappedDate, basis.rssTime, basis.timeZone)
            } else {
                // Non-advanced monthly schedules always use the every-month string with
                // mappedDate, which stays null when rssDate is null or empty.
                context?.getString(R.string.campaign_detailsview_advanced_rssSendEmailEveryMonth, mappedDate, basis.rssTime, basis.timeZone)
            }
        }
    }

    /**
     * On tablets, copies the image's FrameLayout params into a new instance with centre gravity
     * and assigns it back, which lays the view out again; on other devices the view is left as is.
     * The cast needs FrameLayout params and throws ClassCastException otherwise.
     */
    private fun ImageView.alterImagePosition() {
        if (isTablet()) {
            val params = layoutParams as FrameLayout.LayoutParams
            val layoutParams = FrameLayout.LayoutParams(params)
            layoutParams.gravity = Gravity.CENTER
            this.layoutParams = layoutParams
        }
    }
}
