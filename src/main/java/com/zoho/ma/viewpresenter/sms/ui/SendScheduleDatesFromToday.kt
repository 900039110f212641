/*
 * Adapts SendScheduleDates.fromToday into a function value, passing the optional from string
 * unchanged; the opt-in covers Material3's experimental SelectableDates.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.sms.ui

import androidx.compose.material3.SelectableDates
import com.zoho.ma.component.send.SendScheduleDates

internal class SendScheduleDatesFromToday(
    private val receiver: SendScheduleDates
) : (String?) -> SelectableDates {

    override fun invoke(from: String?): SelectableDates {
        return receiver.fromToday(from)
    }
}
