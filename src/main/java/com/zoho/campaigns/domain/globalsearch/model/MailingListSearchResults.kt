/*
 * A search result wrapping one MailingList; results are equal when the wrapped lists are equal.
 */
package com.zoho.campaigns.domain.globalsearch.model

import com.zoho.campaigns.domain.mailinglist.model.MailingList

data class MailingListSearchResults(val mailingList: MailingList) : BaseSearchResults()
