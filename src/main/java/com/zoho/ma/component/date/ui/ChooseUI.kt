/*
 * Draws a choice row for a date dialog: a header row of labels and a row of tappable cards that
 * show the chosen time and time zone. Each column appears only when the matching flag in the view
 * model's date parameters is set. Tapping the time card sets the shared showTimePicker state to
 * true. Tapping the zone card either runs the caller's onClick or sets the view model's
 * showTimeZone flag.
 */
package com.zoho.ma.component.date.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.date.TimePickerStats
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.colorResource

@Composable
fun ChooseUI(
    modifier: Modifier = Modifier,
    showTimePicker: MutableState<Boolean>,
    dateViewModel: DateViewModel,
    onClick: (() -> Unit)? = null
) {
    val time = dateViewModel.time.value
    val context = LocalContext.current
    // The styles are remembered without keys, so the font lookup runs once while this composable
    // stays in the composition, and a later context is not picked up.
    val primaryRegular = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_regular) }
    val primaryMedium = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium) }
    // Header labels
    Row(Modifier.padding(horizontal = 24.dp).padding(top = 8.dp)) {
        if (dateViewModel.dateParams.showTime){
            // Both labels use weight(1f), so when both are shown they split the row evenly and
            // line up over the cards below, which are weighted the same way; if only one is shown,
            // it fills the row.
            Text("Choose Time", modifier = Modifier.weight(1f), style = primaryRegular, color = colorResource(R.color.sys_content_primary))
        }
        if (dateViewModel.dateParams.showTimeZone){
            Text("Choose Time Zone", modifier = Modifier.weight(1f).padding(start = 8.dp), style = primaryRegular, color = colorResource(R.color.sys_content_primary))
        }
    }
    // Clickable value cards
    Row(Modifier.padding(horizontal = 24.dp).padding(top = 8.dp, bottom = 32.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        if (dateViewModel.dateParams.showTime){
            Card(
                modifier = Modifier.weight(1f).padding(end = 8.dp).clickable (interactionSource = remember { MutableInteractionSource() }, indication =  null) {
                    onTimeClick(showTimePicker)
                },
                colors = CardDefaults.cardColors().copy(containerColor = colorResource(R.color.sys_tags_grey_fill))
            ) {
                // The medium style is passed in here, even though the parameter is named
                // primaryRegular.
                timeLabel(time, primaryMedium)
            }
        }
        if (dateViewModel.dateParams.showTimeZone){
            Card(
                modifier = Modifier.weight(1f).padding(start = 8.dp).clickable (interactionSource = remember { MutableInteractionSource() }, indication =  null) {
                    onTimeZoneClick(onClick, dateViewModel)
                },
                colors = CardDefaults.cardColors().copy(containerColor = colorResource(R.color.sys_tags_grey_fill))
            ) {
                timeZoneLabel(dateViewModel, primaryMedium)
            }
        }
    }

}

private fun onTimeClick(showTimePicker: MutableState<Boolean>) {
    // This only ever sets the value to true; closing the picker is left to whatever observes this
    // state.
    showTimePicker.value = true
}
@Composable
private fun timeLabel(time: TimePickerStats, primaryRegular: TextStyle, modifier: Modifier = Modifier) {
    Text(
        text = DateTimeUtil.getDateString(time.initialHour, time.initialMinute),
        modifier = modifier.padding(10.dp),
        color = colorResource(R.color.sys_content_primary),
        style = primaryRegular
    )
}

@Composable
private fun timeZoneLabel(model: DateViewModel, primaryRegular: TextStyle, modifier: Modifier = Modifier) {
    val timeZone = model.timeZone.value
    Text(
        text = timeZone?.shortName + "(" + timeZone?.offset + ")",
        modifier = modifier.padding(10.dp),
        color = colorResource(R.color.sys_content_primary),
        style = primaryRegular
    )
}

private fun onTimeZoneClick(onClick: (() -> Unit)?, model: DateViewModel) {
    // A caller-supplied callback takes precedence, so showTimeZone is set only when onClick is
    // null.
    if (onClick != null) {
        onClick.invoke()
    } else {
        model.showTimeZone.value = true
    }
}
