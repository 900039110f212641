/*
 * Wraps a single MailingList value in its own immutable data class.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.model

import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

data class MailingListDetail(
    val mailingList: MailingList
)
