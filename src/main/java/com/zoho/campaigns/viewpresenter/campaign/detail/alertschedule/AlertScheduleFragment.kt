/*
 * Shows a bottom-sheet confirmation for scheduling a campaign at the time passed in its arguments,
 * then sends the request through CampaignDetailViewModel. onCreate reads the arguments.
 * onViewCreated shows the date and time and wires the buttons. Confirming calls scheduleCampaign,
 * which builds a SendCampaignData. The view model's send-campaign LiveData then moves the sheet
 * between its progress, success and error layouts. viewModel is assigned in onActivityCreated, so
 * the success button must not send before that.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.components.RoundedBottomSheetDialogFragment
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

class AlertScheduleFragment : RoundedBottomSheetDialogFragment() {
    var mAlertScheduleListener: AlertScheduleListener? = null

    private var _binding: FragmentAlertScheduleBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: FragmentAlertScheduleBinding
        get() = _binding!!

    /**
     * Epoch milliseconds of the chosen slot; stays 0 when the fragment has no arguments.
     */
    private var dateInMillis: Long = 0L
    private var isRecipientTimeZone: Boolean = false
    private var isRecipientOptimalTime: Boolean = false
    private var timeZone: String? = null
    private var winner: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dateInMillis = it.getLong(TIME_IN_MILLIS)
            isRecipientTimeZone = it.getBoolean(IS_RECIPIENT_TIME_ZONE)
            isRecipientOptimalTime = it.getBoolean(IS_RECIPIENT_OPTIMAL_TIME)
            // Assigns only when the key holds a string, so winner stays null otherwise.
            it.getString("winner")?.let { w -> winner = w }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty string when no zone is stored. It is appended to the shown time and sent only
        // when neither recipient flag is set.
        timeZone = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("user_timezone", "")
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        val date = dateFormat.format(dateInMillis)
        var time = timeFormat.format(dateInMillis)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateInMillis

        // With no stored zone this leaves a trailing space after the formatted time.
        time = "$time $timeZone"

        super.onViewCreated(view, savedInstanceState)
        binding.dateTextView.text = date
        binding.timeTextView.text = time
        binding.successButton.setOnClickListener {
            // Checks connectivity here; scheduleCampaign checks it again with hasActiveNetwork and
            // returns silently when offline.
            ifInternetAvailable {
                showProgress()
                scheduleCampaign()
            }
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.closeImageView.setOnClickListener { dismiss() }

        // The campaign name placeholder in the alert header is filled with an empty string.
        binding.alertTextView.text = getString(R.string.ui_alert_header_scheduleCampaign, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment, falling back to the host context. The cast throws
        // ClassCastException when the chosen one does not implement AlertScheduleListener.
        mAlertScheduleListener = (parentFragment ?: context) as AlertScheduleListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so each sheet gets its own view model. The observer is tied to
        // the view lifecycle.
        viewModel = ViewModelProvider(this).get(CampaignDetailViewModel::class.java)
        viewModel.getSendCampaignLiveData().observe(viewLifecycleOwner, sendCampaignObserver)
    }

    private lateinit var viewModel: CampaignDetailViewModel

    /**
     * Success swaps the confirmation layout for the success card, notifies the listener, logs an
     * analytics event and may start the in-app review flow. Loading changes nothing because
     * showProgress has already switched the layout.
     */
    private val sendCampaignObserver = Observer<DataState<SendCampaignData>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                binding.alertTextView.visibility = GONE
                binding.dateMessageCardView.visibility = GONE
                binding.cancelButton.visibility = GONE
                binding.successButton.visibility = GONE
                binding.progressIndicator.visibility = GONE
                binding.successMessageCardView.visibility = VISIBLE
                mAlertScheduleListener?.onCampaignStatusUpdated()
                AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
                requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
            }

            is DataState.Error -> {
                // The message is a string resource id. When it is null, nothing runs and the
                // progress indicator stays visible.
                dataState.message?.let {
                    binding.alertTextView.visibility = VISIBLE
                    binding.dateMessageCardView.visibility = VISIBLE
                    binding.cancelButton.visibility = VISIBLE
                    binding.successButton.visibility = VISIBLE
                    binding.progressIndicator.visibility = GONE
                    binding.successMessageCardView.visibility = GONE
                    Toast.makeText(
                        requireContext(),
                        getString(dataState.message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is DataState.Loading -> {}
        }
    }

    private fun scheduleCampaign() {
        if (hasActiveNetwork().not()) return
        val sendCampaignData: SendCampaignData

        Calendar.getInstance().apply {
            timeInMillis = dateInMillis
            // Calendar.HOUR runs 0–11, so 0 becomes 12 for the 12-hour form; e.g. 00:15 gives hour
            // 12, minute 15, "AM".
            val hour = get(Calendar.HOUR).run { if (this == 0) 12 else this }
            val minute = get(Calendar.MINUTE)
            val amPM = if (get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM"
            val date =
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(dateInMillis)
            // requireArguments throws when the fragment was created without arguments.
            val campaignKey = requireArguments().get("campaign_key") as String

            sendCampaignData = SendCampaignData(
                campaignKey = campaignKey,
                isSchedule = true,
                date,
                hour,
                minute,
                amPM
            )

            // The recipient-time-zone flag wins over optimal time, and each of the two sets
            // isTimeWarp. The user's own zone is attached only when both flags are false.
            if (isRecipientTimeZone) {
                sendCampaignData.isTimeWarp = true
            } else if (isRecipientOptimalTime) {
                sendCampaignData.isTimeWarp = false
            } else {
                sendCampaignData.timeZone = this@AlertScheduleFragment.timeZone
            }
            // winner is passed through unchanged and is null unless newInstance received one.
            viewModel.sendCampaign(
                sendCampaignData = sendCampaignData,
                winner = winner
            )
        }
    }

    /**
     * Leaves successMessageCardView alone; it is only shown by the success branch of the observer.
     */
    private fun showProgress() {
        binding.alertTextView.visibility = GONE
        binding.dateMessageCardView.visibility = GONE
        binding.cancelButton.visibility = GONE
        binding.successButton.visibility = GONE
        binding.progressIndicator.visibility = VISIBLE
    }

    companion object {
        const val IS_RECIPIENT_OPTIMAL_TIME = "is_recipient_optimal_time"
        const val IS_RECIPIENT_TIME_ZONE = "is_recipient_time_zone"
        const val TIME_IN_MILLIS = "time_in_millis"

        /**
         * Packs everything into the arguments bundle, which onCreate and scheduleCampaign read
         * back. Using arguments rather than constructor parameters lets the values survive
         * fragment recreation.
         */
        fun newInstance(
            campaignKey: String,
            timeInMillis: Long,
            recipientTimeZone: Boolean,
            recipientOptimalTime: Boolean,
            winner: String? = null
        ): AlertScheduleFragment {
            val fragment = AlertScheduleFragment()
            val bundle = Bundle()
            bundle.putString("campaign_key", campaignKey)
            bundle.putLong(TIME_IN_MILLIS, timeInMillis)
            bundle.putBoolean(IS_RECIPIENT_TIME_ZONE, recipientTimeZone)
            bundle.putBoolean(IS_RECIPIENT_OPTIMAL_TIME, recipientOptimalTime)
            bundle.putString("winner", winner)
            fragment.arguments = bundle
            return fragment
        }
    }
}
