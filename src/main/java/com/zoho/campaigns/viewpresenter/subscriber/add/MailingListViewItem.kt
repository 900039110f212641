/*
 * Wraps a MailingList as a BaseViewItem, so it fits in BaseViewItem lists such as
 * MailingListData's viewItemList.
 */
package com.zoho.campaigns.viewpresenter.subscriber.add

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.mailinglist.model.MailingList

data class MailingListViewItem(
        var mailingList: MailingList
) : BaseViewItem()
