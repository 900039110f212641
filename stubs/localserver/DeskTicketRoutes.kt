// Part of the servers' stand-in (see LocalServer.kt): the help centre's requests for a new ticket
// sent without a help-centre sign-in (com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface,
// under "<domain>portal/api/"): the portal's departments (DeskDepartmentsList), a department's
// products (DeskProductsList) and ticket fields (DeskTicketFieldList), and the guest ticket
// (createTickets, answered as DeskTicketResponse).
// Records: "helpDepartments" (portal, name, portalName), "helpProducts" (portal, departmentId,
// productName), "helpTicketFields" (portal, departmentId, name, apiName, displayLabel, type,
// isMandatory, isCustomField, maxLength); a ticket that arrives is stored under "helpTickets" with
// the next ticket number of its portal. A ticket for a department that is not the portal's is
// refused, and so is one without its subject or its sender's email.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object DeskTicketRoutes {

    private const val API = "/portal/api"

    private fun Call.portalId(records: Records): String = with(HelpCentreRoutes) { portal(records) }.getString("id")

    private fun Call.department(records: Records, portal: String): JSONObject =
        records.find("helpDepartments", required("departmentId"))?.takeIf { it.optString("portal") == portal }
            ?: throw Refusal.unknown("department")

    private fun array(rows: List<JSONObject>) = JSONObject().put("data", JSONArray().apply { rows.forEach { put(it) } })

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            // The portal's departments, as DeskDepartment reads them.
            .route("GET", "$API/departments", open = true) { call ->
                val portal = call.portalId(records)
                array(records.list("helpDepartments").filter { it.optString("portal") == portal }.map {
                    JSONObject().put("id", it.getString("id").toLong()).put("name", it.optString("name"))
                        .put("portalName", it.optString("portalName")).put("description", it.optString("description"))
                }).let { Reply.json(it) }
            }
            // A department's products, paged by from (1-based) and limit.
            .route("GET", "$API/products", open = true) { call ->
                val portal = call.portalId(records)
                val department = call.department(records, portal).getString("id")
                val from = (call.param("from")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val limit = call.param("limit")?.toIntOrNull() ?: 100
                val products = records.list("helpProducts").filter { it.optString("portal") == portal && it.optString("departmentId") == department }
                array(products.drop(from - 1).take(limit).map {
                    JSONObject().put("id", it.getString("id").toLong()).put("productName", it.optString("productName"))
                }).let { Reply.json(it) }
            }
            // A department's ticket fields, as DeskTicketFieldResponse reads them.
            .route("GET", "$API/ticketsFields", open = true) { call ->
                val portal = call.portalId(records)
                val department = call.department(records, portal).getString("id")
                array(records.list("helpTicketFields").filter { it.optString("portal") == portal && it.optString("departmentId") == department }.map {
                    JSONObject().put("id", it.getString("id").toLong()).put("name", it.optString("name"))
                        .put("apiName", it.optString("apiName", it.optString("name"))).put("displayLabel", it.optString("displayLabel"))
                        .put("type", it.optString("type", "Text")).put("isMandatory", it.optBoolean("isMandatory"))
                        .put("isCustomField", it.optBoolean("isCustomField")).put("isReadOnly", false)
                        .put("maxLength", it.optInt("maxLength")).put("decimalPlaces", 0)
                }).let { Reply.json(it) }
            }
            // A guest's new ticket: stored, and answered with its id and number.
            .route("POST", "$API/createTickets", open = true) { call ->
                val portal = call.portalId(records)
                val department = call.department(records, portal).getString("id")
                val subject = call.required("subject")
                val email = call.required("email")
                val number = records.list("helpTickets").count { it.optString("portal") == portal } + 101
                val ticket = records.add("helpTickets", JSONObject()
                    .put("portal", portal).put("departmentId", department).put("ticketNumber", number.toString())
                    .put("subject", subject).put("email", email)
                    .put("contactName", call.param("contactName").orEmpty())
                    .put("description", call.param("description").orEmpty())
                    .put("status", "Open").put("channel", "MOBILE")
                    .put("createdTime", java.time.Instant.now().toString()))
                Reply.json(JSONObject()
                    .put("id", ticket.getString("id")).put("ticketNumber", number.toString())
                    .put("subject", subject).put("email", email).put("departmentId", department)
                    .put("description", ticket.optString("description")).put("status", "Open")
                    .put("channel", "MOBILE").put("createdTime", ticket.getString("createdTime")))
            }
    }
}
