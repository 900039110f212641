// Part of the servers' stand-in (see LocalServer.kt): the older program's campaign editing
// (com.zoho.campaigns: datasource.campaigns.CampaignRetrofitService and the create-campaign
// network service's URLs). A campaign is created or updated from the multipart "details" field
// that CampaignNetworkService.updateCampaign builds (campaign_name, subject, preheader,
// list_details, sender_details); it is stored as a draft and listed, and its detail and
// recipients are read back by OlderProgramRoutes. A draft is sent or scheduled (sendcampaign)
// only with recipients and content, as the server's campaign action tells the program, and
// scheduled only for a time to come (kept as the detail's schedule_time_string); a clone
// (clonecampaign) copies its parent's lists and content under the new name and subject. A sent
// campaign's contacts of one kind (getcampaignrecipientsdata's mode) are those its report counts:
// delivered to its lists' contacts subscribed when it was sent, opened (clicked) by those with an
// open record (with a "clicked_time_gmt"), unopened by the others; no bounce, unsent, opt-out or
// complaint is recorded by contact, so those kinds have none. An unknown campaign or mailing list
// is refused.
package localserver

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object OlderCampaignRoutes {

    private fun Call.org(records: Records): String =
        headers["x-campaigns-org"] ?: records.list("portals").firstOrNull()?.optString("org_id") ?: throw Refusal.unknown("portal")

    /** The value of a multipart/form-data part (Retrofit's @Part), else the plain parameter. */
    private fun Call.part(name: String): String? {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return param(name)
        return body.split("--$boundary").firstOrNull { it.contains("name=\"$name\"") }
            ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")
    }

    /** Copies the editor's details into the campaign record. */
    private fun apply(records: Records, campaign: JSONObject, details: JSONObject) {
        details.optString("campaign_name").takeIf { it.isNotEmpty() }?.let { campaign.put("campaign_name", it) }
        details.optString("subject").takeIf { it.isNotEmpty() }?.let { campaign.put("email_subject", it) }
        if (details.has("preheader")) campaign.put("preheader", details.optString("preheader"))
        details.optJSONObject("list_details")?.let { lists ->
            val keys = lists.keys().asSequence().toList()
            for (key in keys) records.get("lists", key)
            campaign.put("lists", JSONArray(keys))
        }
        details.optJSONObject("sender_details")?.let { sender ->
            sender.optString("from_email").takeIf { it.isNotEmpty() }?.let { campaign.put("email_from", it) }
            if (sender.has("from_name")) campaign.put("sender_name", sender.optString("from_name"))
            sender.optString("reply_to_email").takeIf { it.isNotEmpty() }?.let { campaign.put("reply_to", it) }
        }
        campaign.put("modified_time_gmt", System.currentTimeMillis())
    }

    /** The program posts some requests (AppNetworkService.getResponse sends POST unless told GET); both are answered. */
    private fun LocalServer.getOrPost(pattern: String, handler: (Call) -> Reply): LocalServer =
        route("GET", pattern, handler = handler).route("POST", pattern, handler = handler)

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("POST", "/zc/v2/campaigns") { call ->
                val details = JSONObject(call.part("details") ?: "{}")
                val now = System.currentTimeMillis()
                val campaign = records.add("campaigns", JSONObject().put("org", call.org(records))
                    .put("campaign_name", "Untitled campaign").put("campaigntype", "normal").put("campaign_status", "Draft")
                    .put("zuid", records.list("users").first().optString("zuid")).put("created_time_gmt", now))
                campaign.put("campaign_key", campaign.getString("id"))
                apply(records, campaign, details)
                Reply.json(ok(OkForm.CODE).put("campaign_key", campaign.getString("id")))
            }
            .route("POST", "/zc/v2/campaigns/([^/]+)") { call ->
                val campaign = records.get("campaigns", call.groups[0])
                apply(records, campaign, JSONObject(call.part("details") ?: "{}"))
                Reply.json(ok(OkForm.CODE).put("campaign_key", campaign.getString("id")))
            }
            .getOrPost("/zc/sendcampaign") { call ->
                val campaign = records.get("campaigns", call.required("campaignkey"))
                when {
                    campaign.optString("campaign_status") != "Draft" -> throw Refusal(Reply.json(JSONObject().put("code", "2103").put("message", "campaign is not a draft"), 400))
                    (campaign.optJSONArray("lists")?.length() ?: 0) == 0 -> throw Refusal(Reply.json(JSONObject().put("code", "2104").put("message", "No recipients found"), 400))
                    !campaign.has("content_html") -> throw Refusal(Reply.json(JSONObject().put("code", "2105").put("message", "Content not available"), 400))
                }
                if (call.param("isschedule") == "true") {
                    // The date (MM/dd/yyyy), hour, minute and AM/PM in the sending time zone (sendingtz, else GMT); a time past is refused.
                    val zone = TimeZone.getTimeZone(call.param("sendingtz")?.takeIf { it.isNotEmpty() } ?: "GMT")
                    val at = SimpleDateFormat("MM/dd/yyyy h:m a", Locale.US).apply { timeZone = zone }.parse(
                        "${call.required("scheduledate")} ${call.required("schedulehour")}:${call.required("scheduleminute")} ${call.required("am_pm")}")!!
                    if (at.time <= System.currentTimeMillis()) throw Refusal(Reply.json(JSONObject().put("code", "2106").put("message", "schedule time is in the past"), 400))
                    campaign.put("campaign_status", "Scheduled").put("scheduled_time_zone", zone.id).put("schedule_time_string",
                        SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).apply { timeZone = zone }.format(at))
                } else {
                    // Sent now: delivered to the lists' active contacts.
                    val lists = campaign.getJSONArray("lists").let { a -> (0 until a.length()).map { a.getString(it) } }
                    val delivered = records.list("contacts").count { c -> c.optString("status") == "active" &&
                        c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) in lists } } == true }
                    campaign.put("campaign_status", "Sent").put("sent_time_gmt", System.currentTimeMillis()).put("delivered", delivered)
                        .put("opened", 0).put("clicked", 0).put("bounced", 0)
                }
                Reply.json(ok(OkForm.CODE).put("message", "success"))
            }
            .getOrPost("/zc/clonecampaign") { call ->
                val info = JSONObject(call.required("campaigninfo"))
                val parent = records.get("campaigns", info.optString("oldcampaignkey"))
                val name = info.optString("campaignname").takeIf { it.isNotEmpty() } ?: throw Refusal.missing("campaignname")
                val clone = records.add("campaigns", JSONObject().put("org", parent.optString("org")).put("campaign_name", name)
                    .put("campaigntype", parent.optString("campaigntype")).put("campaign_status", "Draft").put("zuid", parent.optString("zuid"))
                    .put("folder_id", parent.optString("folder_id")).put("lists", parent.optJSONArray("lists") ?: JSONArray())
                    .put("created_time_gmt", System.currentTimeMillis())
                    .put("email_subject", info.optString("subject")).put("sender_name", info.optString("from_name"))
                    .put("email_from", info.optString("from_add")).put("reply_to", info.optString("reply_to")))
                if (parent.has("content_html")) clone.put("content_html", parent.getString("content_html"))
                clone.put("campaign_key", clone.getString("id"))
                Reply.json(ok(OkForm.CODE).put("campaignkey", clone.getString("id")))
            }
            .getOrPost("/zc/getcampaignrecipientsdata") { call ->
                val campaign = records.get("campaigns", call.required("campaignkey"))
                val sent = campaign.optLong("sent_time_gmt", -1)
                val lists = campaign.optJSONArray("lists")?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()
                val delivered = records.list("contacts").filter { c -> sent >= 0 && c.optLong("subscribed_time_gmt") <= sent &&
                    (c.optString("status") == "active" || c.optLong("unsubscribed_time_gmt") > sent) &&
                    c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) in lists } } == true }
                val opens = records.list("campaignOpens").filter { it.optString("campaign") == campaign.getString("id") }
                fun opened(contact: JSONObject, clicked: Boolean = false) =
                    opens.any { it.optString("contact") == contact.getString("id") && (!clicked || it.has("clicked_time_gmt")) }
                val contacts = when (call.required("mode")) {
                    "deliverdcontacts" -> delivered
                    "openedcontacts" -> delivered.filter { opened(it) }
                    "clickedcontacts" -> delivered.filter { opened(it, clicked = true) }
                    "unopenedcontacts" -> delivered.filter { !opened(it) }
                    else -> emptyList()
                }.sortedBy { it.optString("email") }
                // None of the kind: 6002, which the program shows as that kind's empty list.
                if (contacts.isEmpty()) return@getOrPost Reply.json(JSONObject().put("code", "6002").put("message", "no contacts found"))
                val from = call.param("fromindex")?.toIntOrNull() ?: 1
                val range = call.param("range")?.toIntOrNull() ?: 20
                val page = contacts.drop((from - 1).coerceAtLeast(0)).take(range).map { contact ->
                    JSONObject().put("contactemailaddress", contact.optString("email")).put("contactfn", contact.optString("firstname"))
                        .put("contactln", contact.optString("lastname")).put("companyname", contact.optString("company"))
                        .put("phone", contact.optString("phone"))
                }
                Reply.json(ok(OkForm.CODE).put("list_of_details", JSONArray(page)).put("requestdetails", JSONObject().put("range", range)))
            }
            .route("GET", "/zc/v2/senderaddresses") { call ->
                val org = call.org(records)
                Reply.json(ok(OkForm.CODE).put("sender_address", JSONArray(records.list("senderAddresses").filter { it.optString("org") == org }
                    .map { JSONObject().put("email", it.optString("email")).put("domain_status", it.optString("domain_status")) })))
            }
    }
}
