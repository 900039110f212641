// Part of the servers' stand-in (see LocalServer.kt): the current program's dashboard requests
// (com.zoho.ma.kmp.dashboard.DashboardApi), answered from the records in the shapes of its response
// models. The portal is the path's first segment. A contact's lead stage is its "lead_stage" field
// and the revenue it brings its "revenue" field.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaDashboardRoutes {

    /** The lead stages in their order; a contact counts in its own stage and in every one before it. */
    private val stages = listOf("Qualified", "Contacted", "Opportunity", "Customer")

    /** The portal's contacts that came in within the request's start_date..end_date (when it gives them, in the owner's time zone). */
    private fun Call.contacts(records: Records): List<JSONObject> {
        val portal = records.get("portals", groups[0])
        val org = portal.getString("id")
        val zone = records.get("users", portal.optString("owner")).optString("time_zone", "UTC")
        val from = param("start_date")?.takeIf { it.length >= 10 }?.take(19)
        val to = param("end_date")?.takeIf { it.length >= 10 }?.take(19)
        return records.list("contacts").filter {
            val joined = iso(it.optLong("subscribed_time_gmt"), zone)
            it.optString("org") == org && (from == null || joined >= from) && (to == null || joined.take(to.length) <= to)
        }
    }

    /** The stages from [first] on, each with the count of the contacts that reached it and their revenue. */
    private fun leadStages(contacts: List<JSONObject>, first: Int): JSONArray = JSONArray(stages.drop(first).map { stage ->
        val reached = contacts.filter { stages.indexOf(it.optString("lead_stage")) >= stages.indexOf(stage) }
        JSONObject().put("stage_name", stage).put("leads_count", reached.size).put("sign", JSONObject.NULL).put("leads_percentage", JSONObject.NULL)
            .put("revenue", reached.sumOf { it.optLong("revenue") }.toString())
    })

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/lead/orgdatacollection") { call ->
                val first = call.contacts(records).minOfOrNull { it.optLong("subscribed_time_gmt") }
                Reply.json(ok().put("lead", JSONObject().put("data_collection_start_date", first?.let { iso(it) } ?: JSONObject.NULL)))
            }
            .route("POST", "/api/v3/([^/]+)/leadstage/dashboardqualification") { call ->
                Reply.json(ok().put("is_live", true).put("leadstages", leadStages(call.contacts(records), 0)))
            }
            .route("POST", "/api/v3/([^/]+)/leadstage/revenue") { call ->
                Reply.json(ok().put("leadstages", leadStages(call.contacts(records), 1)))
            }
            // The dashboard's checks of which modules the account uses: email campaigns (the shared
            // campaigns list, com.zoho.ma.kmp.emailcampaign), SMS campaigns and e-commerce stores.
            .route("POST", "/api/v3/([^/]+)/campaigns") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val all = records.list("campaigns").filter { it.optString("org") == org }.sortedByDescending { it.optLong("created_time_gmt") }
                val users = records.list("users")
                Reply.json(ok().put("campaigns", JSONArray(all.drop(from).take(limit).map { campaign ->
                    val created = campaign.optLong("created_time_gmt")
                    val updated = campaign.optLong("sent_time_gmt", created)
                    JSONObject().put("id", campaign.getString("id")).put("name", campaign.optString("campaign_name"))
                        .put("advancetype", campaign.optInt("advancetype")).put("content_id", campaign.optString("campaign_key"))
                        .put("campaign_thumbnail_url", "").put("campaign_type", campaign.optString("campaigntype"))
                        .put("opens_count", campaign.optLong("opened")).put("clicks_count", campaign.optLong("clicked"))
                        .put("created_by", users.firstOrNull { it.optString("zuid") == campaign.optString("zuid") }?.optString("name") ?: "")
                        .put("zuid", campaign.optString("zuid")).put("created_time_ms", created.toString()).put("updated_time_ms", updated.toString())
                        .put("created_date", iso(created)).put("updated_date", iso(updated)).put("status", campaign.optString("campaign_status"))
                })).put("total_count", all.size).put("limit", limit).put("page", from / limit.coerceAtLeast(1) + 1).put("from_index", from))
            }
            .route("GET", "/api/v3/([^/]+)/smscampaigns") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val status = call.param("sms_campaign_status")?.takeIf { it.isNotEmpty() }
                val all = records.list("smsCampaigns").filter { it.optString("org") == org && (status == null || it.optString("status") == status) }
                val users = records.list("users")
                Reply.json(ok().put("sms_campaigns", JSONArray(all.drop(from).take(limit).map { campaign ->
                    val created = campaign.optLong("created_time_gmt")
                    val updated = campaign.optLong("sent_time_gmt", created)
                    JSONObject().put("sms_campaign_id", campaign.getString("id")).put("sms_campaign_name", campaign.optString("name"))
                        .put("sms_campaign_status", campaign.optString("status")).put("sms_gateway", campaign.optString("gateway"))
                        // An SMS campaign's dates carry their zone (yyyy-MM-dd'T'HH:mm:ssXXX, as the SMS list reads them).
                        .put("created_time_ms", created).put("updated_time_ms", updated).put("created_date", iso(created) + "Z").put("updated_date", iso(updated) + "Z")
                        .put("clicked_count", campaign.optInt("clicked")).put("delivered_count", campaign.optInt("delivered"))
                        .put("created_by", users.firstOrNull { it.optString("zuid") == campaign.optString("zuid") }?.optString("name") ?: "")
                        .put("zuid", campaign.optInt("zuid"))
                })).put("total_sms_campaigns_count", all.size).put("limit", limit).put("page", from / limit.coerceAtLeast(1) + 1).put("from_index", from))
            }
            .route("GET", "/api/v3/([^/]+)/ecommerce/stores") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                Reply.json(ok().put("stores", JSONArray(records.list("ecommerceStores").filter { it.optString("org") == org }.map {
                    JSONObject().put("integration_id", it.getString("id")).put("service_name", it.optString("service")).put("store_name", it.optString("name"))
                        .put("sync_status", it.optInt("sync_status")).put("account_status", it.optInt("account_status")).put("store_url", it.optString("url"))
                })))
            }
    }
}
