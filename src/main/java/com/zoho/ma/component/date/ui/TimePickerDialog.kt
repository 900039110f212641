/*
 * Shows a modal time picker dialog and writes the chosen time back into a shared DateViewModel.
 * The composable reads the current TimePickerStats from dateViewModel.time to seed a Material 3
 * TimePickerState. The caller owns the showTimePicker flag: the dialog appears only while it is
 * true, and every exit path sets it to false. Only the check action stores a new TimePickerStats.
 * Closing the dialog any other way leaves the view model unchanged.
 */
package com.zoho.ma.component.date.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.MaToolbar
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.date.TimePickerStats
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import androidx.compose.ui.window.Dialog

/**
 * Takes both the visibility flag and the view model as shared state. The dialog has no callbacks
 * of its own and reports results only by mutating these two objects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    modifier: Modifier = Modifier,
    showTimePicker: MutableState<Boolean>,
    dateViewModel: DateViewModel

) {
    val context = LocalContext.current
    // Reads the stored time on each recomposition. Those values only seed the picker state the
    // first time it is created below.
    val timeViewModel = dateViewModel.time.value
    val initialHour = timeViewModel.initialHour
    val initialMinute = timeViewModel.initialMinute
    val is24Hour = timeViewModel.is24Hour
    // This state is remembered at function level, outside the visibility check. It therefore
    // survives hiding and reopening the dialog while TimePickerDialog stays composed. A time
    // picked and then dismissed without saving reappears on the next open. Later changes to
    // dateViewModel.time do not reset it.
    val timePickerState = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMinute,
        is24Hour = is24Hour
    )

    // Nothing is composed when the flag is false, but the remembered picker state above is kept.
    if (showTimePicker.value) {

        // Tapping outside or pressing back only hides the dialog. The picked time is discarded,
        // not saved.
        Dialog(onDismissRequest = { showTimePicker.value = false }) {
            Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                Column {
                    // The font style is looked up once and reused across recompositions of this
                    // column.
                    val titleStyle = remember {
                        ZohoMarketingGardetia.Fonts.getStyleForCompose(
                            context,
                            ZohoMarketingGardetiaTextStyle.subheading_3_medium
                        )
                    }
                    // The close icon hides the dialog without saving, like a dismiss. The check
                    // action saves the picker's hour, minute and 24-hour flag as a new
                    // TimePickerStats before hiding.
                    MaToolbar(
                        navigationIcon = R.drawable.aks_ic_close_24,
                        onBackButtonClicked = { showTimePicker.value = false },
                        actionsContent = {
                            // Saves the picked time back to the view model and closes the dialog
                            IconButton(onClick = {
                                dateViewModel.time.value = TimePickerStats(
                                    timePickerState.hour,
                                    timePickerState.minute,
                                    timePickerState.is24hour
                                )
                                showTimePicker.value = false
                            }) {
                                Icon(Icons.Filled.Check, contentDescription = null)
                            }
                        },
                        titleContent = {
                            Text(
                                "Time",
                                color = colorResource(R.color.sys_content_primary),
                                style = titleStyle
                            )
                        },
                        isCondensedTitle = true
                    )
                    // The picker edits timePickerState directly. Its hour is always on the 0 to 23
                    // scale, even in 12-hour mode, so 2:30 PM is saved as hour 14 and minute 30.
                    TimePicker(
                        state = timePickerState,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth(),
                        colors = TimePickerDefaults.colors(
                            clockDialColor = colorResource(R.color.sys_tags_grey_fill),
                            clockDialSelectedContentColor = colorResource(R.color.sys_container_primary),
                            clockDialUnselectedContentColor = colorResource(R.color.sys_content_primary),
                            selectorColor = colorResource(R.color.sys_primary_default),
                            containerColor = colorResource(R.color.sys_color_red),
                            periodSelectorBorderColor = colorResource(R.color.sys_border_1),
                            periodSelectorSelectedContainerColor = colorResource(R.color.sys_primary_selected),
                            periodSelectorUnselectedContainerColor = colorResource(R.color.sys_container_primary),
                            periodSelectorSelectedContentColor = colorResource(R.color.sys_content_primary),
                            periodSelectorUnselectedContentColor = colorResource(R.color.sys_content_primary),
                            timeSelectorSelectedContainerColor = colorResource(R.color.sys_primary_selected)
                        ),
                        layoutType = TimePickerLayoutType.Vertical
                    )
                }
            }
        }

    }
}
