/*
 * Chart formatter that maps a value to the date of the contact activity at its truncated index.
 * For example, 1.6 gives contacts[1].date, while negatives or values at or past the size give
 * empty text.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.domain.dashboard.model.ContactActivity

class DashboardFragmentUpdateContactStatFormatter(
    private val contacts: List<ContactActivity>
): ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return if (value in 0f..<contacts.size.toFloat()) contacts[value.toInt()].date
        else ""
    }
}
