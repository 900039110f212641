// Part of the servers' stand-in (see LocalServer.kt): the older program's (com.zoho.campaigns)
// file import of contacts (datasource.importcontacts.retrofit.ImportRetrofitInterface, and the
// contact fields that its column mapping offers, MobileProxyUrlFactory.getContactFieldUrl),
// answered in the shapes that its parsers read (UploadFileParser, ContactFieldListParser,
// DateFormatParser, AnniversaryDateFormatParser, MappingFileParser, ResultOverViewParser,
// ContactListParser).
// The upload (multipart: the file's part "the_file", the options' JSON part "details") keeps the
// CSV file's columns and rows; the mapping ("details": "fieldmapping" of column ids to field ids)
// imports each row into the chosen lists: a new address is added as a contact, one the portal
// holds already is a duplicate (and joins the lists), an empty, malformed or repeated address is
// ignored; the summary counts them, and the contact list ("contacts") pages the addresses of the
// asked kind (new, duplicate, file duplicate, invalid) as the mapping recorded them; the history
// ("summaries") pages the portal's imports, newest first. The date formats come from the records.
// Refused as the server does: no file (5028), not a CSV file (5027), no list for subscribed
// contacts (5026), a list of another portal (5037), marketing without consent (5040), a mapping
// without the e-mail (5029) or with an unknown field (5030), an unknown import (5033).
package localserver

import android.util.Patterns
import org.json.JSONArray
import org.json.JSONObject

object OlderImportRoutes {

    private fun refuse(code: String, message: String): Nothing = throw Refusal(Reply.json(JSONObject().put("code", code).put("message", message)))

    private fun Call.org(records: Records): String =
        headers["x-campaigns-org"] ?: records.list("portals").firstOrNull()?.optString("org_id") ?: throw Refusal.unknown("portal")

    /** The parts of a multipart body by name, with the file name of a file's part. */
    private fun parts(call: Call): Map<String, Pair<String?, String>> = MaImportRoutes.multipart(call).mapNotNull { (head, content) ->
        val name = Regex("name=\"([^\"]+)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        name to (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) to content)
    }.toMap()

    private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        // The fields a column can be mapped to; a field that the server sets itself (a date-time) can't be imported.
        val fields = { _: Call ->
            Reply.json(JSONObject().put("response", JSONObject().put("code", "0").put("fieldnames", JSONObject().put("fieldname",
                JSONArray(records.list("contactFields").filter { it.optString("field_type") != "datetime" }.map {
                    JSONObject().put("FIELD_ID", it.getString("id")).put("DISPLAY_NAME", it.getString("display_name")).put("UITYPE", it.getString("field_type"))
                })))))
        }
        /** The portal's import, else 5033. */
        fun import(call: Call): JSONObject =
            records.find("olderImports", call.groups[0])?.takeIf { it.optString("org") == call.org(records) } ?: refuse("5033", "invalid import details")
        return server
            .route("GET", "/zc/v2/contacts/fields", handler = fields)
            .route("POST", "/zc/v2/contacts/fields", handler = fields)
            .route("GET", "/zc/v2/contacts/import/dateformats") { _ ->
                Reply.json(ok(OkForm.CODE).put("date_formats", JSONArray(records.list("importDateFormats").map {
                    JSONObject().put("style", it.getString("style")).put("types", it.getJSONArray("types"))
                })))
            }
            .route("GET", "/zc/v2/contacts/import/anniversaryformats") { _ ->
                val formats = records.list("anniversaryFormats")
                Reply.json(ok(OkForm.CODE).put("annivery_formats", JSONObject()
                    .put("formats", JSONArray(formats.flatMap { it.getJSONArray("formats").strings() }.distinct()))
                    .put("separators", JSONArray(formats.flatMap { it.getJSONArray("separators").strings() }.distinct()))))
            }
            .route("POST", "/zc/v2/contacts/import/fileupload") { call ->
                val org = call.org(records)
                val parts = parts(call)
                val details = JSONObject(parts["details"]?.second ?: throw Refusal.missing("details"))
                val (fileName, text) = parts["the_file"] ?: refuse("5028", "no file uploaded")
                val name = fileName ?: ""
                if (!name.endsWith(".csv", true)) refuse("5027", "unsupported file format")
                val lines = text.lines().filter { it.isNotBlank() }
                if (lines.isEmpty()) refuse("5028", "no file uploaded")
                val type = details.optString("subscriptiontype").takeIf { it.isNotEmpty() } ?: throw Refusal.missing("subscriptiontype")
                val lists = details.optString("list_keys").split(',').map { it.trim() }.filter { it.isNotEmpty() }
                if (type != "unsubscribed" && lists.isEmpty()) refuse("5026", "no mailing list selected")
                if (lists.any { records.find("lists", it)?.optString("org") != org }) refuse("5037", "list not found")
                if (type == "subscribed" && details.optString("consentgiven") != "true") refuse("5040", "consent missing")
                val rows = lines.drop(1).map { JSONArray(MaImportRoutes.csv(it)) }
                val import = records.add("olderImports", JSONObject().put("org", org).put("file_name", name)
                    .put("columns", JSONArray(MaImportRoutes.csv(lines[0]))).put("rows", JSONArray(rows)).put("lists", JSONArray(lists))
                    .put("subscriptiontype", type).put("status", "NotStarted").put("created_time_gmt", System.currentTimeMillis()))
                val allowed = records.get("plans", org).optInt("contacts_allowed")
                val current = records.list("contacts").count { it.optString("org") == org }
                Reply.json(ok(OkForm.CODE).put("file_name", name).put("import_id", import.getString("id"))
                    .put("is_partial_import_possible", current + rows.size > allowed).put("is_import_settings_required", false)
                    .put("is_empty_field_update_allowed", false).put("is_duplicate_subscription_allowed", false)
                    .put("current_contacts_count", current).put("file_rows_count", rows.size)
                    .put("column_names", JSONArray(import.getJSONArray("columns").strings().mapIndexed { i, column ->
                        JSONObject().put("name", column).put("id", i + 1) })))
            }
            .route("POST", "/zc/v2/contacts/import/([^/]+)/mapping") { call ->
                val import = import(call)
                val org = import.getString("org")
                val mapping = JSONObject(call.required("details")).optJSONObject("fieldmapping") ?: throw Refusal.missing("fieldmapping")
                val known = records.list("contactFields").associateBy { it.getString("id") }
                // Column index to the record key of its field.
                val keys = mapping.keys().asSequence().map { mapping.getJSONObject(it) }.associate {
                    val field = known[it.getString("field_id")]?.takeIf { f -> f.optString("field_type") != "datetime" } ?: refuse("5030", "invalid field mapped")
                    it.getInt("column_id") - 1 to field.getString("record_key")
                }
                val emailColumn = keys.entries.firstOrNull { it.value == "email" }?.key ?: refuse("5029", "contact email not mapped")
                val lists = import.getJSONArray("lists").strings()
                val status = when (import.getString("subscriptiontype")) { "unsubscribed" -> "unsubscribed"; "nonsubscriber" -> "non_marketing"; else -> "active" }
                var new = 0; var duplicate = 0; var empty = 0; var invalid = 0; var repeated = 0
                val seen = mutableSetOf<String>()
                // The addresses of each kind, by the name the contact list asks for ("reason").
                val listed = mutableMapOf<String, MutableList<String>>()
                fun list(reason: String, email: String) = listed.getOrPut(reason) { mutableListOf() }.add(email)
                val rows = import.getJSONArray("rows")
                for (r in 0 until rows.length()) {
                    val row = rows.getJSONArray(r)
                    val email = row.optString(emailColumn).trim()
                    when {
                        email.isEmpty() -> { empty++; continue }
                        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> { invalid++; list("invalidpatterns", email); continue }
                        !seen.add(email.lowercase()) -> { repeated++; list("fileduplicates", email); continue }
                    }
                    val contact = records.list("contacts").firstOrNull { it.optString("org") == org && it.optString("email").equals(email, true) }
                    if (contact == null) {
                        val added = JSONObject().put("org", org).put("email", email).put("lists", JSONArray(lists)).put("status", status)
                            .put("subscribed_time_gmt", System.currentTimeMillis())
                        keys.forEach { (column, key) -> if (key != "email") row.optString(column).takeIf { it.isNotBlank() }?.let { added.put(key, it) } }
                        records.add("contacts", added)
                        new++; list("new", email)
                    } else {
                        val own = contact.optJSONArray("lists") ?: JSONArray().also { contact.put("lists", it) }
                        lists.filter { it !in own.strings() }.forEach { own.put(it) }
                        duplicate++; list("duplicate", email)
                    }
                }
                records.update("olderImports", import.getString("id"), JSONObject().put("status", "Completed")
                    .put("completed_time_gmt", System.currentTimeMillis()).put("new", new).put("duplicate", duplicate)
                    .put("empty", empty).put("invalid", invalid).put("repeated", repeated).put("listed", JSONObject(listed.mapValues { JSONArray(it.value) })))
                Reply.json(ok(OkForm.CODE).put("import_id", import.getString("id")))
            }
            .route("GET", "/zc/v2/contacts/import/([^/]+)/summary") { call ->
                val import = import(call)
                val ignored = listOf("empty", "invalid", "repeated").sumOf { import.optInt(it) }
                val unprocessed = if (import.getString("status") == "Completed") 0 else import.getJSONArray("rows").length()
                Reply.json(ok(OkForm.CODE).put("import_summary", JSONObject().put("status", import.getString("status"))
                    .put("file_rows", import.getJSONArray("rows").length()).put("new_contacts", import.optInt("new"))
                    .put("duplicate_contacts", import.optInt("duplicate")).put("readded_contacts", 0)
                    .put("ignored_contacts", ignored).put("unprocessed_contacts", unprocessed)
                    .put("associated_lists", JSONArray(import.getJSONArray("lists").strings().map { JSONObject().put("list_name", records.get("lists", it).optString("listname")) }))
                    .put("ignored_contacts_summary", if (ignored == 0) JSONObject() else JSONObject().put("bounced_contacts", 0)
                        .put("file_duplicates", import.optInt("repeated")).put("empty_emails", import.optInt("empty")).put("donotmail_contacts", 0)
                        .put("group_emails", 0).put("blocked_contacts", 0).put("invalid_patterns", import.optInt("invalid")))))
            }
            .route("GET", "/zc/v2/contacts/import/([^/]+)/contacts") { call ->
                val import = import(call)
                val details = JSONObject(call.required("details"))
                val limit = details.optInt("limit", 100)
                // from_index counts from 1 (the program asks for the next page from its row count + 1); 0 is the first page.
                val contacts = import.optJSONObject("listed")?.optJSONArray(details.optString("reason"))?.strings().orEmpty()
                Reply.json(ok(OkForm.CODE).put("limit", limit).put("contacts", JSONArray(contacts.drop(maxOf(details.optInt("from_index") - 1, 0)).take(limit))))
            }
            .route("GET", "/zc/v2/contacts/import/summaries") { call ->
                val details = JSONObject(call.required("details"))
                val org = call.org(records)
                val limit = details.optInt("limit", 100)
                val page = records.list("olderImports").filter { it.optString("org") == org }.sortedByDescending { it.optLong("created_time_gmt") }
                    .drop(details.optInt("from_index")).take(limit)
                Reply.json(ok(OkForm.CODE).put("limit", limit).put("organization_imports", JSONArray(page.map {
                    JSONObject().put("import_id", it.getString("id")).put("file_name", it.getString("file_name")).put("import_status", it.getString("status"))
                        .put("imported_time_milliseconds_gmt", it.optLong("created_time_gmt")).put("import_completed_time_milliseconds_gmt", it.optLong("completed_time_gmt"))
                        .put("file_rows_count", it.getJSONArray("rows").length())
                })))
            }
    }
}
