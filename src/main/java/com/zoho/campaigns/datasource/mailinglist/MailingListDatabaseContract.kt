/*
 * Declares the local store that the data manager reads from and writes network results into; reads
 * answer through callbacks rather than return values.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail

interface MailingListDatabaseContract {

    /**
     * Defaults tag results From.DATABASE with zero totals and no further pages; the data manager
     * overrides them only when replaying network results.
     */
    fun getMailingLists(filterOptions: FilterOptions, isLoadMoreAvailable: Boolean = false, from: From = From.DATABASE, appCallback: AppDataSource.AppCallback, totalContactsCount: Long = 0L, totalDoNotMailContact: Long = 0L)

    fun getMailingListDetail(mailingListKey: String, mailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback, from: From = From.DATABASE)

    fun insertMailingLists(mailingLists: List<MailingList>)

    fun updateMailingList(mailingList: MailingList)

    fun insertMailingListDetail(mailingListKey: String, mailingListDetail: MailingListDetail)

    fun deleteMailingList(mailingListKey: String)

    /**
     * Clears every stored list, whereas the overload below removes only the given keys.
     */
    fun deleteMailingLists()

    fun deleteMailingLists(deletedMailingListKeys: ArrayList<String>)

    fun getSegments(mailingListKey: String, isLoadMoreAvailable: Boolean = false, from: From = From.DATABASE, getSegmentListCallback: MailingListDataContract.GetSegmentListCallback)

}
