// Part of the servers' stand-in (see LocalServer.kt): the current program's email campaign detail
// requests (com.zoho.ma.data.campaignsV3.CampaignsApi: the campaign's details and its report; MergeTagsApi:
// the merge tags its content is shown with), answered from the records in the shapes of
// CampaignDetailResponse, EmailCampaignReportEnvelope and MergeTagsResponse. The portal is the path's first segment.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaCampaignRoutes {

    /** The portal's campaign of the path; a campaign of another portal is unknown. */
    private fun Call.campaign(records: Records): JSONObject {
        val org = records.get("portals", groups[0]).getString("id")
        return records.get("campaigns", groups[1]).takeIf { it.optString("org") == org } ?: throw Refusal.unknown("campaign")
    }

    /** The campaign's fields that the records hold as they are (empty when the record has none). */
    private val recordFields = listOf("subject", "sender_name", "sender_email", "reply_to", "reply_to_tag", "sender_name_tag",
        "sender_email_tag", "preheader", "content_type", "content_id", "schedule_type", "topic_id", "topic_name", "status_msg",
        "campaign_thumbnail_url", "campaign_preview_url", "html_campaign_preview_url", "text_campaign_preview_url",
        "campaign_thumbnail_url_public", "html_campaign_preview_url_public", "a_campaign_id", "b_campaign_id", "parent_cmp_id",
        "product_name", "batches", "time_gap", "timezone_short")

    /**
     * A campaign's updated_date as the program reads it: a scheduled campaign's scheduled time in its schedule's zone with
     * that zone's offset (yyyy-MM-dd'T'HH:mm:ssXXX, which its detail and reschedule sheet parse), else its sent time, else its creation.
     */
    internal fun updatedDate(campaign: JSONObject): String = when {
        campaign.optString("campaign_status") == "Scheduled" && campaign.has("scheduled_time_gmt") ->
            iso(campaign.getLong("scheduled_time_gmt"), campaign.optString("scheduled_timezone", "UTC"), offset = true)
        campaign.has("sent_time_gmt") -> iso(campaign.getLong("sent_time_gmt"))
        else -> iso(campaign.optLong("created_time_gmt"))
    }

    /** A campaign's timezone as its detail answers it: its schedule's zone while it keeps one, else its owner's zone. */
    internal fun timezone(campaign: JSONObject, owner: JSONObject?): String =
        campaign.optString("scheduled_timezone").ifEmpty { owner?.optString("time_zone") ?: "" }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/campaigns/([^/]+)") { call ->
                val campaign = call.campaign(records)
                val owner = records.list("users").firstOrNull { it.optString("zuid") == campaign.optString("zuid") }
                val created = iso(campaign.optLong("created_time_gmt"))
                val lists = campaign.optJSONArray("lists") ?: JSONArray()
                val details = JSONObject().put("id", campaign.getString("id")).put("name", campaign.optString("campaign_name"))
                    .put("status", campaign.optString("campaign_status")).put("campaign_type", campaign.optString("campaigntype"))
                    .put("advancetype", campaign.optInt("advancetype")).put("zuid", campaign.optString("zuid"))
                    .put("created_by", owner?.optString("name") ?: "").put("created_date", created)
                    .put("updated_date", updatedDate(campaign))
                    .put("subject_unicode", campaign.optString("subject"))
                    .put("timezone", timezone(campaign, owner))
                    .put("map_to_topic", campaign.optBoolean("map_to_topic")).put("is_review_needed", campaign.optBoolean("is_review_needed"))
                    .put("is_gdpr_enabled", campaign.optBoolean("is_gdpr_enabled")).put("lawful_basis", campaign.optInt("lawful_basis"))
                    .put("recipient", JSONObject().put("recipient_type", "lists").put("list_info_array", JSONArray((0 until lists.length()).map {
                        val list = records.get("lists", lists.getString(it))
                        JSONObject().put("list_id", list.getString("id")).put("list_name", list.optString("listname"))
                    })))
                recordFields.forEach { details.put(it, campaign.optString(it)) }
                Reply.json(ok(OkForm.TEXT).put("campaign_details", details))
            }
            .route("GET", "/api/v3/([^/]+)/mergetags") { call ->
                records.get("portals", call.groups[0])
                val groups = records.list("mergetags").groupBy { it.optString("template") }.map { (template, members) ->
                    JSONObject().put("template", template).put("tag_type", members.first().optString("catagory"))
                        .put("tag_heading", members.first().optString("tagHeading")).put("tag_details", JSONArray(members.map {
                            JSONObject().put("display_name", it.optString("desc")).put("value", it.optString("tag")).put("def_tag", it.optString("defTag"))
                                .put("category", it.optString("catagory"))
                        }))
                }
                Reply.json(ok().put("mergetags", JSONArray(groups)))
            }
            .route("PUT", "/api/v3/([^/]+)/reports/campaigns/([^/]+)") { call ->
                val campaign = call.campaign(records)
                val delivered = campaign.optInt("delivered")
                val bounced = campaign.optInt("bounced")
                val summary = JSONObject().put("sent", delivered + bounced).put("delivered", delivered)
                    .put("opens", campaign.optInt("opened")).put("clicks", campaign.optInt("clicked")).put("hard_bounced", bounced)
                listOf("deferred", "replied", "scheduled", "queued", "soft_bounced", "optout", "spam", "pending_delivery", "mta_queue")
                    .forEach { summary.put(it, campaign.optInt(it)) }
                val report = JSONObject().put("summary", summary)
                    .put("has_enabled_bot_filter", records.find("botFilters", call.groups[0])?.optBoolean("has_enabled_bot_filter") ?: false)
                    .put("opens", JSONObject().put("unique", campaign.optInt("opened")).put("bot_opens", 0).put("reliable_opens", campaign.optInt("opened"))
                        .put("mpp_opens", 0).put("multiple_opens", 0))
                    .put("clicks", JSONObject().put("clicks", campaign.optInt("clicked")).put("bot_clicks", 0).put("multiple_clicks", 0))
                    .put("time", MaChartRoutes.statsOverTime(records, campaign.getString("id")))
                    .put("countries", MaDetailRoutes.countries(records, listOf(campaign.getString("id"))))
                Reply.json(ok(OkForm.TEXT).put("reports", report))
            }
    }
}
