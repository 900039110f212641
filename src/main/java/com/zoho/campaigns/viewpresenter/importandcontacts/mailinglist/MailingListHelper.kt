/*
 * Reorders mailing lists in place. One method moves names that begin with a listed digit or symbol
 * to the end and keeps the relative order within each group. The other sorts using the current app
 * language tag, which is read fresh on each call.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.util.LanguageComparator
import com.zoho.campaigns.util.LocaleHelper
import java.util.Collections

object MailingListHelper {
    private val nonAlphabeticList = "1234567890-,./';[]_+:\"\\|?>< "
    private val locale: String
        get() = LocaleHelper.appLanguageTag

    fun orderAlphabeticNextNumeric(mailingListData: ArrayList<MailingList>) {
        val list = ArrayList<MailingList>()
        val listDataTemp = ArrayList<MailingList>()
        for (mailingList in mailingListData) {
            // An empty name makes name[0] throw.
            if (nonAlphabeticList.contains(mailingList.name[0])) {
                list.add(mailingList)
            } else
                listDataTemp.add(mailingList)
        }
        // Given "1a", "b", "_c", "d", the list becomes "b", "d", "1a", "_c".
        mailingListData.clear()
        mailingListData.addAll(listDataTemp)
        mailingListData.addAll(list)

    }

    fun sortListWithLocale(listData: ArrayList<MailingList>) {
        Collections.sort(listData, LanguageComparator(locale))
    }
}
