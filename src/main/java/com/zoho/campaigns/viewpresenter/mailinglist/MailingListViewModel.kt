/*
 * Pairs a single MailingList with BaseViewModel, equal whenever their mailing lists are equal.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import com.zoho.campaigns.base.BaseViewModel
import com.zoho.campaigns.domain.mailinglist.model.MailingList

data class MailingListViewModel(
    val mailingList: MailingList
) : BaseViewModel()
