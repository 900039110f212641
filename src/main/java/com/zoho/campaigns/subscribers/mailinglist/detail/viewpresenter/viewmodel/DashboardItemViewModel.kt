/*
 * Model for one dashboard row and its divider flag.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel

import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType

/**
 * Redeclaring hasDivider as a val makes it part of equals and copy.
 */
data class DashboardItemViewModel(val mailingListDashboardType: MailingListDashboardType, val hasDivider : Boolean) : MailingListDetailBaseViewModel(hasDivider)
