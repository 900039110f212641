/*
 * Caches three dashboard totals in SharedPreferences, one value per time interval. Each getter and
 * insert method builds its key from a companion prefix, an underscore and timeInterval.value, so a
 * getter reads what the matching insert wrote for the same interval. Each insert commits with
 * apply(), so a read right after already sees the new value, while the disk write happens in the
 * background.
 */
package com.zoho.campaigns.localcachedataservice

import android.content.SharedPreferences

import com.zoho.campaigns.datasource.dashboard.DashboardDatabaseService
import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval

class DashboardLocalCacheDataService(val sharedPreferences: SharedPreferences) :
    DashboardDatabaseService.DashboardLocalCacheDataSource {

    override fun getTotalSentCampaignCount(timeInterval: DashboardTimeInterval): Int {
        // Example: the prefix "total_sent_campaign_count" and an interval whose value is 7 give
        // the key "total_sent_campaign_count_7"; a key that was never written reads as 0.
        return sharedPreferences.getInt(TOTAL_SENT_CAMPAIGN_COUNT + "_" +timeInterval.value, 0)
    }


    override fun getTotalContactCount(timeInterval: DashboardTimeInterval): Int {
        return sharedPreferences.getInt(TOTAL_CONTACT_COUNT + "_" +timeInterval.value, 0)
    }


    override fun getTotalDoNotMailCount(timeInterval: DashboardTimeInterval): Int {
        return sharedPreferences.getInt(TOTAL_DO_NOT_MAIL_COUNT + "_"  +timeInterval.value, 0)
    }

    override fun insertTotalSentCampaignCount(
        totalSentCampaignCount: Int,
        timeInterval: DashboardTimeInterval
    ) {
        val sharedPreferenceEditor = sharedPreferences.edit()
        // putInt on an existing key replaces the earlier count for that interval.
        sharedPreferenceEditor.putInt(TOTAL_SENT_CAMPAIGN_COUNT + "_" + timeInterval.value, totalSentCampaignCount)
        sharedPreferenceEditor.apply()
    }

    override fun insertTotalContactCount(totalContactCount: Int, timeInterval: DashboardTimeInterval) {
        val sharedPreferenceEditor = sharedPreferences.edit()
        sharedPreferenceEditor.putInt(TOTAL_CONTACT_COUNT + "_" + timeInterval.value, totalContactCount)
        sharedPreferenceEditor.apply()
    }

    override fun insertTotalDoNotMailCount(
        totalDoNotMailCount: Int,
        timeInterval: DashboardTimeInterval
    ) {
        val sharedPreferenceEditor = sharedPreferences.edit()
        sharedPreferenceEditor.putInt(TOTAL_DO_NOT_MAIL_COUNT + "_" + timeInterval.value, totalDoNotMailCount)
        sharedPreferenceEditor.apply()
    }


    /**
     * Key prefixes; changing one leaves counts already stored under the old key unreachable.
     */
    companion object {
        const val TOTAL_SENT_CAMPAIGN_COUNT = "total_sent_campaign_count"
        const val TOTAL_CONTACT_COUNT = "total_contact_count"
        const val TOTAL_DO_NOT_MAIL_COUNT = "total_do_not_mail_count"
    }
}
