/*
 * Maps the "orgInfo" object of an org-info response into an OrgMeta and passes it to the
 * get-org-info callback, reading each field with lenient opt getters.
 */
package com.zoho.campaigns.datasource.org.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.org.OrgDataContract
import com.zoho.campaigns.domain.org.model.OrgMeta
import org.json.JSONObject

class GetOrgInfoParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        // The cast runs first, so a callback of the wrong type fails with a ClassCastException
        // before the body is parsed.
        callback as OrgDataContract.OnGetOrgInfoCallback
        // If "orgInfo" is absent or not an object, the callback is never called. Missing strings
        // become empty and missing flags false, except that workspace enabled defaults to true and
        // workspace id to "0".
        JSONObject(responseString).optJSONObject("orgInfo")?.also { orgInfoJSONObject ->
            (callback as OrgDataContract.OnGetOrgInfoCallback).onGetOrgInfoSuccessful(OrgMeta(
                    orgInfoJSONObject.optString("zsoid"),
                    orgInfoJSONObject.optString("orgname"),
                    orgInfoJSONObject.optString("campaigns_role") ?: "",
                    orgInfoJSONObject.optString("workspace_role"),
                    orgInfoJSONObject.optBoolean("topics_flow"),
                    orgInfoJSONObject.optBoolean("topics_new_flow"),
                    orgInfoJSONObject.optBoolean("brand_product_topic"),
                    orgInfoJSONObject.optBoolean("isGDPREnabled"),
                    orgInfoJSONObject.optBoolean("is_new_roles"),
                    orgInfoJSONObject.optBoolean("is_workspace_enabled", true),
                    orgInfoJSONObject.optString("workspace_id", "0"),
                    orgInfoJSONObject.optString("workspace_name")
            ))
        }
    }
}
