/*
 * Sends every sync-CRM data request to a SyncCRMNetworkContract and returns its outcome to the
 * caller. Each method passes its arguments through unchanged and gives the network layer a new
 * anonymous callback of the same SyncCRMDataContract type. That callback hands the success values,
 * or the AppError on failure, to the caller's callback without altering them. The class holds no
 * state besides the network contract, so it imposes no call order. A companion object keeps one
 * shared instance, created by the first newInstance call.
 */
package com.zoho.campaigns.datasource.synccrm

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.domain.synccrm.model.CRMFieldList
import com.zoho.campaigns.domain.synccrm.model.CustomViewList
import com.zoho.campaigns.domain.synccrm.model.ModuleGroup
import com.zoho.campaigns.domain.synccrm.model.SyncAccountInfo
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList

import java.util.ArrayList

/**
 * Holds only the network contract it is given. Callers normally get it through newInstance, which
 * returns the same object each time.
 */
class SyncCRMDataManager(
    private val syncCRMNetworkContract: SyncCRMNetworkContract
) : SyncCRMDataContract {

    /**
     * Takes no input. The wrapper hands zuId and crmOrgId to the caller's callback in the order it
     * receives them.
     */
    override fun getCrmOrgInfo(onGetCrmOrgInfoCallback: SyncCRMDataContract.OnGetCrmOrgInfoCallback) {
        syncCRMNetworkContract.getCrmOrgInfo(object : SyncCRMDataContract.OnGetCrmOrgInfoCallback {
            override fun onGetCrmOrgInfoSuccessful(
                zuId: String,
                crmOrgId: String
            ) {
                onGetCrmOrgInfoCallback.onGetCrmOrgInfoSuccessful(zuId, crmOrgId)
            }

            override fun onDataNotAvailable(appError: AppError) {
                onGetCrmOrgInfoCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * The details string goes to the network layer as is. Nothing here parses or checks it, so an
     * empty or malformed value fails, if at all, in the network layer and comes back through
     * onDataNotAvailable.
     */
    override fun getIntegratedAccountInfo(
        details: String,
        onGetIntegratedAccountInfoCallback: SyncCRMDataContract.OnGetIntegratedAccountInfoCallback
    ) {
        syncCRMNetworkContract.getIntegratedAccountInfo(
            details,
            object : SyncCRMDataContract.OnGetIntegratedAccountInfoCallback {
                override fun onGetIntegratedAccountInfoSuccessful(syncAccountInfo: SyncAccountInfo) {
                    onGetIntegratedAccountInfoCallback.onGetIntegratedAccountInfoSuccessful(syncAccountInfo)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onGetIntegratedAccountInfoCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * The success callback carries no value, so the caller learns only that the integration call
     * finished, not what was created.
     */
    override fun createCRMIntegration(
        details: String,
        onCreateCRMIntegrationCallback: SyncCRMDataContract.OnCreateCRMIntegrationCallback
    ) {
        syncCRMNetworkContract.createCRMIntegration(
            details,
            object : SyncCRMDataContract.OnCreateCRMIntegrationCallback {
                override fun onCreateCRMIntegrationSuccessful() {
                    onCreateCRMIntegrationCallback.onCreateCRMIntegrationSuccessful()
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onCreateCRMIntegrationCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * Relays the single ModuleGroup result unchanged.
     */
    override fun getModules(onGetModulesCallback: SyncCRMDataContract.OnGetModulesCallback) {
        syncCRMNetworkContract.getModules(object : SyncCRMDataContract.OnGetModulesCallback {
            override fun onGetModulesSuccessful(moduleGroup: ModuleGroup) {
                onGetModulesCallback.onGetModulesSuccessful(moduleGroup)
            }

            override fun onDataNotAvailable(appError: AppError) {
                onGetModulesCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * The module name chooses whose custom views are fetched. The resulting ArrayList is passed on
     * without copying or filtering.
     */
    override fun getCustomViews(
        module: String,
        onGetCustomViewsCallback: SyncCRMDataContract.OnGetCustomViewsCallback
    ) {
        syncCRMNetworkContract.getCustomViews(
            module,
            object : SyncCRMDataContract.OnGetCustomViewsCallback {
            override fun onGetCustomViewsSuccessful(customViewList: ArrayList<CustomViewList>) {
                onGetCustomViewsCallback.onGetCustomViewsSuccessful(customViewList)
            }

            override fun onDataNotAvailable(appError: AppError) {
                onGetCustomViewsCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Like getCustomViews, this is keyed by module. It relays the field list the network layer
     * returns for that module.
     */
    override fun getCRMFields(
        module: String, onGetCrmFieldsCallback: SyncCRMDataContract.OnGetCrmFieldsCallback
    ) {
        syncCRMNetworkContract.getCRMFields(
            module,
            object : SyncCRMDataContract.OnGetCrmFieldsCallback {
                override fun onGetCrmFieldsSuccessful(crmFieldList: ArrayList<CRMFieldList>) {
                    onGetCrmFieldsCallback.onGetCrmFieldsSuccessful(crmFieldList)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onGetCrmFieldsCallback.onDataNotAvailable(appError)
                }

            })
    }

    /**
     * Success carries no data, so any fields fetched are not passed through this method to the
     * caller.
     */
    override fun getCampaignsFields(onGetCampaignsFieldsCallback: SyncCRMDataContract.OnGetCampaignsFieldsCallback) {
        syncCRMNetworkContract.getCampaignsFields(object :
            SyncCRMDataContract.OnGetCampaignsFieldsCallback {
            override fun onGetCampaignsFieldsSuccessful() {
                onGetCampaignsFieldsCallback.onGetCampaignsFieldsSuccessful()
            }

            override fun onDataNotAvailable(appError: AppError) {
                onGetCampaignsFieldsCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * campaignsOrg is sent with details. The new sync's id reaches the caller as a String.
     */
    override fun createSync(
        details: String,
        campaignsOrg: Long,
        onCreateSyncCallback: SyncCRMDataContract.OnCreateSyncCallback
    ) {
        syncCRMNetworkContract.createSync(details,campaignsOrg,
            object : SyncCRMDataContract.OnCreateSyncCallback {
                override fun onCreateSyncSuccessful(syncId: String) {
                    onCreateSyncCallback.onCreateSyncSuccessful(syncId)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onCreateSyncCallback.onDataNotAvailable(appError)
                }

            })
    }

    /**
     * The network method is getPreMappingFields, but the result arrives through
     * OnGetMappedSyncCallback.onGetMappedSyncSuccessful. Searches for the callback must use that
     * name.
     */
    override fun getPreMappingFields(
        details: String,
        campaignsOrg: Long,
        onGetMappedSyncCallback: SyncCRMDataContract.OnGetMappedSyncCallback
    ) {
        syncCRMNetworkContract.getPreMappingFields(details,campaignsOrg,
            object : SyncCRMDataContract.OnGetMappedSyncCallback {
                override fun onGetMappedSyncSuccessful(crmAndCampaignMetaData: ArrayList<CRMAndCampaignMetaData>) {
                    onGetMappedSyncCallback.onGetMappedSyncSuccessful(crmAndCampaignMetaData)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onGetMappedSyncCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * Unlike createSync, the success callback here gives syncId as a Double along with a status
     * string. A caller comparing it with a createSync id must convert one of the two.
     */
    override fun createMappingForSync(
        details: String,
        campaignsOrg: Long,
        onCreateMappingForSyncCallback: SyncCRMDataContract.OnCreateMappingForSyncCallback
    ) {
        syncCRMNetworkContract.createMappingForSync(
            details, campaignsOrg,
            object : SyncCRMDataContract.OnCreateMappingForSyncCallback {
                override fun onCreateMappingForSyncSuccessful(syncId: Double, status: String) {
                    onCreateMappingForSyncCallback.onCreateMappingForSyncSuccessful(syncId, status)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onCreateMappingForSyncCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * The list is relayed together with isLoadMoreAvailable and a From value. Named arguments keep
     * the two non-list values in their matching parameters.
     */
    override fun getSyncList(
        details: String,
        onGetSyncCallback: SyncCRMDataContract.OnGetSyncListCallback
    ) {
        syncCRMNetworkContract.getSyncList(
            details,
            object : SyncCRMDataContract.OnGetSyncListCallback {
                override fun onGetSyncListSuccessful(syncHistoryList: ArrayList<SyncHistoryList>,isLoadMoreAvailable: Boolean, from: From) {
                    onGetSyncCallback.onGetSyncListSuccessful(syncHistoryList,isLoadMoreAvailable = isLoadMoreAvailable,from = from)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    onGetSyncCallback.onDataNotAvailable(appError)
                }
            })
    }

    /**
     * This calls the network contract's getSyncDetail, not getSyncDetails. It relays one
     * SyncHistoryDetail plus the same paging flag and From value as getSyncList.
     */
    override fun getSyncDetails(
        details: String,
        onGetSyncDetailsCallback: SyncCRMDataContract.OnGetSyncDetailsCallback
    ) {
        syncCRMNetworkContract.getSyncDetail(details, object : SyncCRMDataContract.OnGetSyncDetailsCallback{
            override fun onGetSyncDetailsSuccessful(
                syncHistoryDetail: SyncHistoryDetail,
                isLoadMoreAvailable: Boolean,
                from: From
            ) {
                onGetSyncDetailsCallback.onGetSyncDetailsSuccessful(syncHistoryDetail = syncHistoryDetail,isLoadMoreAvailable = isLoadMoreAvailable,from= from)
            }

            override fun onDataNotAvailable(appError: AppError) {
                onGetSyncDetailsCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Holds the lazily created shared manager.
     */
    companion object {
        /**
         * This is null until the first newInstance call and is typed as the interface.
         */
        private var instance: SyncCRMDataContract? = null

        /**
         * Only the first call uses its syncCRMNetworkContract argument. Every later call returns
         * the cached manager and ignores the contract passed in.
         */
        fun newInstance(syncCRMNetworkContract: SyncCRMNetworkContract): SyncCRMDataContract {
            if (instance == null) {
                instance = SyncCRMDataManager(syncCRMNetworkContract)
            }
            // The branch above assigns instance whenever it was null, so the non-null assertion
            // holds on this path.
            return instance!!
        }
    }

}
