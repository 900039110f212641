/*
 * One loaded set of mailing lists, plus a flag for whether more can load.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.list.datamodel.MailingList

data class MailingListUi(
    val list: List<MailingList>,
    val isLoadMoreAvailable: Boolean
)
