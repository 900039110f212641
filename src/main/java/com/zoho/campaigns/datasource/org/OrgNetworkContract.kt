/*
 * Network-side counterpart of the data contract, without request types. Each method answers
 * through the same callback types, so the data manager can forward them.
 */
package com.zoho.campaigns.datasource.org

interface OrgNetworkContract {
    fun getOrgInfo(onGetOrgInfoCallback: OrgDataContract.OnGetOrgInfoCallback)
    fun getPortals(onGetPortalsCallback: OrgDataContract.OnGetPortalsCallback)
    fun createOrg(
        companyName: String?,
        phoneNumber: String?,
        onCreateOrgCallback: OrgDataContract.OnCreateOrgCallback
    )

    fun getWorkspaces(onGetWorkspacesCallback: OrgDataContract.OnGetWorkspacesCallback)
}
