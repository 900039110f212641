package com.zoho.ma.component.send

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.ma.R
import com.zoho.ma.component.DateUI
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.date.ui.ChooseUI
import com.zoho.ma.component.date.ui.DateTimePickerUI
import com.zoho.ma.component.date.ui.TimePickerDialog
import com.zoho.ma.compose.ListUIViewModel

/**
 * The send sheet of a campaign without send options: [currentOffset] (the sheet's header: toolbar
 * and the send-now / send-later switcher) over either the send-now card ([sendNow] with
 * [todayText]) or, for a send later, the date, time and time zone rows, which open the date
 * picker, the time picker and the time zone list; [sendAction] (the slide-to-send button) at the
 * bottom. While [blockInput] is set the sheet takes no touches. Switching to send later expands
 * [sheetState], since the rows need the room.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendScheduleWithoutOptions(
    isSendLater: Boolean,
    sendNow: String,
    todayText: String,
    dateViewModel: DateViewModel,
    globalViewModel: ListUIViewModel,
    timezoneLabel: String,
    sheetState: SheetState,
    formatDate: (Long?) -> String = { DateTimeUtil.format(it) },
    blockInput: Boolean = false,
    currentOffset: @Composable () -> Unit = {},
    sendAction: @Composable () -> Unit = {},
    // Passed by the email campaign screen for its navigation callbacks; this layout makes none.
    @Suppress("UNUSED_PARAMETER") navigationCallbackDispatcher: ((Any?) -> Any?)? = null,
    navigateToTimeZoneList: (() -> Unit)? = null,
) {
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val isCancellable = remember { mutableStateOf(true) }

    LaunchedEffect(isSendLater) {
        if (isSendLater) sheetState.expand()
    }

    Column {
        currentOffset()
        SendSheetBody(enabled = blockInput, actionButton = sendAction) {
            if (!isSendLater) {
                ScheduleRow(label = sendNow, value = todayText, onClick = null)
            } else {
                ScheduleRow(
                    label = stringResource(R.string.label_date),
                    value = formatDate(dateViewModel.singleDate.value),
                    onClick = { showDatePicker.value = true }
                )
                ViewDivider()
                ChooseUI(showTimePicker = showTimePicker, dateViewModel = dateViewModel)
                ViewDivider()
                ScheduleRow(
                    label = timezoneLabel,
                    value = dateViewModel.timeZone.value?.timezoneLabel ?: "-",
                    onClick = {
                        // The screen's own time zone list when it has one; else the list sheet of
                        // the date picker.
                        if (navigateToTimeZoneList != null) navigateToTimeZoneList()
                        else dateViewModel.showTimeZone.value = true
                    }
                )
            }
        }
    }

    if (showDatePicker.value || dateViewModel.showTimeZone.value) {
        DateTimePickerUI(dateViewModel, globalViewModel, isCancellable, showDatePicker, DateUI.DATE) {
            showDatePicker.value = false
        }
    }
    if (showTimePicker.value) {
        TimePickerDialog(showTimePicker = showTimePicker, dateViewModel = dateViewModel)
    }
}

/** A label over its value; a tap runs [onClick] when there is one. */
@Composable
private fun ScheduleRow(label: String, value: String, onClick: (() -> Unit)?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(text = label, color = colorResource(R.color.sys_content_secondary), fontSize = 12.sp)
            Text(
                text = value,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.sys_content_primary),
                fontSize = 14.sp
            )
        }
    }
}
