// Part of the servers' stand-in (see LocalServer.kt): the current program's SMS, WhatsApp and journey
// actions beyond their lists and details: a WhatsApp campaign's sender names, recipient count, credits,
// validation, sending now, scheduling and cancelling a schedule (kmp whatsapp.WhatsappApi, data.whatsapp
// .WhatsappCampaignsApi) and its report cards' contacts; an SMS campaign's rename (data.sms.CRUDSmsApi),
// cancelled schedule (kmp sms.SmsCampaignsApi), the account's SMS credits (data.sms.SmsCampaignsApi) and
// its report cards' contacts (data.report.SMSAssociationRecipientsApi); a journey's stat cards' contacts
// (data.report.JourneyAssociatedRecipientApi); and the search of the SMS, WhatsApp and journey lists
// (data.search.SearchAPI). Answered from the records in the shapes of the program's response models.
// The portal is the path's first segment. The account's credits are its "credits" record (id: the
// portal's id; "whatsapp" and "sms" the credits left, "whatsapp_rates" the credits a message costs by
// country code, else 1). A WhatsApp sender is a "whatsappPhoneNames" record; a campaign names it in
// "phone_name_id". A WhatsApp campaign reaches the active contacts of its lists that have a "mobile"
// ("+<country code> <number>"); one sent makes a "whatsappMessages" record for each (its "status" sent,
// delivered, read or failed; "clicked", "replied", "unsub"), and SMS messages are "smsMessages" records
// (status delivered, soft_bounced or hard_bounced; "clicked", "unsub"), which the report cards' contacts
// and figures count. A send or a schedule of a campaign that is not a draft, has errors, reaches no one
// or costs more credits than the account has is refused, as is cancelling a schedule that is not set.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaSmsWhatsappRoutes {

    /** A refusal in the status form that the current program's clients read (status_code and status_message). */
    private fun refuse(message: String) = Refusal(Reply.json(JSONObject().put("status_code", 400).put("status_message", message)
        .put("code", 2103).put("message", message), 400))

    private fun Call.org(records: Records): String = records.get("portals", groups[0]).getString("id")

    /** The portal's record of [kind] named by the path's second group; one of another portal is unknown. */
    private fun Call.record(records: Records, kind: String, what: String): JSONObject =
        records.get(kind, groups[1]).takeIf { it.optString("org") == org(records) } ?: throw Refusal.unknown(what)

    private fun JSONObject.ids(key: String): List<String> = optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()

    private fun owner(records: Records, record: JSONObject): String =
        records.list("users").firstOrNull { it.optString("zuid") == record.optString("zuid") }?.optString("name") ?: ""

    /** The contacts of the campaign's lists, each once. */
    private fun members(records: Records, campaign: JSONObject): List<JSONObject> {
        val lists = campaign.ids("lists")
        return records.list("contacts").filter { contact -> contact.ids("lists").any { it in lists } }
    }

    /** The country code of a contact's mobile ("+44 7700 900123" gives "44"). */
    private fun countryCode(contact: JSONObject): String =
        contact.optString("mobile").trim().removePrefix("+").substringBefore(' ').filter { it.isDigit() }

    /** The contacts a WhatsApp campaign reaches: the active members of its lists with a mobile. */
    private fun reachable(records: Records, campaign: JSONObject): List<JSONObject> =
        members(records, campaign).filter { it.optString("status") == "active" && it.optString("mobile").isNotBlank() }

    private fun credits(records: Records, org: String): JSONObject = records.find("credits", org) ?: JSONObject()

    /** The credits that sending to [leads] (country code to count) costs. */
    private fun cost(records: Records, org: String, leads: Map<String, Long>): Double {
        val rates = credits(records, org).optJSONObject("whatsapp_rates")
        return leads.entries.sumOf { (code, count) -> count * (rates?.optDouble(code, 1.0) ?: 1.0) }
    }

    private fun byCountry(contacts: List<JSONObject>): Map<String, Long> =
        contacts.groupingBy { countryCode(it) }.eachCount().mapValues { it.value.toLong() }

    /** What keeps a WhatsApp campaign from going out, in the shape of WhatsappValidationItem. */
    private fun whatsappErrors(records: Records, campaign: JSONObject): List<JSONObject> {
        val errors = mutableListOf<JSONObject>()
        if (campaign.ids("lists").isEmpty()) errors += JSONObject().put("id", "recipients").put("type", "recipient").put("desc", "No recipients configured")
        campaign.ids("lists").filter { records.find("lists", it) == null }.forEach {
            errors += JSONObject().put("id", it).put("type", "recipient").put("desc", "The list $it no longer exists")
        }
        val sender = records.find("whatsappPhoneNames", campaign.optString("phone_name_id"))
        if (sender == null || sender.optString("org") != campaign.optString("org")) {
            errors += JSONObject().put("id", "from").put("type", "from").put("desc", "No phone number selected")
        }
        if (campaign.optString("template").isBlank()) errors += JSONObject().put("id", "template").put("type", "content").put("desc", "No template selected")
        return errors
    }

    /** The WhatsApp campaign of the path if it may go out (a draft, or a scheduled one being sent now or rescheduled): its recipients, whose cost the account's credits cover. */
    private fun Call.sendableWhatsapp(records: Records): Pair<JSONObject, List<JSONObject>> {
        val campaign = record(records, "whatsappCampaigns", "WhatsApp campaign")
        if (campaign.optString("status") !in listOf("draft", "reviewed", "scheduled")) throw refuse("The campaign cannot be sent")
        whatsappErrors(records, campaign).firstOrNull()?.let { throw refuse(it.getString("desc")) }
        val recipients = reachable(records, campaign)
        if (recipients.isEmpty()) throw refuse("The campaign has no qualified recipients")
        val org = org(records)
        if (cost(records, org, byCountry(recipients)) > credits(records, org).optDouble("whatsapp", 0.0)) throw refuse("Insufficient credits")
        return campaign to recipients
    }

    /** A lead of a contacts answer: the contact's values keyed by the contact fields' ids. */
    private fun lead(records: Records, contact: JSONObject): JSONObject =
        records.list("contactFields").fold(JSONObject().put("lead_id", contact.getString("id"))) { lead, field ->
            lead.put(field.getString("id"), MaContactRoutes.value(field, contact))
        }

    /** A page (the body's from_index and limit) of [contacts] as leads, with whether more follow. */
    private fun Call.page(records: Records, contacts: List<JSONObject>, key: String): JSONObject {
        val from = param("from_index")?.toIntOrNull() ?: 0
        val limit = param("limit")?.toIntOrNull() ?: contacts.size
        return ok(OkForm.NUMBER_AND_STATUS).put(key, JSONArray(contacts.drop(from).take(limit).map { lead(records, it) }))
            .put("total_count", contacts.size.toString()).put("has_more_data", from + limit < contacts.size)
    }

    private fun contactsOf(records: Records, messages: List<JSONObject>): List<JSONObject> =
        messages.mapNotNull { records.find("contacts", it.optString("contact")) }

    /** The WhatsApp messages of a campaign (one per contact it was sent to). */
    fun whatsappMessages(records: Records, campaign: JSONObject): List<JSONObject> =
        records.list("whatsappMessages").filter { it.optString("campaign") == campaign.getString("id") }

    /** The SMS messages of a campaign (one per contact it was sent to). */
    fun smsMessages(records: Records, campaign: JSONObject): List<JSONObject> =
        records.list("smsMessages").filter { it.optString("campaign") == campaign.getString("id") }

    /** A search answer: the module's page of [found] (from_index, limit), each shaped by [item]. */
    private fun Call.search(module: String, found: List<JSONObject>, item: (JSONObject) -> JSONObject): Reply {
        val from = param("from_index")?.toIntOrNull() ?: 0
        val limit = param("limit")?.toIntOrNull() ?: found.size
        return Reply.json(ok().put("search_details", JSONArray().put(JSONObject().put("module_name", module)
            .put("total_count", found.size).put("has_more", from + limit < found.size).put(module, JSONArray(found.drop(from).take(limit).map(item))))))
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            // WhatsApp: the account's sender names, and a campaign's recipient count, credits and validation.
            .route("GET", "/api/v3/([^/]+)/whatsapp/phonenames") { call ->
                val org = call.org(records)
                Reply.json(ok().put("whatsapp_phone_names", JSONArray(records.list("whatsappPhoneNames").filter { it.optString("org") == org }.map {
                    JSONObject().put("phone_name_id", it.getString("id")).put("phone_name", it.optString("phone_name"))
                        .put("phone_number", it.optString("phone_number")).put("business_name", it.optString("business_name"))
                        .put("phone_number_quality", it.optString("quality", "GREEN")).put("phone_number_status", it.optString("phone_status", "CONNECTED"))
                })))
            }
            .route("GET", "/api/v3/([^/]+)/whatsapp/([^/]+)/count") { call ->
                val campaign = call.record(records, "whatsappCampaigns", "WhatsApp campaign")
                val all = members(records, campaign)
                val reached = reachable(records, campaign)
                val leads = byCountry(reached).map { (code, count) -> JSONObject().put("country_code", code).put("area_code", "").put("count", count) }
                Reply.json(ok().put("estimated_count", reached.size).put("count_json", JSONObject().put("fetch_status", 4)
                    .put("exact_count_details", JSONObject().put("total_count", all.size).put("total_excluded_count", all.size - reached.size)
                        .put("exact_count", reached.size).put("country_leads_map", JSONArray(leads)))))
            }
            .route("PUT", "/api/v3/([^/]+)/whatsapp/([^/]+)/credits") { call ->
                call.record(records, "whatsappCampaigns", "WhatsApp campaign")
                val org = call.org(records)
                val body = call.body.trim().takeIf { it.startsWith("[") }?.let { JSONArray(it) } ?: JSONArray()
                val leads = (0 until body.length()).map { body.getJSONObject(it) }
                    .groupBy { it.optString("country_code") }.mapValues { (_, rows) -> rows.sumOf { it.optLong("count") } }
                val info = JSONObject().put("available_credits", credits(records, org).optDouble("whatsapp", 0.0))
                if (leads.isNotEmpty()) info.put("required_credits", cost(records, org, leads))
                Reply.json(ok().put("credits_info", info))
            }
            .route("GET", "/api/v3/([^/]+)/whatsapp/campaigns/([^/]+)/validate") { call ->
                val errors = whatsappErrors(records, call.record(records, "whatsappCampaigns", "WhatsApp campaign"))
                Reply.json(ok().put("campaign_validation", JSONObject().put("is_valid", errors.isEmpty())
                    .put("errors", JSONArray(errors)).put("alerts", JSONArray())))
            }
            // Sending now: each recipient gets a message, and the account pays its credits.
            .route("PUT", "/api/v3/([^/]+)/whatsapp/campaigns/([^/]+)/send") { call ->
                val (campaign, recipients) = call.sendableWhatsapp(records)
                val org = call.org(records)
                records.find("credits", org)?.let { it.put("whatsapp", it.optDouble("whatsapp", 0.0) - cost(records, org, byCountry(recipients))) }
                val now = System.currentTimeMillis()
                recipients.forEach {
                    records.add("whatsappMessages", JSONObject().put("org", org).put("campaign", campaign.getString("id"))
                        .put("contact", it.getString("id")).put("status", "sent").put("sent_time_gmt", now))
                }
                records.update("whatsappCampaigns", campaign.getString("id"), JSONObject().put("status", "sent").put("sent_time_gmt", now))
                Reply.json(ok())
            }
            .route("PUT", "/api/v3/([^/]+)/whatsapp/campaigns/([^/]+)/schedule") { call ->
                val (campaign, _) = call.sendableWhatsapp(records)
                val time = call.required("scheduled_time")
                val zone = call.required("timezone")
                records.update("whatsappCampaigns", campaign.getString("id"), JSONObject().put("status", "scheduled")
                    .put("scheduled_time_gmt", MaSendRoutes.scheduledAt(time, zone)).put("scheduled_time", time).put("scheduled_timezone", zone))
                Reply.json(ok())
            }
            .route("PUT", "/api/v3/([^/]+)/whatsapp/campaigns/([^/]+)/cancelschedule") { call ->
                val campaign = call.record(records, "whatsappCampaigns", "WhatsApp campaign")
                if (campaign.optString("status") != "scheduled") throw refuse("The campaign is not scheduled")
                listOf("scheduled_time_gmt", "scheduled_time", "scheduled_timezone").forEach { campaign.remove(it) }
                records.update("whatsappCampaigns", campaign.getString("id"), JSONObject().put("status", "draft"))
                Reply.json(ok())
            }
            // A WhatsApp report card's contacts: those of its messages that its figure counts.
            .route("PUT", "/api/v3/([^/]+)/whatsappreports/([^/]+)/([^/]+)") { call ->
                val messages = whatsappMessages(records, call.record(records, "whatsappCampaigns", "WhatsApp campaign"))
                val counted = when (call.groups[2]) {
                    "sent" -> messages
                    "delivered" -> messages.filter { it.optString("status") in listOf("delivered", "read") }
                    "read" -> messages.filter { it.optString("status") == "read" }
                    "failedtosend" -> messages.filter { it.optString("status") == "failed" }
                    "clicked" -> messages.filter { it.optBoolean("clicked") }
                    "replied" -> messages.filter { it.optBoolean("replied") }
                    "unsubscribed" -> messages.filter { it.optBoolean("unsub") }
                    else -> throw Refusal.unknown("report")
                }
                Reply.json(call.page(records, contactsOf(records, counted), "whatsapp_campaign_leads"))
            }
            // SMS: a campaign's new name (and gateway or folder), a cancelled schedule, the account's credits.
            .route("PUT", "/api/v3/([^/]+)/smscampaigns/([^/]+)") { call ->
                val campaign = call.record(records, "smsCampaigns", "SMS campaign")
                val fields = JSONObject()
                call.param("sms_campaign_name")?.let { fields.put("name", it.trim().ifEmpty { throw Refusal.missing("sms_campaign_name") }) }
                call.param("sms_gateway")?.let { fields.put("gateway", it) }
                call.param("folder_id")?.let { fields.put("folder_id", it) }
                if (fields.length() == 0) throw Refusal.missing("sms_campaign_name")
                val updated = records.update("smsCampaigns", campaign.getString("id"), fields)
                Reply.json(ok().put("sms_campaign", JSONObject().put("sms_campaign_id", updated.getString("id"))
                    .put("sms_campaign_name", updated.optString("name")).put("sms_gateway", updated.optString("gateway"))))
            }
            .route("PUT", "/api/v3/([^/]+)/smscampaigns/([^/]+)/action/cancelschedule") { call ->
                val campaign = call.record(records, "smsCampaigns", "SMS campaign")
                if (campaign.optString("status") != "Scheduled") throw refuse("The campaign is not scheduled")
                listOf("scheduled_time_gmt", "scheduled_time", "scheduled_timezone").forEach { campaign.remove(it) }
                val now = System.currentTimeMillis()
                records.update("smsCampaigns", campaign.getString("id"), JSONObject().put("status", "Draft"))
                Reply.json(ok().put("sms_campaign_id", campaign.getString("id")).put("sms_campaign_name", campaign.optString("name"))
                    .put("sms_campaign_status", "Draft").put("updated_time_ms", now.toString()).put("updated_date", iso(now, offset = true)))
            }
            .route("GET", "/api/v3/([^/]+)/smssettings/credits") { call ->
                Reply.json(ok().put("sms_credits_remaining", credits(records, call.org(records)).optDouble("sms", 0.0)))
            }
            // An SMS report card's contacts: those of its messages that its figure counts.
            .route("PUT", "/api/v3/([^/]+)/smsreports/([^/]+)/([^/]+)") { call ->
                val messages = smsMessages(records, call.record(records, "smsCampaigns", "SMS campaign"))
                val counted = when (call.groups[2]) {
                    "sentcontacts" -> messages
                    "deliveredcontacts" -> messages.filter { it.optString("status") == "delivered" }
                    "clickedcontacts" -> messages.filter { it.optBoolean("clicked") }
                    "unsubscribed" -> messages.filter { it.optBoolean("unsub") }
                    "hard_bounce" -> messages.filter { it.optString("status") == "hard_bounced" }
                    "soft_bounce" -> messages.filter { it.optString("status") == "soft_bounced" }
                    else -> throw Refusal.unknown("report")
                }
                Reply.json(call.page(records, contactsOf(records, counted), "sms_campaign_leads"))
            }
            // A journey's stat card's contacts: its entries of the card's lead state (1 entered,
            // 3 completed, 5 exited with the criteria, 7 re-enrolled), as its stats count them.
            .route("PUT", "/api/v3/([^/]+)/journeys/([^/]+)/leads") { call ->
                val journey = call.record(records, "journeys", "journey")
                val entries = records.list("journeyEntries").filter { it.optString("journey") == journey.getString("id") }
                val counted = when (call.required("lead_state")) {
                    "1" -> entries
                    "3" -> entries.filter { it.optString("state") == "completed" }
                    "5" -> entries.filter { it.optString("state") == "exited" }
                    "7" -> entries.filter { it.optBoolean("re_enrolled") }
                    else -> throw refuse("Invalid lead state")
                }
                Reply.json(call.page(records, contactsOf(records, counted), "leads"))
            }
            // The lists' search: the portal's records whose name holds the text, newest first.
            .route("GET", "/api/v3/([^/]+)/search/sms_campaigns") { call ->
                val org = call.org(records)
                val text = call.param("search_string").orEmpty()
                call.search("sms_campaigns", records.list("smsCampaigns").filter { it.optString("org") == org && it.optString("name").contains(text, true) }
                    .sortedByDescending { it.optLong("created_time_gmt") }) {
                    JSONObject().put("id", it.getString("id")).put("name", it.optString("name")).put("status", it.optString("status"))
                        .put("created_on", it.optLong("created_time_gmt").toString()).put("created_date", iso(it.optLong("created_time_gmt")) + "Z")
                        .put("created_by", owner(records, it))
                }
            }
            .route("GET", "/api/v3/([^/]+)/search/whatsapp_campaigns") { call ->
                val org = call.org(records)
                val text = call.param("search_string").orEmpty()
                call.search("whatsapp_campaigns", records.list("whatsappCampaigns").filter { it.optString("org") == org && it.optString("name").contains(text, true) }
                    .sortedByDescending { it.optLong("created_time_gmt") }) {
                    JSONObject().put("id", it.getString("id")).put("name", it.optString("name")).put("status", it.optString("status"))
                        .put("created_date", iso(it.optLong("created_time_gmt"), offset = true)).put("created_by", owner(records, it))
                }
            }
            .route("GET", "/api/v3/([^/]+)/search/journeys") { call ->
                val org = call.org(records)
                val text = call.param("search_string").orEmpty()
                call.search("journeys", records.list("journeys").filter { it.optString("org") == org && it.optString("name").contains(text, true) }
                    .sortedByDescending { it.optLong("created_time_gmt") }) {
                    JSONObject().put("id", it.getString("id")).put("name", it.optString("name")).put("status", it.optInt("status").toString())
                        .put("created_on", it.optLong("created_time_gmt").toString()).put("created_date", iso(it.optLong("created_time_gmt")))
                        .put("created_by", owner(records, it))
                }
            }
    }
}
