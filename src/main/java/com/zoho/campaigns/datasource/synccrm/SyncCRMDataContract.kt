/*
 * Declares the operations for syncing CRM data with campaigns, each paired with a nested callback
 * interface extending AppCallback. Every operation returns nothing, so its result reaches the
 * caller only through that callback's single success method, and the caller must pass the matching
 * callback type. The details strings and campaignsOrg ids are handed to the implementation as
 * given.
 */
package com.zoho.campaigns.datasource.synccrm

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.From
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.domain.synccrm.model.CRMFieldList
import com.zoho.campaigns.domain.synccrm.model.CustomViewList
import com.zoho.campaigns.domain.synccrm.model.ModuleGroup
import com.zoho.campaigns.domain.synccrm.model.SyncAccountInfo
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList

interface SyncCRMDataContract : AppDataSource {

    fun getCrmOrgInfo(onGetCrmOrgInfoCallback: OnGetCrmOrgInfoCallback)

    fun createCRMIntegration(details: String, onCreateCRMIntegrationCallback: OnCreateCRMIntegrationCallback)

    fun getModules(onGetModulesCallback: OnGetModulesCallback)

    fun getCampaignsFields(onGetCampaignsFieldsCallback: OnGetCampaignsFieldsCallback)

    fun getCustomViews(module: String, onGetCustomViewsCallback: OnGetCustomViewsCallback)

    fun getCRMFields(module: String, onGetCrmFieldsCallback: OnGetCrmFieldsCallback)

    fun createSync(details: String, campaignsOrg:  Long, onCreateSyncCallback: OnCreateSyncCallback)

    fun createMappingForSync(details: String, campaignsOrg: Long, onCreateMappingForSyncCallback: OnCreateMappingForSyncCallback)

    /**
     * Reports through OnGetMappedSyncCallback, whose success delivers a list of
     * CRMAndCampaignMetaData.
     */
    fun getPreMappingFields(details: String, campaignsOrg: Long, onGetMappedSyncCallback: OnGetMappedSyncCallback)

    /**
     * The list and detail callbacks both deliver an isLoadMoreAvailable flag and a From value
     * alongside the data.
     */
    fun getSyncList(details: String, onGetSyncCallback: OnGetSyncListCallback)

    fun getSyncDetails(details: String, onGetSyncDetailsCallback: OnGetSyncDetailsCallback)

    fun getIntegratedAccountInfo(details: String, onGetIntegratedAccountInfoCallback: OnGetIntegratedAccountInfoCallback)

    interface OnGetCrmOrgInfoCallback : AppCallback {

        // Delivers the user id and the CRM org id, both as strings.
        fun onGetCrmOrgInfoSuccessful(zuId: String, crmOrgId: String)
    }

    interface OnCreateCRMIntegrationCallback : AppCallback {

        fun onCreateCRMIntegrationSuccessful()
    }

    interface OnGetModulesCallback : AppCallback {

        fun onGetModulesSuccessful(moduleGroup: ModuleGroup)
    }

    interface OnGetCampaignsFieldsCallback : AppCallback {

        /**
         * Success carries no data and only signals completion.
         */
        fun onGetCampaignsFieldsSuccessful()
    }

    interface OnGetCustomViewsCallback : AppCallback {

        fun onGetCustomViewsSuccessful(customViewList: ArrayList<CustomViewList>)
    }

    interface OnGetCrmFieldsCallback : AppCallback {

        fun onGetCrmFieldsSuccessful(crmFieldList: ArrayList<CRMFieldList>)
    }

    interface OnCreateSyncCallback : AppCallback {

        fun onCreateSyncSuccessful(syncId: String)
    }

    interface OnGetMappedSyncCallback : AppCallback {

        fun onGetMappedSyncSuccessful(crmAndCampaignMetaData: ArrayList<CRMAndCampaignMetaData>)
    }

    interface OnCreateMappingForSyncCallback : AppCallback {

        /**
         * Unlike onCreateSyncSuccessful, which gives the sync id as a String, this gives it as a
         * Double together with a status string.
         */
        fun onCreateMappingForSyncSuccessful(syncId: Double, status: String)
    }

    interface OnGetSyncListCallback : AppCallback {

        /**
         * isLoadMoreAvailable tells the caller whether more entries can be requested; from passes
         * a From value along with the list.
         */
        fun onGetSyncListSuccessful(syncHistoryList: ArrayList<SyncHistoryList>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface OnGetSyncDetailsCallback : AppCallback {

        fun onGetSyncDetailsSuccessful(syncHistoryDetail: SyncHistoryDetail, isLoadMoreAvailable: Boolean, from: From)
    }

    interface OnGetIntegratedAccountInfoCallback : AppCallback {

        fun onGetIntegratedAccountInfoSuccessful(syncAccountInfo: SyncAccountInfo)
    }
}
