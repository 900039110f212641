// Part of the servers' stand-in (see LocalServer.kt): the current program's email campaign search and
// actions (com.zoho.ma.data.search.SearchAPI: the campaign module's search; kmp EmailCampaignApi: clone,
// pause and delete; MaSendRoutes answers launch and validate), answered from the records in the shapes of
// SearchResponse, EmailCampaignDetailResponse and NetworkStatusResponse. The portal is the path's
// first segment.
package localserver

import org.json.JSONArray
import org.json.JSONObject

/**
 * Registers five routes on the server's shared records: a paged campaign search, the planner that
 * names a campaign, clone, RSS pause and delete. All but the search resolve the portal from the
 * first path group and the campaign from the second through campaign, which refuses a campaign of
 * another portal with status_code 1002 and HTTP 404 rather than Refusal.unknown's 2102. The search
 * keeps the portal's campaigns whose name contains search_string ignoring case, sorts them newest
 * first and pages them with the required from_index and limit, so 5 matches with from 0 and limit
 * 3 give has_more true. Clone copies the parent, drops its id, key, sent time and delivery counts,
 * adds the copy and then sets campaign_key to the new id before answering it through detail.
 */
object MaCampaignActionRoutes {

    private fun Call.org(records: Records): String = records.get("portals", groups[0]).getString("id")

    /**
     * The portal's campaign of the path; one that is gone (or of another portal) is refused with the
     * code that the program reads as a deleted record (1002).
     */
    private fun Call.campaign(records: Records): JSONObject {
        val org = org(records)
        return records.find("campaigns", groups[1])?.takeIf { it.optString("org") == org }
            ?: throw Refusal(Reply.json(JSONObject().put("status_code", "1002").put("status_message", "no such campaign"), 404))
    }

    /** The string fields of EmailCampaignDetailData, from the record's field of the same name (empty when it has none). */
    private val detailStrings = listOf("a_campaign_id", "b_campaign_id", "auto_forward_email_tag", "campaign_thumbnail_url", "subject",
        "sender_name", "campaign_preview_url", "reply_to", "parent_cmp_id", "sender_email", "tmpl_info_id", "reply_to_tag",
        "html_campaign_preview_url", "preheader", "sender_email_tag", "timezone_short", "content_type", "topic_name", "topic_id",
        "sender_name_tag", "schedule_type", "text_campaign_preview_url", "status_msg", "campaign_thumbnail_url_public",
        "html_campaign_preview_url_public", "product_name")

    /** A campaign record in the shape of EmailCampaignDetailData. */
    private fun detail(records: Records, campaign: JSONObject): JSONObject {
        val owner = records.list("users").firstOrNull { it.optString("zuid") == campaign.optString("zuid") }
        val created = iso(campaign.optLong("created_time_gmt"))
        val lists = campaign.optJSONArray("lists") ?: JSONArray()
        val details = JSONObject()
        detailStrings.forEach { details.put(it, campaign.optString(it)) }
        return details.put("id", campaign.getString("id")).put("name", campaign.optString("campaign_name"))
            .put("status", campaign.optString("campaign_status")).put("campaign_type", campaign.optString("campaigntype"))
            .put("map_to_topic", campaign.optBoolean("map_to_topic")).put("reply_tracking", campaign.optBoolean("reply_tracking"))
            .put("is_review_needed", campaign.optBoolean("is_review_needed")).put("lawful_basis", campaign.optInt("lawful_basis"))
            .put("timezone", MaCampaignRoutes.timezone(campaign, owner))
            .put("auto_forward", campaign.optBoolean("auto_forward"))
            .put("is_gdpr_enabled", campaign.optBoolean("is_gdpr_enabled").toString()).put("advancetype", campaign.optInt("advancetype"))
            .put("is_crm_enabled", campaign.optBoolean("is_crm_enabled")).put("created_date", created)
            .put("updated_date", MaCampaignRoutes.updatedDate(campaign))
            .put("subject_unicode", campaign.optString("subject"))
            .put("recipient", JSONObject().put("recipient_type", "lists").put("list_info_array", JSONArray((0 until lists.length()).map {
                val list = records.get("lists", lists.getString(it))
                JSONObject().put("list_id", list.getString("id")).put("list_name", list.optString("listname"))
            })))
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/search/campaigns") { call ->
                val org = call.org(records)
                val search = call.param("search_string").orEmpty()
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val users = records.list("users")
                val all = records.list("campaigns").filter {
                    it.optString("org") == org && it.optString("campaign_name").contains(search, true)
                }.sortedByDescending { it.optLong("created_time_gmt") }
                val page = all.drop(from).take(limit).map { campaign ->
                    JSONObject().put("id", campaign.getString("id")).put("name", campaign.optString("campaign_name"))
                        .put("subject", campaign.optString("subject")).put("cmp_type", campaign.optString("campaigntype"))
                        .put("status", campaign.optString("campaign_status")).put("created_on", campaign.optLong("created_time_gmt"))
                        .put("created_date", iso(campaign.optLong("created_time_gmt")))
                        .put("created_by", users.firstOrNull { it.optString("zuid") == campaign.optString("zuid") }?.optString("name") ?: "")
                }
                Reply.json(ok(OkForm.TEXT).put("search_details", JSONArray().put(JSONObject().put("module_name", "campaigns")
                    .put("total_count", all.size).put("has_more", from + limit < all.size).put("campaigns", JSONArray(page)))))
            }
            .route("GET", "/api/v3/([^/]+)/planner/campaign/([^/]+)") { call ->
                val campaign = call.campaign(records)
                // The planner whose record names the campaign among its campaigns; none gives an empty planner.
                val planner = records.list("planners").firstOrNull { planner ->
                    val ids = planner.optJSONArray("campaigns") ?: JSONArray()
                    (0 until ids.length()).any { ids.getString(it) == campaign.getString("id") }
                }
                val owner = planner?.let { p -> records.list("users").firstOrNull { it.optString("zuid") == p.optString("zuid") } }
                Reply.json(ok(OkForm.TEXT).put("planner", planner?.let {
                    JSONObject().put("planner_id", it.getString("id")).put("planner_name", it.optString("name"))
                        .put("created_time", it.optLong("created_time_gmt")).put("modified_time", it.optLong("modified_time_gmt"))
                        .put("user_name", owner?.optString("name") ?: "").put("planner_type", it.optInt("type"))
                        .put("modified_by", it.optInt("zuid")).put("created_by", it.optInt("zuid")).put("status", it.optInt("status"))
                        .put("visitor_type", it.optString("visitor_type"))
                } ?: JSONObject()))
            }
            .route("PUT", "/api/v3/([^/]+)/campaigns/([^/]+)/copycampaign/clone") { call ->
                val parent = call.campaign(records)
                val name = call.required("name")
                val copy = JSONObject(parent.toString()).put("campaign_name", name).put("campaign_status", "Draft")
                    .put("parent_cmp_id", parent.getString("id")).put("created_time_gmt", System.currentTimeMillis())
                listOf("id", "campaign_key", "sent_time_gmt", "delivered", "opened", "clicked", "bounced").forEach { copy.remove(it) }
                if (call.param("is_recipient_required") == "false") copy.remove("lists")
                val clone = records.add("campaigns", copy)
                clone.put("campaign_key", clone.getString("id"))
                Reply.json(ok(OkForm.TEXT).put("campaign_details", detail(records, clone)))
            }
            .route("POST", "/api/v3/([^/]+)/rssCampaigns/pauseRSS/([^/]+)") { call ->
                records.update("campaigns", call.campaign(records).getString("id"), JSONObject().put("campaign_status", "Paused"))
                Reply.json(ok(OkForm.TEXT))
            }
            .route("DELETE", "/api/v3/([^/]+)/campaigns/([^/]+)") { call ->
                records.remove("campaigns", call.campaign(records).getString("id"))
                Reply.json(ok(OkForm.TEXT))
            }
    }
}
