/*
 * Drives an in-app notification dialog that shows one campaign and offers actions chosen by a
 * notification category string. The owning dialog must call initArguments first, then initView,
 * then onActivityCreated, because the later steps read the lateinit fields and binding set by the
 * earlier ones. initView fills the name, status badge and category-specific layout at once.
 * onActivityCreated then observes the campaign-detail LiveData and requests the detail, so the
 * date is filled in afterwards. Button clicks report to an optional listener and then dismiss the
 * dialog, passing along the A/B winner the user picked, if any.
 */
package com.zoho.campaigns.viewpresenter.inappnotificationhandlers

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.databinding.FragmentInAppNotificationBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListHelper

class InAppNotificationViewHelper {

    companion object {

        /**
         * Bundle key for the category; the other argument keys are inline literals in
         * initArguments and the schedule bundle.
         */
        const val CATEGORY = "category"
    }

    /**
     * Set by initView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInAppNotificationBinding

    lateinit var fragment: DialogFragment
    lateinit var campaignKey: String
    lateinit var campaignName: String
    /**
     * These lateinit fields stay unset when the bundle lacks their key, so a later read throws
     * rather than yielding null.
     */
    lateinit var campaignStatus: CampaignStatus
    lateinit var category: String
    lateinit var campaignType: String
    /**
     * Stays null until the user taps the A or B card, and is passed as-is to both the send and
     * schedule callbacks.
     */
    var winner: String? = null


    /**
     * Copies only the keys present in the bundle, so a missing key leaves its field uninitialized;
     * the status string is converted through CampaignStatusMapper.
     */
    fun initArguments(bundle: Bundle) {
        bundle.getString("campaign_key")?.let { campaignKey = it }

        bundle.getString("campaign_name")?.let { campaignName = it }

        bundle.getString(CATEGORY)?.let {
            category = it
        }

        bundle.getString("campaign_status")?.let { campaignStatus = CampaignStatusMapper.getCampaignStatus(it) }

        bundle.getString("campaign_type")?.let { campaignType = it }
    }

    /**
     * On success, formats the campaign's last-modified date and re-runs setCampaignDetails with
     * it, so the header is filled a second time, now with the date.
     */
    private val campaignDetailObserver = Observer<DataState<CampaignDetail>> {
        when (it) {
            is DataState.Success -> it.data?.let { campaign ->
                setCampaignDetails(CampaignListHelper.getDateString(fragment.requireContext(), campaign.campaign, SortByType.LAST_MODIFIED))
            }
            is DataState.Loading -> {
            }
            is DataState.Error -> TODO()
        }
    }

    /**
     * Called once without a date from initView and again from the observer with one; the date row
     * is made visible only when a string is given, so the first call leaves it as the layout
     * defines it.
     */
    fun setCampaignDetails(dateString: String? = null) {
        binding.campaignNameTextView.text = campaignName
        // Only the exact type "abtesting" shows the A/B marker; nothing here hides it again for
        // other types.
        if (campaignType == "abtesting") {
            binding.separatorDotView.visibility = View.VISIBLE
            binding.abImageView.visibility = View.VISIBLE
        }
        CampaignStatusHelper.setCampaignStatusOnBadge(fragment.requireContext(), campaignStatus, binding.campaignStatusBadge)

        dateString?.let {
            binding.dateTextView.visibility = View.VISIBLE
            binding.dateTextView.text = dateString
        }
    }

    /**
     * Must run after initArguments, since setCampaignDetails and updateViewBasedOnCategory read
     * the name, type, status and category fields.
     */
    fun initView(fragment: DialogFragment, binding: FragmentInAppNotificationBinding) {
        this.fragment = fragment
        this.binding = binding

        binding.closeFrameLayout.setOnClickListener {
            fragment.dismiss()
        }

        setCampaignDetails()
        updateViewBasedOnCategory()
    }

    /**
     * Each known category sets the visibility of every card and button it uses, so the result does
     * not depend on the layout's defaults; an unrecognized category matches no branch and leaves
     * the layout unchanged.
     */
    private fun updateViewBasedOnCategory() = binding.apply {
        when (category) {
            "SCHEDULEDCAMPAIGN_STARTED" -> {
                iconCardView.visibility = View.VISIBLE
                trophyImageView.visibility = View.GONE
                goToButton.visibility = View.VISIBLE
                sendButton.visibility = View.GONE
                scheduleButton.visibility = View.GONE
                successMessageCardView.visibility = View.VISIBLE
                bounceRateCardView.visibility = View.GONE
                aCampaignCardView.visibility = View.GONE
                bCampaignCardView.visibility = View.GONE
                // For this category goToButton becomes a pause action; the click handler in
                // setListeners maps this category to CampaignAction.PAUSE.
                successMessageLabelTextView.text = binding.root.context.getString(R.string.campaigns_smartactions_case_label_scheduledCampaignStarted)
                goToButton.text = fragment.getString(R.string.ui_button_label_action_pause)

            }
            "CAMPAIGN_REVIEWED" -> {
                iconCardView.visibility = View.VISIBLE
                trophyImageView.visibility = View.GONE
                sendButton.visibility = View.VISIBLE
                scheduleButton.visibility = View.VISIBLE
                successMessageCardView.visibility = View.VISIBLE
                bounceRateCardView.visibility = View.GONE
                goToButton.visibility = View.GONE
                aCampaignCardView.visibility = View.GONE
                bCampaignCardView.visibility = View.GONE
                successMessageLabelTextView.text = binding.root.context.getString(R.string.notification_label_reviewed)
                // The send button is restyled with white text on the primary color, unlike the A/B
                // case, where its color follows the chosen card.
                sendButton.setTextColor(Color.WHITE)
                sendButton.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
            }
            "ABWINNER_CONFLICT" -> {
                // Shows the trophy and both A and B cards so the user can pick a winner; the send
                // and schedule buttons stay hidden until a card is tapped.
                trophyImageView.visibility = View.VISIBLE
                iconCardView.visibility = View.GONE
                sendButton.visibility = View.GONE
                scheduleButton.visibility = View.GONE
                goToButton.visibility = View.GONE
                aCampaignCardView.visibility = View.VISIBLE
                bCampaignCardView.visibility = View.VISIBLE
                successMessageCardView.visibility = View.VISIBLE
                successMessageCardView.setCardBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.inAppNotificationABConflictBackgroundColor))
                successMessageCardView.setStrokeColor(ContextCompat.getColor(fragment.requireContext(), R.color.inAppNotificationABConflictStrokeColor))
                successMessageLabelTextView.text = binding.root.context.getString(R.string.campaign_detailsview_abwinner_chooseManually)
            }
            "CAMPAIGN_PAUSED" -> {
                iconCardView.visibility = View.VISIBLE
                trophyImageView.visibility = View.GONE
                goToButton.visibility = View.VISIBLE
                sendButton.visibility = View.GONE
                scheduleButton.visibility = View.GONE
                successMessageCardView.visibility = View.VISIBLE
                bounceRateCardView.visibility = View.GONE
                aCampaignCardView.visibility = View.GONE
                bCampaignCardView.visibility = View.GONE
                successMessageLabelTextView.text = binding.root.context.getString(R.string.campaigns_smartactions_case_label_campaignPaused)
                // Mirrors the scheduled-started case, but here the button resumes; setListeners
                // maps this category to CampaignAction.RESUME.
                goToButton.text = fragment.getString(R.string.ui_button_label_action_resume)

            }
        }
    }

    /**
     * Requires initView to have run, because the observer uses fragment and binding and the
     * request uses campaignKey; the LiveData is tied to viewLifecycleOwner so updates stop once
     * the view is destroyed.
     */
    fun onActivityCreated(viewLifecycleOwner: LifecycleOwner, inAppNotificationViewModel: InAppNotificationViewModel, inAppNotificationListener: InAppNotificationListener?) {

        inAppNotificationViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)

        inAppNotificationViewModel.getCampaignDetail(campaignKey)

        setListeners(inAppNotificationListener)
    }

    /**
     * With a null listener, every button still dismisses the dialog but reports nothing.
     */
    fun setListeners(inAppNotificationListener: InAppNotificationListener?) {

        binding.apply {
            // Selecting A calls setDefaultProperties on B before highlighting A, so only the last
            // tapped card carries the thick colored stroke; for example, tapping A then B leaves
            // winner as "B" with only B highlighted.
            aCampaignCardView.setOnClickListener {
                winner = "A"
                bCampaignCardView.setDefaultProperties()
                aCampaignCardView.strokeWidth = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.dp5)
                aCampaignCardView.strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.campaignAColor)
                scheduleButton.visibility = View.VISIBLE
                sendButton.visibility = View.VISIBLE

                // The send button takes the selected card's color; A pairs it with dark navy text,
                // B with white text.
                sendButton.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.campaignAColor))
                sendButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.darkNavyBlue))

            }

            bCampaignCardView.setOnClickListener {
                winner = "B"
                aCampaignCardView.setDefaultProperties()
                bCampaignCardView.strokeWidth = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.dp5)
                bCampaignCardView.strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.campaignBColor)
                scheduleButton.visibility = View.VISIBLE
                sendButton.visibility = View.VISIBLE

                sendButton.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.campaignBColor))
                sendButton.setTextColor(Color.WHITE)
            }

            sendButton.setOnClickListener {
                inAppNotificationListener?.onSendButtonClicked(campaignKey, winner)
                fragment.dismiss()
            }

            scheduleButton.setOnClickListener {
                // The bundle always sets is_schedule to false and includes the winner, which is
                // null unless a card was tapped.
                inAppNotificationListener?.onScheduleButtonClicked(Bundle().apply {
                    val isAbCampaign = campaignType == "abtesting"
                    putString("campaign_key", campaignKey)
                    putBoolean("is_ab_campaign", isAbCampaign)
                    putBoolean("is_schedule", false)
                    putString("winner", winner)
                })
                fragment.dismiss()
            }
            // Only the two categories that show this button map to a status change; any other
            // category just dismisses.
            goToButton.setOnClickListener {
                when (category) {
                    "CAMPAIGN_PAUSED" -> {
                        inAppNotificationListener?.updateCampaignStatus(campaignKey, CampaignAction.RESUME)
                    }
                    "SCHEDULEDCAMPAIGN_STARTED" -> {
                        inAppNotificationListener?.updateCampaignStatus(campaignKey, CampaignAction.PAUSE)
                    }
                }
                fragment.dismiss()
            }
        }
    }

    /**
     * Uses a 1dp stroke on the message card in the dark theme and none otherwise; it reads binding
     * and fragment, so it needs initView to have run first.
     */
    fun setCommonBehaviours() {
        val strokeWidth = if (AppThemeHelper.isDarkTheme()) fragment.requireContext().resources.getDimensionPixelSize(R.dimen.dp1) else 0
        binding.successMessageCardView.strokeWidth = strokeWidth
    }


}
