/*
 * Builds the list of active workspaces from a workspaces response and reports it through the
 * get-workspaces callback.
 */
package com.zoho.campaigns.datasource.org.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.org.OrgDataContract
import com.zoho.campaigns.domain.org.model.Workspace
import org.json.JSONObject

class GetWorkspacesParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val workspaces = JSONObject(responseString).optJSONArray("workspaces")
        // Without a "workspaces" array no callback fires, while an array with no active entries
        // still reports an empty list.
        workspaces?.let { array ->
            val workspacesList = ArrayList<Workspace>()
            for (i in 0 until array.length()) {
                val workspaceJSONObject = array.optJSONObject(i)
                val status = workspaceJSONObject?.optString("status")
                // Only object entries whose status is exactly "active" are kept, so null elements
                // and any other status, such as "inactive", are dropped.
                if (workspaceJSONObject != null && status == "active") {
                    // Entries are kept in array order; status is non-null here because it has just
                    // matched "active".
                    workspacesList.add(Workspace(
                            workspaceJSONObject.optString("workspace_id"),
                            workspaceJSONObject.optString("name"),
                            status, workspaceJSONObject.optString("description")
                    ))
                }
            }
            (callback as OrgDataContract.OnGetWorkspacesCallback).onGetWorkspacesSuccessful(workspacesList)
        }
    }
}
