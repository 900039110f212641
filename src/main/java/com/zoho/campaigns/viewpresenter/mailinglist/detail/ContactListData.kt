/*
 * Holds a page of subscribers, their From source, and whether more pages can be loaded.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import com.zoho.campaigns.base.From
import com.zoho.campaigns.domain.contacts.model.Subscriber

data class ContactListData(
    var viewItemList: List<Subscriber>,
    val from: From,
    var isLoadMoreAvailable : Boolean,
)
