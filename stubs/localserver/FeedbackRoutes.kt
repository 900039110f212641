// Part of the servers' stand-in (see LocalServer.kt): the feedback request of the feedback screens
// (com.zoho.vtouch.feedback.FeedbackAsyncLoader and FeedbackMultipartUtil), sent to the URL that the
// program's FeedbackListener.getBaseUrl gives ("<mobile proxy>/v2/submitfeedback?"). The loader puts
// referer, message (a JSON object {"data": {..diagnostics.., "message": note}, "keys": [...]}), time,
// from and, when the program gives one, to in the query; the body is multipart/form-data with one
// "content" part for each attachment. Each feedback is stored as a record of kind "feedback"
// (note, diagnostics, from, to, referer, time, attachments); a feedback without a note, or without
// the sender's address, is refused.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object FeedbackRoutes {

    /** The "content" parts of a multipart body: their file names and sizes (in characters). */
    private fun attachments(body: String): JSONArray {
        val parts = JSONArray()
        val boundary = Regex("--(\\S+?)--\\s*$").find(body)?.groupValues?.get(1) ?: return parts
        for (part in body.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: continue
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            parts.put(JSONObject().put("field", name).put("name", fileName).put("size", content.length))
        }
        return parts
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server.route("POST", "/v2/submitfeedback") { call ->
            val message = call.query["message"]?.takeIf { it.isNotBlank() } ?: throw Refusal.missing("message")
            val content = try { JSONObject(message) } catch (e: Exception) { throw Refusal.missing("message") }
            val data = content.optJSONObject("data") ?: throw Refusal.missing("message")
            val note = data.optString("message").takeIf { it.isNotBlank() } ?: throw Refusal.missing("message")
            val from = call.query["from"]?.takeIf { it.isNotBlank() } ?: throw Refusal.missing("from")
            val diagnostics = JSONObject(data.toString()).apply { remove("message") }
            val record = records.add("feedback", JSONObject()
                .put("note", note)
                .put("diagnostics", diagnostics)
                .put("keys", content.optJSONArray("keys") ?: JSONArray())
                .put("from", from)
                .put("to", call.query["to"] ?: JSONObject.NULL)
                .put("referer", call.query["referer"] ?: "")
                .put("time", call.query["time"] ?: "")
                .put("attachments", attachments(call.body)))
            Reply.json(JSONObject().put("code", "200").put("status", "success").put("feedback_id", record.getString("id")))
        }
    }
}
