/*
 * Adapts SendScheduleDates.fromToday into a one-argument function from a String to Material3
 * SelectableDates, bound to a captured receiver.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.compose.material3.SelectableDates
import com.zoho.ma.component.send.SendScheduleDates

internal class FromTodayReference(private val receiver: /* captured */ Any?) : Function1<String, SelectableDates> {
    override fun invoke(p1: String): SelectableDates {
        // The receiver must be a non-null SendScheduleDates; the cast fails otherwise.
        return (receiver as SendScheduleDates).fromToday(p1)
    }
}
