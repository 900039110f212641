/*
 * Wraps one MailingList as a BaseViewItem so it can sit in item lists.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.mailinglist.model.MailingList

data class MailingListViewItem(var mailingList: MailingList):BaseViewItem()
