/*
 * Wraps one MailingList, kept as a type separate from MailingListSearchResults.
 */
package com.zoho.campaigns.domain.globalsearch.model

import com.zoho.campaigns.domain.mailinglist.model.MailingList

data class MailingListSearchFilterResults(val mailingList: MailingList) : BaseSearchResults()
