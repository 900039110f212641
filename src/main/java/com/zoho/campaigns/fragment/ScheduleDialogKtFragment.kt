/*
 * Lets the user pick a date and time to schedule a campaign, keeps that choice later than the
 * current moment, and passes it in milliseconds to a listener. onCreate sets up the
 * scheduledDateAndTime calendar, either from the clock or, when isReSchedule is set, from strings
 * given earlier through setScheduledDateAndTime. It then builds the date and time picker dialogs.
 * onCreateDialog inflates the layout and makes taps on two frames open those pickers. For
 * campaigns that are neither rescheduled nor A/B it shows the recipient time zone checkbox. The
 * picker and checkbox listeners all change that one shared calendar, refresh currentDateAndTime
 * and write the formatted result back into the two text views.
 */
package com.zoho.campaigns.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.zoho.campaigns.R
import com.zoho.campaigns.util.DateTimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ScheduleDialogKtFragment : DialogFragment(){

    private lateinit var datePicker: DatePickerDialog
    private lateinit var timePicker: TimePickerDialog
    /**
     * Reference "now"; refreshCurrentDateAndTime swaps in a fresh instance before each validation.
     */
    private lateinit var currentDateAndTime:Calendar
    /**
     * The single calendar holding the user's choice: every listener writes into it and the
     * schedule button reads its milliseconds.
     */
    private lateinit var scheduledDateAndTime:Calendar

    private var dateTextView:TextView? = null
    private var timeTextView:TextView? = null
    private lateinit var timeZone:String
    /**
     * Last formatted values; onCreate fills them before onCreateDialog so setupPickers can show
     * them at once.
     */
    lateinit var date:String
    lateinit var time:String
    /**
     * Read only in onCreate when isReSchedule is true, so they must be set through
     * setScheduledDateAndTime before then.
     */
    private lateinit var scheduledDate:String
    private lateinit var scheduledTime:String
    /**
     * True once a picked date differs in day, month or year from currentDateAndTime; it decides
     * whether unchecking the checkbox undoes the 24-hour shift.
     */
    private var isDatePickerModified = false
    private var isRecipientTimeZone = false
    /**
     * Records whether the checkbox handler moved the schedule forward a day, so unchecking
     * reverses only a shift that was actually made.
     */
    private var is24HoursAdded = false
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
     */
    private val aDayInMillis = 86400000L

    /**
     * Display formats follow the device locale, unlike the English-only parsers used in onCreate.
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd-MMM-yyyy",Locale.getDefault())

    lateinit var onScheduleCampaignListener: OnScheduleCampaignListener
    var isABCampaign = false
    var isReSchedule = false

    /**
     * Compares the picked day, month and year with currentDateAndTime as it stood before this call
     * refreshes it. Picking 5 Mar 2024 when that reference is 5 Mar 2024 gives false; any
     * differing part gives true.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

        isDatePickerModified = if((currentDateAndTime.get(Calendar.DATE) == dayOfMonth)){
            if(currentDateAndTime.get(Calendar.MONTH) == month){
                currentDateAndTime.get(Calendar.YEAR) != year
            }else{
                true
            }
        }else {
            true
        }

        // Only the date fields are replaced; the hour and minute already chosen are kept.
        this.scheduledDateAndTime.set(Calendar.YEAR,year)
        this.scheduledDateAndTime.set(Calendar.MONTH,month)
        this.scheduledDateAndTime.set(Calendar.DATE,dayOfMonth)
        setDateInTextView(this.scheduledDateAndTime)

        // Refreshing first makes the check below use the real present rather than the moment the
        // dialog opened.
        refreshCurrentDateAndTime()
        // Working on a clone keeps the 24-hour and one-minute shifts out of currentDateAndTime.
        val currentDateAndTimeClone = currentDateAndTime.clone() as Calendar


        /**
         * Adding extra 24 hours if the recipient time zone checkbox is checked to validate
         * the scheduled date
         */
        if(isRecipientTimeZone){
            currentDateAndTimeClone.add(Calendar.HOUR_OF_DAY,24)
        }
        /**
         * If the scheduled date is not after the current time, moving the scheduled time
         * to one minute past the current time
         */
        if(!this.scheduledDateAndTime.after(currentDateAndTimeClone)){
            // Example: now is 14:10 and today is picked with a stored time of 13:00. The choice is
            // not after now, so the clone becomes 14:11 and the schedule takes 14:11. The time
            // dialog is moved to 14:11 as well, so it matches when reopened.
            currentDateAndTimeClone.add(Calendar.MINUTE,1)
            this.scheduledDateAndTime.set(Calendar.HOUR_OF_DAY,currentDateAndTimeClone.get(Calendar.HOUR_OF_DAY))
            this.scheduledDateAndTime.set(Calendar.MINUTE,currentDateAndTimeClone.get(Calendar.MINUTE))
            timePicker.updateTime(currentDateAndTimeClone.get(Calendar.HOUR_OF_DAY),currentDateAndTimeClone.get(Calendar.MINUTE))
        }
        // The time text is always refreshed, because a date change may have moved the time.
        setTimeInTextView(this.scheduledDateAndTime)

    }

    /**
     * Validates against isRecipientTimeZone. With the checkbox on, the limit is the current time
     * plus a day.
     */
    private val onTimeSetListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, min ->
                var minute = min
                // A clone is used so a rejected time leaves scheduledDateAndTime untouched.
                refreshCurrentDateAndTime()
                val dateTime = this.scheduledDateAndTime.clone() as Calendar
                dateTime.set(Calendar.HOUR_OF_DAY,hourOfDay)
                dateTime.set(Calendar.MINUTE,minute)
                val currentLocationTime = this.currentDateAndTime.clone() as Calendar
                if(isRecipientTimeZone){
                    currentLocationTime.add(Calendar.HOUR_OF_DAY,24)
                }
                /**
                 * Checking whether the selected time is after the current time
                 */
                if(dateTime.after(currentLocationTime)){
                    // Only an accepted time reaches the shared calendar: the hour here and the
                    // possibly bumped minute below.
                    this.scheduledDateAndTime.set(Calendar.HOUR_OF_DAY,hourOfDay)
                    /**
                     * Increasing the minute if the selected time is equal to current time to validate
                     * next time stamp
                     */
                    if(dateTime.get(Calendar.MINUTE) == currentLocationTime.get(Calendar.MINUTE) &&
                            dateTime.get(Calendar.HOUR_OF_DAY) == currentLocationTime.get(Calendar.HOUR_OF_DAY)){
                        // Applies when the picked hour and minute equal the limit's but the stored
                        // seconds still place the choice after it. 14:10 then becomes 14:11.
                        minute++
                    }
                    this.scheduledDateAndTime.set(Calendar.MINUTE,minute)
                    setTimeInTextView(this.scheduledDateAndTime)
                }else{
                    /**
                     * If the recipient checkbox checked, the 24 hours added to the current time to validate the current time
                     */
                    if(isRecipientTimeZone){
                        Toast.makeText(context,getString(R.string.error_alert_message_scheduleAfter24Hours),Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(context,getString(R.string.error_alert_message_scheduleEarlierTime),Toast.LENGTH_SHORT).show()
                    }

                    // On rejection the dialog is reset to the stored time, so it does not keep
                    // showing the refused value when opened again.
                    val currentHour = this.scheduledDateAndTime.get(Calendar.HOUR_OF_DAY)
                    val currentMinute = this.scheduledDateAndTime.get(Calendar.MINUTE)
                    timePicker.updateTime(currentHour, currentMinute)

                }

    }

    /**
     * Expects a date such as "dd MMM yyyy" and a time such as "hh:mm a" in English. It has an
     * effect only if called before onCreate with isReSchedule set.
     */
    fun setScheduledDateAndTime(scheduledDate: String, scheduledTime: String){
        this.scheduledDate = scheduledDate
        this.scheduledTime = scheduledTime
    }

    /**
     * Each call builds a new dialog seeded from scheduledDateAndTime, so callers must set minDate
     * again afterwards.
     */
    private fun initDatePicker(){
        datePicker = DatePickerDialog(requireContext(),onDateSetListener,
            scheduledDateAndTime.get(Calendar.YEAR),
            scheduledDateAndTime.get(Calendar.MONTH),
            scheduledDateAndTime.get(Calendar.DATE))
    }

    /**
     * Keeps isRecipientTimeZone in step with the checkbox, which both picker listeners read to
     * require a day's lead.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->

        isRecipientTimeZone = isChecked
        refreshCurrentDateAndTime()
        if(isChecked){

            // Example: now 10:00 and schedule 10:30 today. The difference is 30 minutes, which is
            // not more than 86,400,000 ms, so the schedule becomes 10:30 tomorrow.
            is24HoursAdded = !isAfter24Hours()
            /**
             * If the difference of scheduled time and current time is not more than a day,
             * the 24 hours added to the scheduled date and time
             */
            if(is24HoursAdded){
                this.scheduledDateAndTime.add(Calendar.HOUR_OF_DAY,24)
            }
            /**
             * Reinitializing the date picker dialog and setting the minimum date to the picker
            */
            initDatePicker()
            /**
             * Setting the minimum date of the date picker. This would be current date plus one day since the recipient time zone cannot be a past date
             */
            datePicker.datePicker.minDate = currentDateAndTime.timeInMillis + aDayInMillis
         }else{

            /**
             * Removing the 24 Hours since the recipient time zone checkbox is unchecked
             */
            if(is24HoursAdded && !isDatePickerModified){
                // The shift is undone only if no other date was picked meanwhile; a user-chosen
                // date stays as chosen.
                this.scheduledDateAndTime.add(Calendar.HOUR_OF_DAY,-24)
                is24HoursAdded = false
            }

            /**
             * Reinitializing the date picker dialog and setting the minimum date to the picker
             */
            initDatePicker()
            /**
             * Setting the minimum date of the date picker
             */
            datePicker.datePicker.minDate = currentDateAndTime.timeInMillis
         }

        /**
         * Setting the previously updated date and time in the texviews
         */
        setDateInTextView(this.scheduledDateAndTime)
        // Both views are rewritten because either branch may have changed the date and time.
        setTimeInTextView(this.scheduledDateAndTime)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached context at this point; the time zone label is resolved once and shown
        // in the dialog.
        timeZone = DateTimeUtil.getTimeZoneDisplayName(context!!)
        currentDateAndTime = Calendar.getInstance()
        scheduledDateAndTime = currentDateAndTime.clone() as Calendar
        // The return value is not used, so any rounding reaches the default proposal only through
        // the passed calendar.
        DateTimeUtil.roundToNext30thMinute(scheduledDateAndTime)

        // Overwrites year through minute from the parsed strings. A string that does not match the
        // pattern makes parse throw ParseException.
        if(isReSchedule){
            val dateFormat = SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH)
            val timeFormat = SimpleDateFormat("hh:mm a",Locale.ENGLISH)
            val date = dateFormat.parse(scheduledDate)
            val time = timeFormat.parse(scheduledTime)
            // Separate calendars are needed because each parsed Date holds only part of the value.
            // The time-only parse falls on 1 Jan 1970, so only its hour and minute are copied.
            val scheduleDate = Calendar.getInstance()
            scheduleDate.time = date
            val scheduleTime = Calendar.getInstance()
            scheduleTime.time = time
            scheduledDateAndTime.set(Calendar.YEAR,scheduleDate.get(Calendar.YEAR))
            scheduledDateAndTime.set(Calendar.MONTH,scheduleDate.get(Calendar.MONTH))
            scheduledDateAndTime.set(Calendar.DATE,scheduleDate.get(Calendar.DATE))
            scheduledDateAndTime.set(Calendar.HOUR_OF_DAY,scheduleTime.get(Calendar.HOUR_OF_DAY))
            scheduledDateAndTime.set(Calendar.MINUTE,scheduleTime.get(Calendar.MINUTE))
        }
        date = dateFormat.format(scheduledDateAndTime.timeInMillis)
        time = timeFormat.format(scheduledDateAndTime.timeInMillis)
        initDatePicker()
        // Days before today start out disabled in the date picker.
        datePicker.datePicker.minDate = currentDateAndTime.timeInMillis
        val currentHour = scheduledDateAndTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = scheduledDateAndTime.get(Calendar.MINUTE)
        // false selects the 12-hour clock, matching the "hh:mm a" display.
        timePicker = TimePickerDialog(context, onTimeSetListener,
                currentHour, currentMinute, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context!!
        val dialogBuilder = AlertDialog.Builder(context)


        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the AlertDialog hosts the view through setView.
        val scheduleDialogLayout = inflater.inflate(R.layout.fragment_dialog_schedule,null,false)

        scheduleDialogLayout?.let { inflatedLayout ->
            inflatedLayout.findViewById<TextView>(R.id.timezone).text =
                    timeZone

            setupPickers(inflatedLayout)
            val recipientCheckbox = inflatedLayout.findViewById<CheckBox>(R.id.recipient_tz)
            recipientCheckbox.text = getString(R.string.ui_label_text_recipientTimeZone)
            // Only new, non-A/B campaigns get the listener. Elsewhere isRecipientTimeZone stays
            // false, so the one-day lead never applies.
            if (!isReSchedule && !isABCampaign) {
                recipientCheckbox.visibility = View.VISIBLE
                recipientCheckbox.setOnCheckedChangeListener(onCheckedChangeListener)
            }
            // Passes this fragment, the chosen milliseconds and the checkbox state as isTimeWarp.
            // onScheduleCampaignListener must be assigned first, or the lateinit access throws.
            dialogBuilder.setPositiveButton(
                    getString(R.string.ui_button_label_action_schedule)) { dialog, _ ->
                onScheduleCampaignListener.onScheduleCampaign(this, scheduledDateAndTime.timeInMillis, recipientCheckbox.isChecked)
            }

            dialogBuilder.setNegativeButton(
                    getString(R.string.ui_button_title_Cancel)) { dialog, _ ->
                dismiss()
            }
        }

        dialogBuilder.setView(scheduleDialogLayout)

        // show() runs before styling because getButton can return null until the dialog is shown.
        val dialog = dialogBuilder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(this.context!!.getColor(R.color.appTextColor))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(this.context!!.getColor(R.color.appTextColor))

        return dialog
    }

    /**
     * The local names shadow the dialog fields, so "this." is needed inside the click lambdas to
     * reach the picker dialogs.
     */
    private fun setupPickers(rootView: View?){
        val datePicker = rootView?.findViewById<FrameLayout>(R.id.date_picker)
        datePicker?.setOnClickListener{
            this.datePicker.show()
        }
        dateTextView = datePicker?.findViewById(R.id.date)
        dateTextView?.text = date

        val timePicker = rootView?.findViewById<FrameLayout>(R.id.time_picker)
        timePicker?.setOnClickListener{
            this.timePicker.show()
        }

        timeTextView = timePicker?.findViewById(R.id.time)
        timeTextView?.text = time
    }

    /**
     * Updates the public string even when the view is still null, as it is before onCreateDialog
     * runs.
     */
    private fun setDateInTextView(calendar: Calendar){
        date = dateFormat.format(calendar.timeInMillis)
        this.dateTextView?.text = date
    }

    private fun setTimeInTextView(calendar: Calendar){
        time = timeFormat.format(calendar.timeInMillis)
        this.timeTextView?.text = time
    }

    /**
     * Replaces the instance rather than mutating it, so clones taken earlier keep their old time.
     */
    private fun refreshCurrentDateAndTime(){
        currentDateAndTime = Calendar.getInstance()
    }

    /**
     * @return True if the difference between current date & time and scheduled date & time
     * is greater than 24 hours, otherwise false
     */
    private fun isAfter24Hours():Boolean{
        // Reads the clock directly instead of currentDateAndTime, so the result does not depend on
        // when that field was last refreshed.
        val currentTimeInMillis = Calendar.getInstance().timeInMillis

        val difference = scheduledDateAndTime.timeInMillis-currentTimeInMillis
        // A difference of exactly 86,400,000 ms counts as not after 24 hours, so the checkbox
        // handler still adds a day.
        return difference > aDayInMillis
    }

    companion object{
        /**
         * Returns a plain instance; isReSchedule, isABCampaign, the listener and any reschedule
         * strings are set on it by the caller before it is shown.
         */
        fun getInstance():ScheduleDialogKtFragment{
            return ScheduleDialogKtFragment()
        }

        const val TAG = "SCHEDULE_FRAGMENT"
    }

    /**
     * The third argument carries the recipient time zone checkbox state at the moment of
     * scheduling.
     */
    interface OnScheduleCampaignListener{
        fun onScheduleCampaign(scheduleDialogFragment: ScheduleDialogKtFragment, dateInMillis: Long, isTimeWarp:Boolean)
    }

}
