/*
 * Declares the server calls behind the data manager; each reports through a callback. For sync,
 * list and detail fetches, the manager writes successful results to the database before answering
 * its own caller.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.domain.mailinglist.model.MailingList

interface MailingListNetworkContract {


    /**
     * Fetches changes made after lastSyncedTime rather than a full list.
     */
    fun syncMailingLists(lastSyncedTime: Long, syncMailingListsCallback: SyncMailingListCallback)

    fun fetchMailingLists(fromIndex: Int, range: Int, filterOptions: FilterOptions, getMailingListsNetworkCallback: MailingListDataContract.GetMailingListsNetworkCallback)

    fun fetchMailingListDetail(mailingListKey: String, getMailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback)

    fun addMailingList(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses:String,addMailingListCallback: MailingListDataContract.AddMailingListCallback)

    fun addMailingList(mailingListName: String, mailingListDesc: String, signUpSubscriptionType: SignUpSubscriptionType, addMailingListCallback: MailingListDataContract.AddMailingListCallback)


    /**
     * Splits the delta into new lists, updated lists and deleted keys plus contact totals, which
     * the manager applies in that order.
     */
    interface SyncMailingListCallback : AppDataSource.AppCallback {
        fun onSyncMailingListsCompleted(newMailingLists: List<MailingList>,updatedMailingLists: List<MailingList>, deletedMailingListKeys: List<String>, totalContactsCount: Long, totalDoNotMailContacts: Long)
    }
}
