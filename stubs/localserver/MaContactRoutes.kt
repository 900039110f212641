// Part of the servers' stand-in (see LocalServer.kt): the current program's contacts requests (the
// contact list's field properties, custom views and leads; the contact detail's header, contact
// fields, account fields, tags and deals), answered from the account's contacts in the shapes of
// the program's response models (com.zoho.ma.data.fieldtype, data.contacts, data.contactdetail,
// kmp.customview). A lead's values are keyed by the field's id, as the field properties name them.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaContactRoutes {

    /** The contact module's number in the custom views request. */
    private const val CONTACT_MODULE = "10"

    /** A contact field's value in a contact record ("record_key" names the record's key; times go as ISO dates). */
    internal fun value(field: JSONObject, contact: JSONObject): Any {
        val key = field.getString("record_key")
        if (!contact.has(key)) return ""
        return if (field.optString("field_type") == "datetime") iso(contact.getLong(key)) else contact.get(key)
    }

    /** The subscription that the contact detail shows for a record's status. */
    private fun subscription(contact: JSONObject): String = when (contact.optString("status")) {
        "active" -> "marketing"
        "non_marketing" -> "non_marketing"
        else -> "unsubscribe"
    }

    /** The contact fields and the contact list's custom view, unless the records bring their own. */
    private fun seed(records: Records) {
        fun field(id: String, name: String, display: String, type: String, key: String, selected: Boolean) =
            records.add("contactFields", JSONObject().put("id", id).put("field_name", name).put("display_name", display)
                .put("field_type", type).put("record_key", key).put("is_selected", selected).put("is_mandatory", name == "contact_email")
                .put("sequence_number", records.list("contactFields").size + 1).put("type", "system").put("ui_type_id", id))
        if (records.list("contactFields").isEmpty()) {
            field("4001", "contact_email", "Contact Email", "email", "email", true)
            field("4002", "firstname", "First Name", "string", "firstname", true)
            field("4003", "lastname", "Last Name", "string", "lastname", true)
            field("4004", "added_time", "Added Time", "datetime", "subscribed_time_gmt", false)
        }
        if (records.list("customViews").none { it.optString("module") == CONTACT_MODULE }) {
            records.add("customViews", JSONObject().put("id", "7001").put("module", CONTACT_MODULE).put("view_name", "All Contacts")
                .put("view_unique_key", "all_contacts").put("is_default_view", true).put("created_time", 1765000000000L))
        }
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        seed(records)
        /** The portal's contact, else a refusal. */
        fun contact(call: Call): JSONObject {
            val contact = records.get("contacts", call.groups[1])
            if (contact.optString("org") != records.get("portals", call.groups[0]).getString("id")) throw Refusal.unknown("contact")
            return contact
        }
        /** The contact's fields in the shape of the detail's field lists. */
        fun fieldsDetails(contact: JSONObject) = JSONArray(records.list("contactFields").map {
            JSONObject().put("field_id", it.getString("id")).put("field_name", it.getString("field_name"))
                .put("api_field_name", it.getString("field_name")).put("display_name", it.getString("display_name"))
                .put("field_type", it.getString("field_type")).put("type", it.optString("type"))
                .put("ui_type_id", it.optString("ui_type_id")).put("field_value", value(it, contact))
        })
        return server
            .route("GET", "/api/v3/([^/]+)/fieldproperty") { call ->
                records.get("portals", call.groups[0])
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("field_propertys", JSONArray(records.list("contactFields").map {
                    JSONObject().put("field_id", it.getString("id")).put("field_name", it.getString("field_name"))
                        .put("display_name", it.getString("display_name")).put("field_type", it.getString("field_type"))
                        .put("type", it.optString("type")).put("sequence_number", it.optInt("sequence_number").toString())
                        .put("is_selected", it.optBoolean("is_selected").toString()).put("is_mandatory", it.optBoolean("is_mandatory").toString())
                        .put("is_encrypted", "false")
                })))
            }
            .route("GET", "/api/v3/([^/]+)/customview") { call ->
                records.get("portals", call.groups[0])
                val module = call.required("module")
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("customviews", JSONArray(records.list("customViews").filter { it.optString("module") == module }.map {
                    JSONObject().put("cvid", it.getString("id")).put("created_time", it.optLong("created_time"))
                        .put("is_default_view", it.optBoolean("is_default_view")).put("is_shared", it.optBoolean("is_shared"))
                        .put("has_pinned", it.optBoolean("has_pinned")).put("is_editable", it.optBoolean("is_editable"))
                        .put("view_unique_key", it.optString("view_unique_key")).put("view_name", it.optString("view_name"))
                })))
            }
            .route("PUT", "/api/v3/([^/]+)/lead") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val from = call.required("from_index").toInt()
                val limit = call.required("limit").toInt()
                val fields = records.list("contactFields")
                val sortField = fields.firstOrNull { it.getString("field_name") == call.param("sort_by") }
                // A custom view (view_id) keeps the contacts that meet its criterion (a contact field and a value).
                val criterion = call.param("view_id")?.let { id -> records.get("customViews", id).optJSONObject("criterion") }
                val all = records.list("contacts").filter { it.optString("org") == org }
                    .filter { criterion == null || it.optString(criterion.optString("field")).equals(criterion.optString("value"), true) }.let { contacts ->
                    if (sortField == null) contacts.sortedByDescending { it.optLong("subscribed_time_gmt") }
                    else contacts.sortedBy { value(sortField, it).toString().lowercase() }
                        .let { if (call.param("sort_order") == "DESC") it.reversed() else it }
                }
                val page = all.drop(from).take(limit).map { contact ->
                    fields.fold(JSONObject().put("lead_id", contact.getString("id"))) { lead, field -> lead.put(field.getString("id"), value(field, contact)) }
                }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("leads", JSONArray(page)).put("total_count", all.size.toString()).put("has_more_data", from + limit < all.size))
            }
            .route("GET", "/api/v3/([^/]+)/leaddetailview/([^/]+)") { call ->
                val contact = contact(call)
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lead", JSONObject().put("lead_status", subscription(contact))
                    .put("lead_classification", "contact").put("added_via", contact.optString("added_via", "import"))
                    .put("contact_email", contact.optString("email")).put("fields_details", fieldsDetails(contact))))
            }
            .route("GET", "/api/v3/([^/]+)/leaddetailview/([^/]+)/leadfields") { call ->
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lead", JSONObject().put("fields_details", fieldsDetails(contact(call)))))
            }
            .route("GET", "/api/v3/([^/]+)/leaddetailview/([^/]+)/accountfields") { call ->
                contact(call)
                // The stand-in's contacts belong to no account: no account fields.
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lead", JSONObject().put("fields_details", JSONArray())))
            }
    }
}
