/*
 * Declares the org-level data operations and one callback type per operation. Each callback
 * extends the shared AppCallback, so a failure arrives through onDataNotAvailable and a success
 * arrives through its own method with a typed result. Methods return nothing and report their
 * result only through the callback they are given.
 */
package com.zoho.campaigns.datasource.org

import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.org.model.OrgMeta
import com.zoho.campaigns.domain.org.model.Workspace

interface OrgDataContract {
    interface OnGetOrgInfoCallback : AppDataSource.AppCallback {
        fun onGetOrgInfoSuccessful(orgMeta: OrgMeta)
    }

    interface OnGetPortalsCallback : AppDataSource.AppCallback {
        fun onGetPortalsSuccessful(portalInfo: PortalInfo)
    }

    interface OnCreateOrgCallback : AppDataSource.AppCallback {
        fun onCreateOrgSuccessful(createdOrgId: String)
    }

    interface OnGetWorkspacesCallback : AppDataSource.AppCallback {
        fun onGetWorkspacesSuccessful(workspaceList: List<Workspace>)
    }

    fun getOrgInfo(onGetOrgInfoCallback: OnGetOrgInfoCallback)

    /**
     * The request type lets an implementation choose the data source; OrgDataManager acts only on
     * NETWORK_ONLY.
     */
    fun getPortals(requestType: RequestType, onGetPortalsCallback: OnGetPortalsCallback)

    fun createOrg(
        companyName: String?,
        phoneNumber: String?,
        requestType: RequestType,
        onCreateOrgCallback: OnCreateOrgCallback
    )

    fun getWorkspaces(onGetWorkspacesCallback: OnGetWorkspacesCallback)
}
