/*
 * Shows a bottom-sheet confirmation for one campaign action, then carries it out through
 * CampaignDetailViewModel and reports the outcome. newInstance packs the key, the action name and
 * an optional winner into arguments, and onCreate unpacks them. onViewCreated fills the sheet for
 * the action and wires the buttons, and onActivityCreated obtains the view model and observes its
 * results. Confirming a send goes through sendCampaign and a DataState observer, while other
 * actions go through updateCampaignStatus and a Boolean observer. Both paths end by showing the
 * success card and notifying the listener, which is the parent fragment or else the host context.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.components.RoundedBottomSheetDialogFragment
import com.zoho.campaigns.databinding.FragmentUpdateCampaignStatusBinding
import com.zoho.campaigns.domain.campaign.model.SendCampaignData
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel

class UpdateCampaignStatusFragment : RoundedBottomSheetDialogFragment() {

    //    Data Binding
    private lateinit var campaignDetailViewModel: CampaignDetailViewModel

    private var _binding: FragmentUpdateCampaignStatusBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, which is the case before
     * onCreateView assigns it.
     */
    private val binding get() = checkNotNull(_binding)

    //    Variables
    private var updateCampaignStatusListener: UpdateCampaignStatusListener? = null

    private lateinit var campaignKey: String
    /**
     * Must be set from arguments before onViewCreated reads it. A null action passed to
     * newInstance stores null, onCreate then skips the assignment, and the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var campaignAction: CampaignAction
    /**
     * Stays null unless the argument was given, and is only passed through to sendCampaign.
     */
    private var winner: String? = null

    //    Companion
    companion object {
        const val CAMPAIGN_KEY = "campaign_key"
        const val CAMPAIGN_ACTION = "campaign_action"
        const val WINNER = "winner"

        fun newInstance(
            campaignKey: String,
            campaignAction: CampaignAction?,
            winner: String? = null
        ): UpdateCampaignStatusFragment {
            val updateCampaignStatusFragment = UpdateCampaignStatusFragment()
            val bundle = Bundle()
            bundle.putString(CAMPAIGN_KEY, campaignKey)
            // Stores the enum by name so onCreate can rebuild it with valueOf.
            bundle.putString(CAMPAIGN_ACTION, campaignAction?.name)
            bundle.putString(WINNER, winner)
            updateCampaignStatusFragment.arguments = bundle
            return updateCampaignStatusFragment
        }
    }

    //    Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(CAMPAIGN_KEY)?.let { campaignKey ->
                this.campaignKey = campaignKey
            }
            // valueOf throws IllegalArgumentException if the stored name matches no CampaignAction
            // constant.
            it.getString(CAMPAIGN_ACTION)?.let { campaignAction ->
                this.campaignAction = CampaignAction.valueOf(campaignAction)
            }
            it.getString(WINNER)?.let { winner ->
                this.winner = winner
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context. Whichever is chosen must
        // implement UpdateCampaignStatusListener, or the cast throws ClassCastException during
        // attach.
        updateCampaignStatusListener = if (parentFragment != null) {
            parentFragment as UpdateCampaignStatusListener
        } else {
            context as UpdateCampaignStatusListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUpdateCampaignStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInitialData()
        binding.closeImageView.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener {
            // Logs the action's "No" analytics event before dismissing, so declining is recorded
            // once per tap.
            when (campaignAction) {
                CampaignAction.SEND_OR_SCHEDULE -> {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow_No)
                }

                CampaignAction.SCHEDULE -> throw NotImplementedError()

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
                else -> {}
            }
            dismiss()
        }
        binding.successButton.setOnClickListener {
            // Hides the alert and both buttons while the request runs, so the action cannot be
            // confirmed twice.
            showProgress()
            // Send-now calls sendCampaign with isSchedule false, and its result arrives through
            // sendCampaignObserver. Every other action calls updateCampaignStatus, and its result
            // arrives through campaignStatusUpdateObserver.
            if (CampaignAction.SEND_OR_SCHEDULE == campaignAction) {
                AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow_Yes)
                campaignDetailViewModel.sendCampaign(
                    SendCampaignData(campaignKey, isSchedule = false),
                    winner
                )
            } else {
                when (campaignAction) {
                    CampaignAction.SEND_OR_SCHEDULE -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow_Yes)
                    }

                    CampaignAction.SCHEDULE -> throw NotImplementedError()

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
                    else -> {}
                }
                // Passes the same action that selected the analytics event above, so the logged
                // event and the requested change agree.
                campaignDetailViewModel.updateCampaignStatus(campaignKey, campaignAction)
            }
        }
    }

    private fun initInitialData() {
        // Chooses the image, the alert text and the confirm label for the action. Actions with an
        // empty branch keep whatever the layout defines.
        when (campaignAction) {
            CampaignAction.SEND_OR_SCHEDULE -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_sent)
                binding.alertTextView.text =
                    getString(R.string.campaigns_detailsview_dialog_title_sendCampaign)
                binding.successButton.setText(R.string.campaigns_detailsview_button_title_sendNow)
            }

            CampaignAction.SCHEDULE -> {}

            CampaignAction.SEND_FOR_REVIEW -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_sent_for_review)
                binding.alertTextView.text =
                    getString(R.string.ui_alert_header_sendForReview)
                binding.successButton.setText(R.string.ui_button_label_sendForReview)
            }

            CampaignAction.PAUSE -> {
                binding.imageView.setImageResource(R.drawable.ic_campaign_paused)
                binding.alertTextView.text =
                    getString(R.string.ui_alert_message_pauseCampaign)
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
                binding.alertTextView.text =
                    getString(R.string.ui_alert_header_cancelCampaign)
                binding.successButton.setText(R.string.ui_button_label_action_cancelSchedule)
            }

            CampaignAction.RESCHEDULE -> throw NotImplementedError()
            else -> {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so this sheet has its
        // own instance rather than one shared with its host. It is assigned after onViewCreated
        // has wired the buttons, and the click handlers read it only when tapped.
        campaignDetailViewModel =
            ViewModelProvider(this)[CampaignDetailViewModel::class.java]
        // Observers bound to viewLifecycleOwner stop receiving values once the sheet's view is
        // destroyed. The observer fields are initialised at construction, so they already exist
        // here.
        campaignDetailViewModel.getCampaignStatusUpdateLiveData().observe(
            viewLifecycleOwner,
            campaignStatusUpdateObserver
        )
        campaignDetailViewModel.updateABCampaignStatusLiveData.observe(
            viewLifecycleOwner,
            abCampaignStatusObserver
        )
        campaignDetailViewModel.getSendCampaignLiveData().observe(
            viewLifecycleOwner,
            sendCampaignObserver
        )
    }

    //    Observer
    private val campaignStatusUpdateObserver = Observer<Boolean> {
        // The Boolean value is ignored, so any emission is treated as success, and only the action
        // decides the message shown.
        when (campaignAction) {
            CampaignAction.SEND_OR_SCHEDULE -> {
                binding.successMessageTextView.text =
                    getString(R.string.mailinglist_detailview_label_campaignsSent)
            }

            CampaignAction.SCHEDULE -> {}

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

            CampaignAction.RESCHEDULE -> throw NotImplementedError()
            else -> {}
        }
        // The success card replaces the progress indicator first, then the host is notified, and
        // then the rating event and review check follow.
        showSuccessMessage()
        updateCampaignStatusListener?.onCampaignStatusUpdated()
        AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the result arrives.
        requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
    }

    private val abCampaignStatusObserver = Observer<DataState<Boolean>> {
    }

    private val sendCampaignObserver = Observer<DataState<SendCampaignData>> {
        // Loading needs no handling, because showProgress already ran when the confirm button was
        // tapped.
        when (it) {
            is DataState.Loading -> {}
            is DataState.Success<SendCampaignData> -> {
                binding.successMessageTextView.text =
                    getString(R.string.mailinglist_detailview_label_campaignsSent)
                showSuccessMessage()
                updateCampaignStatusListener?.onCampaignStatusUpdated()
                AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
                requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
            }

            is DataState.Error -> {
                // Restores the alert and buttons so the user can retry or cancel after a failure.
                hideProgress()
                // message is used as a string resource id, and a null message makes the !! throw
                // NullPointerException.
                binding.root.showSnackBar(getString(it.message!!))
            }
        }
    }

    //    View Util
    private fun showProgress() {
        // Animates the visibility changes that follow with a fade-through instead of switching
        // them instantly.
        TransitionManager.beginDelayedTransition(binding.root, MaterialFadeThrough())
        binding.progressIndicator.visibility = View.VISIBLE
        binding.alertTextView.visibility = View.GONE
        binding.successButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
    }

    /**
     * Reverses showProgress exactly and leaves the success card untouched.
     */
    private fun hideProgress() {
        TransitionManager.beginDelayedTransition(binding.root, MaterialFadeThrough())
        binding.progressIndicator.visibility = View.GONE
        binding.alertTextView.visibility = View.VISIBLE
        binding.successButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
    }

    /**
     * This is the final state of the sheet, with all action buttons hidden. closeImageView is not
     * changed here, so it remains the way to dismiss.
     */
    private fun showSuccessMessage() {
        TransitionManager.beginDelayedTransition(binding.root, MaterialFadeThrough())
        binding.successMessageCardView.visibility = View.VISIBLE
        binding.progressIndicator.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.successButton.visibility = View.GONE
        binding.alertTextView.visibility = View.GONE
    }
}
