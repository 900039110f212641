/*
 * Wraps one MailingList; as a data class, equality follows that list's equals.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels

import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

data class SelectMailingListViewModel(val mailingList: MailingList) : MailingListSelectionViewModelBase()
