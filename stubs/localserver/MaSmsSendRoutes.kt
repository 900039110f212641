// Part of the servers' stand-in (see LocalServer.kt): the current program's SMS campaign send sheet
// (data.sms.SmsCampaignsApi: a campaign's estimated recipient count; kmp sms.SmsCampaignsApi: its errors,
// review and launch, review and schedule), answered from the records in the shapes of
// SmsEstimatedCountResponse, SmsValidateResponse, SMSCampaignUpdateResponse and SMSCampaignScheduleResponse.
// The count gives the active recipients by their contact's "country" and the credits an SMS costs there
// (the portal's "credits" record's "sms_rates", by country code).
// The portal is the path's first segment. A launched draft becomes Sent, with a delivered "smsMessages"
// record for each active recipient (which its report counts); a scheduled one becomes Scheduled
// and keeps its time; a campaign that is neither a draft nor scheduled, one with errors, a missing field or a time that is
// not in the future is refused.
package localserver

import localserver.MaSendRoutes.refuse
import org.json.JSONArray
import org.json.JSONObject

object MaSmsSendRoutes {

    /** The portal's SMS campaign of the path; one of another portal is unknown. */
    private fun Call.campaign(records: Records): JSONObject {
        val org = records.get("portals", groups[0]).getString("id")
        return records.get("smsCampaigns", groups[1]).takeIf { it.optString("org") == org } ?: throw Refusal.unknown("SMS campaign")
    }

    private fun JSONObject.ids(key: String): List<String> = optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()

    /** What keeps the campaign from going out: no recipients, a list the account no longer holds, no content. */
    private fun errors(records: Records, campaign: JSONObject): JSONArray {
        val errors = JSONArray()
        if (campaign.ids("lists").isEmpty()) errors.put(JSONObject().put("id", "recipients").put("type", "recipient").put("title", "No recipients configured"))
        campaign.ids("lists").filter { records.find("lists", it) == null }.forEach {
            errors.put(JSONObject().put("id", it).put("type", "recipient").put("title", "The list $it no longer exists"))
        }
        if (campaign.optString("content").isBlank()) errors.put(JSONObject().put("id", "content").put("type", "content").put("title", "Content not configured"))
        return errors
    }

    /** The active contacts of the campaign's lists, each once: those it is sent to. */
    private fun recipients(records: Records, campaign: JSONObject): List<JSONObject> =
        MaSendRoutes.members(records, campaign).filter { it.optString("status") == "active" }

    /** The campaign if it may be sent: a draft, or a scheduled one being sent now or rescheduled, without errors. */
    private fun Call.sendable(records: Records): JSONObject {
        val campaign = campaign(records)
        if (campaign.optString("status") !in listOf("Draft", "Reviewed", "Scheduled")) throw refuse("The campaign cannot be sent")
        if (errors(records, campaign).length() > 0) throw refuse("The campaign has errors")
        return campaign
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/smscampaigns/([^/]+)/count") { call ->
                val campaign = call.campaign(records)
                val reply = MaSendRoutes.putRecipientCount(records, campaign, ok())
                // Its active recipients by their "country" (ISO code), and the credits an SMS costs there (the credits record's "sms_rates").
                val leads = recipients(records, campaign).groupingBy { it.optString("country") }.eachCount()
                    .map { (code, count) -> JSONObject().put("country_code", code).put("count", count) }
                val rates = records.find("credits", campaign.optString("org"))?.optJSONObject("sms_rates") ?: JSONObject()
                reply.getJSONObject("count_json").getJSONObject("exact_count_details").put("country_leads_map", JSONArray(leads)).put("country_to_credits_mapping", rates)
                Reply.json(reply)
            }
            .route("GET", "/api/v3/([^/]+)/smscampaigns/([^/]+)/errors") { call ->
                val campaign = call.campaign(records)
                Reply.json(ok().put("validation_results", JSONObject().put("errors", errors(records, campaign)).put("alerts", JSONArray())))
            }
            .route("PUT", "/api/v3/([^/]+)/smscampaigns/([^/]+)/action/reviewandlaunch") { call ->
                val campaign = call.sendable(records)
                val now = System.currentTimeMillis()
                recipients(records, campaign).forEach {
                    records.add("smsMessages", JSONObject().put("org", campaign.optString("org")).put("campaign", campaign.getString("id"))
                        .put("contact", it.getString("id")).put("status", "delivered").put("sent_time_gmt", now))
                }
                records.update("smsCampaigns", campaign.getString("id"), JSONObject().put("status", "Sent").put("sent_time_gmt", now))
                Reply.json(ok().put("sms_campaign_id", campaign.getString("id")).put("sms_campaign_name", campaign.optString("name"))
                    .put("sms_campaign_status", "Sent").put("updated_time_ms", now.toString()))
            }
            .route("PUT", "/api/v3/([^/]+)/smscampaigns/([^/]+)/action/reviewandschedule") { call ->
                val campaign = call.sendable(records)
                val time = call.required("scheduled_time")
                val zone = call.required("timezone")
                records.update("smsCampaigns", campaign.getString("id"), JSONObject().put("status", "Scheduled")
                    .put("scheduled_time_gmt", MaSendRoutes.scheduledAt(time, zone)).put("scheduled_time", time).put("scheduled_timezone", zone))
                Reply.json(ok())
            }
    }
}
