package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import bk.FloatPoint
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.date.DateParams
import com.zoho.ma.component.date.DateSingleParams
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.data.RequestType
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import gf.TextUnitUtils
import java.util.ArrayList
import java.util.HashMap

class SmsCampaignDetailContainerFragment :
	BaseFragment() {

	lateinit var binding: FragmentSmsCampaignDetailContainerBinding

	/**
	 * The device zone is read once, when the fragment is created, and doesn't follow later
	 * changes.
	 */
	private val currentTimeZone: String = java.util.TimeZone.getDefault().id

	private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem

	private val mappedData = HashMap<String, TimeZoneDataModel>()

	private var tabLayoutHeight = 0

	fun cancelSchedule() {
		// With no campaign id, this returns without logging an event or showing anything.
		val smsCampaignId = createSmsDataViewModel.smsCampaignId ?: return
		if (!UserPrivilegeManager.can(PrivilegeAction.EDIT, PrivilegeModule.SMS)) {
			// A blocked attempt is logged before the toast, and the confirm dialog is never shown.
			EventsUtil.addSendEvent(
				Group.SMS_CAMPAIGNS,
				Event.CANCEL_SCHEDULE,
				CustomProperties.SendAction.BLOCKED,
				CustomProperties.SendBlockedType.NO_PERMISSION
			)
			showToast(R.string.you_do_not_have_permission_please_contact_your_organization_admin)
			return
		}
		EventsUtil.addSendEvent(
			Group.SMS_CAMPAIGNS,
			Event.CANCEL_SCHEDULE,
			CustomProperties.SendAction.TRIGGERED
		)
		showMaterialDialog(SmsCampaignDetailDialogListener(this, smsCampaignId, 1))
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// The binding outlives the view, so a recreated view reuses it. isViewInflated then stays
		// true and onViewCreated skips the one-time setup.
		if (::binding.isInitialized) {
			isViewInflated = true
		} else {
			isViewInflated = false
			binding = FragmentSmsCampaignDetailContainerBinding.inflate(layoutInflater, container, false)
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		binding.linearProgressIndicator.disposeComposition()
		binding.composeView.disposeComposition()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// State can be saved before any view was inflated, so the pager position is stored only
		// when a binding exists.
		if (::binding.isInitialized) smsCampaignDetailViewModel.currentPosition =
			binding.smsCampaignDetailViewPager.currentItem
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.composeView.setContent {
			AnalyticsFeedProvider(key = Group.SMS_CAMPAIGNS)
		}
		if (args.args == null) {
			if (!isViewInflated) {
				mergeTagsViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
				showCreateSmsView()
				showOrHideCampaignTitleView()
			}
		} else {
			addViewIfNotInflated(savedInstanceState)
		}

		setViewObservers()
		if (!isViewInflated) {
			setOffsetForAppBarLayout()
			setBackStackEntryObservers()
			binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
			binding.toolbar.setOnMenuItemClickListener(SmsCampaignDetailContainerListener(this, 6))
		}
		val campName = recipientSharedViewModel.campName
		binding.createSmsCampaignNameTextView.text = campName
		binding.createSmsCampaignNameTextView.setOnClickListener(SmsCampaignDetailClickListener(this, 5))
		setFragmentListeners()
		binding.toolbar.setNavigationOnClickListener(SmsCampaignDetailClickListener(this, 6))
		// The callback is tied to viewLifecycleOwner, so it is removed with the view. Data is
		// cleared before navigating back.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					clearData()
					TextUnitUtils.navController(this@SmsCampaignDetailContainerFragment).o()
				}
			})
	}

	fun getScheduledDateTime(): FloatPoint {
		val singleDate = dateViewModel.singleDate.value
		val timeZone = dateViewModel.timeZone.value
		val time = dateViewModel.time.value
		val scheduledDate = DateTimeUtil.format(singleDate, "yyyy-MM-dd", "UTC")
		// Hour and minute are zero-padded to two digits, so hour 9, minute 5 gives "09:05:00".
		// Seconds are always "00".
		val scheduledTime = StringBuilder().append(
			if (time.initialHour.toString().length == 1) "0".plus(time.initialHour)
			else time.initialHour.toString()
		).append(":").append(
			if (time.initialMinute.toString().length == 1) "0".plus(time.initialMinute)
			else time.initialMinute.toString()
		).append(":00").toString()
		// The zone offset is appended as is, giving "<date>T09:05:00<offset>". With no zone
		// selected, both the offset and the label are empty.
		return FloatPoint(
			"${scheduledDate}T$scheduledTime${timeZone?.offset.orEmpty()}",
			timeZone?.timezoneLabel.orEmpty()
		)
	}

	fun showRescheduleSheet() {
		val sendBlocker = getSendBlocker(PrivilegeAction.EDIT)
		if (sendBlocker != null) {
			EventsUtil.addSendEvent(
				groupName = Group.SMS_CAMPAIGNS,
				event = Event.RESCHEDULE,
				action = CustomProperties.SendAction.BLOCKED,
				blockedType = sendBlocker.type
			)
			showSendBlocker(sendBlocker)
			return
		}
		EventsUtil.addSendEvent(
			groupName = Group.SMS_CAMPAIGNS,
			event = Event.RESCHEDULE,
			action = CustomProperties.SendAction.TRIGGERED
		)
		showSendSheet(SendModeUIState.SEND_LATER)
	}


	fun setCurrentDate() {
		val next = SendScheduleDates.nextHalfHour(currentTimeZone)
		val date = next.first
		val time = next.second
		dateViewModel.setDefaultDate(date)
		dateViewModel.setDefaultTime(time)
		// The default zone is set only when the device zone is in mappedData. Otherwise the
		// previously selected zone is kept.
		mappedData[currentTimeZone]?.let {
			dateViewModel.setDefaultTimeZone(it)
		}
		dateViewModel.setDateParams(DateParams(
			singleDate = DateSingleParams(
				mCalendarBounds = SetCurrentDate2(SendScheduleDates),
			),
			showTime = true,
			showTimeZone = true
		))
	}

	fun storeCampaignDetailDate() {
		// A campaign zone with no entry in mappedData falls back to the zone already selected. If
		// neither exists, the raw campaign zone string is passed as the label.
		val model = mappedData[smsCampaignDetail.timeZone] ?: dateViewModel.timeZone.value
		val schedule = SendScheduleDates.fromSchedule(
			smsCampaignDetail.scheduledDate,
			model?.timezoneLabel ?: smsCampaignDetail.timeZone
		) ?: return
		val date = schedule.first
		val time = schedule.second
		dateViewModel.setDefaultDate(date)
		dateViewModel.setDefaultTime(time)
		dateViewModel.setDefaultTimeZone(model)
	}

	fun updateCampaign() {
		// args.args is asserted non-null, so this throws if the fragment was opened without
		// arguments.
		smsCampaignDetailViewModel.getSmsCampaignDetail(
			RequestType.NETWORK_ONLY,
			Globals.portalId,
			Globals.workspaceId,
			args.args!!.campKey,
			true
		)
	}

	private fun updateViews() {
		tabLayoutHeight = binding.tabLayout.measuredHeight
		binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
		initHeader()
	}


	override fun setInsets() {
		super.setInsets()
		binding.root.doOnApplyWindowInsets(
			onApplyInsets = { _, insets, initialPadding ->
				binding.appBarLayout.updatePadding(
					top = initialPadding.top + insets.systemWindowInsetTop
				)
				binding.linearProgressIndicator.updatePadding(
					bottom = insets.systemWindowInsetBottom
				)
			}
		)
	}

	companion object {
		val UPDATE_NAME = "UPDATE_NAME"
		val RECIPIENTS = "RECIPIENTS"
		val SMS_DETAIL = "SMS_DETAIL"
		val CAMPAIGN_CREATED = "CAMPAIGN_CREATED"
		val FROM_UPDATED = "FROM_UPDATED"
		val SHOW_SHIMMER_TOTAL_RECIPIENT = "SHOW_SHIMMER_TOTAL_RECIPIENT"
		val RETRY_SMS_CREDITS = "RETRY_SMS_CREDITS"
		val RETRY_RECIPIENT_COUNT = "RETRY_RECIPIENT_COUNT"
		val SHOW_SHIMMER_FROM = "SHOW_SHIMMER_FROM"
		val UPDATE_LIST = "UPDATE_LIST"
		val SEND_SMS = "SEND_SMS"
		/**
		 * Held in the companion, so this list is shared by all instances for the life of the
		 * process.
		 */
		val postSentSmsCampaignsList = ArrayList<String>()
	}
}
