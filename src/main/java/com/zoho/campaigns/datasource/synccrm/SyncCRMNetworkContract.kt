package com.zoho.campaigns.datasource.synccrm

/**
 * Every call returns nothing; the response is handed to the callback passed in, whose type differs
 * per call. Most calls take their request parameters as a single details string.
 * getPreMappingFields, createMappingForSync and createSync also take the Campaigns org ID as a
 * separate Long. getCustomViews and getCRMFields are scoped by a CRM module string. getCrmOrgInfo,
 * getModules and getCampaignsFields take only a callback. A caller that needs the result must
 * continue inside the callback, not after the call returns.
 */
interface SyncCRMNetworkContract {

    /**
     * Get CRM Org Info
     * @param onGetCrmOrgInfoCallback used to perform action with response data
     */
    fun getCrmOrgInfo(onGetCrmOrgInfoCallback: SyncCRMDataContract.OnGetCrmOrgInfoCallback)

    /**
     * Get Integrated Account Information
     * @param details - params for get integrated account information API
     * @param onGetIntegratedAccountInfoCallback used to perform action with response data
     */
    fun getIntegratedAccountInfo(details: String, onGetIntegratedAccountInfoCallback: SyncCRMDataContract.OnGetIntegratedAccountInfoCallback)

    /**
     * Create CRM Integration API
     * @param details - params for create CRM integration API
     * @param onCreateCRMIntegrationCallback used to perform action with response data
     */
    fun createCRMIntegration(details: String, onCreateCRMIntegrationCallback: SyncCRMDataContract.OnCreateCRMIntegrationCallback)

    /**
     * Get Module List API
     * @param onGetModulesCallback used to perform action with response data
     */
    fun getModules(onGetModulesCallback: SyncCRMDataContract.OnGetModulesCallback)

    /**
     * Get Custom View List API
     * @param module - CRM module whose custom views are fetched
     * @param onGetCustomViewsCallback used to perform action with response data
     */
    fun getCustomViews(module: String, onGetCustomViewsCallback: SyncCRMDataContract.OnGetCustomViewsCallback)

    /**
     * Get All CRM Field List API
     * @param module - user select the module in CRM
     * @param onGetCrmFieldsCallback used to perform action with response data
     */
    fun getCRMFields(module: String, onGetCrmFieldsCallback: SyncCRMDataContract.OnGetCrmFieldsCallback)

    /**
     * Get All Campaigns Field (Contact Fields) List API
     * @param onGetCampaignsFieldsCallback used to perform action with response data
     */
    fun getCampaignsFields(onGetCampaignsFieldsCallback: SyncCRMDataContract.OnGetCampaignsFieldsCallback)

    /**
     * Get Bydefault Mapped Field API
     * @param details user select module and custom view from CRM
     * @param campaignsOrg - Campaigns Org ID
     * @param onGetMappedSyncCallback used to perform action with response data
     */
    fun getPreMappingFields(details: String, campaignsOrg: Long, onGetMappedSyncCallback: SyncCRMDataContract.OnGetMappedSyncCallback)

    /**
     * Creating Mapping Fields for Sync API
     * @param details params for creating mapping fields API
     * @param campaignsOrg - Campaigns Org ID
     * @param onCreateMappingForSyncCallback used to perform action with response data
     */
    fun createMappingForSync(details: String, campaignsOrg: Long, onCreateMappingForSyncCallback: SyncCRMDataContract.OnCreateMappingForSyncCallback)

    /**
     * Create Sync API
     * @param details create sync params
     * @param campaignsOrg - Campaigns Org ID
     * @param onCreateSyncCallback used to perform action with response data
     */
    fun createSync(details: String, campaignsOrg: Long, onCreateSyncCallback: SyncCRMDataContract.OnCreateSyncCallback)

    /**
     * Get Sync List API
     * @param details parameters needed for fetching sync list
     * @param onGetSyncListCallback used to perform action with response data
     */
    fun getSyncList(details: String, onGetSyncListCallback: SyncCRMDataContract.OnGetSyncListCallback)

    /**
     * Get sync details
     * @param details params for get sync details API
     * @param onGetSyncDetailsCallback used to perform action with response data
     */
    fun getSyncDetail(details: String, onGetSyncDetailsCallback: SyncCRMDataContract.OnGetSyncDetailsCallback)
}
