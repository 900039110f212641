/*
 * Backs the campaign data source with SharedPreferences, reading the stored role name and zuid and
 * reading or writing integer counts under fixed keys.
 */
package com.zoho.campaigns.localcachedataservice

import android.content.SharedPreferences

import com.zoho.campaigns.datasource.campaigns.CampaignDatabaseService

class CampaignLocalCacheDataService(val sharedPreferences: SharedPreferences) : CampaignDatabaseService.CampaignLocalCacheDataSource {

    override fun getRoleName(): String {
        // Throws NullPointerException when "role_name" is absent, because the null default is
        // forced with !!; getCurrentZuid behaves the same for "zuid".
        return sharedPreferences.getString("role_name", null)!!
    }

    /**
     * Kept apart from "campaigns_count", which getCampaignsCount and setCampaignsCount use.
     */
    override fun insertTotalCampaignCount(totalCampaignCount: Int) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putInt("campaign_total_record_count", totalCampaignCount)
        sharedPreferencesEditor.apply()
    }

    override fun getCurrentZuid(): String {
        return sharedPreferences.getString("zuid", null)!!
    }

    override fun getCampaignsCount(): Int {
        return sharedPreferences.getInt("campaigns_count", 0)
    }

    override fun setCampaignsCount(campaignsCount: Int) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putInt("campaigns_count", campaignsCount)
        sharedPreferencesEditor.apply()
    }
}
