/*
 * Shows the contacts-generated count on the fourth card: a successful state's data is formatted
 * through its string form, and every other state shows a dash.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.viewpresenter.DataState

fun updateFourthCard(
    fragment: WebsiteAnalyticsFragment,
    contactsGeneratedDataState: DataState<*>,
) {
    if (contactsGeneratedDataState is DataState.Success) {
        val data = contactsGeneratedDataState.data
        val completionRate = data.toString().getFormattedString(fragment.requireContext())
        // A null formatting result shows an empty count, not the dash.
        fragment.binding.fourthCard.updateCountAlone(completionRate ?: "")
    } else {
        fragment.binding.fourthCard.updateCountAlone("-")
    }
}
