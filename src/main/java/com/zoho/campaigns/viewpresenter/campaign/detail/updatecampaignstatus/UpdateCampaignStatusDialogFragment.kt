/*
 * Shows a confirmation dialog for one campaign action, then carries out that action. The campaign
 * key, action and optional winner come from the arguments that newInstance writes and onCreate
 * reads. The icon, prompt and button label are chosen by the action. Cancel logs a per-action "No"
 * event. Confirm either sends the campaign or asks CampaignDetailViewModel to update its status.
 * Results come back through LiveData observers registered in onActivityCreated; these replace the
 * prompt with a success card, notify the host through UpdateCampaignStatusListener and may start
 * in-app review.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager

import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.databinding.FragmentUpdateCampaignStatusBinding
import com.zoho.campaigns.domain.campaign.model.SendCampaignData
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel

class UpdateCampaignStatusDialogFragment : BaseDialogFragment() {
    /**
     * Set only when the "campaign_key" argument is present; if it is absent, the first read on
     * confirm throws UninitializedPropertyAccessException.
     */
    private lateinit var campaignKey: String
    /**
     * Stays unset when newInstance got a null action, because putString then stores null and
     * onCreate skips it; initInitialData in onViewCreated then throws on the first read.
     */
    private lateinit var campaignAction: CampaignAction
    /**
     * Passed unchanged to sendCampaign; null unless the caller supplied a winner.
     */
    private var winner : String? = null
    private var _binding: FragmentUpdateCampaignStatusBinding? = null
    /**
     * Non-null only after onCreateView assigns _binding; reading it earlier throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var campaignDetailViewModel: CampaignDetailViewModel
    private var updateCampaignStatusListener: UpdateCampaignStatusListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match those written in newInstance, or the values silently stay
            // unset.
            it.getString("campaign_key")?.let { key ->
                campaignKey = key
            }
            it.getString("campaign_action")?.let { action ->
                campaignAction = CampaignAction.valueOf(action)
            }
            it.getString("winner")?.let { winnerValue ->
                winner = winnerValue
            }
        }
    }

    override fun getDialogHeight()= ViewGroup.LayoutParams.WRAP_CONTENT

    companion object {
        /**
         * Example: newInstance("k1", CampaignAction.RESUME) stores "k1", "RESUME" and a null
         * "winner", so onCreate later leaves winner null.
         */
        fun newInstance(
            campaignKey: String, campaignAction: CampaignAction?, winner : String? = null
        ): UpdateCampaignStatusDialogFragment {
            val fragment =
                UpdateCampaignStatusDialogFragment()
            val args = Bundle()
            args.apply {
                putString("campaign_key", campaignKey)
                putString("campaign_action", campaignAction?.name)
                putString("winner", winner)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes precedence over the activity; whichever is chosen must implement
        // UpdateCampaignStatusListener, or the cast throws ClassCastException during attach.
        updateCampaignStatusListener = if (parentFragment != null) {
            parentFragment as UpdateCampaignStatusListener
        } else {
            context as UpdateCampaignStatusListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentUpdateCampaignStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the click listeners are set, so the prompt and button label already match
        // the action when the user can tap.
        initInitialData()
        binding.closeImageView.updatePadding(top = resources.getDimensionPixelSize(R.dimen.dp16))
        binding.closeImageView.setOnClickListener {
            dismiss()
        }
        // Only the analytics event depends on the action; every handled branch then dismisses
        // without contacting the view model.
        binding.cancelButton.setOnClickListener {
            when (campaignAction) {
                CampaignAction.SEND_OR_SCHEDULE -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow_No)
                }

                CampaignAction.SCHEDULE -> TODO()
                CampaignAction.SEND_FOR_REVIEW -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendForReview_No)
                }

                CampaignAction.PAUSE -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Pause_No)
                }

                CampaignAction.RESUME -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Resume_No)
                }

                CampaignAction.CANCEL_SCHEDULE -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_CancelSchedule_No)
                }

                CampaignAction.RESCHEDULE -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Reschedule_No)
                }

                else -> Unit
            }
            dismiss()
        }
        binding.successButton.setOnClickListener {
            // Hiding both buttons here blocks a second tap while the request runs; only the send
            // Error path brings them back.
            showProgress()
            // Sending goes through sendCampaign; every other action updates the campaign status
            if(CampaignAction.SEND_OR_SCHEDULE != campaignAction)
            {
                when (campaignAction) {
                    CampaignAction.SEND_OR_SCHEDULE -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow_Yes)
                    }
                    CampaignAction.SCHEDULE -> TODO()
                    CampaignAction.SEND_FOR_REVIEW -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendForReview_Yes)
                    }

                    CampaignAction.PAUSE -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Pause_Yes)
                    }

                    CampaignAction.RESUME -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Resume_Yes)
                    }

                    CampaignAction.CANCEL_SCHEDULE -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_CancelSchedule_Yes)
                    }

                    CampaignAction.RESCHEDULE -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Reschedule_Yes)
                    }
                    else -> Unit
                }
                // The outcome arrives in campaignStatusUpdateObserver, not as a return value.
                campaignDetailViewModel.updateCampaignStatus(
                    campaignKey, campaignAction
                )
            }else{
                AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow_Yes)
                val data = SendCampaignData(campaignKey, false)
                // The outcome arrives in sendCampaignObserver as a DataState.
                campaignDetailViewModel.sendCampaign(data,winner)
            }
        }
    }

    /**
     * Fills the image, prompt text and confirm label for the action; SCHEDULE and any unlisted
     * action keep whatever the layout defines.
     */
    private fun initInitialData() {
        when (campaignAction) {
            CampaignAction.SEND_OR_SCHEDULE -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_sent)
                binding.alertTextView.text =
                    getString(R.string.campaigns_detailsview_dialog_title_sendCampaign)
                binding.successButton.setText(R.string.campaigns_detailsview_button_title_sendNow)
            }

            CampaignAction.SCHEDULE -> {
            }

            CampaignAction.SEND_FOR_REVIEW -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_sent_for_review)
                binding.alertTextView.text = getString(R.string.ui_alert_header_sendForReview)
                binding.successButton.setText(R.string.ui_button_label_sendForReview)
            }

            CampaignAction.PAUSE -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_paused)
                binding.alertTextView.text = getString(R.string.ui_alert_message_pauseCampaign)
                binding.successButton.setText(R.string.ui_button_label_action_pause)
            }

            CampaignAction.RESUME -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_paused)
                binding.alertTextView.text =
                    getString(R.string.ui_alert_message_restartCampaign)
                binding.successButton.setText(R.string.ui_button_label_action_resume)
            }

            CampaignAction.CANCEL_SCHEDULE -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_scheduled)
                binding.alertTextView.text = getString(R.string.ui_alert_header_cancelCampaign)
                binding.successButton.setText(R.string.ui_button_label_action_cancelSchedule)
            }

            CampaignAction.RESCHEDULE -> TODO()

            else -> Unit
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this dialog, so it gets its own
        // instance rather than one owned by the parent or activity.
        campaignDetailViewModel = ViewModelProvider(this)[CampaignDetailViewModel::class.java]
        // Bound to viewLifecycleOwner, so the observers stop once the view is destroyed and never
        // touch binding after that.
        campaignDetailViewModel.getCampaignStatusUpdateLiveData().observe(
            viewLifecycleOwner, campaignStatusUpdateObserver
        )
        campaignDetailViewModel.updateABCampaignStatusLiveData.observe(
            viewLifecycleOwner, abCampaignStatusObserver
        )
        campaignDetailViewModel.getSendCampaignLiveData().observe(viewLifecycleOwner, sendCampaignObserver)
    }

    private fun showProgress() {
        // The delayed transition must start before the visibility changes, so that the
        // fade-through animates them.
        TransitionManager.beginDelayedTransition(
            binding.root, MaterialFadeThrough()
        )
        // Only the progress indicator stays visible besides the close image, which remains usable
        // during the request.
        binding.progressIndicator.visibility = View.VISIBLE
        binding.alertTextView.visibility = View.GONE
        binding.successButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
    }

    private fun showSuccessMessage() {
        TransitionManager.beginDelayedTransition(
            binding.root, MaterialFadeThrough()
        )
        // Hides the progress indicator, prompt and both buttons, leaving the success card and the
        // close image.
        binding.successMessageCardView.visibility = View.VISIBLE
        binding.progressIndicator.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.successButton.visibility = View.GONE
        binding.alertTextView.visibility = View.GONE
    }

    /**
     * The Boolean value is ignored, so any emission, true or false, is shown as success.
     */
    private val campaignStatusUpdateObserver = Observer<Boolean> {
        when (campaignAction) {
            CampaignAction.SEND_OR_SCHEDULE -> {
                // Shares its text with the Success branch of sendCampaignObserver, but sends never
                // reach this observer because confirm routes them to sendCampaign.
                binding.successMessageTextView.text =
                    getString(R.string.mailinglist_detailview_label_campaignsSent)
            }

            CampaignAction.SCHEDULE -> {
            }

            CampaignAction.SEND_FOR_REVIEW -> {
                binding.successMessageTextView.text =
                    getString(R.string.campaign_detailsview_action_info_sentForReview)
            }

            CampaignAction.PAUSE -> {
                binding.successMessageTextView.text =
                    getString(R.string.campaign_detailsview_action_pause_info)
            }

            CampaignAction.RESUME -> {
                binding.successMessageTextView.text =
                    getString(R.string.campaign_detailsview_action_resume_info)
            }

            CampaignAction.CANCEL_SCHEDULE -> {
                binding.successMessageTextView.text =
                    getString(R.string.campaign_detailsview_action_canceled_info)
            }

            CampaignAction.RESCHEDULE -> TODO()

            else -> Unit
        }
        showSuccessMessage()
        // Calls the listener found in onAttach; the safe call skips it if none was stored.
        updateCampaignStatusListener?.onCampaignStatusUpdated()
        AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
        // Runs the review extension on the activity; whether a review prompt actually appears
        // depends on that extension's criteria.
        requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
    }

    /**
     * Registered in onActivityCreated, but its body does nothing with the emitted state.
     */
    private val abCampaignStatusObserver = Observer<DataState<Boolean>> { }

    /**
     * Success shows the success message; Error brings back the prompt and buttons so the send
     * can be tried again, and shows the error's message as a toast; on Loading the progress
     * state from showProgress stays on screen.
     */
    private val sendCampaignObserver = Observer<DataState<SendCampaignData>> {dataState->
        when(dataState){
            is DataState.Error -> {
                // Starts the fade before the visibility changes so the return from the progress
                // state is animated.
                TransitionManager.beginDelayedTransition(
                    binding.root, MaterialFadeThrough()
                )
                binding.progressIndicator.visibility = View.GONE
                binding.alertTextView.visibility = View.VISIBLE
                binding.successButton.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.VISIBLE
                // message is treated as a string resource id; when it is null, the views are
                // restored with no toast.
                dataState.message?.let {
                    Toast.makeText(requireContext(), getString(it), Toast.LENGTH_SHORT).show()
                }
            }
            is DataState.Loading -> { }
            is DataState.Success -> {
                // A successful send always shows the "sent" text, whatever the winner value was.
                binding.successMessageTextView.text =
                    getString(R.string.mailinglist_detailview_label_campaignsSent)
                showSuccessMessage()
                updateCampaignStatusListener?.onCampaignStatusUpdated()
                AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
                requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
            }
        }
    }
}
