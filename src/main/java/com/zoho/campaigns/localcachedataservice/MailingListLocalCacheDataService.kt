/*
 * Stores the mailing-list count in SharedPreferences under "mailing_lists_count", returning 0
 * until set, and reads the stored zuid.
 */
package com.zoho.campaigns.localcachedataservice

import android.content.SharedPreferences

import com.zoho.campaigns.datasource.mailinglist.MailingListDatabaseService

class MailingListLocalCacheDataService(val sharedPreferences: SharedPreferences) : MailingListDatabaseService.MailingListLocalCacheDataSource {

    override fun getCurrentZuId(): String {
        // Throws NullPointerException when "zuid" has not been stored, because of the !! on the
        // null default.
        return sharedPreferences.getString("zuid", null)!!
    }

    override fun getMailingListsCount(): Int {
        return sharedPreferences.getInt("mailing_lists_count", 0)
    }

    override fun setMailingListsCount(mailingListsCount: Int) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putInt("mailing_lists_count", mailingListsCount)
        sharedPreferencesEditor.apply()
    }
}
