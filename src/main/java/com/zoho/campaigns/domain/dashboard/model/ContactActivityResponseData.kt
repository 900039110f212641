/*
 * Contact activity points plus subscriber and do-not-mail totals; the list is nullable and the
 * interval reassignable.
 */
package com.zoho.campaigns.domain.dashboard.model

data class ContactActivityResponseData(
    val contactActivityList: List<ContactActivity>?,
    val totalSubscriberCount: Int,
    val totalDoNotMailCount: Int,
    var timeInterval: DashboardTimeInterval
)
