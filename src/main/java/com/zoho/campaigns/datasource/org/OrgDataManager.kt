/*
 * Implements the data contract by forwarding every request to an OrgNetworkContract, so network
 * results and errors reach the caller unchanged. Each wrapper callback relays success and
 * onDataNotAvailable one-to-one, and no caching or transformation happens here. A companion method
 * hands out a single shared instance.
 */
package com.zoho.campaigns.datasource.org

import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.org.model.OrgMeta

class OrgDataManager(
    private val orgNetworkContract: OrgNetworkContract
) : OrgDataContract {
    override fun getOrgInfo(onGetOrgInfoCallback: OrgDataContract.OnGetOrgInfoCallback) {
        orgNetworkContract.getOrgInfo(object : OrgDataContract.OnGetOrgInfoCallback {
            override fun onGetOrgInfoSuccessful(orgMeta: OrgMeta) {
                onGetOrgInfoCallback.onGetOrgInfoSuccessful(orgMeta)
            }

            override fun onDataNotAvailable(appError: AppError) {
                onGetOrgInfoCallback.onDataNotAvailable(appError)
            }
        })
    }

    override fun getPortals(
        requestType: RequestType,
        onGetPortalsCallback: OrgDataContract.OnGetPortalsCallback
    ) {
        // Only NETWORK_ONLY reaches the network layer; any other request type returns without
        // calling either callback method.
        when (requestType) {
            RequestType.NETWORK_ONLY -> {
                orgNetworkContract.getPortals(object : OrgDataContract.OnGetPortalsCallback {
                    override fun onGetPortalsSuccessful(portalInfo: PortalInfo) {
                        onGetPortalsCallback.onGetPortalsSuccessful(portalInfo)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onGetPortalsCallback.onDataNotAvailable(appError)
                    }
                })
            }
            else -> {}
        }
    }

    override fun createOrg(
        companyName: String?,
        phoneNumber: String?,
        requestType: RequestType,
        onCreateOrgCallback: OrgDataContract.OnCreateOrgCallback
    ) {
        // Routing matches getPortals: with any request type other than NETWORK_ONLY, the callback
        // gets no result.
        when (requestType) {
            RequestType.NETWORK_ONLY -> {
                orgNetworkContract.createOrg(
                    companyName,
                    phoneNumber,
                    object : OrgDataContract.OnCreateOrgCallback {
                        override fun onCreateOrgSuccessful(createdOrgId: String) {
                            onCreateOrgCallback.onCreateOrgSuccessful(createdOrgId)
                        }

                        override fun onDataNotAvailable(appError: AppError) {
                            onCreateOrgCallback.onDataNotAvailable(appError)
                        }
                    })
            }
            else -> {}
        }
    }

    override fun getWorkspaces(onGetWorkspacesCallback: OrgDataContract.OnGetWorkspacesCallback) {
        // The caller's callback goes straight to the network layer without the relay object the
        // other methods build, which gives the same result as relaying.
        orgNetworkContract.getWorkspaces(onGetWorkspacesCallback)
    }

    companion object {
        private var instance: OrgDataContract? = null
        /**
         * Creates the manager on the first call. Every later call returns that same object and
         * ignores the network contract it is given, so the first caller's dependency is the one
         * used.
         */
        fun newInstance(orgNetworkContract: OrgNetworkContract): OrgDataContract {
            if (instance == null) {
                instance = OrgDataManager(orgNetworkContract)
            }
            return instance!!
        }
    }

}
