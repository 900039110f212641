// Part of the servers' stand-in (see LocalServer.kt): the requests of the current program
// (com.zoho.ma: the data.*Api classes and the kmp APIs, whose base URL is ServiceUrls'
// service path, <server>/api/v3), answered in the shapes of their response models. The portal is
// the path's first segment, the workspace the X-CAMPAIGNS-WORKSPACE header.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaRoutes {

    private fun Call.user(records: Records): JSONObject {
        val portal = records.get("portals", groups[0])
        return records.get("users", portal.optString("owner"))
    }

    /** The values of the request's criteria conditions on one field (the list screen's type and status filters). */
    private fun JSONObject.criteria(fieldId: Long): List<String>? {
        val items = optJSONObject("criteria")?.optJSONArray("conditions") ?: return null
        for (i in 0 until items.length()) {
            val conditions = items.getJSONObject(i).optJSONArray("conditions") ?: continue
            for (j in 0 until conditions.length()) {
                val condition = conditions.getJSONObject(j)
                if (condition.optLong("field_id") != fieldId) continue
                val values = condition.optJSONArray("value") ?: continue
                return (0 until values.length()).map { values.getJSONObject(it).optString("value") }
            }
        }
        return null
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/portals") { _ ->
                val portals = records.list("portals")
                val zuid = records.list("users").firstOrNull()?.optString("zuid")
                Reply.json(ok(OkForm.TEXT).put("portal_listing", JSONObject().put("portals", JSONArray(portals.mapIndexed { index, portal ->
                    JSONObject().put("portal_id", portal.getString("id")).put("name", portal.optString("portal_name"))
                        .put("is_new_version", portal.optBoolean("is_new_version")).put("is_default", index == 0)
                        .put("is_own", portal.optString("owner") == zuid).put("zsoid", portal.optString("org_id"))
                }))))
            }
            .route("GET", "/api/v3/([^/]+)/users/current-user") { call ->
                val portal = records.get("portals", call.groups[0])
                val user = call.user(records)
                val locale = user.optString("userlocale").split('|')
                val workspaces = records.list("workspaces").filter { it.optString("org") == portal.getString("id") }
                Reply.json(ok(OkForm.TEXT).put("user", JSONObject()
                    .put("name", user.optString("name")).put("email_id", user.optString("useremail"))
                    .put("account_type", user.optString("account_type")).put("is_admin", user.optString("role") == "Admin")
                    .put("time_zone", user.optString("time_zone")).put("is_workspace_enabled", portal.optBoolean("is_workspace_enabled"))
                    .put("default_workspace_id", workspaces.firstOrNull()?.optString("id") ?: "")
                    .put("workspaces", JSONArray(workspaces.map {
                        JSONObject().put("id", it.getString("id")).put("name", it.optString("name"))
                            .put("description", it.optString("description")).put("status", it.optString("status"))
                    }))
                    .put("locale_info", user.optString("userlocale")).put("country", locale.getOrElse(1) { "" })
                    .put("language", locale.getOrElse(0) { "" }).put("user_zuid", user.optString("zuid"))))
            }
            .route("GET", "/api/v3/([^/]+)/subscription") { call ->
                val org = call.groups[0]
                val plan = records.get("subscriptions", org)
                val details = JSONObject(plan.toString())
                    .put("utilized_contacts_count", records.list("contacts").count { it.optString("org") == org && it.optString("status") == "active" })
                    .put("utilized_user_count", records.list("users").size)
                Reply.json(ok().put("subscription_details", details))
            }
            .route("GET", "/api/v3/([^/]+)/currency/home") { call ->
                val currency = records.list("currencies").firstOrNull { it.optString("portal") == call.groups[0] && it.optBoolean("is_home_currency") }
                    ?: throw Refusal.unknown("home currency")
                Reply.json(ok(OkForm.TEXT).put("home_currency_details", JSONObject(currency.toString()).put("currency_id", currency.getString("id"))))
            }
    
            .route("GET", "/api/v3/([^/]+)/bot/is-bot-filter-enabled") { call ->
                val settings = records.get("botFilters", call.groups[0])
                Reply.json(ok(OkForm.TEXT).put("has_enabled_bot_filter", settings.optBoolean("has_enabled_bot_filter"))
                    .put("module_config", settings.getJSONObject("module_config")))
            }
            .route("PUT", "/api/v3/([^/]+)/campaigns") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val request = call.json ?: throw Refusal.missing("from_index")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val folder = request.optString("folder_id").takeIf { it.isNotEmpty() && it != "null" }
                val search = request.optString("search_string").takeIf { it.isNotEmpty() && it != "null" }
                val types = request.criteria(-1000000002L)
                val statuses = request.criteria(-1000000003L)
                // An A/B campaign's variants (the ids its a_campaign_id / b_campaign_id name) are listed only through it.
                val variants = records.list("campaigns").flatMap { listOf(it.optString("a_campaign_id"), it.optString("b_campaign_id")) }.toSet()
                val all = records.list("campaigns").filter {
                    it.optString("org") == org && it.getString("id") !in variants && (folder == null || it.optString("folder_id") == folder) &&
                        (search == null || it.optString("campaign_name").contains(search, true)) &&
                        (types == null || it.optString("campaigntype") in types) &&
                        (statuses == null || it.optString("campaign_status") in statuses)
                }.sortedByDescending { it.optLong("created_time_gmt") }
                val users = records.list("users")
                val page = all.drop(from).take(limit).map { campaign ->
                    val created = iso(campaign.optLong("created_time_gmt"))
                    JSONObject().put("id", campaign.getString("id")).put("name", campaign.optString("campaign_name"))
                        .put("advancetype", campaign.optInt("advancetype")).put("campaign_type", campaign.optString("campaigntype"))
                        .put("opens_count", campaign.optInt("opened").toString()).put("clicks_count", campaign.optInt("clicked").toString())
                        .put("created_by", users.firstOrNull { it.optString("zuid") == campaign.optString("zuid") }?.optString("name") ?: "")
                        .put("created_date", created)
                        .put("updated_date", MaCampaignRoutes.updatedDate(campaign))
                        .put("status", campaign.optString("campaign_status"))
                        .put("cmp_report_stats", JSONObject().put("opens_count", campaign.optInt("opened")).put("clicks_count", campaign.optInt("clicked")))
                }
                Reply.json(ok(OkForm.TEXT).put("campaigns", JSONArray(page)).put("total_count", all.size.toString()))
            }
    }
}
