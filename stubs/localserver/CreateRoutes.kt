// Part of the servers' stand-in (see LocalServer.kt): the requests that create records, stored in
// the records so that the next list request lists them. The current program's add contact
// (com.zoho.ma.kmp.contacts.ContactsApi.addContact): a JSON array of one lead whose values are keyed
// by the contact field's id (the email by its record key), the options in the query; the tags named
// by tag_ids list the new contact. A lead without an email or a mobile is refused, as the program's
// add contact screen checks.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object CreateRoutes {

    /**
     * The contact's status for the request's subscription_type (SubscriptionType's api values 1 to 3), for an added
     * contact and for a contact's subscription change (MaContactDetailRoutes).
     */
    internal fun status(subscriptionType: String): String = when (subscriptionType) {
        "1" -> "active"
        "2" -> "unsubscribed"
        "3" -> "non_marketing"
        else -> throw Refusal.missing("subscription_type")
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("POST", "/api/v3/([^/]+)/lead/bulk") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val lead = call.body.trim().takeIf { it.startsWith("[") }?.let { JSONArray(it).optJSONObject(0) }
                    ?: throw Refusal.missing("leads")
                val contact = JSONObject().put("org", org).put("status", status(call.required("subscription_type")))
                    .put("subscribed_time_gmt", System.currentTimeMillis())
                for (field in records.list("contactFields")) {
                    val value = lead.optString(field.getString("id")).ifEmpty { lead.optString(field.getString("record_key")) }
                    if (value.isNotBlank()) contact.put(field.getString("record_key"), value)
                }
                if (contact.optString("email").isBlank() && contact.optString("mobile").isBlank()) throw Refusal.missing("contact_email")
                val lists = call.param("list_ids")?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
                lists.forEach { if (records.get("lists", it).optString("org") != org) throw Refusal.unknown("list") }
                val tags = call.param("tag_ids")?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
                    .map { records.get("tags", it).takeIf { tag -> tag.optString("org") == org } ?: throw Refusal.unknown("tag") }
                val id = records.add("contacts", contact.put("lists", JSONArray(lists))).getString("id")
                tags.forEach { records.update("tags", it.getString("id"), JSONObject().put("contacts", (it.optJSONArray("contacts") ?: JSONArray()).put(id))) }
                Reply.json(ok())
            }
    }
}
