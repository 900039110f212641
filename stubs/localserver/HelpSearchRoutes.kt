// Part of the servers' stand-in (see LocalServer.kt): the help centre's searches and a community
// topic's page (com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface, under
// "<domain>portal/api/"): the knowledge base's article search (kbArticles/search: searchStr,
// optional categoryId, from, limit), answered as DeskSolutionsResponse reads it; the community's
// topic search (communityTopics/search, the same parameters), as DeskForumsList reads it; one topic
// (communityTopics/{id}, as DeskForumResponse), its category (communityCategory/{id}, as
// DeskCommunityResponse) and its comments (communityTopics/{id}/comments:
// from, limit, isDescending; a JSON array of DeskForumCommentResponse, each with its replies).
// It reads the portal's "articles" and "communityTopics" (see HelpCentreRoutes.kt) and the records
// "communityComments" (topic, content, creator {id, name}, createdTime; a reply names its comment
// under "replyTo"). A search matches when the title, summary or answer (a topic's subject or
// content) holds the search text (any case); a categoryId keeps that category and those under it.
// A search without its text, or an unknown topic or category, is refused. Installed before
// HelpCentreRoutes, whose kbArticles/{id} would otherwise take "search" for an article's id.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object HelpSearchRoutes {

    private const val API = "/portal/api"

    /** The category [id] and every category under it. */
    private fun subtree(records: Records, portal: String, id: String): Set<String> =
        setOf(id) + HelpCentreRoutes.categoriesOf(records, portal).filter { it.optString("parentCategoryId") == id }
            .flatMap { subtree(records, portal, it.getString("id")) }

    private fun commentsOf(records: Records, topic: String) = records.list("communityComments").filter { it.optString("topic") == topic }

    private fun storedTopic(records: Records, call: Call): JSONObject {
        val portal = with(HelpCentreRoutes) { call.portal(records) }.getString("id")
        return records.get("communityTopics", call.groups[0]).takeIf { it.optString("portal") == portal } ?: throw Refusal.unknown("topic")
    }

    /** A topic as DeskForumResponse reads it, its comments (and their replies) counted from the records. */
    private fun withComments(records: Records, record: JSONObject): JSONObject =
        HelpCentreRoutes.topic(record).put("commentCount", commentsOf(records, record.getString("id")).size)

    /** A comment as DeskForumCommentResponse reads it. */
    private fun comment(record: JSONObject): JSONObject {
        val creator = record.optJSONObject("creator") ?: JSONObject()
        return JSONObject()
            .put("id", HelpCentreRoutes.number(record.getString("id")))
            .put("content", record.optString("content"))
            .put("status", record.optString("status", "PUBLISHED"))
            .put("createdTime", record.optString("createdTime"))
            .put("modifiedTime", record.optString("modifiedTime", record.optString("createdTime")))
            .put("creator", JSONObject().put("id", HelpCentreRoutes.number(creator.optString("id", "0"))).put("name", creator.optString("name")).put("photoUrl", creator.optString("photoUrl")))
            .put("attachments", record.optJSONArray("attachments") ?: JSONArray())
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("GET", "$API/kbArticles/search", open = true) { call ->
                val portal = with(HelpCentreRoutes) { call.portal(records) }.getString("id")
                val text = call.required("searchStr").lowercase()
                val under = call.param("categoryId")?.takeIf { it.isNotEmpty() }?.let { subtree(records, portal, it) }
                val matching = HelpCentreRoutes.articlesOf(records, portal).filter { article ->
                    (under == null || article.optString("categoryId") in under) &&
                        listOf("title", "summary", "answer").any { article.optString(it).lowercase().contains(text) }
                }
                val from = (call.param("from")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val page = matching.drop(from - 1).take(call.param("limit")?.toIntOrNull() ?: 50)
                Reply.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(HelpCentreRoutes.article(it, false)) } }))
            }
            .route("GET", "$API/communityTopics/search", open = true) { call ->
                val portal = with(HelpCentreRoutes) { call.portal(records) }.getString("id")
                val text = call.required("searchStr").lowercase()
                val under = call.param("categoryId")?.takeIf { it.isNotEmpty() }?.let { HelpCentreRoutes.communitySubtree(records, portal, it) }
                val matching = records.list("communityTopics").filter { topic ->
                    topic.optString("portal") == portal && (under == null || topic.optString("categoryId") in under) &&
                        listOf("subject", "content").any { topic.optString(it).lowercase().contains(text) }
                }.sortedByDescending { it.optString("createdTime") }
                val from = (call.param("from")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val page = matching.drop(from - 1).take(call.param("limit")?.toIntOrNull() ?: 50)
                Reply.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(withComments(records, it)) } }))
            }
            // One community category, as DeskCommunityResponse reads it (a topic's page asks for its category).
            .route("GET", "$API/communityCategory/([^/]+)", open = true) { call ->
                val portal = with(HelpCentreRoutes) { call.portal(records) }.getString("id")
                val category = records.get("communityCategories", call.groups[0]).takeIf { it.optString("portal") == portal } ?: throw Refusal.unknown("category")
                Reply.json(HelpCentreRoutes.communityCategory(records, portal, category))
            }
            .route("GET", "$API/communityTopics/([^/]+)", open = true) { call ->
                Reply.json(withComments(records, storedTopic(records, call)))
            }
            // One page of a topic's comments, newest first when isDescending, each with its replies (oldest first).
            .route("GET", "$API/communityTopics/([^/]+)/comments", open = true) { call ->
                val topic = storedTopic(records, call).getString("id")
                val all = commentsOf(records, topic)
                val comments = all.filter { it.optString("replyTo").isEmpty() }.sortedBy { it.optString("createdTime") }
                    .let { if (call.param("isDescending") == "true") it.reversed() else it }
                val from = (call.param("from")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val page = comments.drop(from - 1).take(call.param("limit")?.toIntOrNull() ?: 50)
                Reply.json(JSONArray().apply {
                    page.forEach { comment ->
                        val replies = all.filter { it.optString("replyTo") == comment.getString("id") }.sortedBy { it.optString("createdTime") }
                        put(comment(comment).put("replies", JSONArray().apply { replies.forEach { put(comment(it)) } }))
                    }
                })
            }
    }
}
