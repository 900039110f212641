/*
 * Builds a JSONArray describing every stored feedback. For each row from the feedback DAO, its
 * attachments are fetched by row id and serialized, then wrapped with the parsed feedInfo and the
 * fail counter.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

import org.json.JSONArray
import org.json.JSONObject

internal class PendingFeedbacksQuery {
    suspend operator fun invoke(db: AppticsDB): JSONArray {
        val jsonArray = JSONArray()
        db.feedbackDao.getAll().forEach { feedback ->
            val attachArray = JSONArray()
            db.attachmentDao.getAttachments(feedback.rowId).forEach {
                val fileObj = JSONObject().apply {
                    // The log flag is checked before the diagnostics flag, and an attachment with
                    // neither flag is labelled image.
                    put("type", if (it.isLogFile) "log" else if (it.isDiagnosticsFile) "diagnostics" else "image")
                    put("uri", it.fileUri)
                    put("failCounter", it.syncFailedCounter)
                }
                attachArray.put(fileObj)
            }
            val feedbackObj = JSONObject().apply {
                // feedInfoJson is parsed here, so malformed JSON throws a JSONException out of the
                // whole query.
                put("feedInfo", JSONObject(feedback.feedInfoJson))
                put("failCounter", feedback.syncFailedCounter)
                put("attachments", attachArray)
            }
            jsonArray.put(feedbackObj)
        }
        return jsonArray
    }
}
