/*
 * Lets the user pick a date and time to schedule or reschedule a campaign, then passes the chosen
 * instant to the hosting activity. One Calendar, scheduledDateAndTime, holds the shared state. It
 * starts from the current time passed through DateTimeUtil.roundToNext30thMinute, or from the
 * previous schedule parsed out of the arguments. The date picker listener, the time picker
 * listener and the time zone radio listener each adjust that Calendar and refresh the date and
 * time text views. Arguments must be read and the dialogs built before setupPickers wires the
 * click handlers. When Done is tapped, the listener receives the epoch millis, the time zone flags
 * and the winner.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentScheduleCampaignBinding
import com.zoho.campaigns.domain.campaign.model.SendCampaignData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.events.CampaignScheduledEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * The fragment must be attached to a context that implements ScheduleCampaignListener, and its
 * arguments come from newInstance.
 */
class ScheduleCampaignFragment : BaseFragment() {

    /**
     * These hold the formatted strings shown in the date and time text views; setDateInTextView
     * and setTimeInTextView rewrite them.
     */
    lateinit var date: String
    lateinit var time: String

    /**
     * This is set from the arguments; when true, the time zone options are hidden and Done is
     * enabled from the start.
     */
    var isABCampaign = false
    /**
     * The winner is read from the arguments and passed unchanged to onScheduleApproved.
     */
    var winner: String? = null

    private lateinit var timeZone: String
    private lateinit var datePicker: DatePickerDialog
    private lateinit var timePicker: TimePickerDialog
    /**
     * This is a snapshot of now, used as the lower bound for picking; it is refreshed before each
     * check so that a dialog left open does not compare against a stale time.
     */
    private lateinit var currentDateAndTime: Calendar
    /**
     * This is the only record of the chosen instant; it is saved and restored across recreation.
     */
    private lateinit var scheduledDateAndTime: Calendar

    private lateinit var campaignKey: String
    /**
     * In reschedule mode these hold the raw schedule strings from the arguments, which
     * onActivityCreated parses with the formats "dd MMM yyyy" and "hh:mm a".
     */
    private lateinit var scheduledDate: String
    private lateinit var scheduledTime: String

    private var datePickerLayout: ConstraintLayout? = null
    private var timePickerLayout: ConstraintLayout? = null

    private var dateTextView: TextView ? = null
    private var timeTextView: TextView ? = null

    private var isReSchedule = false
    private var isRecipientTimeZone = false
    private var isRecipientOptimalTime = false
    /**
     * This records that choosing the recipient time zone pushed the schedule ahead by a day, so
     * that switching away can undo the shift.
     */
    private var is24HoursAdded = false
    /**
     * This is true when the last day picked differs from today; when it is true, the one-day shift
     * is not undone.
     */
    private var isDatePickerModified = false

    /**
     * This equals 86,400,000 ms.
     */
    private val aDayInMillis = 24L * 60L * 60L * 1000L
    /**
     * The time uses a 12-hour clock with an AM/PM marker, and the date uses a day-monthname-year
     * pattern, both in the device locale.
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())

    private lateinit var viewModel : CampaignDetailViewModel

    private var onScheduleCampaignListener : ScheduleCampaignListener ? = null

    private var _binding : FragmentScheduleCampaignBinding? = null
    /**
     * This throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * The host implements this to receive the approved schedule: the campaign key, the epoch
     * millis and both time zone flags.
     */
    interface ScheduleCampaignListener : FragmentInteractionListener {
        fun onScheduleApproved(
                campaignKey: String, timeInMillis: Long, recipientTimeZone: Boolean,
                recipientOptimalTime: Boolean, winner : String?
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast here means the listener is non-null for as long as the fragment is
        // attached.
        if (context is ScheduleCampaignListener) {
            onScheduleCampaignListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ScheduleCampaignListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleCampaignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        binding.scheduleCampaignAppBarLayout.doOnApplyWindowInsets { _, insets, _ ->
            binding.scheduleCampaignAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.scheduleContentConstraintLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CampaignDetailViewModel::class.java)
        // Both observers are tied to the view lifecycle, so they stop once the view is destroyed.
        viewModel.getSendCampaignLiveData().observe(viewLifecycleOwner, sendCampaignObserver)
        viewModel.getErrorLiveData().observe(viewLifecycleOwner, errorObserver)
        currentDateAndTime = Calendar.getInstance()
        scheduledDateAndTime = currentDateAndTime.clone() as Calendar
        DateTimeUtil.roundToNext30thMinute(scheduledDateAndTime)
        timeZone = DateTimeUtil.getTimeZoneDisplayName(requireContext())
        initDataFromArguments()
        // After recreation the saved Calendar wins. Otherwise, in reschedule mode, the date fields
        // come from one string and the hour and minute from the other; for example, "09:30 PM"
        // gives HOUR_OF_DAY 21 and MINUTE 30.
        savedInstanceState?.let {
            scheduledDateAndTime = savedInstanceState.getSerializable(SCHEDULED_CALENDAR) as Calendar
        } ?: run {
            if (isReSchedule) {
                // Locale.ENGLISH lets the month abbreviations parse whatever the device locale is.
                val inputFormatDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                val inputFormatTime = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                val tempDate = inputFormatDate.parse(scheduledDate)
                val tempTime = inputFormatTime.parse(scheduledTime)
                val tempDateCalendar = Calendar.getInstance().apply { time = tempDate }
                val tempTimeCalendar = Calendar.getInstance().apply { time = tempTime }
                // Seconds and milliseconds are kept from the current time, which was rounded
                // earlier.
                with(scheduledDateAndTime) {
                    set(Calendar.YEAR, tempDateCalendar.get(Calendar.YEAR))
                    set(Calendar.MONTH, tempDateCalendar.get(Calendar.MONTH))
                    set(Calendar.DAY_OF_MONTH, tempDateCalendar.get(Calendar.DAY_OF_MONTH))
                    set(Calendar.HOUR_OF_DAY, tempTimeCalendar.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, tempTimeCalendar.get(Calendar.MINUTE))
                }
            }
        }
        date = dateFormat.format(scheduledDateAndTime.timeInMillis)
        time = timeFormat.format(scheduledDateAndTime.timeInMillis)
        initDatePicker()
        // The date dialog cannot select a day before today.
        datePicker.datePicker.minDate = currentDateAndTime.timeInMillis
        initTimePicker()
        // view is this fragment's root view; this call must come after both dialogs exist, because
        // the click handlers show them.
        setupPickers(view)
        initViews()
        initToolBar()
        // This restores which dialogs were open, the Done state and the checked time zone radio
        // button. Checking a radio button fires onCheckedChangeListener when it is registered,
        // which applies the time zone rules again to the restored Calendar.
        savedInstanceState?.let {
            if (savedInstanceState.getBoolean(IS_DATE_PICKER_VISIBLE, false))
                datePickerLayout?.performClick()
            if (savedInstanceState.getBoolean(IS_TIME_PICKER_VISIBLE, false))
                timePickerLayout?.performClick()
            if (savedInstanceState.getBoolean(IS_DONE_ENABLED, false))
                setDoneVisibility()
            with(savedInstanceState.getInt(CHECKED_TIME_ZONE)) {
                // -1 is the RadioGroup value for no checked button.
                if (this != -1)
                    binding.timeZoneContainer.findViewById<RadioButton>(this).isChecked = true
            }
        }
    }

    /**
     * The dialog is rebuilt whenever the minimum date changes, and it always opens on the current
     * schedule.
     */
    private fun initDatePicker() {
        datePicker = DatePickerDialog(
                requireContext(),
                getPickerTheme(),
                onDateSetListener,
                scheduledDateAndTime.get(Calendar.YEAR),
                scheduledDateAndTime.get(Calendar.MONTH),
                scheduledDateAndTime.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * The dialog theme follows the app's dark or light setting.
     */
    private fun getPickerTheme(): Int =
            if (AppThemeHelper.isDarkTheme())
                R.style.DialogThemeNight
            else
                R.style.DialogThemeLight

    /**
     * When the new day leaves the schedule at or before the minimum, the time is moved to one
     * minute past it. For example, at 10:15 with the recipient time zone off and a schedule of
     * 09:00 on another day, picking today gives 10:16 and the time dialog is updated to match.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        isDatePickerModified = ! (currentDateAndTime.get(Calendar.DAY_OF_MONTH) == dayOfMonth
                && currentDateAndTime.get(Calendar.MONTH) == month && currentDateAndTime.get(Calendar.YEAR) == year)
        scheduledDateAndTime.set(Calendar.YEAR, year)
        scheduledDateAndTime.set(Calendar.MONTH, month)
        scheduledDateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        setDateInTextView(scheduledDateAndTime)
        refreshCurrentDateAndTime()
        val timePickerMinDateAndTime: Calendar = currentDateAndTime.clone() as Calendar
        if (isRecipientTimeZone) {
            timePickerMinDateAndTime.add(Calendar.HOUR_OF_DAY, 24)
        }
        // The picked day would put the schedule before the earliest allowed time, so move the time forward
        if (!scheduledDateAndTime.after(timePickerMinDateAndTime)) {
            // The extra minute makes the time strictly later than the minimum, which matches the
            // after check in onTimeSetListener.
            timePickerMinDateAndTime.add(Calendar.MINUTE, 1)
            scheduledDateAndTime.set(Calendar.HOUR_OF_DAY, timePickerMinDateAndTime.get(Calendar.HOUR_OF_DAY))
            scheduledDateAndTime.set(Calendar.MINUTE, timePickerMinDateAndTime.get(Calendar.MINUTE))
            timePicker.updateTime(
                    timePickerMinDateAndTime.get(Calendar.HOUR_OF_DAY),
                    timePickerMinDateAndTime.get(Calendar.MINUTE)
            )
        }
        // The time text is refreshed whether or not the time was moved forward.
        setTimeInTextView(scheduledDateAndTime)
    }

    /**
     * false selects the 12-hour display.
     */
    private fun initTimePicker() {
        timePicker = TimePickerDialog(
                context,
                getPickerTheme(),
                onTimeSetListener,
                scheduledDateAndTime.get(Calendar.HOUR_OF_DAY),
                scheduledDateAndTime.get(Calendar.MINUTE),
                false
        )
    }

    /**
     * The picked hour and minute are applied to a copy of the scheduled day, and the change is
     * accepted only if the result is strictly after the minimum.
     */
    private val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour ->
        refreshCurrentDateAndTime()
        val pickedTime = scheduledDateAndTime.clone() as Calendar
        pickedTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        pickedTime.set(Calendar.MINUTE, minuteOfHour)
        val timePickerMinDateAndTime = currentDateAndTime.clone() as Calendar
        // This checks isRecipientTimeZone, so the minimum is a day ahead even when the recipient
        // option was chosen while the schedule was already more than a day ahead.
        if (isRecipientTimeZone) {
            timePickerMinDateAndTime.add(Calendar.HOUR_OF_DAY, 24)
        }
        if (pickedTime.after(timePickerMinDateAndTime)) {
            scheduledDateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            // Here the picked time is later only by seconds, so the minute is bumped by one. For
            // example, picking 10:15 at 10:15 stores 10:16. Minute 59 plus one rolls into the next
            // hour because Calendar is lenient by default.
            if (pickedTime.get(Calendar.MINUTE) == timePickerMinDateAndTime.get(Calendar.MINUTE)
                    && pickedTime.get(Calendar.HOUR_OF_DAY) == timePickerMinDateAndTime.get(Calendar.HOUR_OF_DAY)) {
                scheduledDateAndTime.set(Calendar.MINUTE, minuteOfHour + 1)
            } else {
                scheduledDateAndTime.set(Calendar.MINUTE, minuteOfHour)
            }
            setTimeInTextView(scheduledDateAndTime)
        } else {
            if (isRecipientTimeZone)
                Toast.makeText(
                        context,
                        getString(R.string.error_alert_message_scheduleAfter24Hours),
                        Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                        context,
                        getString(R.string.error_alert_message_scheduleEarlierTime),
                        Toast.LENGTH_SHORT
                ).show()
            timePicker.updateTime(
                    scheduledDateAndTime.get(Calendar.HOUR_OF_DAY),
                    scheduledDateAndTime.get(Calendar.MINUTE)
            )
        }
    }

    /**
     * The casts throw if a required key is absent or has the wrong type; only "winner" may be
     * null.
     */
    private fun initDataFromArguments() {
        campaignKey = requireArguments()["campaign_key"] as String
        isABCampaign = requireArguments()["is_ab_campaign"] as Boolean
        isReSchedule = requireArguments()["is_schedule"] as Boolean
        winner = requireArguments()["winner"] as String?
        if (isReSchedule) {
            scheduledDate = requireArguments()["scheduleDate"] as String
            scheduledTime = requireArguments()["scheduleTime"] as String
            setScheduledDateAndTime(scheduledDate, scheduledTime)
        }
    }

    /**
     * rootView may be null, and then no handlers are wired. Button colors are set after show()
     * because an AlertDialog creates its buttons only when it is shown.
     */
    private fun setupPickers(rootView : View ?) {
        val color = ContextCompat.getColor(requireContext() , R.color.filterSelectedItemColor)
        datePickerLayout = rootView?.findViewById(R.id.dateContainer)
        datePickerLayout?.setOnClickListener {
            datePicker.show()
            datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE)?.setTextColor(color)
            datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(color)
        }
        dateTextView = datePickerLayout?.findViewById(R.id.date)
        dateTextView?.text = date
        timePickerLayout = rootView?.findViewById(R.id.timeContainer)
        timePickerLayout?.setOnClickListener {
            timePicker.show()
            timePicker.getButton(TimePickerDialog.BUTTON_POSITIVE)?.setTextColor(color)
            timePicker.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(color)
        }
        timeTextView = timePickerLayout?.findViewById(R.id.time)
        timeTextView?.text = time
    }

    /**
     * For reschedules and A/B campaigns the time zone choice is hidden and Done is enabled at
     * once. Otherwise Done starts disabled, and the check() call fires onCheckedChangeListener,
     * which enables it.
     */
    private fun initViews() {
        binding.scheduleNestedScrollView.attachAppBarLayout(binding.scheduleCampaignAppBarLayout)
        binding.timeZoneOne.text = getString(R.string.schedule_campaign_accounts_timezone, timeZone)
        if (isReSchedule || isABCampaign) {
            setDoneVisibility()
            binding.timeZoneContainer.gone()
        } else {
            binding.done.isEnabled = false
            binding.timeZoneContainer.visible()
            binding.timeZoneContainer.setOnCheckedChangeListener(onCheckedChangeListener)
            binding.timeZoneContainer.check(R.id.timeZoneOne)
        }
        binding.done.setOnClickListener {
            // The analytics event is picked in this order of precedence; the callback and
            // navigation then follow.
            when {
                isReSchedule -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Reschedule_Yes)
                isRecipientTimeZone -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Schedule_Yes_RecipientTZ)
                isRecipientOptimalTime -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Schedule_Yes_RecipientOptimalTZ)
                else -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Schedule_Yes_SenderTZ)
            }
            onScheduleCampaignListener?.let {
                onScheduleCampaignListener?.onScheduleApproved(
                        campaignKey, scheduledDateAndTime.timeInMillis, isRecipientTimeZone, isRecipientOptimalTime, winner
                )
                onScheduleCampaignListener?.onNavigationIconClicked()
            }
        }
    }

    /**
     * Options are identified by child indexes 2 and 5 of the group, so reordering the layout
     * changes which choice sets which flag.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        DebugUtil.logD("onCheckedChangeListener")
        isRecipientTimeZone = checkedId == binding.timeZoneContainer.getChildAt(2).id
        isRecipientOptimalTime = checkedId == binding.timeZoneContainer.getChildAt(5).id
        refreshCurrentDateAndTime()
        // Recipient time zone scheduling must be at least a day ahead
        if (isRecipientTimeZone) {
            // For example, at 10:00 a schedule of 10:30 today is not more than a day ahead, so 24
            // hours are added, giving 10:30 tomorrow; the date dialog's minimum also moves one day
            // forward.
            if (!isAfter24Hours()) {
                is24HoursAdded = true
                scheduledDateAndTime.add(Calendar.HOUR_OF_DAY, 24)
            }
            initDatePicker()
            datePicker.datePicker.minDate = currentDateAndTime.timeInMillis + aDayInMillis
        } else {
            // The day is removed only when this listener added it and the user has not since
            // picked another day.
            if (is24HoursAdded && ! isDatePickerModified) {
                scheduledDateAndTime.add(Calendar.HOUR_OF_DAY, -24)
                is24HoursAdded = false
            }
            initDatePicker()
            datePicker.datePicker.minDate = currentDateAndTime.timeInMillis
        }
        setDateInTextView(scheduledDateAndTime)
        setTimeInTextView(scheduledDateAndTime)
        setDoneVisibility()
    }

    private fun initToolBar(){
        binding.scheduleCampaignToolbar.setNavigationOnClickListener { onScheduleCampaignListener?.onNavigationIconClicked() }
    }

    /**
     * Any non-null state closes the screen and posts CampaignScheduledEvent; the content of the
     * state is not inspected.
     */
    private val sendCampaignObserver = Observer<DataState<SendCampaignData>?>{
        it?.let {
            onScheduleCampaignListener?.onNavigationIconClicked()
            EventBus.getDefault().post(CampaignScheduledEvent())
        }
    }

    /**
     * This only stores the strings; onActivityCreated parses them.
     */
    private fun setScheduledDateAndTime(scheduledDate: String, scheduledTime: String) {
        this.scheduledDate = scheduledDate
        this.scheduledTime = scheduledTime
    }

    private val errorObserver: Observer<ErrorViewInfo> = Observer { errorViewInfo ->
        errorViewInfo?.let {
            showSnackBar(requireView(), getString(it.errorStringResource))
        }
    }

    private fun setDateInTextView(calendar: Calendar) {
        date = dateFormat.format(calendar.timeInMillis)
        dateTextView?.text = date
    }

    private fun setTimeInTextView(calendar: Calendar) {
        time = timeFormat.format(calendar.timeInMillis)
        timeTextView?.text = time
    }

    private fun refreshCurrentDateAndTime() {
        currentDateAndTime = Calendar.getInstance()
    }

    private fun setDoneVisibility() {
        binding.done.isEnabled = true
        binding.done.alpha = 1f
        binding.done.setTextColor(ContextCompat.getColor(requireContext(), R.color.filterSelectedItemColor))
    }

    /**
     * The check is strict: the schedule must be more than 86,400,000 ms from the current time.
     */
    private fun isAfter24Hours(): Boolean {
        val currentTimeInMillis = Calendar.getInstance().timeInMillis
        val doneTimeInMillis = scheduledDateAndTime.timeInMillis
        return doneTimeInMillis - currentTimeInMillis > aDayInMillis
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops callbacks to the host after detach.
        onScheduleCampaignListener = null
    }

    override fun onDestroyView() {
        // The isInitialized guards cover a view destroyed before onActivityCreated built the
        // dialogs.
        if (::datePicker.isInitialized) datePicker.dismiss()
        if (::timePicker.isInitialized) timePicker.dismiss()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Booleans are written only when true, so missing keys read back as false when restored.
        outState.putSerializable(SCHEDULED_CALENDAR, scheduledDateAndTime)
        if (datePicker.isShowing)
            outState.putBoolean(IS_DATE_PICKER_VISIBLE, true)
        if (timePicker.isShowing)
            outState.putBoolean(IS_TIME_PICKER_VISIBLE, true)
        if (binding.done.isEnabled)
            outState.putBoolean(IS_DONE_ENABLED, true)
        outState.putInt(CHECKED_TIME_ZONE, binding.timeZoneContainer.checkedRadioButtonId)
    }

    /**
     * An analytics event for declining is logged before the base class decides how back is
     * handled.
     */
    override fun isBackNavigationHandled(): Boolean {
        if(isReSchedule) {
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Reschedule_No)
        } else {
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Schedule_No)
        }
        return super.isBackNavigationHandled()
    }

    companion object {

        /**
         * These are the Bundle keys used by onSaveInstanceState and onActivityCreated.
         */
        const val SCHEDULED_CALENDAR = "scheduledCalender"

        const val IS_DATE_PICKER_VISIBLE = "isDatePickerVisible"
        const val IS_TIME_PICKER_VISIBLE = "isTimePickerVisible"
        const val IS_DONE_ENABLED = "isDoneEnabled"
        const val MINUTE = "minute"

        const val TAG = "SCHEDULE_CAMPAIGN_FRAGMENT"
        const val CHECKED_TIME_ZONE = "isDoneEnabled"

        /**
         * The caller's bundle is copied; initDataFromArguments lists the keys it must contain.
         */
        fun newInstance(bundle : Bundle) = ScheduleCampaignFragment().apply {
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }



}
