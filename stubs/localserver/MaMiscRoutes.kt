// Part of the servers' stand-in (see LocalServer.kt): the current program's workspaces
// (com.zoho.ma.data.workspace.WorkspacesApi: the portal's workspaces, and the signed-in user's
// privileges in one workspace, <portal>/workspaces/<workspace>/current), in the shapes of their
// response models (GetWorkspacesResponse, GetWorkspacePermissionsResponse). The portal is the path's
// first segment. A "workspaces" record belongs to a portal ("org"); its optional "privilege_map"
// holds the user's privileges there (none stored: the user is unrestricted, as an admin is).
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaMiscRoutes {

    private fun workspace(records: Records, portalId: String, id: String): JSONObject =
        records.find("workspaces", id)?.takeIf { it.optString("org") == portalId } ?: throw Refusal.unknown("workspace")

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/workspaces") { call ->
                val portal = records.get("portals", call.groups[0]).getString("id")
                Reply.json(ok(OkForm.TEXT).put("workspaces", JSONArray(records.list("workspaces").filter { it.optString("org") == portal }.map {
                    JSONObject().put("workspace_id", it.getString("id")).put("name", it.optString("name"))
                        .put("status", it.optString("status")).put("description", it.optString("description"))
                })))
            }
            .route("GET", "/api/v3/([^/]+)/workspaces/([^/]+)/current") { call ->
                val portal = records.get("portals", call.groups[0]).getString("id")
                val workspace = workspace(records, portal, call.groups[1])
                if (call.headers["x-campaigns-workspace"] != workspace.getString("id")) throw Refusal.missing("X-CAMPAIGNS-WORKSPACE")
                Reply.json(ok(OkForm.TEXT).put("workspace", JSONObject().put("workspace_id", workspace.getString("id"))
                    .put("privilege_map", workspace.optJSONObject("privilege_map") ?: JSONObject())))
            }
    }
}
