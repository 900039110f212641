/*
 * Fragment helpers for navigation, network checks, the date-range picker and top padding. The
 * back-stack helpers give a LifecycleOwner to observe results from. The date picker turns ISO and
 * zoned date strings into UTC millisecond bounds before building a MaterialDatePicker. The padding
 * helpers place a divider below the action bar and the top system inset.
 */
package com.zoho.ma.util

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.core.util.Pair
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.data.RequestType
import com.zoho.ma.ktextensions.LocalDateTimeHelper
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkSnackBarError
import java.util.Calendar
import java.util.TimeZone

/**
 * Looks up the back-stack entry for the destination id skipCount; if there is none,
 * getBackStackEntry throws and the current entry is used instead, which itself throws when the
 * back stack is empty.
 */
fun <T:Fragment> T.getBackStackEntryObserver(skipCount: Int): LifecycleOwner =
    try {
        findNavController().getBackStackEntry(skipCount)
    } catch (e: Exception) {
        findNavController().currentBackStackEntry!!
    }


/**
 * Falls back to the view lifecycle when there is no current entry, so it must be called while the
 * fragment has a view.
 */
fun <T:Fragment> T.getBackStackEntryObserver(): LifecycleOwner =
    findNavController().currentBackStackEntry ?: viewLifecycleOwner

/**
 * Runs onNetworkAvailable only when online; otherwise it skips the action and sets contactsAdded
 * to a no-network snackbar state for the UI to show.
 */
fun <T, S:Fragment> S.checkNetwork(
    contactsAdded: MutableState<DataState<T>>,
    onNetworkAvailable: Function0<Unit>) {
    if (hasActiveNetwork()) {
        onNetworkAvailable()
    }else{
        contactsAdded.value = NoNetworkSnackBarError()
    }
}
val <T:Fragment> T.defaultRequestType: RequestType
    get() = RequestType.NETWORK_ONLY

/**
 * Only days from startDateISO at 00:00:00 through endDate at 23:59:59 can be picked. Both bounds
 * are built with Calendar in UTC, as the picker uses. A null or unparsable endDate falls back to
 * today in currentTimeZone.
 */
fun <T:Fragment> T.showMaterialDatePicker(
    title:String,
    startDateISO: String,
    endDate: String? = null,
    selectedMillisRange: Pair<Long, Long>? = null,
    positiveButtonClickListener: MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>,
    currentTimeZone: String
) {
    val builder: MaterialDatePicker.Builder<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()
        .setTitleText(title)
    val endDate = endDate?.let {
        LocalDateTimeHelper.getMillisFromStringWithDate(it, timeZone = currentTimeZone) ?: run { LocalDateTimeHelper.getCurrentMillisWithDate(currentTimeZone) }
    }?: LocalDateTimeHelper.getCurrentMillisWithDate(currentTimeZone)
    val startDate = LocalDateTimeHelper.getMillisFromStringWithDateAtStart(startDateISO)
    val startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // Calendar months are zero-based, so a parsed month value of 3 becomes index 2. The !! throws
    // if startDateISO cannot be parsed.
    startCalendar.set(startDate!!.year, startDate.month.value.minus(1), startDate.dayOfMonth, 0, 0, 0)
    startCalendar.set(Calendar.MILLISECOND, 0)
    val startDateMillis = startCalendar.timeInMillis

    val endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // Milliseconds are not reset here, so they keep the current instant's value, which is still
    // within the last second of the day.
    endCalendar.set(endDate!!.year, endDate.month.value.minus(1), endDate.dayOfMonth, 23, 59, 59)
    val endDateMillis = endCalendar.timeInMillis

    val builderConstraint = CalendarConstraints.Builder()
    // Both validators must pass, so only days from the start bound up to the end bound can be
    // picked; setStart and setEnd below limit which months the picker shows.
    builderConstraint.setValidator(
        CompositeDateValidator.allOf(
            listOf(
                DateValidatorPointForward.from(startDateMillis),
                DateValidatorPointBackward.before(endDateMillis)
            )
        )
    )
    builderConstraint.setStart(startDateMillis)
    builderConstraint.setEnd(endDateMillis)
    builder.setCalendarConstraints(builderConstraint.build())
    builder.setSelection(selectedMillisRange)
    builder.setTheme(R.style.MADateRangePickerStyle)
    val picker: MaterialDatePicker<Pair<Long, Long>> =
        builder.build()
    picker.addOnPositiveButtonClickListener(positiveButtonClickListener)

    // Shown with the child fragment manager so the picker belongs to this fragment; the confirmed
    // range reaches positiveButtonClickListener as a pair of UTC millis.
    picker.show(childFragmentManager, MaterialDatePicker::class.simpleName)
}

fun <T:Fragment> T.openActionStateBottomSheet(data: ActionStateBottomSheet.ActionModel) {
    val directions = NavGraphDirections.toActionStateBottomSheet(data)
    findNavController().navigate(directions)
}

/**
 * Resolves the theme's action bar height to pixels and sets the divider's top margin to that plus
 * the top system window inset, so a 56dp bar at density 2 with a 48px inset gives 160px. If the
 * attribute does not resolve, the margin stays unchanged.
 */
@SuppressLint("ResourceType")
fun <T:Fragment> T.updateTopPadding(headerDivider: View, insets: WindowInsetsCompat){
    val value = TypedValue()
    if(requireActivity().theme.resolveAttribute(R.attr.actionBarSize, value, true)){
        val actionBarSize = TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        headerDivider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = actionBarSize + insets.systemWindowInsetTop
        }
    }
}
/**
 * Same calculation for platform WindowInsets; the divider's layout params must be
 * MarginLayoutParams, or the cast in updateLayoutParams fails.
 */
@SuppressLint("ResourceType")
fun <T:Fragment> T.updateTopPadding(headerDivider: View, insets: WindowInsets) {
    val value = TypedValue()
    if(requireActivity().theme.resolveAttribute(R.attr.actionBarSize, value, true)){
        val actionBarSize = TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
        headerDivider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = actionBarSize + insets.systemWindowInsetTop
        }
    }
}
