// Part of the servers' stand-in (see LocalServer.kt): the current program's mailing-list
// requests (com.zoho.ma.data.list.ListsApi), answered from the records in the shapes of its
// response models. The portal is the path's first segment.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaListRoutes {

    private fun JSONObject.inList(listId: String): Boolean =
        optJSONArray("lists")?.let { lists -> (0 until lists.length()).any { lists.optString(it) == listId } } == true

    /** A list record in the shape of com.zoho.ma.domain.list.datamodel.MailingList, its counts taken from the records. */
    internal fun mailingList(records: Records, list: JSONObject): JSONObject {
        val id = list.getString("id")
        val contacts = records.list("contacts").filter { it.inList(id) }
        val created = list.optLong("created_time_gmt")
        return JSONObject().put("list_id", id).put("list_name", list.optString("listname"))
            .put("created_time", created.toString()).put("created_time_iso", iso(created))
            .put("lock_status", if (list.optBoolean("locked")) "locked" else "unlocked")
            .put("lead_count", contacts.count { it.optString("status") == "active" }.toString())
            .put("unsub_count", contacts.count { it.optString("status") == "unsubscribed" }.toString())
            .put("bounced_count", contacts.count { it.optString("status") == "bounced" }.toString())
            .put("campaign_count", records.list("campaigns").count { it.inList(id) }.toString())
            .put("created_by", records.list("users").firstOrNull { it.optString("zuid") == list.optString("zuid") }?.optString("name") ?: "")
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/list") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val folder = call.param("folder_id")?.takeIf { it.isNotEmpty() }
                val search = call.param("search_string")?.takeIf { it.isNotEmpty() }
                val all = records.list("lists").filter {
                    it.optString("org") == org && (folder == null || it.optString("list_folder_id") == folder) &&
                        (search == null || it.optString("listname").contains(search, true))
                }.map { list -> mailingList(records, list).put("total_count", records.list("contacts").count { it.inList(list.getString("id")) })
                    .put("description", list.optString("description")).put("is_public", list.optString("signupform") == "public") }
                val sortBy = call.param("sort_by").orEmpty()
                val sorted = when (sortBy) {
                    "name" -> all.sortedBy { it.getString("list_name").lowercase() }
                    "lead_count", "unsub_count" -> all.sortedBy { it.getString(sortBy).toInt() }
                    else -> all.sortedBy { it.getString("created_time").toLong() }
                }.let { if (call.param("sort_order") == "asc") it else it.reversed() }
                Reply.json(ok(OkForm.TEXT).put("lists", JSONArray(sorted.drop(from).take(limit))).put("total_count", all.size).put("status", true))
            }
    }
}
