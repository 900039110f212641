// Part of the servers' stand-in (see LocalServer.kt): the reports of the current program's list
// detail (com.zoho.ma.data.list.ListsApi's contact growth, contacts by source, usage stats and
// group reports), counted from the records in the shapes of its response models. A list's
// contacts are the "contacts" records naming it; its e-mail and SMS campaigns the "campaigns" and
// "smsCampaigns" records naming it, their opens the "campaignOpens" records (MaEmailContactRoutes
// counts a segment's the same way, from its contacts and the records naming it). Also the folders that
// the campaign list's folder filter lists (com.zoho.ma.data.folders.FoldersApi), the portal's
// "folders" records. The portal is the path's first segment.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaListDetailRoutes {

    private const val DAY = 24 * 60 * 60 * 1000L

    private fun JSONObject.names(key: String, id: String): Boolean =
        optJSONArray(key)?.let { values -> (0 until values.length()).any { values.optString(it) == id } } == true

    private fun metric(count: Number) = JSONObject().put("count", count).put("trend", 0).put("difference", 0)

    private fun percent(part: Int, total: Int): Double = if (total == 0) 0.0 else part * 100.0 / total

    /** Contacts by the day they joined (UTC): marketing and non-marketing, and those unsubscribed. */
    internal fun leadGrowth(contacts: List<JSONObject>): JSONObject {
        val days = contacts.groupBy { it.optLong("subscribed_time_gmt") / DAY * DAY }.toSortedMap()
        return ok(OkForm.NUMBER_AND_STATUS).put("leads_growth_reports", JSONArray(days.map { (day, of) ->
            JSONObject().put("date", day).put("leads_count", of.size)
                .put("marketing", of.count { it.optString("status") != "non_marketing" })
                .put("non_marketing", of.count { it.optString("status") == "non_marketing" })
                .put("unsubscribe", of.count { it.optString("status") == "unsubscribed" })
        }))
    }

    /** Contacts by the channel they came in through (a contact's "source"; one added by hand has none). */
    internal fun sources(contacts: List<JSONObject>): JSONObject {
        val bySource = contacts.groupBy { it.optString("source").ifEmpty { "Manual" } }
        return ok(OkForm.NUMBER_AND_STATUS).put("sources", JSONArray(bySource.map { (source, of) ->
            JSONObject().put("channel_id", source.lowercase()).put("channel_name", source).put("leads_count", of.size.toString())
                .put("leads_percentage", String.format(java.util.Locale.US, "%.1f", percent(of.size, contacts.size)))
        }))
    }

    /** The modules that use the list or segment [id] (named in their [key] array): e-mail campaigns, SMS campaigns, journeys. */
    internal fun usage(records: Records, key: String, id: String): JSONObject {
        val used = linkedMapOf(
            "Email campaigns" to records.list("campaigns").count { it.names(key, id) },
            "SMS campaigns" to records.list("smsCampaigns").count { it.names(key, id) },
            "Journeys" to records.list("journeys").count { it.names(key, id) }
        ).filterValues { it > 0 }
        val total = used.values.sum()
        return ok(OkForm.NUMBER_AND_STATUS).put("usage_reports", JSONArray(used.map { (module, count) ->
            JSONObject().put("module_name", module).put("count", count).put("module_percentage", percent(count, total))
        }))
    }

    /** The sent campaigns to the list or segment [id] (named in their [key] array), summed by channel, and their opens by country. */
    internal fun groupReports(records: Records, key: String, id: String): JSONObject {
        val sent = records.list("campaigns").filter { it.names(key, id) && it.optString("campaign_status") == "Sent" }
        val email = JSONObject()
            .put("sent", metric(sent.sumOf { it.optInt("delivered") + it.optInt("bounced") }))
            .put("delivered", metric(sent.sumOf { it.optInt("delivered") }))
            .put("hardBounced", metric(sent.sumOf { it.optInt("bounced") }))
            .put("opens", metric(sent.sumOf { it.optInt("opened") }))
            .put("clicks", metric(sent.sumOf { it.optInt("clicked") }))
        val sms = records.list("smsCampaigns").filter { it.names(key, id) && it.optString("status") == "Sent" }
        val smsSummary = JSONObject()
            .put("sent", metric(sms.sumOf { it.optInt("delivered") + it.optInt("soft_bounced") + it.optInt("hard_bounced") }))
            .put("delivered", metric(sms.sumOf { it.optInt("delivered") }))
            .put("hardBounced", metric(sms.sumOf { it.optInt("hard_bounced") }))
            .put("softBounced", metric(sms.sumOf { it.optInt("soft_bounced") }))
            .put("clicks", metric(sms.sumOf { it.optInt("clicked") }))
            .put("unsubscribed", metric(sms.sumOf { it.optInt("unsub") }))
        return ok(OkForm.NUMBER_AND_STATUS).put("email_campaigns", JSONObject().put("summary", email))
            .put("SMS_campaigns", JSONObject().put("summary", smsSummary))
            .put("countries", MaDetailRoutes.countries(records, sent.map { it.getString("id") }))
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        /** The portal's list [id], else a refusal. */
        fun listOf(call: Call): JSONObject {
            val list = records.get("lists", call.groups[1])
            if (list.optString("org") != records.get("portals", call.groups[0]).getString("id")) throw Refusal.unknown("list")
            return list
        }
        fun members(list: JSONObject) = records.list("contacts").filter { it.names("lists", list.getString("id")) }
        return server
            // The portal's folders, as the folder filter lists them.
            .route("GET", "/api/v3/([^/]+)/folder") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("folders", JSONArray(records.list("folders").filter { it.optString("org") == org }.map {
                    JSONObject().put("folder_id", it.getString("id")).put("folder_name", it.optString("name"))
                })))
            }
            .route("PUT", "/api/v3/([^/]+)/list/([^/]+)/overview/leadgrowth") { call ->
                Reply.json(leadGrowth(members(listOf(call))))
            }
            .route("PUT", "/api/v3/([^/]+)/list/([^/]+)/overview/source") { call ->
                Reply.json(sources(members(listOf(call))))
            }
            .route("PUT", "/api/v3/([^/]+)/list/([^/]+)/overview/usagestats") { call ->
                Reply.json(usage(records, "lists", listOf(call).getString("id")))
            }
            .route("PUT", "/api/v3/([^/]+)/list/([^/]+)/overview/groupreports") { call ->
                Reply.json(groupReports(records, "lists", listOf(call).getString("id")))
            }
    }
}
