/*
 * Declares the local storage the data manager relies on: reads that answer through
 * MailingListDataContract callbacks, inserts that cache network results, and deletes for certain
 * server errors. Lists are stored in bulk. A list's detail, overview, local subscribers and
 * user-agent statistics are stored together by one insert and read back separately by key.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.base.From
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

interface MailingListDatabaseContract {
    /**
     * isLoadMoreAvailable defaults to false, as for a cache-only read; after storing a fetched
     * page, the manager passes the network's value instead.
     */
    fun getMailingLists(sort: String, isLoadMoreAvailable: Boolean = false, getMailingListsCallback: MailingListDataContract.GetMailingListsCallback)

    /**
     * The manager sets shouldDeleteBeforeInsert to true only for the first page (fromIndex 0).
     */
    fun insertMailingLists(mailingLists: List<MailingList>, shouldDeleteBeforeInsert: Boolean)

    /**
     * from defaults to DATABASE; after a network fetch the manager passes the fetch's value
     * instead.
     */
    fun getMailingListDetail(mailingListKey: String, mailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback, from: From = From.DATABASE)

    /**
     * Stores one list's detail and its related parts in a single call; localSubscribers may be
     * null.
     */
    fun insertMailingListDetail(mailingListKey: String, mailingListDetail: MailingListDetail, listOverview: ListOverview, localSubscribers: LocalSubscribers?, userAgentStatistics: UserAgentStatistics)

    fun getListOverview(mailingLisKey: String, listOverviewCallback: MailingListDataContract.GetListOverviewCallback)

    fun getLocalSubscribers(mailingLisKey: String, localSubscribersCallback: MailingListDataContract.GetLocalSubscribersCallback)

    fun getUserAgentStatistics(mailingLisKey: String, userAgentStatisticsCallback: MailingListDataContract.GetUserAgentStatisticsCallback)

    fun deleteMailingLists()

    fun deleteMailingList(mailingListKey: String)
}
