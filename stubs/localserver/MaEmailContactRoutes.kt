// Part of the servers' stand-in (see LocalServer.kt): the current program's e-mail campaign, contact
// and segment requests beyond the others' routes, answered from the records in the shapes of the
// program's response models. The SMS plan that every start reads (data.subscription
// .GetSmsPlanDetailsApi: the "subscriptions" record's add-ons); an unsent e-mail campaign's
// configuration (data.campaignsV3.CampaignsApi: its stat report, the sender addresses, its advance
// details and A/B settings; kmp EmailCampaignApi: its RSS details) and actions (cancelling a
// schedule, which leaves it a draft, refused with 5013 for one that is not scheduled; resuming a
// paused RSS campaign, refused with 5058 for one that is not paused; mapping it to its topic with a
// lawful basis, kept on the record); a contact's deals ("deals" records naming the contact) and its
// complete deletion (the contact and the notes, tags, topics, opens, journey entries and deals that
// name it); the topics and tags of the add-contact pickers (kmp TopicsApi, data.tags.TagsApi); the
// contacts' search (data.search.SearchAPI: e-mail or name containing the text); and a segment's
// growth, sources, usage and group reports (data.segment.SegmentsApi, counted as MaListDetailRoutes
// counts a list's, from the contacts that the segment's criterion takes and the campaigns naming it
// in "segments"). The portal is the path's first segment.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaEmailContactRoutes {

    private const val DAY = 24 * 60 * 60 * 1000L

    private fun JSONObject.names(key: String, id: String): Boolean =
        optJSONArray(key)?.let { values -> (0 until values.length()).any { values.optString(it) == id } } == true

    /** [key]'s array without [id]. */
    private fun JSONObject.without(key: String, id: String): JSONArray? = optJSONArray(key)?.let { values ->
        JSONArray((0 until values.length()).map { values.get(it) }.filter { it.toString() != id })
    }

    /** A refusal in the body that the kmp client and the data clients read: its status code and message. */
    private fun refuse(code: Int, message: String) =
        Refusal(Reply.json(JSONObject().put("status_code", code).put("status_message", message), 400))

    /** An amount as the program shows it: without decimals when whole. */
    private fun amount(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else String.format(java.util.Locale.US, "%.2f", value)

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        fun org(call: Call): String = records.get("portals", call.groups[0]).getString("id")
        /** The portal's campaign of the path; one that is gone is refused as a deleted record (1002). */
        fun campaign(call: Call): JSONObject {
            val org = org(call)
            return records.find("campaigns", call.groups[1])?.takeIf { it.optString("org") == org }
                ?: throw Refusal(Reply.json(JSONObject().put("status_code", 1002).put("status_message", "no such campaign"), 404))
        }
        fun contact(call: Call): JSONObject {
            val org = org(call)
            return records.find("contacts", call.groups[1])?.takeIf { it.optString("org") == org } ?: throw Refusal.unknown("contact")
        }
        fun segment(call: Call): JSONObject {
            val org = org(call)
            return records.find("segments", call.groups[1])?.takeIf { it.optString("org") == org } ?: throw Refusal.unknown("segment")
        }
        fun segmentMembers(segment: JSONObject) = records.list("contacts").filter { MaContactDetailRoutes.inSegment(segment, it) }
        fun userName(zuid: String) = records.list("users").firstOrNull { it.optString("zuid") == zuid }?.optString("name") ?: ""
        /** An RSS campaign's details in the shape of RSSDetailData. */
        fun rssDetails(campaign: JSONObject): JSONObject {
            val send = campaign.optJSONObject("rss_send_details") ?: JSONObject()
            return JSONObject().put("nextscheduletime", campaign.optLong("next_schedule_time_gmt").takeIf { it > 0 }?.let { iso(it) } ?: "")
                .put("rss_master_campaign_id", campaign.getString("id")).put("rss_feed_url", campaign.optString("rss_feed_url"))
                .put("rss_send_details", send).put("rss_status", campaign.optString("campaign_status"))
        }
        return server
            // The portal's SMS add-ons, from its subscription record.
            .route("GET", "/api/v3/([^/]+)/smssettings/plan_details") { call ->
                val plan = records.get("subscriptions", org(call))
                Reply.json(ok().put("sms_plan_details", JSONObject().put("sms_credits_add_on", plan.optLong("sms_credits_add_on"))
                    .put("longcode_add_on", plan.optLong("longcode_add_on"))))
            }
            // A campaign's delivery figures (the same path's GET is its detail), with each share of the sent.
            .route("PUT", "/api/v3/([^/]+)/campaigns/([^/]+)") { call ->
                val campaign = campaign(call)
                val delivered = campaign.optInt("delivered")
                val bounced = campaign.optInt("bounced")
                val sent = delivered + bounced
                fun share(count: Int) = if (sent == 0) "0" else String.format(java.util.Locale.US, "%.2f", count * 100.0 / sent)
                Reply.json(ok(OkForm.TEXT).put("email_analytics_reports", JSONObject()
                    .put("sent_count", sent.toString()).put("delivered_count", delivered.toString()).put("delivered_count_percentage", share(delivered))
                    .put("opened_count", campaign.optInt("opened").toString()).put("opened_count_percentage", share(campaign.optInt("opened")))
                    .put("clicked_count", campaign.optInt("clicked").toString()).put("clicked_count_percentage", share(campaign.optInt("clicked")))
                    .put("bounced_count", bounced.toString()).put("bounced_count_percentage", share(bounced))))
            }
            // The portal's sender addresses; one whose domain is verified is authenticated.
            .route("GET", "/api/v3/([^/]+)/senderaddress") { call ->
                val org = org(call)
                val owner = records.get("portals", call.groups[0]).optString("owner")
                Reply.json(ok(OkForm.TEXT).put("senders", JSONArray(records.list("senderAddresses").filter { it.optString("org") == org }.map {
                    val verified = it.optLong("verified_time_gmt")
                    JSONObject().put("email_address", it.optString("email")).put("status", it.optString("domain_status"))
                        .put("is_domain_authenticated", it.optString("domain_status") == "verified").put("is_dmarc_enabled", it.optBoolean("is_dmarc_enabled"))
                        .put("is_own_sender", it.optString("zuid", owner) == owner).put("added_by", it.optString("zuid", owner).toLongOrNull() ?: 0L)
                        .put("is_public_domain", it.optBoolean("is_public_domain")).put("user_photo", "")
                        .put("verification_time_ms", verified).put("verification_date", if (verified > 0) iso(verified) else "")
                })))
            }
            // An advanced campaign's survey or event ("survey" / "event" objects of the record: id, title, url).
            .route("GET", "/api/v3/([^/]+)/campaigns/([^/]+)/advance_details") { call ->
                val campaign = campaign(call)
                fun detail(key: String) = campaign.optJSONObject(key)?.let {
                    JSONObject().put("service", key).put("id", it.optString("id")).put("title", it.optString("title")).put("url", it.optString("url"))
                } ?: JSONObject()
                Reply.json(ok(OkForm.TEXT).put("campaign_details", JSONObject().put("campaign_type", campaign.optString("campaigntype"))
                    .put("survey_details", detail("survey")).put("event_details", detail("event"))))
            }
            // An A/B campaign's test settings (the record's "ab_info"); another campaign has none.
            .route("GET", "/api/v3/([^/]+)/campaigns/([^/]+)/abinfo") { call ->
                val info = campaign(call).optJSONObject("ab_info") ?: throw refuse(2102, "The campaign is not an A/B test")
                Reply.json(ok(OkForm.TEXT).put("campaign_details", JSONObject().put("testing_percent", info.optInt("testing_percent"))
                    .put("testing_duration", info.optInt("testing_duration")).put("testing_period", info.optString("testing_period"))
                    .put("tie_preference", info.optInt("tie_preference")).put("winner_type", info.optString("winner_type"))))
            }
            // An RSS campaign's feed and schedule; another campaign has none.
            .route("GET", "/api/v3/([^/]+)/rssCampaigns/([^/]+)") { call ->
                val campaign = campaign(call)
                if (campaign.optString("campaigntype") != "rss_master") throw refuse(2102, "The campaign is not an RSS campaign")
                Reply.json(ok(OkForm.TEXT).put("rss_details", rssDetails(campaign)))
            }
            .route("POST", "/api/v3/([^/]+)/campaigns/([^/]+)/action/cancelschedule") { call ->
                val campaign = campaign(call)
                if (campaign.optString("campaign_status") != "Scheduled") throw refuse(5013, "The campaign is not scheduled")
                listOf("scheduled_time_gmt", "scheduled_time", "scheduled_timezone", "timezone_short", "schedule_type").forEach { campaign.remove(it) }
                records.update("campaigns", campaign.getString("id"), JSONObject().put("campaign_status", "Draft"))
                Reply.json(ok(OkForm.TEXT).put("campaign_details", JSONObject().put("status", "Draft")))
            }
            .route("POST", "/api/v3/([^/]+)/rssCampaigns/restartRSS/([^/]+)") { call ->
                val campaign = campaign(call)
                if (campaign.optString("campaign_status") != "Paused") throw refuse(5058, "The campaign is not paused")
                records.update("campaigns", campaign.getString("id"), JSONObject().put("campaign_status", "running"))
                Reply.json(ok(OkForm.TEXT).put("rss_details", rssDetails(campaign)))
            }
            // Maps the campaign to its topic, with the lawful basis chosen.
            .route("POST", "/api/v3/([^/]+)/campaigns/([^/]+)/updatetopiccontactmapping") { call ->
                val campaign = campaign(call)
                val basis = call.required("lawful_basis").toIntOrNull() ?: throw Refusal.missing("lawful_basis")
                if (records.list("lawfulBases").none { it.optString("org") == campaign.optString("org") && it.optInt("consent_type") == basis })
                    throw refuse(2101, "No such lawful basis")
                val mapped = call.required("map_to_topic").toBoolean()
                records.update("campaigns", campaign.getString("id"), JSONObject().put("map_to_topic", mapped).put("lawful_basis", basis))
                Reply.json(ok(OkForm.TEXT).put("campaign_details", JSONObject().put("lawful_basis", basis)
                    .put("topic_id", campaign.optString("topic_id")).put("status", campaign.optString("campaign_status")).put("map_to_topic", mapped)))
            }
            // The contact's deals ("deals" records naming it: name, stage, amount, probability, type, zuid,
            // created_time_gmt, closing_time_gmt): the revenue won, the revenue expected of open deals and the
            // average days that the won ones took to close.
            .route("GET", "/api/v3/([^/]+)/leaddetailview/([^/]+)/deals") { call ->
                val id = contact(call).getString("id")
                val deals = records.list("deals").filter { it.optString("contact") == id }
                val won = deals.filter { it.optString("stage") == "Closed Won" }
                val open = deals.filter { !it.optString("stage").startsWith("Closed") }
                fun days(deal: JSONObject) = (deal.optLong("closing_time_gmt") - deal.optLong("created_time_gmt")) / DAY
                fun expected(deal: JSONObject) = deal.optDouble("amount", 0.0) * deal.optDouble("probability", 0.0) / 100
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("deal", JSONObject()
                    .put("total_revenue", amount(won.sumOf { it.optDouble("amount", 0.0) }))
                    .put("total_expected_revenue", amount(open.sumOf { expected(it) }))
                    .put("avg_days_to_close", if (won.isEmpty()) "0" else (won.sumOf { days(it) } / won.size).toString())
                    .put("associated_deals", JSONArray(deals.map {
                        JSONObject().put("deal_id", it.getString("id")).put("deal_name", it.optString("name")).put("deal_stage", it.optString("stage"))
                            .put("created_time", it.optLong("created_time_gmt")).put("total_amount", amount(it.optDouble("amount", 0.0)))
                            .put("expected_revenue", amount(expected(it))).put("closing_probability", it.optInt("probability").toString())
                            .put("days_to_close", days(it).toString()).put("created_by", userName(it.optString("zuid")))
                            .put("deal_type", it.optString("type", "None"))
                    }))))
            }
            // Deletes the contact and every record that names it.
            .route("PUT", "/api/v3/([^/]+)/leaddetailview/([^/]+)/righttoforgotten") { call ->
                val id = contact(call).getString("id")
                records.remove("contacts", id)
                for (kind in listOf("notes", "campaignOpens", "journeyEntries", "deals"))
                    records.list(kind).filter { it.optString("contact") == id }.forEach { records.remove(kind, it.getString("id")) }
                for (kind in listOf("tags", "topics"))
                    records.list(kind).filter { it.names("contacts", id) }.forEach { records.update(kind, it.getString("id"), JSONObject().put("contacts", it.without("contacts", id))) }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS))
            }
            // The portal's topics, by product ("productId" / "productName"; those without one are ungrouped).
            .route("GET", "/api/v3/([^/]+)/topic") { call ->
                val org = org(call)
                val owner = records.get("portals", call.groups[0]).optString("owner")
                fun topic(it: JSONObject) = JSONObject().put("topic_id", it.getString("id")).put("topic_name", it.optString("topicName"))
                    .put("topic_description", it.optString("topicDesc")).put("is_enabled", it.optBoolean("is_enabled", true))
                    .put("total_leads", it.optJSONArray("contacts")?.length() ?: 0).put("created_time", iso(it.optLong("created_time_gmt")))
                    .put("is_grouped", if (it.optString("productId").isEmpty()) 0 else 1).put("owner_id", it.optString("zuid", owner).toLongOrNull() ?: 0L)
                    .put("service", "campaigns").put("created_by", userName(it.optString("zuid", owner)))
                val topics = records.list("topics").filter { it.optString("org") == org }
                val products = topics.filter { it.optString("productId").isNotEmpty() }.groupBy { it.optString("productId") }.map { (product, of) ->
                    JSONObject().put("product_id", product).put("product_name", of.first().optString("productName"))
                        .put("created_time", iso(of.minOf { it.optLong("created_time_gmt") })).put("modified_time", iso(of.maxOf { it.optLong("created_time_gmt") }))
                        .put("owner_id", owner.toLongOrNull() ?: 0L).put("created_by", userName(owner)).put("topics", JSONArray(of.map { topic(it) }))
                }
                val from = call.param("from_index")?.toLongOrNull() ?: 0L
                val limit = call.param("limit")?.toLongOrNull() ?: topics.size.toLong()
                Reply.json(ok().put("from_index", from).put("limit", limit).put("page", if (limit == 0L) 1 else from / limit + 1)
                    .put("is_grouped", if (products.isEmpty()) 0 else 1).put("total_record_count", topics.size.toString())
                    .put("topics", JSONArray(topics.filter { it.optString("productId").isEmpty() }.map { topic(it) })).put("products", JSONArray(products)))
            }
            // The portal's tags, a page of those whose name holds search_string.
            .route("GET", "/api/v3/([^/]+)/tag") { call ->
                val org = org(call)
                val search = call.param("search_string").orEmpty()
                val from = call.param("from_index")?.toIntOrNull() ?: 0
                val limit = call.param("limit")?.toIntOrNull() ?: 50
                val tags = records.list("tags").filter { it.optString("org") == org && it.optString("tag_name").contains(search, true) }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("total_count", tags.size).put("tags", JSONArray(tags.drop(from).take(limit).map {
                    JSONObject().put("tag_id", it.getString("id")).put("tag_name", it.optString("tag_name"))
                        .put("tag_color", it.optString("tag_color")).put("tag_description", it.optString("tag_description"))
                })))
            }
            // The contacts whose e-mail address or name holds the text.
            .route("GET", "/api/v3/([^/]+)/search/contacts") { call ->
                val org = org(call)
                val text = call.param("search_string").orEmpty().trim()
                val from = call.param("from_index")?.toIntOrNull() ?: 0
                val limit = call.param("limit")?.toIntOrNull() ?: 50
                val found = records.list("contacts").filter { contact ->
                    text.isNotEmpty() && contact.optString("org") == org &&
                        listOf("email", "firstname", "lastname").any { contact.optString(it).contains(text, true) }
                }.sortedByDescending { it.optLong("subscribed_time_gmt") }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("search_details", JSONArray().put(JSONObject().put("module_name", "contacts")
                    .put("total_count", found.size).put("has_more", from + limit < found.size)
                    .put("contacts", JSONArray(found.drop(from).take(limit).map {
                        JSONObject().put("id", it.getString("id")).put("email", it.optString("email")).put("photo", "")
                            .put("status", it.optString("status")).put("addedon", iso(it.optLong("subscribed_time_gmt")))
                    })))))
            }
            .route("PUT", "/api/v3/([^/]+)/segment/([^/]+)/leadgrowth") { call ->
                Reply.json(MaListDetailRoutes.leadGrowth(segmentMembers(segment(call))))
            }
            .route("PUT", "/api/v3/([^/]+)/segment/([^/]+)/source") { call ->
                Reply.json(MaListDetailRoutes.sources(segmentMembers(segment(call))))
            }
            .route("PUT", "/api/v3/([^/]+)/segment/([^/]+)/overview/usagestats") { call ->
                Reply.json(MaListDetailRoutes.usage(records, "segments", segment(call).getString("id")))
            }
            .route("PUT", "/api/v3/([^/]+)/segment/([^/]+)/overview/groupreports") { call ->
                Reply.json(MaListDetailRoutes.groupReports(records, "segments", segment(call).getString("id")))
            }
    }
}
