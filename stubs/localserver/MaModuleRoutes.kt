// Part of the servers' stand-in (see LocalServer.kt): the current program's campaign modules other
// than e-mail: an SMS campaign's detail and report and the account's SMS gateways
// (com.zoho.ma.data.sms.SmsCampaignsApi, CRUDSmsApi), the WhatsApp campaigns' list, detail and
// report (com.zoho.ma.data.whatsapp.WhatsappCampaignsApi), the planner's planners, budget (with its
// expense table: each channel's figures and cost per lead, then their total), report
// cards and activities counted by status (com.zoho.ma.kmp.planner.PlannerApi), the journeys' list,
// detail, stats and metrics (the JourneyApi of com.zoho.ma.data.journey and of com.zoho.ma.kmp.journey) and website analytics'
// visitor totals, sessions by device and generated leads (com.zoho.ma.kmp.websiteanalytics), answered
// from the records in the shapes of their response models. The portal is the path's first segment. An SMS campaign record counts its
// report's figures in "delivered", "clicked", "unsub", "soft_bounced" and "hard_bounced".
package localserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

object MaModuleRoutes {

    /** The portal's record of [kind] named by the path's second group; one of another portal is unknown. */
    private fun Call.record(records: Records, kind: String, what: String): JSONObject {
        val org = records.get("portals", groups[0]).getString("id")
        return records.get(kind, groups[1]).takeIf { it.optString("org") == org } ?: throw Refusal.unknown(what)
    }

    private fun owner(records: Records, record: JSONObject): String =
        records.list("users").firstOrNull { it.optString("zuid") == record.optString("zuid") }?.optString("name") ?: ""

    /** An SMS or WhatsApp campaign's timezone: its schedule's zone while it keeps one, else its owner's zone. */
    private fun timezone(records: Records, campaign: JSONObject): String =
        campaign.optString("scheduled_timezone").ifEmpty { records.find("users", campaign.optString("zuid"))?.optString("time_zone") ?: "UTC" }

    private fun JSONObject.strings(name: String): List<String> =
        optJSONArray(name)?.let { array -> (0 until array.length()).map { array.getString(it) } } ?: emptyList()

    /** The contacts of the record's lists, each once. */
    private fun recipients(records: Records, record: JSONObject): List<JSONObject> {
        val lists = record.strings("lists")
        return records.list("contacts").filter { contact -> contact.strings("lists").any { it in lists } }
    }

    /** The values that a list request's criteria ask for (null: no filter). */
    private fun criteriaValues(criteria: JSONObject?): Set<String>? {
        val conditions = criteria?.optJSONArray("conditions") ?: return null
        return (0 until conditions.length()).flatMap { i ->
            val inner = conditions.getJSONObject(i).optJSONArray("conditions") ?: JSONArray()
            (0 until inner.length()).flatMap { j ->
                val values = inner.getJSONObject(j).optJSONArray("value") ?: JSONArray()
                (0 until values.length()).flatMap { values.getJSONObject(it).optString("value").split(",") }
            }
        }.toSet()
    }

    private fun entries(records: Records, journey: JSONObject): List<JSONObject> =
        records.list("journeyEntries").filter { it.optString("journey") == journey.getString("id") }

    /** A journey in the shape of the journey responses, its counts taken from its entries. */
    private fun journey(records: Records, journey: JSONObject): JSONObject {
        val entries = entries(records, journey)
        val created = iso(journey.optLong("created_time_gmt"))
        return JSONObject().put("id", journey.getString("id")).put("name", journey.optString("name")).put("status", journey.optInt("status"))
            .put("created_on", created).put("created_by", owner(records, journey))
            .put("leads_entered", entries.size).put("leads_exited", entries.count { it.optString("state") == "exited" })
            .put("no_contacts_entered", entries.isEmpty())
            .put("data_collection_start_date", journey.opt("data_collection_start_date") ?: JSONObject.NULL)
    }

    /** The portal's web sessions between [start] and [end] (yyyy-MM-ddTHH:mm:ss, in the portal owner's time zone). */
    private fun Call.visits(records: Records, start: String, end: String): List<JSONObject> {
        val portal = records.get("portals", groups[0])
        val zone = records.get("users", portal.optString("owner")).optString("time_zone", "UTC")
        return records.list("webVisits").filter {
            val time = iso(it.optLong("time_gmt"), zone)
            it.optString("org") == portal.getString("id") && time >= start.take(19) && time <= end.take(19)
        }
    }

    private fun activities(records: Records, planner: JSONObject): List<JSONObject> =
        records.list("plannerActivities").filter { it.optString("planner") == planner.getString("id") }

    /** An amount in the portal's home currency, as the server formats it ("$5,000"). */
    private fun money(records: Records, amount: Long): String =
        (records.list("currencies").firstOrNull { it.optBoolean("is_home_currency") }?.optString("currency_symbol") ?: "") +
            String.format(Locale.US, "%,d", amount)

    private fun percent(part: Long, whole: Long): String =
        if (whole == 0L) "0" else String.format(Locale.US, "%.2f", part * 100.0 / whole)

    private fun costPerLead(expense: Long, leads: Long): String =
        if (leads == 0L) "0" else String.format(Locale.US, "%.2f", expense.toDouble() / leads)

    /** A budget channel's row: its activities' budget, expense and balance, and the share spent. */
    private fun channelRow(records: Records, name: String, members: List<JSONObject>): JSONObject {
        val budget = members.sumOf { it.optLong("budget") }
        val expense = members.sumOf { it.optLong("expense") }
        return JSONObject().put("name", name).put("budget", budget.toString()).put("budget_formatted", money(records, budget))
            .put("expense", expense.toString()).put("expense_formatted", money(records, expense))
            .put("balance", (budget - expense).toString()).put("balance_formatted", money(records, budget - expense))
            .put("expense_percentage", percent(expense, budget))
    }

    private fun smsSent(campaign: JSONObject): Int =
        campaign.optInt("delivered") + campaign.optInt("soft_bounced") + campaign.optInt("hard_bounced")

    /** The status names that a WhatsApp list request's criteria ask for (null: no status filter). */
    private fun criteriaStatuses(criteria: JSONObject?): Set<String>? {
        val conditions = criteria?.optJSONArray("conditions") ?: return null
        return (0 until conditions.length()).flatMap { i ->
            val inner = conditions.getJSONObject(i).optJSONArray("conditions") ?: JSONArray()
            (0 until inner.length()).flatMap { j ->
                val values = inner.getJSONObject(j).optJSONArray("value") ?: JSONArray()
                (0 until values.length()).map { values.getJSONObject(it).optString("name").replace(" ", "_").lowercase() }
            }
        }.toSet()
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/integrations/sms/connected_services") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                Reply.json(ok().put("services", JSONArray(records.list("smsGateways").filter { it.optString("org") == org }.map {
                    JSONObject().put("app_name", it.optString("app_name")).put("integration_id", it.getString("id"))
                        .put("display_name", it.optString("display_name")).put("connected_status", it.optBoolean("connected").toString())
                })))
            }
            .route("GET", "/api/v3/([^/]+)/smscampaigns/routing") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val gateways = records.list("smsGateways").filter { it.optString("org") == org }.map {
                    JSONObject().put("app_name", it.optString("app_name")).put("integration_id", it.getString("id"))
                        .put("display_name", it.optString("display_name")).put("connected_status", it.optBoolean("connected"))
                }
                // The originators are always an empty list here, while the connected gateways are
                // listed from the records; a live server also lists the account's country
                // originators.
                Reply.json(ok().put("from", JSONObject().put("tp_integrations", JSONArray(gateways)).put("country_originators", JSONArray())))
            }
            .route("GET", "/api/v3/([^/]+)/smscampaigns/([^/]+)/configuration/view") { call ->
                val campaign = call.record(records, "smsCampaigns", "SMS campaign")
                val created = campaign.optLong("created_time_gmt")
                val updated = campaign.optLong("sent_time_gmt", created)
                val contacts = recipients(records, campaign)
                val lists = campaign.strings("lists").map { records.get("lists", it) }
                val detail = JSONObject().put("sms_campaign_id", campaign.getString("id")).put("sms_campaign_name", campaign.optString("name"))
                    .put("sms_campaign_status", campaign.optString("status")).put("sms_gateway", campaign.optString("gateway"))
                    .put("content", campaign.optString("content")).put("created_by", owner(records, campaign))
                    .put("created_time_ms", created).put("updated_time_ms", updated).put("created_date", iso(created, offset = true)).put("updated_date", iso(updated, offset = true))
                    .put("timezone", timezone(records, campaign))
                    .put("sent_count", smsSent(campaign)).put("delivered_count", campaign.optInt("delivered")).put("clicked_count", campaign.optInt("clicked"))
                    .put("recipient_info", JSONObject().put("list_info_array", JSONArray(lists.map {
                        JSONObject().put("list_id", it.getString("id")).put("list_name", it.optString("listname"))
                    })))
                    .put("recipient_counts_object", JSONObject().put("active_count", contacts.count { it.optString("status") == "active" })
                        .put("qualified_count", contacts.count { it.optString("status") == "active" })
                        .put("unsubscribed_count", contacts.count { it.optString("status") == "unsubscribed" }))
                if (campaign.has("scheduled_time_gmt")) detail.put("scheduled_time_ms", campaign.optLong("scheduled_time_gmt"))
                    .put("scheduled_date", iso(campaign.optLong("scheduled_time_gmt"), campaign.optString("scheduled_timezone", "UTC"), offset = true))
                Reply.json(ok().put("sms_campaign", detail))
            }
            .route("PUT", "/api/v3/([^/]+)/reports/smscampaigns/([^/]+)") { call ->
                val campaign = call.record(records, "smsCampaigns", "SMS campaign")
                // Counted from its messages (MaSmsWhatsappRoutes) when it has any, else from the record's figures.
                val messages = MaSmsWhatsappRoutes.smsMessages(records, campaign)
                val status = { name: String -> messages.count { it.optString("status") == name } }
                val soft = if (messages.isEmpty()) campaign.optInt("soft_bounced") else status("soft_bounced")
                val hard = if (messages.isEmpty()) campaign.optInt("hard_bounced") else status("hard_bounced")
                val summary = if (messages.isEmpty()) JSONObject().put("sent", smsSent(campaign)).put("delivered", campaign.optInt("delivered"))
                    .put("click", campaign.optInt("clicked")).put("unsub", campaign.optInt("unsub"))
                    else JSONObject().put("sent", messages.size).put("delivered", status("delivered"))
                    .put("click", messages.count { it.optBoolean("clicked") }).put("unsub", messages.count { it.optBoolean("unsub") })
                summary.put("soft_bounced", soft).put("hard_bounced", hard).put("bounces", soft + hard)
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("reports", JSONObject().put("summary", summary)))
            }
            // WhatsApp campaigns (com.zoho.ma.data.whatsapp.WhatsappCampaignsApi): the list pages from
            // from_index, filtered by folder and by the status names of the criteria, newest first.
            .route("PUT", "/api/v3/([^/]+)/whatsapp/campaigns") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val body = call.json ?: throw Refusal.missing("from_index")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val folder = body.optString("folder_id").takeIf { it.isNotEmpty() }
                val statuses = criteriaStatuses(body.optJSONObject("criteria"))
                val all = records.list("whatsappCampaigns").filter {
                    it.optString("org") == org && (folder == null || it.optString("folder_id") == folder) &&
                        (statuses == null || it.optString("status").lowercase() in statuses)
                }.sortedByDescending { it.optLong("created_time_gmt") }
                Reply.json(ok().put("whatsapp_campaign", JSONArray(all.drop(from).take(limit).map { campaign ->
                    val created = campaign.optLong("created_time_gmt")
                    JSONObject().put("whatsapp_campaign_id", campaign.getString("id")).put("whatsapp_campaign_name", campaign.optString("name"))
                        .put("whatsapp_campaign_status", campaign.optString("status")).put("created_time_ms", created).put("created_date", iso(created, offset = true))
                        .put("created_by", owner(records, campaign)).put("zuid", campaign.optLong("zuid"))
                        .put("delivered_count", campaign.optLong("delivered")).put("read_count", campaign.optLong("read"))
                        .put("clicked_count", campaign.optLong("clicked"))
                })).put("total_count", all.size).put("limit", limit).put("from_index", from).put("page", from / limit.coerceAtLeast(1) + 1))
            }
            .route("GET", "/api/v3/([^/]+)/whatsapp/campaigns/([^/]+)") { call ->
                val campaign = call.record(records, "whatsappCampaigns", "WhatsApp campaign")
                val created = campaign.optLong("created_time_gmt")
                val updated = campaign.optLong("sent_time_gmt", created)
                val lists = campaign.strings("lists").map { records.get("lists", it) }
                val detail = JSONObject().put("whatsapp_campaign_id", campaign.getString("id")).put("whatsapp_campaign_name", campaign.optString("name"))
                    .put("whatsapp_campaign_status", campaign.optString("status")).put("created_by", owner(records, campaign))
                    .put("timezone", timezone(records, campaign))
                    .put("created_time_ms", created).put("updated_time_ms", updated).put("created_date", iso(created, offset = true)).put("updated_date", iso(updated, offset = true))
                    .put("template_info", JSONObject().put("template_name", campaign.optString("template")).put("status", "approved")
                        .put("body_details", JSONObject().put("content", campaign.optString("content"))))
                    .put("recipient_info", JSONObject().put("list_info_array", JSONArray(lists.map {
                        JSONObject().put("list_id", it.getString("id")).put("list_name", it.optString("listname"))
                    })))
                // Its sender (a "whatsappPhoneNames" record) and, when scheduled, its time in the schedule's zone.
                records.find("whatsappPhoneNames", campaign.optString("phone_name_id"))?.takeIf { it.optString("org") == campaign.optString("org") }?.let {
                    detail.put("phone_name_info", JSONObject().put("phone_name_id", it.getString("id")).put("phone_name", it.optString("phone_name"))
                        .put("phone_number", it.optString("phone_number")).put("business_name", it.optString("business_name")))
                }
                if (campaign.has("scheduled_time_gmt")) detail.put("scheduled_time_ms", campaign.optLong("scheduled_time_gmt"))
                    .put("scheduled_date", iso(campaign.optLong("scheduled_time_gmt"), campaign.optString("scheduled_timezone", "UTC"), offset = true))
                if (campaign.optString("template").isEmpty()) detail.remove("template_info")
                Reply.json(ok().put("whatsapp_campaign", detail))
            }
            .route("PUT", "/api/v3/([^/]+)/reports/wacampaigns/([^/]+)") { call ->
                val campaign = call.record(records, "whatsappCampaigns", "WhatsApp campaign")
                // Counted from its messages (MaSmsWhatsappRoutes) when it has any, else from the record's figures.
                val messages = MaSmsWhatsappRoutes.whatsappMessages(records, campaign)
                val summary = JSONObject()
                if (messages.isEmpty()) {
                    summary.put("sent", campaign.optLong("delivered") + campaign.optLong("failed"))
                    listOf("delivered", "read", "failed", "unsub").forEach { summary.put(it, campaign.optLong(it)) }
                    summary.put("click", campaign.optLong("clicked")).put("reply", campaign.optLong("replied"))
                } else {
                    val status = { names: List<String> -> messages.count { it.optString("status") in names } }
                    summary.put("sent", messages.size).put("delivered", status(listOf("delivered", "read"))).put("read", status(listOf("read")))
                        .put("failed", status(listOf("failed"))).put("unsub", messages.count { it.optBoolean("unsub") })
                        .put("click", messages.count { it.optBoolean("clicked") }).put("reply", messages.count { it.optBoolean("replied") })
                }
                Reply.json(ok().put("reports", JSONObject().put("summary", summary)))
            }
            // The planner (com.zoho.ma.kmp.planner.PlannerApi): its types, the planners newest first
            // (paged, searched by name) and a planner's detail.
            .route("GET", "/api/v3/([^/]+)/planner/plannertypes") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                Reply.json(ok().put("planner", JSONObject().put("planner_types", JSONArray(records.list("plannerTypes").filter { it.optString("org") == org }.map {
                    JSONObject().put("planner_type_id", it.getString("id").toInt()).put("planner_type", it.optString("name"))
                }))))
            }
            .route("GET", "/api/v3/([^/]+)/planner") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val search = call.param("search_str")?.takeIf { it.isNotEmpty() }
                val all = records.list("planners").filter {
                    it.optString("org") == org && (search == null || it.optString("name").contains(search, true))
                }.sortedByDescending { it.optLong("created_time_gmt") }
                Reply.json(ok().put("planners", JSONArray(all.drop(from).take(limit).map { planner ->
                    JSONObject().put("planner_id", planner.getString("id")).put("planner_name", planner.optString("name"))
                        .put("created_time", planner.optLong("created_time_gmt")).put("modified_time", planner.optLong("modified_time_gmt"))
                        .put("user_name", owner(records, planner)).put("planner_type", planner.optInt("type")).put("status", planner.optInt("status"))
                        .put("created_by", planner.optInt("zuid")).put("modified_by", planner.optInt("zuid"))
                        .put("is_crm_integrated", false).put("visitor_type", planner.optString("visitor_type"))
                })).put("total_count", all.size))
            }
            .route("GET", "/api/v3/([^/]+)/planner/([^/]+)") { call ->
                val planner = call.record(records, "planners", "planner")
                val budget = planner.optLong("budget")
                Reply.json(ok().put("planner", JSONObject().put("planner_id", planner.getString("id")).put("planner_name", planner.optString("name"))
                    .put("aim", planner.optString("aim")).put("user_name", owner(records, planner))
                    .put("budget", budget.toString()).put("budget_formatted", String.format(Locale.US, "%,d", budget)).put("currency", planner.optString("currency"))
                    .put("created_by", planner.optLong("zuid")).put("modified_by", planner.optLong("zuid"))
                    .put("created_time", planner.optLong("created_time_gmt")).put("modified_time", planner.optLong("modified_time_gmt"))
                    .put("start_date", planner.optLong("start_date")).put("end_date", planner.optLong("end_date"))
                    .put("day_plan", planner.optInt("day_plan")).put("planner_type", planner.optInt("type")).put("status", planner.optInt("status"))
                    .put("is_crm_integrated", false).put("visitor_type", planner.optString("visitor_type"))
                    .put("data_collection_start_date", planner.opt("data_collection_start_date") ?: JSONObject.NULL)
                    .put("activity_count", records.list("plannerActivities").count { it.optString("planner") == planner.getString("id") })
                    .put("license_breach_details", JSONObject().put("breach_status", 0))))
            }
            // A planner's budget: its own total against its activities' budgets and expenses (of
            // the activities of the "type": 0 all, 1 digital, 2 offline), with the leads they brought.
            .route("GET", "/api/v3/([^/]+)/budgetexpense/details/([^/]+)") { call ->
                val planner = call.record(records, "planners", "planner")
                val type = call.required("type").toInt()
                val activities = activities(records, planner).filter { type == 0 || it.optInt("activity_type") == type }
                val currency = planner.optString("currency")
                val total = planner.optLong("budget")
                val budget = activities.sumOf { it.optLong("budget") }
                val expense = activities.sumOf { it.optLong("expense") }
                val leads = activities.sumOf { it.optLong("leads") }
                val channels = activities.groupBy { it.optString("channel") }.map { (channel, members) -> channelRow(records, channel, members) }
                Reply.json(ok().put("budget", JSONObject().put("total_budget", total.toString()).put("total_budget_formatted", money(records, total))
                    .put("total_budget_currency", currency).put("total_activity_budget", budget.toString())
                    .put("total_activity_budget_formatted", money(records, budget)).put("total_expense", expense.toString())
                    .put("total_expense_formatted", money(records, expense)).put("total_expense_currency", currency)
                    .put("budget_balance", (total - expense).toString()).put("budget_balance_formatted", money(records, total - expense))
                    .put("budget_percentage", percent(budget, total)).put("expense_percentage", percent(expense, total))
                    .put("aquired_leads", leads).put("cpa", costPerLead(expense, leads))
                    .put("cpa_currency", currency).put("channel_details", JSONArray(channels))
                    .put("budget_details", JSONArray(activities.map {
                        JSONObject().put("name", it.optString("name")).put("budget", it.optLong("budget").toString()).put("budget_formatted", money(records, it.optLong("budget")))
                    }))
                    .put("expense_details", JSONArray(activities.map {
                        JSONObject().put("name", it.optString("name")).put("expense", it.optLong("expense").toString()).put("expense_formatted", money(records, it.optLong("expense")))
                    }))))
            }
            // A planner's expense table: the channels of the "type" activities as in the details, each
            // with its cost per lead, and last their total.
            .route("GET", "/api/v3/([^/]+)/budgetexpense/distribution/([^/]+)") { call ->
                val planner = call.record(records, "planners", "planner")
                val type = call.required("type").toInt()
                val activities = activities(records, planner).filter { type == 0 || it.optInt("activity_type") == type }
                val row = { name: String, members: List<JSONObject> ->
                    channelRow(records, name, members).put("cpa", costPerLead(members.sumOf { it.optLong("expense") }, members.sumOf { it.optLong("leads") }))
                }
                val rows = if (activities.isEmpty()) emptyList()
                    else activities.groupBy { it.optString("channel") }.map { (channel, members) -> row(channel, members) } + row("Total", activities)
                Reply.json(ok().put("budget", JSONObject().put("channel_details", JSONArray(rows))))
            }
            // A planner's report cards, summed over its activities' figures.
            .route("POST", "/api/v3/([^/]+)/report/([^/]+)/getcarddetails") { call ->
                val planner = call.record(records, "planners", "planner")
                call.required("start_date")
                val activities = activities(records, planner)
                val sum = { field: String -> activities.sumOf { it.optLong(field) } }
                Reply.json(ok().put("reports", JSONObject().put("count_data", JSONObject()
                    .put("leads_generated", sum("leads")).put("total_visitors", sum("visitors")).put("anonymous_visitors", 0)
                    .put("lead_reached", sum("delivered")).put("leads_engaged", sum("opens"))
                    .put("total_sent", sum("sent")).put("total_delivered", sum("delivered")).put("total_bounced", sum("bounced"))
                    .put("bounced", sum("bounced")).put("unsubscribes", sum("unsubscribes")).put("web_visitors", sum("visitors"))
                    .put("roi_visitors", 0).put("sent", sum("sent").toDouble()).put("delivered", sum("delivered").toDouble())
                    .put("opens", sum("opens").toDouble()))))
            }
            // A planner's consolidated activity status: its activities counted by their status, most first.
            .route("POST", "/api/v3/([^/]+)/report/([^/]+)/getactivitystatus") { call ->
                val planner = call.record(records, "planners", "planner")
                call.required("start_date")
                val activities = activities(records, planner)
                val byStatus = activities.groupingBy { it.optString("status") }.eachCount().entries.sortedByDescending { it.value }
                Reply.json(ok().put("reports", JSONObject().put("total_count", activities.size).put("activity_status", JSONArray(byStatus.map { (status, count) ->
                    JSONObject().put("activity_status_name", status).put("activity_status_count", count)
                        .put("activity_status_percentage", percent(count.toLong(), activities.size.toLong()))
                }))))
            }
            // Journeys (com.zoho.ma.data.journey.JourneyApi, com.zoho.ma.kmp.journey.JourneyApi): the
            // list newest first (paged, filtered by folder and by the status codes of the criteria),
            // a journey's detail, and its stats and metrics counted from its entries.
            .route("PUT", "/api/v3/([^/]+)/journeys") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val body = call.json ?: throw Refusal.missing("from_index")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val folder = body.optString("folder_id").takeIf { it.isNotEmpty() }
                val codes = criteriaValues(body.optJSONObject("criteria"))
                val all = records.list("journeys").filter {
                    it.optString("org") == org && (folder == null || it.optString("folder_id") == folder) &&
                        (codes == null || it.optInt("status").toString() in codes)
                }.sortedByDescending { it.optLong("created_time_gmt") }
                Reply.json(ok().put("journeys", JSONArray(all.drop(from).take(limit).map { journey(records, it) })))
            }
            .route("GET", "/api/v3/([^/]+)/journeys/([^/]+)") { call ->
                Reply.json(ok().put("journey_details", journey(records, call.record(records, "journeys", "journey"))))
            }
            .route("PUT", "/api/v3/([^/]+)/journeys/([^/]+)/stats") { call ->
                val entries = entries(records, call.record(records, "journeys", "journey"))
                call.required("start_date")
                Reply.json(ok().put("journey_stats", JSONObject().put("entered", entries.size)
                    .put("active", entries.count { it.optString("state") == "active" })
                    .put("completed", entries.count { it.optString("state") == "completed" })
                    .put("exit_with_criteria", entries.count { it.optString("state") == "exited" })
                    .put("re_enrolled", entries.count { it.optBoolean("re_enrolled") })))
            }
            .route("PUT", "/api/v3/([^/]+)/journeys/([^/]+)/reports") { call ->
                val entries = entries(records, call.record(records, "journeys", "journey"))
                call.required("start_date")
                // Each state's entries by the day they entered, and the running total.
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                val metrics = listOf("entered", "active", "completed", "exited").map { state ->
                    val members = entries.filter { state == "entered" || it.optString("state") == state }
                    val byDay = members.groupBy { day.format(Date(it.optLong("entered_time_gmt"))) }.toSortedMap()
                    var total = 0
                    JSONObject().put("state", state).put("state_data", JSONObject()
                        .put("time_based", JSONArray(byDay.map { (date, list) -> JSONObject().put("date", date).put("count", list.size.toString()) }))
                        .put("cumulative", JSONArray(byDay.map { (date, list) -> total += list.size; JSONObject().put("date", date).put("count", total.toString()) })))
                }
                Reply.json(ok().put("journey_metrics", JSONArray(metrics)))
            }
            // Website analytics (com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsApi): the project's
            // data collection start, and of the web assistant reports the visitor totals and the
            // sessions by device, counted from the "webVisits" records (one per session) of the
            // range (the time line by day is MaReportRoutes.timeLine); the other reports are not answered.
            .route("GET", "/api/v3/([^/]+)/projects") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                Reply.json(ok().put("projects", JSONArray(records.list("webProjects").filter { it.optString("org") == org }.map {
                    JSONObject().put("data_collection_start_date", it.optString("data_collection_start_date"))
                })))
            }
            .route("POST", "/api/v3/([^/]+)/webassistantreports") { call ->
                val report = call.json?.optJSONObject("full_tracking_reports") ?: throw Refusal.missing("full_tracking_reports")
                val visits = call.visits(records, report.optString("start_date"), report.optString("end_date"))
                    .filter { visit -> when (report.optString("visitor_type")) { "known" -> visit.optBoolean("known"); "anonymous" -> !visit.optBoolean("known"); else -> true } }
                val metrics = report.optJSONArray("metrics")?.let { m -> (0 until m.length()).map { m.getString(it) }.toSet() } ?: emptySet()
                val visitors = { list: List<JSONObject> -> list.map { it.optString("visitor") }.distinct().size }
                when {
                    metrics == setOf("users", "known", "anonymous") -> Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("full_tracking_reports", JSONArray().put(JSONObject()
                        .put("success", true).put("users", visitors(visits)).put("known", visitors(visits.filter { it.optBoolean("known") }))
                        .put("anonymous", visitors(visits.filter { !it.optBoolean("known") })))))
                    report.optString("primary_dimension") == "device" && report.optString("sub_report_type") == "device_report" ->
                        Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("full_tracking_reports", JSONArray().put(JSONObject().put("success", true)
                            .put("compute_metrics", JSONArray((listOf("Desktop", "Mobile", "Tablet") + visits.map { it.optString("device") }).distinct().map { device ->
                                JSONObject().put("primary_dimension", device).put("original_dimension", device)
                                    .put("sessions", visits.count { it.optString("device") == device })
                            })))))
                    report.optString("report_type") == "time_line" -> MaReportRoutes.timeLine(records, call, report)
                    else -> throw Refusal(Reply.json(JSONObject().put("code", "2103").put("message", "report not available"), 400))
                }
            }
            .route("PUT", "/api/v3/([^/]+)/lead/generatedleadscount") { call ->
                val leads = call.visits(records, call.required("start_date"), call.required("end_date")).filter { it.optBoolean("became_lead") }
                // "count_status" is always 0 and "count_percentage" always "0" here; only the lead
                // count itself comes from the records, while a live server computes all three.
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lead", JSONObject().put("lead_count", leads.map { it.optString("visitor") }.distinct().size)
                    .put("count_status", 0).put("count_percentage", "0")))
            }
    }
}
