// Part of the servers' stand-in (see LocalServer.kt): the current program's requests of its add
// and import contact screens (com.zoho.ma.kmp.contacts.ContactsApi): the contact fields that a
// contact can be given ("field", mode "edit" for the add contact form, "import" for a file's
// column mapping) and the portal's lawful bases for processing data ("topic/lawful_basis"),
// answered from the account's contact fields and portal in the shapes of the program's response
// models (ImportContactsFieldMappingResponseObject, LawFillBasisResponseObject). A field that the
// server sets itself (a date-time, such as the added time) can't be given.
// A file import ("contacts/imports"): the upload (multipart, the file's part "file") keeps the CSV
// file's columns and rows and answers its columns with a first row's sample; the import's options
// (lists, subscription) and then its column mapping ("fields", form field_mapping) follow, and the
// scheduled import adds a contact for each row with an e-mail or mobile in the mapped columns
// (ContactsImportResponseObject, NetworkStatusResponse). A file without a header and rows, an
// unknown import or list, or a mapping without the e-mail or mobile field is refused.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaImportRoutes {

    /**
     * A multipart body's parts, each as its head and its content; a body without a boundary is refused. The older
     * program's import (OlderImportRoutes) reads its upload the same way.
     */
    internal fun multipart(call: Call): List<Pair<String, String>> {
        val boundary = call.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
            ?: throw Refusal.missing("multipart body")
        return call.body.split("--$boundary").map { part ->
            part.substringBefore("\r\n\r\n", "") to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }
    }

    /** The parts of a multipart body by name (the file's part as its text). */
    private fun parts(call: Call): Map<String, String> = multipart(call).mapNotNull { (head, content) ->
        val name = Regex("name=\"?([^\";\r\n]+)").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        name to content
    }.toMap()

    /** A CSV line's values (quoted values may hold commas); the older program's import reads its file with it too. */
    internal fun csv(line: String): List<String> {
        val values = mutableListOf(StringBuilder())
        var quoted = false
        for (c in line.trimEnd('\r')) when {
            c == '"' -> quoted = !quoted
            c == ',' && !quoted -> values += StringBuilder()
            else -> values.last().append(c)
        }
        return values.map { it.toString().trim() }
    }

    /** The import's details in the shape of ContactsImportDetailsResponseObject. */
    private fun details(import: JSONObject): JSONObject {
        val columns = import.getJSONArray("columns")
        val rows = import.getJSONArray("rows")
        val mapping = JSONArray((0 until columns.length()).map { i ->
            JSONObject().put("column_name", columns.getString(i)).put("column_number", i + 1)
                .put("sample_column_value", rows.optJSONArray(0)?.optString(i).orEmpty())
        })
        return JSONObject().put("import_id", import.getString("id")).put("file_name", import.getString("file_name"))
            .put("file_size", import.getString("file_size")).put("total_leads_count", rows.length())
            .put("added_leads_count", import.optInt("added")).put("updated_leads_count", 0).put("ignored_leads_count", import.optInt("ignored"))
            .put("ignored_details", JSONObject()).put("is_overwrite", import.optBoolean("is_overwrite"))
            .put("import_status", import.getString("status")).put("data_proc_basis", import.optLong("data_proc_basis"))
            .put("completed_percentage", if (import.getString("status") == "completed") 100 else 0)
            .put("lists", import.optJSONArray("lists") ?: JSONArray()).put("field_mapping", mapping)
            .put("created_date", import.getString("created_date"))
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "/api/v3/([^/]+)/field") { call ->
                records.get("portals", call.groups[0])
                val mode = call.required("mode")
                if (mode != "edit" && mode != "import") throw Refusal.missing("mode")
                val fields = records.list("contactFields").filter { it.optString("field_type") != "datetime" }.map {
                    JSONObject().put("field_id", it.getString("id")).put("field_name", it.getString("field_name"))
                        .put("display_name", it.getString("display_name")).put("field_type", it.getString("field_type"))
                        .put("type", it.optString("type")).put("ui_type_id", it.optString("ui_type_id").toLongOrNull() ?: 0L)
                        .put("module", "lead").put("is_editable", true).put("is_ephi", false).put("is_encrypted", false)
                        .put("field_length", 100).put("is_not_clearable", it.optBoolean("is_mandatory"))
                }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("fields", JSONArray(fields)).put("total_count", fields.size))
            }
            .route("GET", "/api/v3/([^/]+)/topic/lawful_basis") { call ->
                val portal = records.get("portals", call.groups[0])
                val bases = records.list("lawfulBases").filter { it.optString("org") == portal.getString("id") }.map {
                    JSONObject().put("display_name", it.getString("display_name")).put("consent_type", it.getLong("consent_type"))
                }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("lawful_basis", JSONArray(bases)).put("is_gdpr", portal.optBoolean("is_gdpr")))
            }
            .route("POST", "/api/v3/([^/]+)/contacts/imports") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val parts = parts(call)
                val lines = parts["file"]?.lines()?.filter { it.isNotBlank() } ?: throw Refusal.missing("file")
                if (lines.size < 2) throw Refusal.missing("file")
                val name = Regex("filename=\"?([^\";\r\n]+)").find(call.body)?.groupValues?.get(1) ?: "contacts.csv"
                val import = records.add("contactImports", JSONObject().put("org", org).put("file_name", name)
                    .put("file_size", "${parts.getValue("file").length} B").put("status", "uploaded")
                    .put("created_date", java.time.Instant.now().toString())
                    .put("columns", JSONArray(csv(lines[0]))).put("rows", JSONArray(lines.drop(1).map { JSONArray(csv(it)) })))
                Reply.json(ok().put("import_details", details(import)))
            }
            .route("PUT", "/api/v3/([^/]+)/contacts/imports/([^/]+)") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val import = records.get("contactImports", call.groups[1]).takeIf { it.getString("org") == org } ?: throw Refusal.unknown("import")
                val parts = parts(call)
                val lists = JSONArray(parts["list_ids"] ?: "[]")
                for (i in 0 until lists.length()) if (records.get("lists", lists.getString(i)).optString("org") != org) throw Refusal.unknown("list")
                records.update("contactImports", import.getString("id"), JSONObject().put("list_ids", lists)
                    .put("lists", JSONArray((0 until lists.length()).map { records.get("lists", lists.getString(it)) }.map {
                        JSONObject().put("list_id", it.getString("id")).put("list_name", it.optString("listname")) }))
                    .put("is_overwrite", parts["is_overwrite"] == "true").put("subscription", JSONObject(parts["subscription"] ?: throw Refusal.missing("subscription")))
                    .put("data_proc_basis", parts["data_proc_basis"]?.toLongOrNull() ?: 0L))
                Reply.json(ok().put("import_details", details(import)))
            }
            .route("PUT", "/api/v3/([^/]+)/contacts/imports/([^/]+)/fields") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val import = records.get("contactImports", call.groups[1]).takeIf { it.getString("org") == org } ?: throw Refusal.unknown("import")
                val mapping = JSONObject(call.required("field_mapping"))
                val subscription = JSONObject(call.required("subscription"))
                val fields = records.list("contactFields").associateBy { it.getString("id") }
                val columns = import.getJSONArray("columns").let { c -> (0 until c.length()).map { c.getString(it) } }
                // Column index to the record key of its field.
                val keys = mapping.keys().asSequence().associate { column ->
                    val field = fields[mapping.getJSONObject(column).getString("field_id")] ?: throw Refusal.unknown("field")
                    columns.indexOf(column).takeIf { it >= 0 } to field.getString("record_key")
                }.filterKeys { it != null }
                if ("email" !in keys.values && "mobile" !in keys.values) throw Refusal.missing("contact_email")
                val statusColumn = subscription.optString("field").takeIf { it.isNotEmpty() }?.let { columns.indexOf(it) }
                val lists = import.optJSONArray("list_ids") ?: JSONArray()
                val rows = import.getJSONArray("rows")
                var added = 0
                for (r in 0 until rows.length()) {
                    val row = rows.getJSONArray(r)
                    val contact = JSONObject().put("org", org).put("subscribed_time_gmt", System.currentTimeMillis()).put("lists", lists)
                    keys.forEach { (column, key) -> row.optString(column!!).takeIf { it.isNotBlank() }?.let { contact.put(key, it) } }
                    val type = statusColumn?.let { row.optString(it).uppercase() }.takeIf { !it.isNullOrBlank() } ?: subscription.optString("default")
                    contact.put("status", when (type) { "UNSUBSCRIBE" -> "unsubscribed"; "NON_MARKETING" -> "non_marketing"; else -> "active" })
                    if (contact.optString("email").isBlank() && contact.optString("mobile").isBlank()) continue
                    records.add("contacts", contact)
                    added++
                }
                records.update("contactImports", import.getString("id"), JSONObject().put("status", "completed").put("added", added)
                    .put("ignored", rows.length() - added))
                Reply.json(ok())
            }
    }
}
