// Part of the servers' stand-in (see LocalServer.kt): the older program's (com.zoho.campaigns)
// requests about contacts, lists and topics that OlderProgramRoutes does not answer: adding
// contacts to a list and creating a list (both /zc/addlistorcontacts, as
// data.remote.MobileProxyUrlFactory builds them), a contact's detail, the topics and the plans
// sold in the store, answered in the shapes that the program's parsers read.
package localserver

import android.util.Patterns
import org.json.JSONArray
import org.json.JSONObject

object OlderContactRoutes {

    private fun Call.org(records: Records): String =
        headers["x-campaigns-org"] ?: records.list("portals").firstOrNull()?.optString("org_id") ?: throw Refusal.unknown("portal")

    private fun JSONObject.inList(key: String) = optJSONArray("lists")?.let { a -> (0 until a.length()).any { a.getString(it) == key } } == true

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        val handler = { call: Call ->
            val org = call.org(records)
            if (call.param("mode") == "newlist") {
                // A new list (MobileProxyUrlFactory.getAddMailingListUrl); a name taken in the portal is refused with 2205.
                val name = call.required("listname")
                if (records.list("lists").any { it.optString("org") == org && it.optString("listname").equals(name, true) })
                    Reply.json(JSONObject().put("code", "2205").put("message", "list name already exists"))
                else {
                    val now = System.currentTimeMillis()
                    val list = records.add("lists", JSONObject().put("org", org).put("listname", name)
                        .put("listdescription", call.param("listdescription") ?: "").put("signupform", call.param("signupform") ?: "public")
                        .put("zuid", records.list("users").first().optString("zuid")).put("list_folder_id", "")
                        .put("created_time_gmt", now).put("modified_time_gmt", now))
                    list.put("listkey", list.getString("id"))
                    Reply.json(ok(OkForm.CODE).put("listkey", list.getString("id")).put("listname", name))
                }
            } else {
                // Contacts added to a list (MobileProxyUrlFactory.getMultipleAddContactUrl): new addresses are stored, known
                // ones are added to the list (existing when already in it), malformed ones ignored.
                val emails = call.required("emailids").split(',').map { it.trim() }.filter { it.isNotEmpty() }
                val listKey = call.param("listkey")?.takeIf { it.isNotEmpty() }
                if (listKey != null && records.find("lists", listKey)?.takeIf { it.optString("org") == org } == null)
                    throw Refusal(Reply.json(JSONObject().put("code", "2206").put("message", "invalid list key")))
                val status = if (call.required("subscriptiontype") == "unSubscribed") "unsubscribed" else "active"
                val ignored = JSONArray(); val existing = JSONArray()
                for (email in emails) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) { ignored.put(email); continue }
                    val contact = records.list("contacts").firstOrNull { it.optString("org") == org && it.optString("email").equals(email, true) }
                    when {
                        contact == null -> records.add("contacts", JSONObject().put("org", org).put("email", email)
                            .put("lists", JSONArray().apply { listKey?.let { put(it) } }).put("status", status)
                            .put("topics", call.param("topicid") ?: "").put("consent_given", call.param("consentgiven") ?: "")
                            .put("subscribed_time_gmt", System.currentTimeMillis()))
                        listKey == null || contact.inList(listKey) -> existing.put(email)
                        else -> contact.getJSONArray("lists").put(listKey)
                    }
                }
                listKey?.let { records.update("lists", it, JSONObject().put("modified_time_gmt", System.currentTimeMillis())) }
                Reply.json(ok(OkForm.CODE).put("listkey", listKey ?: "").put("ignored_contacts", ignored)
                    .put("existing_contacts", existing).put("readd_contacts", JSONArray()))
            }
        }
        // A contact's detail (MobileProxyUrlFactory.getSubscriberDetailUrl).
        val detail = { call: Call ->
            val org = call.org(records)
            val email = call.required("emailid")
            val contact = records.list("contacts").firstOrNull { it.optString("org") == org && it.optString("email").equals(email, true) }
                ?: throw Refusal.unknown("contact")
            val campaigns = records.list("campaigns").filter { c -> c.has("sent_time_gmt") &&
                c.optJSONArray("lists")?.let { a -> (0 until a.length()).any { contact.inList(a.getString(it)) } } == true }
            Reply.json(ok(OkForm.CODE).put("contact_details", JSONObject()
                .put("basic", JSONObject().put("contact_email", contact.optString("email")).put("firstname", contact.optString("firstname"))
                    .put("lastname", contact.optString("lastname")).put("companyname", contact.optString("company"))
                    .put("phone", contact.optString("phone")).put("campaign_score", contact.optInt("score").toString()))
                .put("inference", JSONObject().put("numofcontactadded", (contact.optJSONArray("lists")?.length() ?: 0).toString()))
                .put("campaignSummary", JSONObject().put("totalcount", campaigns.size.toString()).put("deletecount", "0")
                    .put("openscount", "0").put("clickscount", "0"))))
        }
        return server
            .route("POST", "/zc/addlistorcontacts", handler = handler)
            .route("GET", "/zc/addlistorcontacts", handler = handler)
            .route("POST", "/zc/getsubscriberdetail", handler = detail)
            .route("GET", "/zc/getsubscriberdetail", handler = detail)
            // The plans that the program may sell in the store (MobileProxyUrlFactory.getSubscriptionPlans), for its service.
            .route("GET", "(/zc)?/iap/getmobileappsubscriptions") { call ->
                val service = JSONObject(call.required("JSONString")).optString("serviceId").takeIf { it.isNotEmpty() } ?: throw Refusal.missing("serviceId")
                Reply.json(JSONObject().put("result", "success").put("supportedPlans", JSONArray(records.list("iapPlans")
                    .filter { it.optString("serviceId") == service }.map { JSONObject().put("planCode", it.getString("id")) })))
            }
            // The portal's topics (datasource.topic.TopicRetrofitService), and a new one from its "details" JSON.
            .route("GET", "/zc/v2/topics") { call ->
                val org = call.org(records)
                Reply.json(ok(OkForm.CODE).put("topicDetails", JSONArray(records.list("topics").filter { it.optString("org") == org }.map { topic ->
                    JSONObject().put("topicId", topic.getString("id")).put("topicName", topic.optString("topicName"))
                        .put("topicDesc", topic.optString("topicDesc")).put("primaryList", topic.optString("primaryList"))
                        .put("productId", topic.optString("productId")).put("productName", topic.optString("productName"))
                })))
            }
            .route("POST", "/zc/v2/topics") { call ->
                val org = call.org(records)
                val details = JSONObject(call.required("details"))
                val name = details.optString("topic_name").takeIf { it.isNotBlank() } ?: throw Refusal.missing("topic_name")
                val topic = records.add("topics", JSONObject().put("org", org).put("topicName", name)
                    .put("topicDesc", details.optString("topic_desc")).put("productId", details.optString("product_id")))
                Reply.json(ok(OkForm.CODE).put("topic_id", topic.getString("id")))
            }
    }
}
