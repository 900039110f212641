// Part of the servers' stand-in (see LocalServer.kt): the requests of the older program
// (com.zoho.campaigns: data.remote.MobileProxyUrlFactory's URLs, answered in the shapes that its
// parsers read). Its app base URL ends in /zc; the mobile proxy's has no prefix.
package localserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object OlderProgramRoutes {

    private fun Call.org(records: Records): String =
        headers["x-campaigns-org"] ?: records.list("portals").firstOrNull()?.optString("org_id") ?: throw Refusal.unknown("portal")

    private fun Call.from(): Int = param("fromindex")?.toIntOrNull() ?: 1
    private fun Call.range(): Int = param("range")?.toIntOrNull() ?: 20

    /** [count] in per cent of [of], as the server gives a figure for display (the program shows it as it comes): rounded to two decimals ("95.24", "80.0"). */
    private fun percent(count: Int, of: Int) = if (of == 0) "0.0" else (Math.round(count * 10000.0 / of) / 100.0).toString()

    private fun campaignRow(record: JSONObject): JSONObject {
        val delivered = record.optInt("delivered")
        return JSONObject(record.toString())
            .put("campaignname", record.optString("campaign_name"))
            .put("cmp_type", record.optString("campaigntype"))
            .put("cmp_status", record.optString("campaign_status"))
            .put("list_folder_id", record.optString("folder_id"))
            .put("delivered_percent", percent(delivered, delivered))
            .put("open_percent", percent(record.optInt("opened"), delivered))
            .put("unique_clicked_percent", percent(record.optInt("clicked"), delivered))
            .put("bounce_percent", percent(record.optInt("bounced"), delivered))
    }

    /** A mailing list as the list screens read it: its record with its contacts counted by status. */
    private fun listRow(records: Records, list: JSONObject): JSONObject {
        val members = records.list("contacts").filter { c -> c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) == list.getString("id") } } == true }
        return JSONObject(list.toString()).put("noofcontacts", members.count { it.optString("status") == "active" })
            .put("noofunsubcnt", members.count { it.optString("status") == "unsubscribed" })
            .put("noofbouncecnt", members.count { it.optString("status") == "bounced" })
    }

    /** The program posts some reads (AppNetworkService.getResponse sends POST unless told GET); both are answered. */
    private fun LocalServer.getOrPost(pattern: String, handler: (Call) -> Reply): LocalServer =
        route("GET", pattern, handler = handler).route("POST", pattern, handler = handler)

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        val userDetails = { call: Call ->
            val zuid = call.param("zuid") ?: records.list("users").first().optString("zuid")
            val user = records.get("users", zuid)
            Reply.json(JSONObject().put("user", JSONObject()
                .put("zuid", user.optString("zuid"))
                .put("userlocale", user.optString("userlocale"))
                .put("fullname", user.optString("name"))
                .put("emails", JSONArray().put(JSONObject().put("email", user.optString("useremail"))))))
        }
        return server
            .getOrPost("/getuserdetails|/zc/getuserdetails", userDetails)
            .route("GET", "/zc/checkuserstatus") { _ ->
                Reply.json(ok(OkForm.CODE).put("is_user_present", records.list("portals").isNotEmpty()))
            }
            .route("GET", "/zc/v2/portals") { _ ->
                val portals = records.list("portals")
                Reply.json(ok(OkForm.CODE).put("portals", Records.array(portals))
                    .put("invited_portals", JSONArray())
                    .put("default_portal", portals.firstOrNull()?.optString("org_id") ?: ""))
            }
            .route("POST", "/zc/v2/org") { call ->
                val name = call.required("companyname")
                val portal = records.add("portals", JSONObject().put("portal_name", name).put("orgname", name)
                    .put("phone", call.param("phonenumber") ?: "").put("campaigns_role", "Admin").put("is_workspace_enabled", false))
                portal.put("org_id", portal.getString("id"))
                Reply.json(ok(OkForm.CODE).put("zsoid", portal.getString("id")))
            }
            .route("GET", "/zc/v2/org") { call ->
                val portal = records.get("portals", call.org(records))
                // The workspace that the request names (x-campaigns-workspace), else the portal's first.
                val workspaces = records.list("workspaces").filter { it.optString("org") == portal.getString("org_id") }
                val workspace = workspaces.firstOrNull { it.optString("workspace_id") == call.headers["x-campaigns-workspace"] } ?: workspaces.firstOrNull()
                Reply.json(ok(OkForm.CODE).put("orgInfo", JSONObject()
                    .put("zsoid", portal.getString("org_id")).put("orgname", portal.optString("orgname"))
                    .put("campaigns_role", portal.optString("campaigns_role")).put("workspace_role", portal.optString("workspace_role"))
                    .put("is_workspace_enabled", portal.optBoolean("is_workspace_enabled"))
                    .put("workspace_id", workspace?.optString("workspace_id")).put("workspace_name", workspace?.optString("name"))))
            }
            .route("GET", "/zc/v2/org/planinfo") { call ->
                val org = call.org(records)
                val plan = records.get("plans", org)
                val sent = records.list("campaigns").filter { it.optString("org") == org }.sumOf { it.optInt("delivered") + it.optInt("bounced") }
                val contacts = records.list("contacts").count { it.optString("org") == org }
                Reply.json(ok(OkForm.CODE).put("plan_name", plan.optString("plan_name")).put("payment_type", plan.optString("payment_type"))
                    .put("expiry_date", plan.optString("expiry_date")).put("contacts_allowed", plan.optLong("contacts_allowed"))
                    .put("emails_purchased", plan.optInt("emails_purchased"))
                    .put("balance_emails", plan.optInt("emails_allowed") + plan.optInt("emails_purchased") - sent)
                    .put("balance_contacts", plan.optLong("contacts_allowed") - contacts))
            }
            .route("GET", "/zc/v3/workspaces") { call ->
                val org = call.org(records)
                Reply.json(ok(OkForm.CODE).put("workspaces", Records.array(records.list("workspaces").filter { it.optString("org") == org })))
            }
            .route("GET", "/zc/v2/roles") { _ ->
                val rolesInfo = JSONObject()
                for (role in records.list("roles")) {
                    val modules = JSONObject()
                    val names = role.getJSONArray("modules")
                    for (i in 0 until names.length()) {
                        val all = JSONObject()
                        for (p in listOf("view", "edit", "activate", "create", "launch", "delete", "export", "view_report")) all.put(p, true)
                        modules.put(names.getString(i), JSONObject().put("permissions", all))
                    }
                    rolesInfo.put(role.getString("id"), modules)
                }
                Reply.json(ok(OkForm.CODE).put("rolesinfo", rolesInfo))
            }
            .route("GET", "/zc/v2/users") { _ ->
                Reply.json(ok(OkForm.CODE).put("users", Records.array(records.list("users"))))
            }
            .route("GET", "/zc/v2/folders/count") { call ->
                val org = call.org(records)
                val module = call.param("filterby") ?: "all"
                // The module's folders come after two entries that the program's picker names and handles by id:
                // "All folders" (every item) and "Unclassified" (items in no folder).
                val folders = listOf(JSONObject().put("id", "allFolders").put("name", "All folders").put("zuid", ""),
                    JSONObject().put("id", "unfiled").put("name", "Unclassified").put("zuid", "")) +
                    records.list("folders").filter { it.optString("org") == org && (module == "all" || it.optString("module") == module) }
                val rows = folders.drop((call.from() - 1).coerceAtLeast(0)).take(call.range()).map { folder ->
                    val inFolder = { id: String -> folder.getString("id").let { it == "allFolders" || it == id.ifEmpty { "unfiled" } } }
                    val campaigns = if (module == "list") 0 else records.list("campaigns").count { it.optString("org") == org && inFolder(it.optString("folder_id")) }
                    val lists = if (module == "email") 0 else records.list("lists").count { it.optString("org") == org && inFolder(it.optString("list_folder_id")) }
                    JSONObject(folder.toString()).put("count", campaigns + lists)
                        .put("module_count", JSONObject().put("regular_count", campaigns).put("list_count", lists))
                }
                Reply.json(ok(OkForm.CODE).put("folders", JSONArray(rows)))
            }
            .getOrPost("/zc/getcampaigns") { call ->
                val org = call.org(records)
                // The program's list values (CampaignStatusMapper.getLocalValue): lower case, no spaces, drafts for Draft.
                val status = call.param("status")?.let { if (it == "drafts") "draft" else it }
                // A mailing list's related campaigns (listkey): those sent to that list.
                val list = call.param("listkey")?.let { records.get("lists", it).getString("id") }
                val all = records.list("campaigns").filter { it.optString("org") == org && (status == null || status.equals(it.optString("campaign_status").replace(" ", ""), true)) &&
                    (list == null || it.optJSONArray("lists")?.let { a -> (0 until a.length()).any { i -> a.getString(i) == list } } == true) }
                    // Newest first by the sortbytime the program sends (createdtime or modifiedtime).
                    .sortedByDescending { if (call.param("sortbytime") == "modifiedtime") it.optLong("modified_time_gmt", it.optLong("created_time_gmt")) else it.optLong("created_time_gmt") }
                val page = all.drop((call.from() - 1).coerceAtLeast(0)).take(call.range())
                Reply.json(ok(OkForm.CODE).put(if (list == null) "recent_campaigns" else "campaign_details", JSONArray(page.map(::campaignRow)))
                    .put("range", call.range()).put("fromindex", call.from()).put("total_record_count", all.size))
            }
            .getOrPost("/zc/getcampaigndetails|/zc/getlastcampaignreport") { call ->
                // The last sent campaign's report (the widget) has the same shape; 6002: none sent yet.
                val campaign = if (call.path.endsWith("/getlastcampaignreport"))
                    records.list("campaigns").filter { it.optString("org") == call.org(records) && it.has("sent_time_gmt") }.maxByOrNull { it.getLong("sent_time_gmt") }
                        ?: return@getOrPost Reply.json(JSONObject().put("code", "6002").put("message", "no campaign sent yet"))
                else records.get("campaigns", call.required("campaignkey"))
                val detail = JSONObject(campaign.toString())
                // What a draft can do next (CampaignActionMapper's values): it needs recipients and content before it is sent.
                if (campaign.optString("campaign_status") == "Draft") detail.put("campaignaction", when {
                    (campaign.optJSONArray("lists")?.length() ?: 0) == 0 -> "No recipients found"
                    !campaign.has("content_html") -> "Content not available"
                    else -> "send/schedule"
                })
                if (campaign.has("sent_time_gmt"))
                    detail.put("sent_date_string", SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(Date(campaign.getLong("sent_time_gmt"))))
                val reply = ok(OkForm.CODE).put("campaign_status", campaign.optString("campaign_status"))
                    .put("campaign-details", JSONArray().put(detail))
                if (campaign.has("sent_time_gmt")) {
                    val delivered = campaign.optInt("delivered")
                    val bounced = campaign.optInt("bounced")
                    val sent = delivered + bounced
                    val row = campaignRow(campaign)
                    reply.put("campaign-reports", JSONArray().put(JSONObject()
                        .put("emails_sent_count", sent.toString())
                        .put("delivered_count", delivered).put("delivered_percent", percent(delivered, sent))
                        .put("bounces_count", bounced).put("bounce_percent", percent(bounced, sent))
                        .put("opens_count", campaign.optInt("opened")).put("open_percent", row.getString("open_percent"))
                        .put("unique_clicks_count", campaign.optInt("clicked")).put("unique_clicked_percent", row.getString("unique_clicked_percent"))
                        .put("unopened", delivered - campaign.optInt("opened")).put("unopened_percent", percent(delivered - campaign.optInt("opened"), delivered))
                        .put("unsent_count", campaign.optInt("unsent")).put("unsent_percent", percent(campaign.optInt("unsent"), sent + campaign.optInt("unsent")))
                        .put("unsub_count", campaign.optInt("unsubscribed")).put("unsubscribe_percent", percent(campaign.optInt("unsubscribed"), delivered))
                        .put("complaints_count", campaign.optInt("complaints")).put("complaints_percent", percent(campaign.optInt("complaints"), delivered))
                        .put("clicksperopenrate", percent(campaign.optInt("clicked"), campaign.optInt("opened")))))
                    // Opens by location and the opens' user agents (whole per cent of the opens), from the campaign's open records.
                    val opens = records.list("campaignOpens").filter { it.optString("campaign") == campaign.getString("id") }
                    val byLocation = JSONObject()
                    for (open in opens) byLocation.put(open.optString("country"), byLocation.optInt(open.optString("country")) + 1)
                    fun share(key: String, names: List<String>, match: (JSONObject) -> Boolean, value: (JSONObject) -> String) = JSONObject().also { o ->
                        for (name in names) o.put(name, if (opens.isEmpty()) "0" else (opens.count { match(it) && value(it) == name } * 100 / opens.size).toString())
                    }.let { key to it }
                    val agents = JSONObject()
                    for ((key, value) in listOf(
                        share("mobile_percent", listOf("iOS", "Blackberry", "Android", "Others"), { it.optString("device") == "mobile" }) { it.optString("platform") },
                        share("tablets_percent", listOf("iOS", "Blackberry", "Android", "Others"), { it.optString("device") == "tablet" }) { it.optString("platform") },
                        share("computer_percent", listOf("Apple", "Windows", "Linux", "Others"), { it.optString("device") == "computer" }) { it.optString("platform") },
                        share("emailclients_percent", listOf("Apple Mail", "Thunderbird", "Lotus Notes", "Outlook", "Others"), { true }) { it.optString("client") },
                        share("browsers_percent", listOf("Chrome", "Safari", "Firefox", "Internet Explorer", "Opera", "Others"), { true }) { it.optString("browser") })) agents.put(key, value)
                    reply.put("campaign-by-location", byLocation).put("useragentstats", agents)
                }
                // An A/B campaign's split and each variant's figures (CampaignsUtil.getABSplitDetail), from its variant records (abVariants, keyed to the parent).
                val variants = records.list("abVariants").filter { it.optString("parent") == campaign.getString("id") }.associateBy { it.optString("variant") }
                val a = variants["A"]
                val b = variants["B"]
                if (campaign.optString("campaigntype") == "abtesting" && a != null && b != null) {
                    for ((prefix, v) in listOf("A_" to a, "B_" to b)) for (key in listOf("email_subject", "sender_name", "email_from", "reply_to", "email_type")) if (v.has(key)) detail.put(prefix + key, v.getString(key))
                    for ((prefix, v) in listOf("a_" to a, "b_" to b)) if (v.has("sent_time_gmt")) detail.put(prefix + "sent_time_gmt", v.getLong("sent_time_gmt").toString())
                    val by = if (campaign.optString("winner_type") == "click") "clicked" else "opened"
                    fun rate(v: JSONObject) = v.optInt(by).toDouble() / (v.optInt("delivered") + v.optInt("bounced")).coerceAtLeast(1)
                    // The winner: a manual one as chosen; else, once the test has completed, the variant with the better open (or click) rate, a tie going to the tie preference.
                    val winner = when {
                        campaign.optString("winner_type") !in listOf("open", "click") -> campaign.optString("winner_is").ifEmpty { null }
                        campaign.optString("testing_status") != "completed" -> null
                        rate(a) == rate(b) -> campaign.optString("tie_preference", "A")
                        else -> if (rate(a) > rate(b)) "A" else "B"
                    }
                    val split = campaign.optInt("split_percent")
                    val ab = JSONObject().put("a_child_campaignkey", a.getString("id")).put("b_child_campaignkey", b.getString("id"))
                        .put("split_percent", split.toString()).put("A_percent", (split / 2.0).toString()).put("B_percent", (split / 2.0).toString())
                        .put("remaining_percent", (100 - split).toString()).put("time_test_duration", campaign.optString("time_test_duration"))
                        .put("testing_with", campaign.optString("testing_with")).put("winner_type", campaign.optString("winner_type"))
                        .put("tie_preference", campaign.optString("tie_preference")).put("testing_status", campaign.optString("testing_status"))
                    for ((prefix, v) in listOf("a_" to a, "b_" to b)) ab.put(prefix + "sent_count", v.optInt("delivered") + v.optInt("bounced"))
                        .put(prefix + "open_count", v.optInt("opened")).put(prefix + "click_count", v.optInt("clicked"))
                    if (winner != null) ab.put("winner_is", winner)
                    reply.put("AB-split-details", JSONArray().put(ab))
                }
                // A Zoho Survey campaign's survey (CampaignsUtil.getZohoSurveyInfo) and its responses counted by channel and status; email recipients delivered who have not started.
                val survey = if (campaign.optString("advanceTypeString") == "Zoho Survey") records.find("surveys", campaign.optString("survey")) else null
                if (survey != null) {
                    val responses = records.list("surveyResponses").filter { it.optString("survey") == survey.getString("id") && it.optString("campaign") == campaign.getString("id") }
                    fun count(channel: String, status: String) = responses.count { it.optString("channel") == channel && it.optString("status") == status }.toString()
                    val info = JSONObject().put("survey_name", survey.optString("survey_name")).put("survey_url", survey.optString("survey_url"))
                        .put("email_participators", count("email", "completed")).put("email_contacts", count("email", "started"))
                        .put("not_started_contacts", (campaign.optInt("delivered") - responses.count { it.optString("channel") == "email" }).coerceAtLeast(0).toString())
                    for ((key, channel) in listOf("fb" to "facebook", "twitter" to "twitter", "linkedin" to "linkedin", "others" to "others"))
                        info.put(key + "_completed", count(channel, "completed")).put(key + "_started", count(channel, "started"))
                    reply.put("zohosurvey-details", JSONArray().put(info))
                }
                Reply.json(reply)
            }
            .route("GET", "/zc/v2/campaigns/([^/]+)/recipients") { call ->
                val lists = records.get("campaigns", call.groups[0]).optJSONArray("lists") ?: JSONArray()
                Reply.json(ok(OkForm.CODE).put("mailing_lists", JSONArray((0 until lists.length()).map { listRow(records, records.get("lists", lists.getString(it))) }))
                    .put("segments", JSONArray()))
            }
            .route("GET", "/zc/v2/campaigns") { call ->
                val org = call.org(records)
                val sent = records.list("campaigns").filter { it.optString("org") == org && it.has("sent_time_gmt") }
                    .sortedByDescending { it.optLong("sent_time_gmt") }.take(call.range())
                Reply.json(ok(OkForm.CODE).put("recent_sent_campaigns", JSONArray(sent.map(::campaignRow))))
            }
            .getOrPost("/zc/getmailinglists") { call ->
                val org = call.org(records)
                val contacts = records.list("contacts").filter { it.optString("org") == org }
                val lists = records.list("lists").filter { it.optString("org") == org &&
                    (call.param("zuid") == null || it.optString("zuid") == call.param("zuid")) &&
                    (call.param("folderid") == null || it.optString("list_folder_id").ifEmpty { "unfiled" } == call.param("folderid")) }
                    .let { if (call.param("sort") == "LIST_NAME_ASC") it.sortedBy { l -> l.optString("listname") } else it.sortedByDescending { l -> l.optLong("created_time_gmt") } }
                val page = lists.drop((call.from() - 1).coerceAtLeast(0)).take(call.range()).map { list ->
                    val members = contacts.filter { c -> c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) == list.getString("id") } } == true }
                    JSONObject(list.toString()).put("noofcontacts", members.count { it.optString("status") == "active" })
                        .put("noofunsubcnt", members.count { it.optString("status") == "unsubscribed" })
                        .put("noofbouncecnt", members.count { it.optString("status") == "bounced" })
                }
                Reply.json(ok(OkForm.CODE).put("list_of_details", JSONArray(page)).put("requestdetails", JSONObject()
                    .put("total_org_contacts_count", contacts.size)
                    .put("total_org_donotmail_count", contacts.count { it.optString("status") == "donotmail" })
                    .put("range", call.range())))
            }
            .getOrPost("/zc/getmailinglistdetails") { call ->
                val list = records.get("lists", call.required("listkey"))
                val row = listRow(records, list)
                val sent = records.list("campaigns").count { c -> c.has("sent_time_gmt") && c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) == list.getString("id") } } == true }
                // The list's segments, in the shape MailingListUtil.parseMailingListDetail reads.
                val segments = records.list("segments").filter { it.optString("list") == list.getString("id") }.map { s ->
                    JSONObject().put("cvid", s.getString("id")).put("cvname", s.optString("segment_name")).put("status", s.optString("status"))
                        .put("ownerName", records.find("users", s.optString("zuid"))?.optString("name") ?: "")
                        .put("created_date", SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(Date(s.optLong("created_time_gmt"))))
                }
                Reply.json(ok(OkForm.CODE).put("contactDetails", JSONObject().put("listname", list.optString("listname")).put("segments", JSONArray(segments)))
                    .put("contact_stats", JSONObject().put("no_of_active", row.getInt("noofcontacts")).put("no_of_unsub", row.getInt("noofunsubcnt"))
                        .put("no_of_bounce", row.getInt("noofbouncecnt")).put("sent_count", sent).put("created_time_gmt", list.optLong("created_time_gmt"))
                        .put("zuid", list.optString("zuid")).put("folderid", list.optString("list_folder_id")).put("active_subscribers_growth", JSONArray()))
                    .put("open_subscribers_location", JSONObject()))
            }
            .getOrPost("/zc/getcontactslist") { call ->
                val list = records.get("lists", call.required("listkey"))
                val status = mapOf("active" to "active", "unsub" to "unsubscribed", "bounce" to "bounced")[call.param("status") ?: "active"]
                val members = records.list("contacts").filter { c -> c.optString("status") == status &&
                    c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) == list.getString("id") } } == true }
                    .sortedBy { it.optString("email") }.let { if (call.param("sort") == "desc") it.reversed() else it }
                val page = members.drop((call.from() - 1).coerceAtLeast(0)).take(call.range()).map { contact ->
                    JSONObject().put("contact_email", contact.optString("email")).put("firstname", contact.optString("firstname"))
                        .put("lastname", contact.optString("lastname")).put("companyname", contact.optString("company"))
                        .put("phone", contact.optString("phone")).put("subscriber_score", contact.optInt("score").toString())
                }
                Reply.json(ok(OkForm.CODE).put("list_of_details", JSONArray(page)).put("requestdetails", JSONObject().put("range", call.range())))
            }
            .getOrPost("/zc/serversearch") { call ->
                val org = call.org(records)
                val query = call.required("searchstring")
                val module = call.param("module") ?: "all"
                val from = call.param("fromindex")?.toIntOrNull() ?: 0
                fun <T> page(all: List<T>) = all.drop(from).take(call.range())
                fun JSONObject.matches(vararg keys: String) = keys.any { optString(it).contains(query, true) }
                val reply = ok(OkForm.CODE).put("requestdetails", JSONObject().put("fromindex", from).put("range", call.range()).toString())
                if (module == "all" || module == "campaigns")
                    reply.put("campaigns", JSONArray(page(records.list("campaigns").filter { it.optString("org") == org && it.matches("campaign_name") })
                        .map { campaignRow(it).put("email_name", it.optString("campaign_name")) }))
                if (module == "all" || module == "lists")
                    reply.put("list", JSONArray(page(records.list("lists").filter { it.optString("org") == org && it.matches("listname") })
                        .map { JSONObject().put(it.getString("listkey"), listRow(records, it).put("zuid", it.optString("zuid").toInt()).put("folder_id", it.optString("list_folder_id"))) }))
                if (module != "campaigns" && module != "lists")
                    reply.put("contacts", JSONArray(page(records.list("contacts").filter { it.optString("org") == org && it.matches("email", "firstname", "lastname") })
                        .map { JSONObject().put(it.getString("id"), JSONObject().put("firstname", it.optString("firstname")).put("lastname", it.optString("lastname"))
                            .put("companyname", it.optString("company")).put("phone", it.optString("phone")).put("contact_email", it.optString("email"))
                            .put("score", it.optInt("score").toString())) }))
                Reply.json(reply)
            }
            .route("GET", "/zc/v2/syncmailinglists") { call ->
                val org = call.org(records)
                val since = call.param("lastsyncedtimeinmillis")?.toLongOrNull() ?: 0L
                val contacts = records.list("contacts").filter { it.optString("org") == org }
                fun row(list: JSONObject) = listRow(records, list).put("created_time", list.optLong("created_time_gmt"))
                    .put("folderid", list.optString("list_folder_id")).put("zuid", list.optString("zuid").toInt()).put("active_subscribers_growth", JSONArray())
                val lists = records.list("lists").filter { it.optString("org") == org }
                Reply.json(ok(OkForm.CODE).put("new", JSONArray(lists.filter { it.optLong("created_time_gmt") > since }.map(::row)))
                    .put("updated", JSONArray(lists.filter { it.optLong("created_time_gmt") <= since && it.optLong("modified_time_gmt") > since }.map(::row)))
                    .put("deleted", JSONArray())
                    .put("total_contacts_count", contacts.size)
                    .put("total_do_not_mail_count", contacts.count { it.optString("status") == "donotmail" }))
            }
            .route("GET", "/zc/v2/mergetags|/zc/getmergetags") { _ ->
                val tags = records.list("mergetags")
                val groups = tags.groupBy { it.optString("template") }.map { (template, members) ->
                    // The predefined group holds its tags directly; the others under "self" (GetMergeTagsParser).
                    JSONObject().put("template", template).put("tagHeading", members.first().optString("tagHeading")).apply {
                        if (template == "predefined") put("tagDetails", JSONArray(members)) else put("self", JSONObject().put("tagDetails", JSONArray(members)))
                    }
                }
                Reply.json(ok(OkForm.CODE).put("tags", JSONArray(groups)))
            }
            .route("GET", "/zc/v2/dashboarddata") { call ->
                val org = call.org(records)
                val byMonth = SimpleDateFormat("yyyy/MM", Locale.US)
                val byDay = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                fun keys(millis: Long) = listOf(byMonth.format(Date(millis)), byDay.format(Date(millis)))
                val campaignActivity = JSONObject()
                val sent = records.list("campaigns").filter { it.optString("org") == org && it.has("sent_time_gmt") }
                for (campaign in sent) for (key in keys(campaign.getLong("sent_time_gmt"))) {
                    val day = campaignActivity.optJSONObject(key) ?: JSONObject().also { campaignActivity.put(key, it) }
                    day.put("SentCount", day.optInt("SentCount") + 1)
                }
                val contactActivity = JSONObject()
                val contacts = records.list("contacts").filter { it.optString("org") == org }
                for (contact in contacts) {
                    for (key in keys(contact.optLong("subscribed_time_gmt"))) {
                        val day = contactActivity.optJSONObject(key) ?: JSONObject().also { contactActivity.put(key, it) }
                        day.put("subscribes", day.optInt("subscribes") + 1)
                    }
                    if (contact.has("unsubscribed_time_gmt")) for (key in keys(contact.getLong("unsubscribed_time_gmt"))) {
                        val day = contactActivity.optJSONObject(key) ?: JSONObject().also { contactActivity.put(key, it) }
                        day.put("unsubscribes", day.optInt("unsubscribes") + 1)
                    }
                }
                Reply.json(ok(OkForm.CODE).put("campaign_activity", campaignActivity).put("total_campaign_count", sent.size)
                    .put("contact_activity", contactActivity)
                    .put("total_subscriber_count", contacts.count { it.optString("status") == "active" })
                    .put("total_unsubscriber_count", contacts.count { it.optString("status") == "unsubscribed" }))
            }
    }
}
