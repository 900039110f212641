/*
 * Reads the organizations array of a CRM org info response and reports an organization id,
 * together with the id inside its created_by object, to OnGetCrmOrgInfoCallback. An empty array
 * yields NO_SERVER_DATA.
 */
package com.zoho.campaigns.datasource.synccrm.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import org.json.JSONObject

class OrganizationParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val getCrmOrgInfoCallback = (callback as SyncCRMDataContract.OnGetCrmOrgInfoCallback)
        var crmZuId = ""
        var organizationId = ""
        val crmOrgInfoJSONObject = JSONObject(responseString)
        val orgJSONArray = crmOrgInfoJSONObject.getJSONArray(ORGANIZATIONS)
        val orgArrayLength = orgJSONArray.length()
        if (orgArrayLength > 0) {
            // Each pass overwrites both variables, so with several organizations the last one
            // wins; for example, entries with ids "a" then "b" report "b".
            for (i in 0 until orgArrayLength) {
                val orgObject = orgJSONArray.getJSONObject(i)
                organizationId = orgObject.getString(CRM_ORG_ID)
                // The created_by object is read with the same "id" key (CRM_ORG_ID) as the
                // organization itself.
                crmZuId = orgObject.getJSONObject(CREATED_BY).getString(CRM_ORG_ID)
            }
            (callback as SyncCRMDataContract.OnGetCrmOrgInfoCallback).onGetCrmOrgInfoSuccessful(crmZuId, organizationId)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }

    companion object {
        const val ORGANIZATIONS = "organizations"
        const val CREATED_BY = "created_by"
        const val CRM_ORG_ID = "id"
    }
}
