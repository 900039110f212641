// Part of the servers' stand-in (see LocalServer.kt): the current program's e-mail campaign send sheet
// (data.campaignsV3.CampaignsApi: a campaign's estimated recipient count; kmp EmailCampaignApi: validate and
// launch, now or at a scheduled time; kmp TimeZoneApi: the time zones the schedule is picked in), answered from
// the records in the shapes of EstimatedCountResponse, ValidateCampaignResponse, NetworkStatusResponse and
// TimeZoneResponse. The portal is the path's first segment. A launched campaign becomes Sent; a scheduled one
// becomes Scheduled and keeps its time (launched again, it is sent or rescheduled); a time that is not in the future is refused.
package localserver

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

object MaSendRoutes {

    internal fun refuse(message: String) = Refusal(Reply.json(JSONObject().put("code", "2103").put("message", message), 400))

    /** The portal's campaign of the path; a campaign of another portal is unknown. */
    private fun Call.campaign(records: Records): JSONObject {
        val org = records.get("portals", groups[0]).getString("id")
        return records.get("campaigns", groups[1]).takeIf { it.optString("org") == org } ?: throw Refusal.unknown("campaign")
    }

    private fun JSONObject.ids(key: String): List<String> = optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()

    /** The zone's current offset, as "+05:30". */
    private fun offset(zone: String): String = ZonedDateTime.now(ZoneId.of(zone)).format(DateTimeFormatter.ofPattern("xxx"))

    /**
     * The campaign's estimated recipient count (estimated_count and count_json), put into [into]: the distinct contacts
     * of its lists, of which only the active ones are sent to. The SMS send sheet (MaSmsSendRoutes) counts the same way.
     */
    /** The contacts of the campaign's lists, each once. */
    internal fun members(records: Records, campaign: JSONObject): List<JSONObject> {
        val lists = campaign.ids("lists")
        return records.list("contacts").filter { contact -> contact.ids("lists").any { it in lists } }
    }

    internal fun putRecipientCount(records: Records, campaign: JSONObject, into: JSONObject): JSONObject {
        val members = members(records, campaign)
        val active = members.count { it.optString("status") == "active" }
        val exact = JSONObject().put("total_count", members.size).put("total_excluded_count", members.size - active).put("exact_count", active)
        return into.put("estimated_count", active).put("count_json", JSONObject().put("exact_count_details", exact).put("fetch_status", 4))
    }

    /**
     * A schedule's time in milliseconds: [time]'s clock time in [zone] (the offset the program appends is the zone's offset
     * today, which a day on the other side of a daylight-saving change does not have), else with its own offset; a time
     * that is not in the future is refused.
     */
    internal fun scheduledAt(time: String, zone: String): Long {
        val withOffset = runCatching { OffsetDateTime.parse(time) }.getOrNull()
        val clock = withOffset?.toLocalDateTime() ?: runCatching { LocalDateTime.parse(time) }.getOrNull() ?: throw refuse("Invalid scheduled time")
        val at = runCatching { clock.atZone(ZoneId.of(zone)).toInstant() }.getOrNull() ?: withOffset?.toInstant() ?: throw refuse("Invalid scheduled time")
        if (at.toEpochMilli() <= System.currentTimeMillis()) throw refuse("The scheduled time should be a future time")
        return at.toEpochMilli()
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/campaigns/([^/]+)/getEstimatedCount") { call ->
                Reply.json(ok().put("campaign_details", putRecipientCount(records, call.campaign(records), JSONObject())))
            }
            .route("GET", "/api/v3/([^/]+)/campaigns/([^/]+)/validate") { call ->
                val campaign = call.campaign(records)
                // A list the campaign names that the account no longer holds is an error.
                val errors = campaign.ids("lists").filter { records.find("lists", it) == null }.map {
                    JSONObject().put("id", it).put("type", "recipient").put("desc", "The list $it no longer exists")
                }
                Reply.json(ok().put("validation_results", JSONObject().put("errors", JSONArray(errors)).put("alerts", JSONArray())))
            }
            .route("POST", "/api/v3/([^/]+)/campaigns/([^/]+)/launch") { call ->
                val campaign = call.campaign(records)
                if (campaign.optString("campaign_status") !in listOf("Draft", "Reviewed", "Scheduled")) throw refuse("The campaign cannot be sent")
                val fields = JSONObject().put("schedule_type", call.required("schedule_type"))
                when (call.required("send_mode")) {
                    "sendnow" -> fields.put("campaign_status", "Sent").put("sent_time_gmt", System.currentTimeMillis())
                    "sendlater" -> {
                        val time = call.required("scheduled_time")
                        val zone = call.required("timezone")
                        fields.put("campaign_status", "Scheduled").put("scheduled_time_gmt", scheduledAt(time, zone)).put("scheduled_time", time)
                            .put("scheduled_timezone", zone).put("timezone_short", records.find("timezones", zone)?.optString("short_name") ?: "")
                    }
                    else -> throw refuse("Invalid send mode")
                }
                records.update("campaigns", campaign.getString("id"), fields)
                Reply.json(ok())
            }
            .route("GET", "/api/v3/([^/]+)/timezones") { call ->
                records.get("portals", call.groups[0])
                Reply.json(ok().put("timezones", JSONArray(records.list("timezones").map {
                    JSONObject().put("timezone_label", it.getString("id")).put("offset", offset(it.getString("id")))
                        .put("name", it.optString("name")).put("short_name", it.optString("short_name"))
                })))
            }
    }
}
