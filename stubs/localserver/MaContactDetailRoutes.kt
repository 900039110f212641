// Part of the servers' stand-in (see LocalServer.kt): the current program's requests about one
// contact beyond its fields (com.zoho.ma.data.contactdetail.notes.NotesApi, ContactDetailV3Api's
// tags and stats, data.subscription.ChangeContactSubscriptionTypeApi, data.contacts.reponsemodel
// .DeleteContactApi), and the segments' and lists' requests about their contacts (data.segment
// .SegmentsApi's list, detail and contact counts, data.list.ListsApi's detail and contact counts,
// data.report.ContactContainerRecipientApi's contacts of a list or a segment; the search screen's
// segment search, data.search.SearchAPI), answered from the
// records in the shapes of the program's response models.
// A note is a "notes" record naming its contact; a tag a "tags" record listing its contacts; a
// segment a "segments" record whose criterion (a contact field and a value) picks its contacts;
// a topic a "topics" record listing its contacts. The portal is the path's first segment.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaContactDetailRoutes {

    private fun JSONObject.lists(key: String, id: String): Boolean =
        optJSONArray(key)?.let { values -> (0 until values.length()).any { values.optString(it) == id } } == true

    /** Whether [contact] meets the segment's criterion: its [field] holds the criterion's value (case aside). */
    fun inSegment(segment: JSONObject, contact: JSONObject): Boolean {
        val criterion = segment.optJSONObject("criterion") ?: return false
        return contact.optString("org") == segment.optString("org") &&
            contact.optString(criterion.optString("field")).equals(criterion.optString("value"), true)
    }

    /** The leads of a contacts request: a page (from_index, limit) of [contacts], each lead's values keyed by the field's id. */
    private fun leads(records: Records, call: Call, contacts: List<JSONObject>): JSONObject {
        val from = call.param("from_index")?.toIntOrNull() ?: 0
        val limit = call.param("limit")?.toIntOrNull() ?: contacts.size
        val fields = records.list("contactFields")
        val page = contacts.drop(from).take(limit).map { contact ->
            fields.fold(JSONObject().put("lead_id", contact.getString("id"))) { lead, field -> lead.put(field.getString("id"), MaContactRoutes.value(field, contact)) }
        }
        return ok(OkForm.NUMBER_AND_STATUS).put("leads", JSONArray(page)).put("total_count", contacts.size.toString()).put("has_more_data", from + limit < contacts.size)
    }

    /** The total, reachable (active) and excluded counts of [contacts], as the detail screens' contact cards read them. */
    private fun leadsStats(contacts: List<JSONObject>): JSONObject {
        fun metric(count: Int) = JSONObject().put("count", count).put("trend", 0).put("difference", 0)
        val active = contacts.count { it.optString("status") == "active" }
        return ok(OkForm.NUMBER_AND_STATUS).put("total", metric(contacts.size)).put("reachable", metric(active)).put("excluded", metric(contacts.size - active))
    }

    /** A segment record in the shape of com.zoho.ma.data.segment.responsemodel.Segment, counted from its contacts. */
    private fun segment(records: Records, segment: JSONObject): JSONObject {
        val contacts = records.list("contacts").filter { inSegment(segment, it) }
        val created = segment.optLong("created_time_gmt")
        return JSONObject().put("segment_id", segment.getString("id")).put("segment_name", segment.optString("segment_name"))
            .put("created_time", created.toString()).put("updated_time", created.toString())
            .put("created_time_iso", iso(created)).put("updated_time_iso", iso(created))
            .put("lead_count", contacts.count { it.optString("status") == "active" }.toString())
            .put("unsub_count", contacts.count { it.optString("status") == "unsubscribed" }.toString())
            .put("bounced_count", contacts.count { it.optString("status") == "bounced" }.toString())
            .put("created_by", records.find("users", segment.optString("zuid"))?.optString("name") ?: "")
            .put("is_feature_locked", false)
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        /** The portal's contact [id], else a refusal. */
        fun contact(portal: String, id: String): JSONObject {
            val contact = records.get("contacts", id)
            if (contact.optString("org") != records.get("portals", portal).getString("id")) throw Refusal.unknown("contact")
            return contact
        }
        /** The request body's lead_ids, each a contact of the portal. */
        fun leads(call: Call): List<JSONObject> {
            val ids = call.json?.optJSONArray("lead_ids")?.takeIf { it.length() > 0 } ?: throw Refusal.missing("lead_ids")
            return (0 until ids.length()).map { contact(call.groups[0], ids.getString(it)) }
        }
        /** The portal's segment [id], else a refusal. */
        fun segmentOf(portal: String, id: String): JSONObject {
            val segment = records.get("segments", id)
            if (segment.optString("org") != records.get("portals", portal).getString("id")) throw Refusal.unknown("segment")
            return segment
        }
        /** The portal's list [id], else a refusal. */
        fun listOf(portal: String, id: String): JSONObject {
            val list = records.get("lists", id)
            if (list.optString("org") != records.get("portals", portal).getString("id")) throw Refusal.unknown("list")
            return list
        }
        fun segmentMembers(segment: JSONObject) = records.list("contacts").filter { inSegment(segment, it) }
        fun listMembers(list: JSONObject) = records.list("contacts").filter { it.lists("lists", list.getString("id")) }
        return server
            .route("GET", "/api/v3/([^/]+)/segment") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val from = call.param("from_index")?.toIntOrNull() ?: 0
                val limit = call.required("limit").toInt()
                val search = call.param("search_string")?.takeIf { it.isNotEmpty() }
                val all = records.list("segments").filter {
                    it.optString("org") == org && (search == null || it.optString("segment_name").contains(search, true))
                }.map { segment(records, it) }
                val sorted = when (call.param("sort_by")) {
                    "name" -> all.sortedBy { it.getString("segment_name").lowercase() }
                    else -> all.sortedBy { it.getString("created_time").toLong() }
                }.let { if (call.param("sort_order") == "asc") it else it.reversed() }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("segments", JSONArray(sorted.drop(from).take(limit))))
            }
            .route("GET", "/api/v3/([^/]+)/search/segments") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val text = call.param("search_string").orEmpty().trim()
                val from = call.param("from_index")?.toIntOrNull() ?: 0
                val limit = call.param("limit")?.toIntOrNull() ?: 50
                val found = records.list("segments").filter { text.isNotEmpty() && it.optString("org") == org && it.optString("segment_name").contains(text, true) }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("search_details", JSONArray().put(JSONObject().put("module_name", "segments")
                    .put("total_count", found.size).put("has_more", from + limit < found.size)
                    .put("segments", JSONArray(found.drop(from).take(limit).map {
                        val members = records.list("contacts").filter { contact -> inSegment(it, contact) }
                        JSONObject().put("id", it.getString("id")).put("name", it.optString("segment_name"))
                            .put("contacts_count", members.count { contact -> contact.optString("status") == "active" })
                            .put("unsub_count", members.count { contact -> contact.optString("status") == "unsubscribed" })
                            .put("created_on", it.optLong("created_time_gmt")).put("created_date", iso(it.optLong("created_time_gmt")))
                            .put("created_by", records.find("users", it.optString("zuid"))?.optString("name") ?: "")
                    })))))
            }
            .route("GET", "/api/v3/([^/]+)/segment/([^/]+)") { call ->
                val segment = segmentOf(call.groups[0], call.groups[1])
                val id = segment.getString("id")
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("segment", segment(records, segment).put("anonymous_contacts", "0").put("total_session", "0")
                    .put("avg_session_duration", "0").put("avg_page_session", "0")
                    .put("journey_count", records.list("journeys").count { it.lists("segments", id) }.toString())
                    .put("campaign_count", records.list("campaigns").count { it.lists("segments", id) }.toString())))
            }
            .route("PUT", "/api/v3/([^/]+)/segment/([^/]+)/overview/leadsstats") { call ->
                Reply.json(leadsStats(segmentMembers(segmentOf(call.groups[0], call.groups[1]))))
            }
            .route("PUT", "/api/v3/([^/]+)/segment/([^/]+)/lead") { call ->
                Reply.json(leads(records, call, segmentMembers(segmentOf(call.groups[0], call.groups[1]))))
            }
            .route("GET", "/api/v3/([^/]+)/list/([^/]+)") { call ->
                val list = listOf(call.groups[0], call.groups[1])
                val id = list.getString("id")
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("list", MaListRoutes.mailingList(records, list).put("description", list.optString("description"))
                    .put("journey_count", records.list("journeys").count { it.lists("lists", id) }.toString())
                    .put("form_count", records.list("forms").count { it.lists("lists", id) }.toString())))
            }
            .route("PUT", "/api/v3/([^/]+)/list/([^/]+)/overview/leadsstats") { call ->
                Reply.json(leadsStats(listMembers(listOf(call.groups[0], call.groups[1]))))
            }
            .route("PUT", "/api/v3/([^/]+)/list/([^/]+)/lead") { call ->
                Reply.json(leads(records, call, listMembers(listOf(call.groups[0], call.groups[1]))))
            }
            .route("GET", "/api/v3/([^/]+)/lead/([^/]+)/note") { call ->
                val contact = contact(call.groups[0], call.groups[1])
                val notes = records.list("notes").filter { it.optString("contact") == contact.getString("id") }
                    .sortedByDescending { it.optString("modified_time") }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("leadnotes", JSONArray(notes.map {
                    JSONObject().put("note_id", it.getString("id")).put("note", it.optString("note"))
                        .put("modified_time", it.optString("modified_time")).put("contact_id", contact.getString("id"))
                        .put("created_by", records.find("users", it.optString("zuid"))?.optString("name") ?: "")
                        .put("zuid", it.optString("zuid").toLongOrNull() ?: 0L)
                })))
            }
            .route("GET", "/api/v3/([^/]+)/leaddetailview/([^/]+)/associatedtags") { call ->
                val contact = contact(call.groups[0], call.groups[1])
                val tags = records.list("tags").filter { it.optString("org") == contact.optString("org") && it.lists("contacts", contact.getString("id")) }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("associated_tags", JSONArray(tags.map {
                    JSONObject().put("tag_id", it.getString("id")).put("tag_name", it.optString("tag_name"))
                        .put("tag_color", it.optString("tag_color")).put("is_condition_added", false)
                        .put("is_feature_locked", false).put("tag_leads", JSONObject())
                })))
            }
            .route("GET", "/api/v3/([^/]+)/leaddetailview/([^/]+)/stats") { call ->
                val contact = contact(call.groups[0], call.groups[1])
                val id = contact.getString("id")
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("list", contact.optJSONArray("lists")?.length() ?: 0)
                    .put("segment", records.list("segments").count { inSegment(it, contact) })
                    .put("topic", records.list("topics").count { it.lists("contacts", id) }))
            }
            .route("PUT", "/api/v3/([^/]+)/leaddetailview/subscriptiontype") { call ->
                val status = CreateRoutes.status(call.required("subscription_type"))
                val leads = leads(call)
                leads.forEach { records.update("contacts", it.getString("id"), JSONObject().put("status", status)) }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lead", JSONObject().put("total_count", leads.size)))
            }
            .route("PUT", "/api/v3/([^/]+)/lead/bulkdelete") { call ->
                val leads = leads(call)
                leads.forEach { records.remove("contacts", it.getString("id")) }
                val zuid = records.get("portals", call.groups[0]).optString("owner").toLongOrNull() ?: 0L
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lead", JSONObject().put("total_count", leads.size).put("deletion_status", 1).put("zuid", zuid)))
            }
    }
}
