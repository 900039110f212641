// Part of the servers' stand-in (see LocalServer.kt): the help centre's requests beyond browsing
// (com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface, under "<domain>portal/api/"):
// an article's vote (kbArticles/{id}/like, /dislike) and its feedback (kbArticles/{id}/feedbacks).
// The article must be one of the portal's ("articles", see HelpCentreRoutes.kt); what arrives is
// stored: votes under "articleVotes", feedback under "articleFeedbacks". A feedback without its
// text is refused.
package localserver

import org.json.JSONObject

object DeskRoutes {

    private const val API = "/portal/api"

    /** The portal named by the request's portalId (the config's portalId or its appSecretId). */
    private fun Call.portal(records: Records): JSONObject {
        val id = required("portalId")
        return records.list("helpPortals").firstOrNull { it.optString("portalId") == id || it.optString("appSecretId") == id }
            ?: throw Refusal.unknown("portal")
    }

    private fun Call.article(records: Records): JSONObject {
        val portal = portal(records).getString("id")
        return records.get("articles", groups[0]).takeIf { it.optString("portal") == portal } ?: throw Refusal.unknown("article")
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            // A vote on an article: kept, and counted on the article.
            .route("POST", "$API/kbArticles/([^/]+)/(like|dislike)", open = true) { call ->
                val article = call.article(records)
                val liked = call.groups[1] == "like"
                records.add("articleVotes", JSONObject().put("article", article.getString("id")).put("liked", liked))
                val count = if (liked) "likeCount" else "dislikeCount"
                records.update("articles", article.getString("id"), JSONObject().put(count, article.optInt(count) + 1))
                Reply(204, "")
            }
            // Feedback on an article: its text (required) and the sender's email.
            .route("POST", "$API/kbArticles/([^/]+)/feedbacks", open = true) { call ->
                val article = call.article(records)
                val feedback = JSONObject()
                    .put("article", article.getString("id"))
                    .put("feedback", call.required("feedback"))
                    .put("email", call.param("email").orEmpty())
                records.add("articleFeedbacks", feedback)
                Reply(204, "")
            }
    }
}
