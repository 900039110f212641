/*
 * Shows a start-date card and an end-date card side by side with an arrow between them. Both
 * timestamps come from one shared MutableState pair. Reading start.value during composition makes
 * the row recompose when that pair changes. Tapping a card reports DateTimeUtil.START or
 * DateTimeUtil.END through onDateSelected, and the row itself never writes the state.
 */
package com.zoho.ma.component.date.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.date.DateTimeUtil

/**
 * When selected is true, the start card is highlighted, and when it is false, the end card is. One
 * card is always highlighted, whichever dates are set.
 */
@Composable
fun StartEndDateUI(
    modifier: Modifier = Modifier,
    start: MutableState<Pair<Long?, Long?>?>,
    selected: Boolean = false,
    onDateSelected: (Int) -> Unit = {}
) {
    // Border colour and container colour resources of a card
    fun getColor(value: Long?): Pair<Int, Int> {

        return if (value == null)
            Pair(R.color.sys_border_1, R.color.sys_container_secondary)
        else
            Pair(R.color.sys_primary_default, R.color.sys_primary_selected)
    }

    // Returns the border and container colour resources: the primary pair for the highlighted card
    // and the neutral pair for the other one.
    fun getColor(selected: Boolean): Pair<Int, Int> {
        return if (selected)
            Pair(R.color.sys_primary_default, R.color.sys_primary_selected)
        else
            Pair(R.color.sys_border_1, R.color.sys_container_secondary)
    }

    val startDate = start.value?.first
    val startColorPair = getColor(selected)

    val endDate = start.value?.second
    val endColorPair = getColor(!selected)

    // A missing date is formatted as 0 only to get a value. The card shows "Select Date" instead
    // when the date is null or the formatted text is null.
    val startDateText = DateTimeUtil.format(startDate ?: 0L)
    val endDateText = DateTimeUtil.format(endDate ?: 0L)

    val startBorderStroke = BorderStroke(
        1.dp,
        colorResource(startColorPair.first)
    )
    val startColors = CardDefaults.cardColors(
        containerColor = colorResource(startColorPair.second)
    )

    val endBorderStroke = BorderStroke(
        1.dp,
        colorResource(endColorPair.first)
    )
    val endColors = CardDefaults.cardColors(
        containerColor = colorResource(endColorPair.second)
    )
    // The row has 14 dp of horizontal padding and 16 dp of vertical padding. The two weighted
    // cards split the width left after the arrow and its 8 dp side padding.
    Row(
        modifier.fillMaxWidth().padding(4.dp * 2 + 6.dp, 4.dp * 4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DateCard(
            startBorderStroke, startColors,
            "Start date",
            if (startDate == null || startDateText == null) "Select Date" else startDateText,
            R.drawable.start_date_24,
            onClick = {
                onDateSelected.invoke(DateTimeUtil.START)
            },
        )

        Image(
            painter = painterResource(R.drawable.right_arrow_24),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 8.dp)
        )

        DateCard(
            endBorderStroke, endColors,
            "End date",
            if (endDate == null || endDateText == null) "Select Date" else endDateText,
            R.drawable.end_date_24,
            onClick = {
                onDateSelected.invoke(DateTimeUtil.END)
            },
        )
    }
}
