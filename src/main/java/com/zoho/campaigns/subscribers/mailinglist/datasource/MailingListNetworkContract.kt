/*
 * Declares the remote calls that fetch mailing lists, fetch one list's full detail and create a
 * list, each reporting through a MailingListDataContract callback.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType

interface MailingListNetworkContract {
    fun fetchMailingLists(fromIndex: Int, range: Int, sort: String, getMailingListsCallback: MailingListDataContract.GetMailingListsCallback)

    /**
     * Delivers the detail, overview, local subscribers and user-agent statistics together through
     * a single callback.
     */
    fun fetchMailingListDetail(mailingListKey: String, fetchMailingListDetailCallback: MailingListDataContract.FetchMailingListDetailCallback)

    /**
     * Unlike the data contract's addMailingList, this version takes a callback that is given the
     * list name through onMailingListAdded.
     */
    fun addMailingList(mailingListName: String,
                       signUpSubscriptionType: SignUpSubscriptionType,
                       emailAddresses: String,
                       addMailingListCallback: MailingListDataContract.AddMailingListCallback)
}
