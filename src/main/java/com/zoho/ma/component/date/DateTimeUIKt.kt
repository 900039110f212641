/*
 * Shows a bottom-sheet date picker for either one date or a start/end range, with the picked
 * values kept in a DateViewModel. DateTimeUI opens the sheet and sizes its content. It sends each
 * picker selection into the view model, and the toolbar tick writes the final value (singleDate or
 * selectedRange) before calling onResult. DatePickerContent stacks the optional start/end switch,
 * the Material3 DatePicker and the time chooser in one scrolling column.
 * rememberSingleDatePickerState builds the single-date picker state from the view model and keeps
 * it in step with later changes to singleDate. ConfirmationBottomLayout is a separate Clear/Apply
 * bar.
 */
package com.zoho.ma.component.date

import androidx.compose.material3.SelectableDates
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.DateUI
import com.zoho.ma.component.MaToolbar
import com.zoho.ma.component.date.ui.ChooseUI
import com.zoho.ma.component.date.ui.StartEndDateUI
import com.zoho.ma.component.date.ui.TimePickerDialog
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * Hosts the picker in MABottomSheetWithContent, shown while showDialog is true. DateUI.DATE gives
 * single-date mode, and every other dateUI value gives range mode. The time dialog sits outside
 * the sheet and opens through showTimePicker, which is handed down to ChooseUI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimeUI(
    modifier: Modifier = Modifier,
    showDialog: MutableState<Boolean>,
    dateUI: DateUI,
    dateViewModel: DateViewModel,
    isCancellable: MutableState<Boolean>,
    colors: DatePickerColors? = null,
    maxHeightDp: Dp,
    onDismiss: () -> Unit,
    onResult: () -> Unit,
) {
    // Skipping the partially expanded state opens the sheet fully. Returning true from
    // confirmValueChange accepts every sheet state change, including hiding by drag.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    // Saveable so an open time dialog stays open when the activity is recreated.
    val showTimePicker = rememberSaveable { mutableStateOf(false) }
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Set once the content would no longer fit on the screen; the content height is then fixed
    val isHeightExceeded = rememberSaveable { mutableStateOf(false) }
    // Until the content first overflows, the column only measures itself. After that it gets the
    // fixed height of the screen minus maxHeightDp, and the verticalScroll inside
    // DatePickerContent scrolls whatever no longer fits.
    var contentModifier: Modifier = Modifier
    contentModifier = if (isHeightExceeded.value) {
        contentModifier.then(Modifier.height(screenHeightDp.dp - maxHeightDp))
    } else {
        // Runs after each layout pass with the measured size in pixels, which is why both dp
        // values are converted before comparing.
        contentModifier.onGloballyPositioned {
            val height = it.size.height.toFloat()
            // Both sides are compared in pixels. For example, at density 2 with maxHeightDp 100
            // and screenHeightDp 800, 200 px plus a measured 1500 px is more than 1600 px, so the
            // content height is then fixed at 700dp.
            if (ViewUtils.dpToPx(maxHeightDp.value) + height > ViewUtils.dpToPx(screenHeightDp)) {
                // Nothing here sets the flag back to false. Setting it recomposes into the
                // fixed-height branch, so the check stops running.
                isHeightExceeded.value = true
            }
        }
    }
    // Composed on every pass whether or not the sheet is visible; its own visibility comes from
    // showTimePicker.
    TimePickerDialog(modifier, showTimePicker, dateViewModel = dateViewModel)
    MABottomSheetWithContent(
        showSheet = showDialog,
        isCancellable = isCancellable,
        onDismiss = { onDismiss.invoke() },
        sheetState,
        null
    ) {
        when (dateUI) {
            DateUI.DATE -> {
                // The picker state starts from singleDate and follows later changes to it.
                val state = rememberSingleDatePickerState(dateViewModel = dateViewModel)
                Column(
                    modifier = contentModifier
                ) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        DatePickerToolbar(
                            Modifier,
                            showDialog,
                        ) {
                            // With no day picked, singleDate stays null.
                            dateViewModel.singleDate.value = state.selectedDateMillis
                            // singleDate is written before onResult so the callback can read the
                            // chosen day.
                            showDialog.value = false
                            onResult.invoke()
                        }
                    }
                    DatePickerContent(
                        modifier = Modifier,
                        datePickerState = state,
                        showRange = false,
                        dateViewModel = dateViewModel,
                        showTimePicker = showTimePicker,
                        dateColors = colors
                    )
                }
            }

            else -> {
                // One DatePicker serves both ends of the range. Its initial selection is the start
                // or end millis, depending on which end is current when the state is first
                // created. Later switches between ends do not rebuild this state.
                val params = dateViewModel.dateParams.dateRangeParams
                val datePickerState = rememberDatePickerState(
                    initialSelectedDateMillis = if (dateViewModel.currentSelectedDate.value == DateTimeUtil.START)
                        params.initialSelectedStartDateMillis
                    else
                        params.initialSelectedEndDateMillis,
                    initialDisplayedMonthMillis = params.initialDisplayedMonthMillis,
                    yearRange = params.yearRange,
                    initialDisplayMode = params.initialDisplayMode,
                    selectableDates = params.selectableDates
                )
                // Keyed on the selection, so it runs once on first composition with the initial
                // value and again on each new pick. A null selection is passed to setDate as is.
                LaunchedEffect(datePickerState.selectedDateMillis) {
                    dateViewModel.setDate(datePickerState.selectedDateMillis)
                    if (dateViewModel.currentSelectedDate.value == DateTimeUtil.START) {
                        // Move on to the end date once a new start date is picked and no time is needed
                        if (datePickerState.selectedDateMillis != dateViewModel.dateParams.dateRangeParams.initialSelectedStartDateMillis
                            && !dateViewModel.dateParams.showTime
                        ) {
                            // Example: with an initial start of X, tapping day Y (not X) while
                            // showTime is false switches to END, so the next tap sets the end.
                            // When showTime is true it stays on START so a time can still be set.
                            // On first composition the selection equals the initial start, so it
                            // does not switch.
                            dateViewModel.currentSelectedDate.value = DateTimeUtil.END
                        }
                    }
                }
                Column(
                    modifier = contentModifier
                ) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        DatePickerToolbar(Modifier.padding(top = 10.dp), showDialog) {
                            showDialog.value = false
                            // Copies the working rangeDate into the confirmed selectedRange.
                            // Either side may be null if that end was never picked.
                            dateViewModel.selectedRange.value = Pair(
                                dateViewModel.rangeDate.value?.first,
                                dateViewModel.rangeDate.value?.second
                            )
                            onResult.invoke()
                        }
                    }
                    DatePickerContent(
                        modifier = Modifier,
                        datePickerState = datePickerState,
                        showRange = true,
                        dateViewModel = dateViewModel,
                        showTimePicker = showTimePicker,
                        dateColors = colors
                    )
                }
            }
        }
    }

}

/**
 * Back arrow only closes the sheet and skips onResult. The tick closes the sheet and then calls
 * onResult. The tap that confirms is handled by the clickable on the Icon, which uses an unbounded
 * ripple.
 */
@Composable
fun DatePickerToolbar(modifier: Modifier = Modifier, showDialog: MutableState<Boolean>, onResult: () -> Unit) {
    val context = LocalContext.current
    // Remembered so the font style is looked up once rather than on every recomposition.
    val fontStyle = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(
            context,
            ZohoMarketingGardetiaTextStyle.subheading_3_medium
        )
    }
    MaToolbar(
        modifier,
        navigationIcon = R.drawable.ic_arrow_back_24dp,
        onBackButtonClicked = {
            showDialog.value = false
        },
        actionsContent = {
            IconButton(
                onClick = {},
                modifier = Modifier.minimumInteractiveComponentSize()
            ) {
                Icon(
                    painter = painterResource(R.drawable.tick_24),
                    tint = colorResource(R.color.sys_primary_default),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default)),
                        onClick = {
                            showDialog.value = false
                            onResult.invoke()
                        }
                    )
                )
            }
        },
        titleContent = {
            Text(
                text = stringResource(R.string.label_date),
                color = colorResource(R.color.sys_content_primary),
                style = fontStyle
            )
        },
        isCondensedTitle = true
    )

}

/**
 * Draws a 1dp divider, then a scrolling column with the range switch (only when showRange), the
 * calendar and the time chooser.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerContent(
    modifier: Modifier = Modifier,
    datePickerState: DatePickerState,
    showRange: Boolean,
    dateViewModel: DateViewModel,
    showTimePicker: MutableState<Boolean>,
    dateColors: DatePickerColors?,
) {
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier.fillMaxWidth().height(1.dp)
            .background(colorResource(R.color.sys_border_1))
    )
    Column(modifier = Modifier.verticalScroll(scrollState)) {
        if (showRange) {
            // Tells StartEndDateUI which end to highlight. Tapping an end only updates
            // currentSelectedDate, which the LaunchedEffect in DateTimeUI reads on the next pick.
            val isStartSelected = dateViewModel.currentSelectedDate.value == DateTimeUtil.START
            StartEndDateUI(
                modifier = Modifier,
                start = dateViewModel.rangeDate,
                selected = isStartSelected,
                onDateSelected = {
                    if (it == DateTimeUtil.START) {
                        // Only START and END are acted on; any other value passed back leaves the
                        // current end unchanged.
                        dateViewModel.currentSelectedDate.value = DateTimeUtil.START

                    } else if (it == DateTimeUtil.END) {
                        dateViewModel.currentSelectedDate.value = DateTimeUtil.END

                    }
                }
            )
        }
        // Provides the primary content colour to picker parts that take LocalContentColor rather
        // than DatePickerColors.
        CompositionLocalProvider(LocalContentColor provides colorResource(R.color.sys_content_primary)) {
            // Title, headline and mode toggle are removed so only the calendar grid shows. When no
            // colours are passed in, DateTimeUtil.getDateColors supplies them.
            DatePicker(
                state = datePickerState,
                colors = dateColors ?: DateTimeUtil.getDateColors(),
                title = null,
                headline = null,
                showModeToggle = false
            )
        }
        // Sits below the calendar and receives showTimePicker, the flag that opens the
        // TimePickerDialog composed in DateTimeUI.
        ChooseUI(
            showTimePicker = showTimePicker,
            dateViewModel = dateViewModel
        )
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberSingleDatePickerState(
    dateViewModel: DateViewModel,
): DatePickerState {
    val dateParams = dateViewModel.dateParams.singleParams
    val timezone = dateViewModel.timeZone.value?.timezoneLabel
    // zoneSelectableDates, when present, is called with the timezone label, which may be null. Its
    // result is used only if it is a SelectableDates; otherwise the plain selectableDates apply.
    // The result is recomputed when the params or the label change.
    val resolved = remember(dateParams, timezone) {
        (dateParams.zoneSelectableDates?.invoke(timezone) as? SelectableDates) ?: dateParams.selectableDates
    }
    // Opens on the month of singleDate when one is set, and otherwise on the configured initial
    // month.
    val pickerState = rememberDatePickerState(initialSelectedDateMillis = dateViewModel.singleDate.value,
        initialDisplayedMonthMillis = dateViewModel.singleDate.value ?: dateParams.initialDisplayedMonthMillis,
            yearRange = dateParams.yearRange,
            initialDisplayMode = dateParams.initialDisplayMode,
            selectableDates = resolved)
    val selectedMillis = dateViewModel.singleDate.value
    // Pushes an outside change of singleDate into the picker. Example: if singleDate is set to a
    // day in another month, the picker selects that day and jumps to its month. A null value and a
    // value equal to the current selection are both ignored, so confirming a pick does not write
    // it back.
    LaunchedEffect(selectedMillis) {
        if (selectedMillis != null && selectedMillis != pickerState.selectedDateMillis) {
            pickerState.selectedDateMillis = selectedMillis
            pickerState.displayedMonthMillis = selectedMillis
        }
    }
    return pickerState
}

/**
 * Clear sits at the start and Apply at the end with 16dp end padding. Each one only forwards its
 * tap to its callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationBottomLayout(
    modifier: Modifier = Modifier,
    onClear: () -> Unit,
    onApply: () -> Unit
){
    Column(
        modifier = modifier
    ) {
        // A 2dp line in the container colour across the top, with a 2dp shadow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp) // height of the line
                .background(colorResource(R.color.sys_container_primary))
                .shadow(2.dp)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.sys_container_primary))
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            val clearInteractionSource = remember { MutableInteractionSource() }
            // One ripple indication is shared by both buttons. Separate interaction sources make
            // only the pressed button show it.
            val rippleIndication = ripple(bounded = true, color = colorResource(R.color.sys_primary_default))
            val applyInteractionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(
                    modifier = Modifier.clickable(
                        interactionSource = clearInteractionSource,
                        indication = rippleIndication,
                        onClick = { onClear.invoke() }
                    ),
                    colors = CardDefaults.cardColors(containerColor = Color.Transparent)
                ) {
                    // The Clear card has a transparent container, while the Apply card keeps the
                    // default card colours.
                    Text("Clear", color = colorResource(R.color.sys_interactive_primarybase))
                }

                Card(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .clickable(
                            interactionSource = applyInteractionSource,
                            indication = rippleIndication,
                            onClick = { onApply.invoke() }
                        )
                ) {
                    Text("Apply", color = colorResource(R.color.stk_interactive_primarybase))
                }
            }
        }
    }
}
