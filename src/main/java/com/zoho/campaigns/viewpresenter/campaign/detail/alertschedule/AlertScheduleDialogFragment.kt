/*
 * Confirmation dialog that shows a chosen send date and time and, when confirmed, asks the
 * campaign detail view model to schedule the campaign. newInstance packs the arguments, onCreate
 * reads them back, and onViewCreated formats the time, appends the time zone text stored under the
 * user_timezone preference, and wires the buttons. onActivityCreated creates the view model and
 * observes its send result. A confirm tap shows progress and calls scheduleCampaign, and the
 * observer then shows either the success card or the restored confirmation view. onAttach picks
 * the listener that is told when the campaign status changes.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.databinding.FragmentAlertScheduleBinding
import com.zoho.campaigns.domain.campaign.model.SendCampaignData
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.ifInternetAvailable
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlertScheduleDialogFragment : BaseDialogFragment() {

    private lateinit var viewModel:CampaignDetailViewModel
    private var timeZone: String? = null
    /**
     * Epoch milliseconds of the scheduled send. It stays 0 if the argument is missing.
     */
    private var dateInMillis: Long = 0L
    private var isRecipientTimeZone: Boolean = false
    private var isRecipientOptimalTime: Boolean = false
    private var winner: String? = null
    /**
     * Assigned in onAttach and called only after a successful send.
     */
    var mAlertScheduleListener: AlertScheduleListener? = null

    private var _binding: FragmentAlertScheduleBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * The keys written here must match the reads in onCreate and scheduleCampaign.
         * campaign_key is read only when scheduling, through requireArguments.
         */
        fun newInstance(
            campaignKey: String,
            timeInMillis: Long,
            isRecipientTimeZone: Boolean,
            isRecipientOptimalTime: Boolean,
            winner: String? = null
        ): AlertScheduleDialogFragment {
            return AlertScheduleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("campaign_key", campaignKey)
                    putLong("time_in_millis", timeInMillis)
                    putBoolean("is_recipient_time_zone", isRecipientTimeZone)
                    putBoolean("is_recipient_optimal_time", isRecipientOptimalTime)
                    putString("winner", winner)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the fields keep their defaults: 0L, false, false and null.
        arguments?.let {
            dateInMillis = it.getLong("time_in_millis")
            isRecipientTimeZone = it.getBoolean("is_recipient_time_zone")
            isRecipientOptimalTime = it.getBoolean("is_recipient_optimal_time")
            winner = it.getString("winner")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAlertScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This value is shown after the time and is also sent as the schedule time zone when
        // neither recipient option is set.
        timeZone = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("user_timezone", "")
        // Both formats use the device's default time zone and locale. For example, a 14:05 send
        // shows "02:05 PM" followed by the stored time zone text.
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val dateText = dateFormat.format(dateInMillis)
        val timeText = timeFormat.format(dateInMillis)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateInMillis
        val fulltime = "$timeText $timeZone"
        super.onViewCreated(view, savedInstanceState)
        binding.dateTextView.text = dateText
        binding.timeTextView.text = fulltime
        binding.successButton.setOnClickListener {
            // The request starts only when the network check passes. scheduleCampaign checks the
            // network again and returns without sending if it fails.
            ifInternetAvailable {
                showProgress()
                scheduleCampaign()
            }
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.closeImageView.setOnClickListener {
            dismiss()
        }
        binding.alertTextView.text =
            getString(R.string.ui_alert_header_scheduleCampaign, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context. Whichever is chosen must
        // implement AlertScheduleListener, or the cast throws.
        mAlertScheduleListener =
            if (parentFragment != null) parentFragment as AlertScheduleListener else context as AlertScheduleListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this dialog, so each dialog instance gets its own. The
        // observer is tied to the view lifecycle, and this must run before any confirm tap reaches
        // viewModel.
        viewModel = ViewModelProvider(this).get(CampaignDetailViewModel::class.java)
        viewModel.getSendCampaignLiveData().observe(viewLifecycleOwner, sendCampaignObserver)
    }

    private fun scheduleCampaign() {
        if (!hasActiveNetwork()) return
        var calendar = Calendar.getInstance()
        calendar = calendar
            .apply {
                timeInMillis = dateInMillis
            }
        // Calendar.HOUR runs from 0 to 11, so 0 becomes 12 to fit a 12-hour clock. For example,
        // 00:30 gives 12 AM and 12:30 gives 12 PM.
        var hour = calendar.get(Calendar.HOUR)
        if (hour == 0) hour = 12
        val minute = calendar.get(Calendar.MINUTE)
        val amPm = if (calendar.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM"
        // The date is sent as month/day/year, for example 03/07/2024 for 7 March 2024.
        val formattedMonth =
            SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(dateInMillis)
        val sendCampaignData = SendCampaignData(
            campaignKey = requireArguments().get("campaign_key") as String,
            isSchedule = true,
            date =  formattedMonth,
            hour = hour,
            minute = minute,
            amPm = amPm
        )
        // Three modes: recipient time zone sets isTimeWarp to true, optimal time sets it to false,
        // and otherwise the stored time zone is sent. If both flags are true, recipient time zone
        // wins.
        if (isRecipientTimeZone)
            sendCampaignData.isTimeWarp = true
        else if (isRecipientOptimalTime)
            sendCampaignData.isTimeWarp = false
        else sendCampaignData.timeZone = timeZone
        // winner is passed through unchanged and may be null.
        viewModel.sendCampaign(sendCampaignData, winner)
    }

    /**
     * Loading is ignored because showProgress has already hidden the controls. An Error restores
     * the confirmation view only when it carries a message, which is read as a string resource id.
     */
    private val sendCampaignObserver = Observer<DataState<SendCampaignData>> {
        when(it) {
            is DataState.Error -> {
                it.message?.let {
                    binding.alertTextView.visibility = View.VISIBLE
                    binding.dateMessageCardView.visibility = View.VISIBLE
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.successButton.visibility = View.VISIBLE
                    binding.progressIndicator.visibility = View.GONE
                    binding.successMessageCardView.visibility = View.GONE
                    val message = getString(it)
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            is DataState.Loading -> {
            }
            is DataState.Success -> {
                // On success, only the success card stays visible. The listener is then notified,
                // an analytics event is logged, and the in-app review flow may launch.
                binding.alertTextView.visibility = View.GONE
                binding.dateMessageCardView.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.successButton.visibility = View.GONE
                binding.progressIndicator.visibility = View.GONE
                binding.successMessageCardView.visibility = View.VISIBLE
                mAlertScheduleListener?.onCampaignStatusUpdated()
                AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
                requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
            }
        }
    }

    /**
     * This does not touch the success card, which the observer later shows or keeps hidden.
     */
    private fun showProgress() {
        binding.alertTextView.visibility = View.GONE
        binding.dateMessageCardView.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.successButton.visibility = View.GONE
        binding.progressIndicator.visibility = View.VISIBLE
    }

    /**
     * The dialog is sized to its content.
     */
    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

}
