/*
 * Shows one campaign's detail screen and lets the user act on it. The campaign key and A/B flag
 * come from the fragment arguments, and a presenter from Injection loads the detail. The presenter
 * hands the result back through onCampaignDetailLoaded, which fills the text, status and a single
 * action bar from that CampaignDetail. Clicks open preview, recipient or opens-by-location
 * screens, or pass the work to helper classes for the action, send and schedule-confirm steps.
 * Action results return through the View callbacks, which show a message and ask the host activity
 * to reload the detail from the network.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.viewpresenter.opensbylocation.OpensByLocationActivity
import com.zoho.campaigns.campaign.detail.viewpresenter.recipient.CampaignRecipientActivity
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.fragment.ScheduleDialogKtFragment
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.setTextIfNotNullOrEmpty
import com.zoho.campaigns.ktextensions.showAlert
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showToast
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.vtouch.resources.FontManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the presenter's view and as the schedule dialog's listener, so the presenter and
 * ScheduleDialogKtFragment call back into it once they finish their work.
 */
class CampaignDetailFragment : BaseFragment(), CampaignDetailContract.View, ScheduleDialogKtFragment.OnScheduleCampaignListener {

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?. so a callback that
     * arrives after detach asks for no reload.
     */
    private var campaignDetailInteractionListener: CampaignDetailInteractionListener? = null
    /**
     * Created and attached in onActivityCreated, and detached in onDetach.
     */
    lateinit var presenter: CampaignDetailContract.Presenter
    private lateinit var rootView: View
    private lateinit var opensByLocationLayout: LinearLayout
    private lateinit var actionButton: Button
    private lateinit var actionButtonDivider: View
    private lateinit var scheduleButton: Button
    private lateinit var actionLayout: FrameLayout
    /**
     * Shown in initViews and hidden by setCampaignAction once an action label is chosen, so it
     * spans the time until the first detail arrives.
     */
    internal lateinit var actionLoadingLayout: LinearLayout
    private lateinit var campaignNameTextView: TextView
    private lateinit var campaignStatusTextView: TextView
    private lateinit var campaignCreatedTimeTextView: TextView
    private lateinit var recipientsLayout: LinearLayout
    private lateinit var opensDivider: View
    private lateinit var abCampaignSwitch: LinearLayout
    private lateinit var aCampaignButton: Button
    private lateinit var bCampaignButton: Button
    private lateinit var previewLayout: LinearLayout
    private lateinit var campaignSubjectTextView: TextView
    private lateinit var senderNameTextView: TextView
    private lateinit var fromEmailAddressTextView: TextView
    private lateinit var replyToTextView: TextView
    /**
     * Reset to false on every load and set only by setScheduleStatus. It is read by
     * setCampaignAction, the schedule button and onCampaignSent, so each of them sees the value
     * from the last load.
     */
    private var isReSchedule: Boolean = false
    /**
     * True while the key starts with "new_". The created-time line then shows the not-yet-synced
     * label instead of a date.
     */
    private var isCloned: Boolean = false

    private var isABCampaign: Boolean = false
    /**
     * True only when both the main preview and previewOfB are non-empty. Only then does the
     * preview click look at which variant is selected.
     */
    private var isABTestingWithContent: Boolean = false
    /**
     * Starts true, which matches initViews disabling the A button; the disabled button marks the
     * variant on screen.
     */
    private var isACampaignSelected = true
    private lateinit var scrollView: ScrollView
    /**
     * Assigned only in setScheduleStatus when both the date and the time are present. The schedule
     * click reads these fields only when isReSchedule is true, and that flag needs the same
     * condition.
     */
    private lateinit var scheduledDate: String
    private lateinit var scheduledTime: String
    /**
     * Null until the presenter delivers the first detail, so the click handlers below do nothing
     * before then.
     */
    internal var campaignDetail: CampaignDetail? = null
    /**
     * Copied from the detail in setCampaignAction. onCampaignStatusUpdated chooses its message
     * from the value of the last load.
     */
    internal var campaignAction: CampaignAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both flags keep their false defaults.
        arguments?.let {
            isABCampaign = it.getBoolean(IS_AB_CAMPAIGN, false)
            // Keys of campaigns not yet synced with the server start with "new_"
            isCloned = it.getString(CAMPAIGN_KEY).startsWith("new_")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With the instance retained, fields such as campaignDetail and isReSchedule survive a
        // configuration change while the view is inflated again.
        retainInstance = true
        return inflater.inflate(R.layout.fragment_campaign_detail, container, false)
    }

    /**
     * The order matters. rootView must be set before initViews looks up views. The presenter is
     * attached before start so it has a view to call. Views are bound before start because the
     * loaded detail is written straight into these lateinit fields. The first load passes true to
     * start; refreshCampaignDetail passes false.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = requireView()
        presenter = Injection.provideCampaignDetailPresenter(requireContext()) as CampaignDetailContract.Presenter
        presenter.attach(this)
        initViews()
        setClickActions()
        presenter.start(requireArguments(), true)
    }

    /**
     * Binds every view once. The loading row stays visible and the A variant is marked as selected
     * until the user or a load changes them.
     */
    private fun initViews() {
        aCampaignButton = rootView.findViewById(R.id.button_a_campaign)
        bCampaignButton = rootView.findViewById(R.id.button_b_campaign)
        campaignNameTextView = rootView.findViewById(R.id.campaign_name)
        campaignStatusTextView = rootView.findViewById(R.id.campaign_status)
        campaignSubjectTextView = rootView.findViewById(R.id.campaign_subject)
        campaignCreatedTimeTextView = rootView.findViewById(R.id.campaign_sent_time)
        senderNameTextView = rootView.findViewById(R.id.sender_name)
        fromEmailAddressTextView = rootView.findViewById(R.id.from_email_address)
        replyToTextView = rootView.findViewById(R.id.reply_to)
        scrollView = rootView.findViewById(R.id.scrollview)
        abCampaignSwitch = rootView.findViewById(R.id.ab_campaign_switch)
        previewLayout = rootView.findViewById(R.id.action_preview)
        recipientsLayout = rootView.findViewById(R.id.action_recipients)
        opensByLocationLayout = rootView.findViewById(R.id.action_opens)
        opensDivider = rootView.findViewById(R.id.opens_divider)
        actionLayout = rootView.findViewById(R.id.actions_layout)
        actionLoadingLayout = rootView.findViewById(R.id.action_loading)
        actionLoadingLayout.visible()
        actionButton = rootView.findViewById(R.id.action_button)
        scheduleButton = rootView.findViewById(R.id.schedule_button)
        scheduleButton.setOnClickListener(onScheduleButtonClickListener)
        actionButtonDivider = rootView.findViewById(R.id.divider)
        actionButton.typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        scheduleButton.typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        if (isABCampaign) abCampaignSwitch.visible()
        aCampaignButton.isEnabled = false
        bCampaignButton.isEnabled = true
    }

    /**
     * The A and B buttons swap enabled states so the disabled one always shows the variant on
     * screen. Each swap rewrites the subject and sender fields from the stored detail.
     */
    private fun setClickActions() {
        aCampaignButton.setOnClickListener {
            isACampaignSelected = true
            aCampaignButton.isEnabled = false
            bCampaignButton.isEnabled = true
            setACampaignDetails()
        }
        bCampaignButton.setOnClickListener {
            isACampaignSelected = false
            aCampaignButton.isEnabled = true
            bCampaignButton.isEnabled = false
            setBCampaignDetails()
        }
        previewLayout.setOnClickListener {
            campaignDetail?.let {
                // Example: if both previews are set and B is selected, previewOfB is used. If only
                // campaign.preview is set, isABTestingWithContent is false and that URL is used
                // whichever variant is selected.
                val previewURL = if (isABTestingWithContent) if (isACampaignSelected) it.campaign.preview else it.previewOfB
                                 else it.campaign.preview
                // With no URL, a toast is shown and the method returns before the analytics event
                // and the activity launch.
                if (previewURL.isNullOrEmpty()) {
                    showToast(getString(R.string.campaigns_detailsview_info_noPreviewAvailable))
                    return@setOnClickListener
                }
                JAnalyticsUtil.addEvent("Action_Preview", "CampaignDetail")
                val previewIntent = Intent(context, PreviewActivity::class.java)
                previewIntent.putExtra(PreviewActivity.PREVIEW_URL, previewURL)
                previewIntent.putExtra(PreviewActivity.IS_CAMPAIGN_DETAIL_PREVIEW, true)
                startActivity(previewIntent)
            }
        }
        // Only the campaign key is passed on; the opened screen uses it to load its own data.
        opensByLocationLayout.setOnClickListener {
            campaignDetail?.let {
                JAnalyticsUtil.addEvent("Action_OpensByLocation", "CampaignDetail")
                val opensByLocationIntent = Intent(context, OpensByLocationActivity::class.java)
                opensByLocationIntent.putExtra(CAMPAIGN_KEY, it.campaign.key)
                startActivity(opensByLocationIntent)
            }
        }
        // Passes the key under the recipient screen's own CAMPAIGN_KEY constant rather than this
        // fragment's.
        recipientsLayout.setOnClickListener {
            campaignDetail?.let {
                JAnalyticsUtil.addEvent("Access_AssociatedMailingList", "CampaignDetail")
                val recipientsIntent = Intent(context, CampaignRecipientActivity::class.java)
                recipientsIntent.putExtra(CampaignRecipientActivity. CAMPAIGN_KEY, it.campaign.key)
                startActivity(recipientsIntent)
            }
        }
    }

    /**
     * The subject is assigned directly, while sender, from-address and reply-to go through
     * setTextIfNotNullOrEmpty. Each load also calls this, so the A variant is what a fresh load
     * shows.
     */
    private fun setACampaignDetails() {
        campaignDetail?.let {
            campaignSubjectTextView.text = it.subjectOfA
            senderNameTextView.setTextIfNotNullOrEmpty(it.senderNameOfA)
            fromEmailAddressTextView.setTextIfNotNullOrEmpty(it.fromEmailAddressOfA)
            replyToTextView.setTextIfNotNullOrEmpty(it.replyToOfA)
        }
    }

    /**
     * Mirror of setACampaignDetails that reads the B variant's fields of the same stored detail.
     */
    private fun setBCampaignDetails() {
        campaignDetail?.let {
            campaignSubjectTextView.text = it.subjectOfB
            senderNameTextView.setTextIfNotNullOrEmpty(it.senderNameOfB)
            fromEmailAddressTextView.setTextIfNotNullOrEmpty(it.fromEmailAddressOfB)
            replyToTextView.setTextIfNotNullOrEmpty(it.replyToOfB)
        }
    }

    /**
     * A host that does not implement CampaignDetailInteractionListener makes the attach fail with
     * a RuntimeException, since the reloads after actions depend on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CampaignDetailInteractionListener) {
            campaignDetailInteractionListener = context
        } else {
            throw RuntimeException("$context must implement CampaignDetailInteractionListener")
        }
    }

    /**
     * Detaches the presenter before dropping the listener, so no later presenter callback reaches
     * a fragment without a host.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detach()
        campaignDetailInteractionListener = null
    }

    /**
     * Called by the host with a possibly new key, for example once a cloned "new_" campaign gets a
     * server key. isCloned is worked out again, and the key is written into the arguments so
     * presenter.start reads it.
     */
    fun refreshCampaignDetail(campaignKey: String) {
        isCloned = campaignKey.startsWith("new_")
        arguments?.putString(CAMPAIGN_KEY, campaignKey)
        presenter.start(requireArguments(), false)
    }

    /**
     * Every result the presenter delivers, whether the first load or a refresh, goes through
     * updateCampaignDetail.
     */
    override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail) = updateCampaignDetail(campaignDetail)


    /**
     * Builds a new dialog on each click with this fragment as its listener. For a reschedule, the
     * dialog is preset with the date and time kept from the last load.
     */
    private val onScheduleButtonClickListener = View.OnClickListener {
        val scheduleCampaignDialog = ScheduleDialogKtFragment.getInstance()
        scheduleCampaignDialog.onScheduleCampaignListener = this
        scheduleCampaignDialog.isABCampaign = isABCampaign
        if (isReSchedule) {
            scheduleCampaignDialog.isReSchedule = true
            scheduleCampaignDialog.setScheduledDateAndTime(scheduledDate, scheduledTime)
            JAnalyticsUtil.addEvent("Action_Reschedule", "CampaignDetail")
        } else {
            JAnalyticsUtil.addEvent("Action_Schedule", "CampaignDetail")
        }
        scheduleCampaignDialog.show(parentFragmentManager, "schedule")
    }

    /**
     * Closes the dialog and builds the text shown for confirmation. Date and time are formatted
     * with the device's default locale and zone, then the "user_timezone" preference is added as
     * plain text, giving a line of the form "dd-MMM-yyyy hh:mm a zone". If the preference is
     * missing, the zone part is empty. The alert's content comes from
     * CampaignDetailFragmentOnScheduleCampaign.
     */
    override fun onScheduleCampaign(scheduleDialogFragment: ScheduleDialogKtFragment, dateInMillis: Long, isTimeWarp: Boolean) {
        scheduleDialogFragment.dismiss()
        val userTimeZone: String? = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("user_timezone", "")
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val scheduledDate = dateFormat.format(dateInMillis)
        val scheduledTime = timeFormat.format(dateInMillis)
        val date = Calendar.getInstance()
        date.timeInMillis = dateInMillis
        val dateTimeZone = "$scheduledDate $scheduledTime $userTimeZone"
        AlertDialog.Builder(requireContext()).showAlert(CampaignDetailFragmentOnScheduleCampaign(this, dateTimeZone, date, dateInMillis, isTimeWarp, userTimeZone))
    }

    /**
     * Chooses the message from campaignAction as kept at the last load, not from the bundle. Any
     * action outside these four throws NotImplementedError. After the snackbar, the host reloads
     * the detail from the network only, so the new status and action appear.
     */
    override fun onCampaignStatusUpdated(bundle: Bundle) {

        val responseMessage = when (campaignAction) {
            CampaignAction.SEND_FOR_REVIEW -> getString(R.string.campaign_detailsview_action_info_sentForReview)
            CampaignAction.PAUSE -> getString(R.string.campaign_detailsview_action_pause_info)
            CampaignAction.RESUME -> getString(R.string.campaign_detailsview_action_resume_info)
            CampaignAction.CANCEL_SCHEDULE -> getString(R.string.campaign_detailsview_action_canceled_info)
            else -> throw NotImplementedError()
        }
        showSnackBar(rootView, responseMessage)
        campaignDetailInteractionListener?.refreshCampaignDetail(RequestType.NETWORK_ONLY)
    }

    /**
     * An IS_SCHEDULE flag of true in the bundle means the campaign was scheduled. isReSchedule
     * from the last load then picks the reschedule or the schedule message. Otherwise the campaign
     * was sent now.
     */
    override fun onCampaignSent(bundle: Bundle) {
        val responseMessage: String = if (bundle.getBoolean(IS_SCHEDULE, false)) {
            if (isReSchedule) {
                getString(R.string.campaign_detailsview_action_reschedule_info)
            } else {
                getString(R.string.campaign_detailsview_action_schedule_info)
            }
        } else {
            getString(R.string.campaigns_detailsview_label_text_sendingShorty)
        }
        Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show()
        campaignDetailInteractionListener?.refreshCampaignDetail(RequestType.NETWORK_ONLY)
    }

    /**
     * Only SERVER errors show a message and trigger a reload; other error types end here with no
     * visible effect. Some codes share a message, such as 6606 and 3020. Any code not listed falls
     * back to the generic sending-failed text.
     */
    override fun onSendCampaignFailed(appError: AppError) {
        when (appError.errorType) {
            ErrorType.SERVER -> {
                val errorMessage: String
                when (appError.errorCode) {
                    913 -> errorMessage = getString(R.string.error_message_licenseFailed)
                    6503 -> errorMessage = getString(R.string.ui_alert_message_campaignDeletedFromServer)
                    3000 -> errorMessage = getString(R.string.error_alert_message_scheduleEarlierTime)
                    3001 -> errorMessage = getString(R.string.error_alert_message_scheduleAfter24Hours)
                    6606 -> errorMessage = getString(R.string.error_message_noListForCampaign)
                    6608, 6609 -> errorMessage = getString(R.string.error_alert_message_campaignNotReviewed)
                    6611 -> errorMessage = getString(R.string.error_alert_message_campaignNotReviewed)
                    3020 -> errorMessage = getString(R.string.error_message_noListForCampaign)
                    else -> errorMessage = getString(R.string.error_info_errorSendingCampaign)
                }
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                campaignDetailInteractionListener?.refreshCampaignDetail(RequestType.NETWORK_ONLY)
            }
            else -> ""
        }
    }

    override fun showErrorSnackBar(resourceId: Int) {
        val errorMessage = getString(resourceId)
        showSnackBar(rootView, errorMessage)
    }

    /**
     * The order is needed. isReSchedule is reset first because only setScheduleStatus can set it
     * again. setCampaignStatus must run before setCampaignAction because the CANCEL_SCHEDULE
     * branch reads that flag. Opens by location is offered only for sent, paused, in-progress,
     * stopped and cancelled campaigns.
     */
    private fun updateCampaignDetail(campaignDetail: CampaignDetail) {
        this.campaignDetail = campaignDetail
        isReSchedule = false
        // Example: main preview set and previewOfB empty gives false, so the preview click always
        // opens the main preview.
        isABTestingWithContent = !(campaignDetail.campaign.preview.isNullOrEmpty() || campaignDetail.previewOfB.isNullOrEmpty())
        if (campaignDetail.campaign.status.campaignStatus.name == CampaignStatus.SENT || campaignDetail.campaign.status.campaignStatus.name == CampaignStatus.PAUSED || campaignDetail.campaign.status.campaignStatus.name == CampaignStatus.IN_PROGRESS
            || campaignDetail.campaign.status.campaignStatus.name == CampaignStatus.STOPPED || campaignDetail.campaign.status.campaignStatus.name == CampaignStatus.CANCELLED) {
            opensByLocationLayout.visible()
            opensDivider.visible()
        } else {
            opensByLocationLayout.gone()
            opensDivider.gone()
        }
        campaignNameTextView.text = campaignDetail.campaign.name
        setCampaignStatus()
        setCampaignAction()
        val createdDate = DateTimeUtil.getDateTimeInUserLocale(campaignDetail.campaign.createdDate, "dd MMM yyyy", true)
        val createdTime = DateTimeUtil.getDateTimeInUserLocale(campaignDetail.campaign.createdTime, "hh:mm a", false)
        // With both parts present the result is "date, time". With only a date, the date stands
        // alone.
        val dateTime = StringBuilder()
        if (createdDate.isNotEmpty()) {
            dateTime.append(createdDate)
        }
        if (createdTime.isNotEmpty()) {
            dateTime.append(", ")
            dateTime.append(createdTime)
        }
        campaignCreatedTimeTextView.text = if (isCloned) getString(R.string.ui_label_notyetsynced) else dateTime
        setACampaignDetails()
    }

    /**
     * Maps the status name to a label and colour; SCHEDULED is handed to setScheduleStatus. For a
     * status not listed, only the colour changes and the previous text stays.
     */
    private fun setCampaignStatus() {
        campaignDetail?.let {
            when (it.campaign.status.campaignStatus.name) {
                CampaignStatus.SENT -> {
                    campaignStatusTextView.setTextColor(Color.rgb(94, 166, 14))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_sent)
                }
                CampaignStatus.DRAFT -> {
                    campaignStatusTextView.setTextColor(Color.rgb(230, 5, 5))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_draft)
                }
                CampaignStatus.REVIEWED -> {
                    campaignStatusTextView.setTextColor(Color.rgb(247, 122, 0))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_reviewed)
                }
                CampaignStatus.SCHEDULED -> setScheduleStatus(it)
                CampaignStatus.IN_PROGRESS -> {
                    // Reload the detail later while the campaign is still being sent
                    Handler().postDelayed( {
                        campaignDetailInteractionListener?.refreshCampaignDetail(RequestType.NETWORK_ONLY)
                    }, 15000)
                    campaignStatusTextView.setTextColor(Color.rgb(215, 24, 22))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_inProgress)
                }
                CampaignStatus.PAUSED -> {
                    campaignStatusTextView.setTextColor(Color.rgb(172, 110, 49))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_paused)
                }
                CampaignStatus.STOPPED -> {
                    campaignStatusTextView.setTextColor(Color.rgb(230, 5, 5))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filterstopped)
                }
                CampaignStatus.IN_TESTING -> {
                    campaignStatusTextView.setTextColor(Color.rgb(215, 24, 22))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_inTesting)
                }
                CampaignStatus.CANCELLED -> {
                    campaignStatusTextView.setTextColor(Color.rgb(230, 5, 5))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_canceled)
                }
                CampaignStatus.TO_BE_REVIEWED -> {
                    campaignStatusTextView.setTextColor(Color.rgb(172, 110, 49))
                    campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_toBeReviewed)
                }
                else -> campaignStatusTextView.setTextColor(Color.rgb(57, 118, 135))
            }
        }
    }

    private fun setScheduleStatus(campaignDetail: CampaignDetail) {
        // Only a schedule that is not time-warp and has a date and time counts as a reschedule. A
        // time-warp schedule is shown in the recipients' time, without a zone, and offers a plain
        // cancel-schedule action.
        isReSchedule = !campaignDetail.isTimeWarp && campaignDetail.scheduledDate.isNotNullOrEmpty() && campaignDetail.scheduledTime.isNotNullOrEmpty()
        // Example: a schedule that is not time-warp, with date and time, reads "scheduled on date
        // time zone". A time-warp one uses the recipients'-time wording with no zone. If either
        // value is missing, the plain scheduled label is shown.
        if (campaignDetail.scheduledDate.isNotNullOrEmpty() && campaignDetail.scheduledTime.isNotNullOrEmpty()) {
            scheduledDate = campaignDetail.scheduledDate!!
            scheduledTime = campaignDetail.scheduledTime!!
            val date = DateTimeUtil.getDateTimeInUserLocale(scheduledDate, "dd MMM yyyy", true)
            val time = DateTimeUtil.getDateTimeInUserLocale(scheduledTime, "hh:mm a", false)
            val dateTime = StringBuilder()
            if (date.isNotEmpty()) dateTime.append(date)
            if (time.isNotEmpty()) {
                dateTime.append(" ")
                dateTime.append(time)
            }
            // append changes dateTime in place, so the zone is added only in the reschedule case.
            campaignStatusTextView.text =
                if (isReSchedule) getString(R.string.campaign_detail_scheduledOn_date, dateTime.append(" ").append(campaignDetail.scheduledTimeZone))
                else getString(R.string.campaign_detail_scheduledOn_date_recipientsTime, dateTime)
        } else {
            campaignStatusTextView.text = getString(R.string.campaigns_listview_filter_scheduled)
        }
        campaignStatusTextView.setTextColor(Color.rgb(145, 124, 99))
    }


    /**
     * Creates a new helper per click and gives it this fragment, from which it can read
     * campaignAction and campaignDetail.
     */
    private val onActionButtonClickListener = View.OnClickListener {
        CampaignDetailFragmentOnActionButtonClickListener(this).onClick(it)
    }

    /**
     * The button is reused across loads, so its enabled state, listener, colour and the hidden
     * schedule button are reset first. Each branch then changes only what differs from that
     * default. A label is set only when an action is known and a network is available.
     * NO_RECIPIENT and NO_CONTENT keep the review label but disable it and show a toast on each
     * load. Any other action hides the bar.
     */
    private fun setCampaignAction() {
        campaignAction = campaignDetail?.campaignAction
        actionButton.isEnabled = true
        actionButton.setOnClickListener(onActionButtonClickListener)
        actionButton.setTextColor(resources.getColor(R.color.colorPrimary))
        actionLayout.visible()
        scheduleButton.gone()
        actionButtonDivider.gone()
        if (campaignAction != null && hasActiveNetwork()) {
            when (campaignAction!!) {
                CampaignAction.SEND_OR_SCHEDULE -> {
                    actionButton.text = getString(R.string.menu_hint_send)
                    // Only this action replaces the default listener, with the send listener. It
                    // also shows the schedule button beside it.
                    actionButton.setOnClickListener(onSendCampaignClickListener)
                    actionButtonDivider.visible()
                    scheduleButton.visible()
                    scheduleButton.text = getString(R.string.ui_button_label_action_schedule)
                }
                CampaignAction.SEND_FOR_REVIEW -> actionButton.text = getString(R.string.ui_button_label_sendForReview)
                CampaignAction.PAUSE -> actionButton.text = getString(R.string.ui_button_label_action_pause)
                CampaignAction.RESUME -> actionButton.text = getString(R.string.ui_button_label_action_resume)
                CampaignAction.CANCEL_SCHEDULE -> {
                    // A non-time-warp schedule offers cancel plus reschedule. A time-warp one
                    // offers only a cancel-schedule label.
                    if (isReSchedule) {
                        actionButton.text = getString(R.string.ui_button_label_action_cancel)
                        actionButtonDivider.visible()
                        scheduleButton.visible()
                        scheduleButton.text = getString(R.string.ui_button_label_action_reschedule)
                    } else {
                        actionButton.text = getString(R.string.ui_button_label_action_cancelSchedule)
                    }
                }
                CampaignAction.NO_RECIPIENT, CampaignAction.NO_CONTENT -> {
                    actionButton.text = getString(R.string.ui_button_label_sendForReview)
                    actionButton.isEnabled = false
                    actionButton.setTextColor(Color.parseColor("#D8D8D8"))
                    val toastMessage: String = if (campaignAction == CampaignAction.NO_CONTENT) {
                        getString(R.string.error_info_contentNotPresent)
                    } else {
                        getString(R.string.error_info_recipientsNotPresent)
                    }
                    Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
                }
                else -> actionLayout.gone()
            }
            actionLoadingLayout.gone()
        } else {
            // When the action is missing or there is no network: a synced campaign that is online
            // keeps the loading row and slides the bar in from its own height over 400 ms. A
            // "new_" campaign, or an offline one, has its bar hidden.
            campaignDetail?.let {
                if (!it.campaign.key.startsWith("new_") && hasActiveNetwork()) {
                    actionLoadingLayout.visibility = View.VISIBLE
                    actionLayout.translationY = ViewUtils.convertDpToPixels(R.dimen.height_campaign_action_bar).toFloat()
                    actionLayout.animate().translationY(0f).duration = 400
                } else {
                    actionLayout.gone()
                }
            }
        }

    }

    /**
     * Set on the action button only for SEND_OR_SCHEDULE, in place of the general action listener.
     */
    private val onSendCampaignClickListener = View.OnClickListener {
        CampaignDetailFragmentOnSendCampaignClickListener(this).onClick(it)
    }

    /**
     * Keys for the arguments, intent extras and result bundles that the fragment and its helpers
     * share. IS_SCHEDULE is read in onCampaignSent, and CAMPAIGN_KEY also serves as the
     * opens-by-location intent extra.
     */
    companion object {

        val TAG = "campaign_detail_fragment"
        val REQUEST_TYPE = "request_type"
        val CAMPAIGN_KEY = "campaign_key"
        val CAMPAIGN_TYPE = "campaign_type"
        val IS_AB_CAMPAIGN = "is_ab_campaign"
        val IS_CLONED = "is_cloned"
        val CAMPAIGN_ACTION = "campaign_action"
        val IS_SCHEDULE = "is_schedule"
        val DATE = "date"
        val HOUR = "hour"
        val MINUTE = "minute"
        val AM_PM = "am_pm"
        val IS_TIME_WARP = "is_time_warp"
        val TIME_ZONE = "timezone"

        /**
         * The campaign type is stored as the string from CampaignTypeMapper.getLocalValue, not as
         * the enum itself. onCreate reads the key and A/B flag back from these arguments.
         */
        fun getInstance(campaignKey: String, campaignType: CampaignType, isABCampaign: Boolean): CampaignDetailFragment {
            val campaignDetailFragment = CampaignDetailFragment()
            val args = Bundle()
            args.putString(CAMPAIGN_KEY, campaignKey)
            args.putString(CAMPAIGN_TYPE, CampaignTypeMapper.getLocalValue(campaignType))
            args.putBoolean(IS_AB_CAMPAIGN, isABCampaign)
            campaignDetailFragment.arguments = args
            return campaignDetailFragment
        }
    }
}
