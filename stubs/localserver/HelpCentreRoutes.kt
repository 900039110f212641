// Part of the servers' stand-in (see LocalServer.kt): the help centre's requests for browsing the
// knowledge base (com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface, under
// "<domain>portal/api/"): the app's portal config, the category tree, a category's articles, one
// article, its attachments and its related articles, answered in the shapes that
// DeskConfigResponse, DeskCategoryListResponse, DeskSolutionsResponse, DeskSolutionResponse and
// DeskSolutionAttachListResponse read. The library reaches it through its "desk_domain" system
// property (ZohoDeskPortalSDK.getDomain), set to server.baseUrl + "/".
// Records: "helpPortals" (appId, orgId, portalId, appSecretId, preferences), "kbCategories"
// (portal, parentCategoryId, name, permalink, ...), "articles" (portal, categoryId, title, summary,
// answer, permalink, ...), "communityCategories" (portal, parentCategoryId, name, description,
// isLocked, ...), "communityTopics" (portal, categoryId, subject, content, type, status, creator,
// createdTime, ...); the community's requests (communityCategory, communityTopics,
// communityPreferences) answer in the shapes of DeskCommunityListResponse, DeskForumsList and
// DeskCommunityPreference (the portal record's "communityPreferences").
// An article's or a topic's attachment ("attachments": id, name, size, and a text file's "content")
// is downloaded as its content: an image (.png, .jpg) a PNG drawn in a colour taken from its name,
// another file its record's text.
// A public help centre is read without a token; one that is not public refuses a guest.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object HelpCentreRoutes {

    private const val API = "/portal/api"

    /** The portal named by the request's portalId (the config's portalId or its appSecretId). */
    internal fun Call.portal(records: Records): JSONObject {
        val id = required("portalId")
        val portal = records.list("helpPortals").firstOrNull { it.optString("portalId") == id || it.optString("appSecretId") == id }
            ?: throw Refusal.unknown("portal")
        val public = portal.optJSONObject("preferences")?.optBoolean("isHelpCenterPublic", true) ?: true
        if (!public && headers["authorization"].isNullOrEmpty())
            throw Refusal(Reply.json(JSONObject().put("errorCode", "UNAUTHORIZED").put("message", "sign in to read this help centre"), 401))
        return portal
    }

    internal fun number(value: String): Any = value.toLongOrNull() ?: value

    internal fun articlesOf(records: Records, portal: String) = records.list("articles").filter { it.optString("portal") == portal }

    internal fun categoriesOf(records: Records, portal: String) = records.list("kbCategories").filter { it.optString("portal") == portal }

    /** A category as DeskCategoryResponse reads it, with its sub-categories under "child". */
    private fun categoryTree(records: Records, portal: String, category: JSONObject, level: Int): JSONObject {
        val id = category.getString("id")
        val children = categoriesOf(records, portal).filter { it.optString("parentCategoryId") == id }
        return JSONObject()
            .put("id", number(id))
            .put("parentCategoryId", number(category.optString("parentCategoryId").ifEmpty { "0" }))
            .put("name", category.optString("name"))
            .put("level", level)
            .put("departmentId", number(category.optString("departmentId").ifEmpty { "0" }))
            .put("articlesCount", articlesOf(records, portal).count { it.optString("categoryId") == id })
            .put("logoUrl", category.optString("logoUrl"))
            .put("description", category.optString("description"))
            .put("child", JSONArray().apply { children.forEach { put(categoryTree(records, portal, it, level + 1)) } })
    }

    /** An article as DeskSolutionResponse reads it; the list leaves out the answer. */
    internal fun article(record: JSONObject, withAnswer: Boolean): JSONObject {
        val row = JSONObject()
            .put("id", number(record.getString("id")))
            .put("title", record.optString("title"))
            .put("summary", record.optString("summary"))
            .put("categoryId", number(record.optString("categoryId")))
            .put("departmentId", number(record.optString("departmentId").ifEmpty { "0" }))
            .put("createdTime", record.optString("createdTime"))
            .put("modifiedTime", record.optString("modifiedTime", record.optString("createdTime")))
            .put("likeCount", record.optInt("likeCount"))
            .put("dislikeCount", record.optInt("dislikeCount"))
            .put("isVoted", false)
        record.optJSONObject("author")?.let { row.put("author", JSONObject().put("id", number(it.optString("id"))).put("name", it.optString("name"))) }
        if (withAnswer) row.put("answer", record.optString("answer"))
        return row
    }

    private fun storedArticle(records: Records, portal: String, id: String): JSONObject =
        records.get("articles", id).takeIf { it.optString("portal") == portal } ?: throw Refusal.unknown("article")

    private fun communityCategoriesOf(records: Records, portal: String) = records.list("communityCategories").filter { it.optString("portal") == portal }

    /** The category [id] and every category under it. */
    internal fun communitySubtree(records: Records, portal: String, id: String): Set<String> =
        setOf(id) + communityCategoriesOf(records, portal).filter { it.optString("parentCategoryId") == id }.flatMap { communitySubtree(records, portal, it.getString("id")) }

    /** A community category as DeskCommunityResponse reads it (a top one without parentCategoryId), its sub-categories under "child". */
    internal fun communityCategory(records: Records, portal: String, category: JSONObject): JSONObject {
        val id = category.getString("id")
        val topics = records.list("communityTopics").filter { it.optString("portal") == portal && it.optString("categoryId") in communitySubtree(records, portal, id) }
        val row = JSONObject()
            .put("id", number(id))
            .put("name", category.optString("name"))
            .put("description", category.optString("description"))
            .put("photoUrl", category.optString("photoUrl"))
            .put("isLocked", category.optBoolean("isLocked"))
            .put("isFollowing", category.optBoolean("isFollowing"))
            .put("postCount", topics.size)
            .put("commentCount", topics.sumOf { it.optInt("commentCount") })
            .put("child", JSONArray().apply { communityCategoriesOf(records, portal).filter { it.optString("parentCategoryId") == id }.forEach { put(communityCategory(records, portal, it)) } })
        category.optString("parentCategoryId").takeIf { it.isNotEmpty() }?.let { row.put("parentCategoryId", number(it)) }
        return row
    }

    /** A topic as DeskForumResponse reads it. */
    internal fun topic(record: JSONObject): JSONObject {
        val row = JSONObject()
            .put("id", number(record.getString("id")))
            .put("subject", record.optString("subject"))
            .put("content", record.optString("content"))
            .put("type", record.optString("type", "DISCUSSION"))
            .put("status", record.optString("status"))
            .put("categoryId", number(record.optString("categoryId")))
            .put("createdTime", record.optString("createdTime"))
            .put("latestCommentTime", record.optString("latestCommentTime", record.optString("createdTime")))
            .put("commentCount", record.optInt("commentCount"))
            .put("likeCount", record.optInt("likeCount"))
            .put("followersCount", record.optInt("followersCount"))
            .put("isLocked", record.optBoolean("isLocked"))
            .put("attachments", record.optJSONArray("attachments") ?: JSONArray())
        record.optJSONObject("creator")?.let { row.put("creator", JSONObject().put("id", number(it.optString("id"))).put("name", it.optString("name")).put("photoUrl", it.optString("photoUrl"))) }
        return row
    }

    /** The content of the attachment [id] of [owner] (an article or a topic). */
    private fun attachmentContent(owner: JSONObject, id: String): Reply {
        val attachments = owner.optJSONArray("attachments") ?: JSONArray()
        val attachment = (0 until attachments.length()).map { attachments.getJSONObject(it) }.firstOrNull { it.optString("id") == id }
            ?: throw Refusal.unknown("attachment")
        val name = attachment.optString("name")
        return if (Regex(".*\\.(png|jpe?g)", RegexOption.IGNORE_CASE).matches(name))
            Reply(200, "", "image/png", OlderActionRoutes.png(48, 48) { _, _ -> name.hashCode() and 0xFFFFFF })
        else Reply(200, attachment.optString("content"), "application/octet-stream")
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            // The app's portal config (DeskAPIBaseRepository.getConfigData): appId and orgId name it.
            .route("GET", "$API/web/mobileapp", open = true) { call ->
                val appId = call.required("appId")
                val orgId = call.required("orgId")
                val portal = records.list("helpPortals").firstOrNull { it.optString("appId") == appId && it.optString("orgId") == orgId }
                    ?: throw Refusal.unknown("app")
                val config = JSONObject()
                for (key in listOf("portalId", "portalName", "name", "appSecretId", "departmentId", "kbCategoryId", "forumCategoryId", "language"))
                    if (portal.has(key)) config.put(key, portal.get(key))
                portal.optJSONObject("preferences")?.let { config.put("preferences", it) }
                Reply.json(config)
            }
            // The category tree: its top-level categories with their sub-categories under "child".
            .route("GET", "$API/kbCategories", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val roots = categoriesOf(records, portal).filter { it.optString("parentCategoryId").isEmpty() }
                Reply.json(JSONObject().put("data", JSONArray().apply { roots.forEach { put(categoryTree(records, portal, it, 0)) } }))
            }
            // Articles whose parent is near the shown one (same category or a sibling under the parent), but not it.
            .route("GET", "$API/kbArticles/relatedArticleSearch", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val solutionId = call.required("solutionId")
                val categoryId = call.param("categoryId").orEmpty()
                val under = categoriesOf(records, portal).filter { it.optString("parentCategoryId") == categoryId }.map { it.getString("id") }.toSet() + categoryId
                val related = articlesOf(records, portal).filter { it.optString("id") != solutionId && it.optString("categoryId") in under }
                Reply.json(JSONObject().put("data", JSONArray().apply { related.forEach { put(article(it, false)) } }))
            }
            // One page of a category's articles (from is 1-based, limit their number).
            .route("GET", "$API/kbArticles", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val categoryId = call.required("categoryId")
                val page = records.page("articles", call.param("from")?.toIntOrNull() ?: 1, call.param("limit")?.toIntOrNull() ?: 50) {
                    it.optString("portal") == portal && it.optString("categoryId") == categoryId
                }
                Reply.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(article(it, false)) } }))
            }
            // A category found by its permalink (the end of its address), with its sub-categories, as a one-row list.
            .route("GET", "$API/kbCategory/categoriesByPermalink", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val permalink = call.required("permalink")
                val category = categoriesOf(records, portal).firstOrNull { it.optString("permalink") == permalink }
                    ?: throw Refusal.unknown("category")
                var level = 0
                var parent = category.optString("parentCategoryId")
                while (parent.isNotEmpty()) { level++; parent = records.find("kbCategories", parent)?.optString("parentCategoryId").orEmpty() }
                Reply.json(JSONObject().put("data", JSONArray().put(categoryTree(records, portal, category, level))))
            }
            // An article found by its permalink, with its answer.
            .route("GET", "$API/kbArticles/articleByPermalink", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val permalink = call.required("permalink")
                val record = articlesOf(records, portal).firstOrNull { it.optString("permalink") == permalink }
                    ?: throw Refusal.unknown("article")
                Reply.json(article(record, true))
            }
            .route("GET", "$API/kbArticles/([^/]+)", open = true) { call ->
                val portal = call.portal(records).getString("id")
                Reply.json(article(storedArticle(records, portal, call.groups[0]), true))
            }
            .route("GET", "$API/kbArticles/([^/]+)/attachments", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val attachments = storedArticle(records, portal, call.groups[0]).optJSONArray("attachments") ?: JSONArray()
                Reply.json(JSONObject().put("data", attachments))
            }
            // An article's or a topic's attachment: an image file (by its name) a PNG drawn in a colour taken from the name, another its record's text.
            .route("GET", "$API/kbArticles/([^/]+)/attachments/([^/]+)/content", open = true) { call ->
                val portal = call.portal(records).getString("id")
                attachmentContent(storedArticle(records, portal, call.groups[0]), call.groups[1])
            }
            .route("GET", "$API/communityTopics/([^/]+)/attachments/([^/]+)/content", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val topic = records.find("communityTopics", call.groups[0])?.takeIf { it.optString("portal") == portal } ?: throw Refusal.unknown("topic")
                attachmentContent(topic, call.groups[1])
            }
            // The community's category tree: its top categories with their sub-categories under "child".
            .route("GET", "$API/communityCategory", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val roots = communityCategoriesOf(records, portal).filter { it.optString("parentCategoryId").isEmpty() }
                Reply.json(JSONObject().put("data", JSONArray().apply { roots.forEach { put(communityCategory(records, portal, it)) } }))
            }
            // What the portal sets for new topics (default type, the types offered).
            .route("GET", "$API/communityPreferences", open = true) { call ->
                Reply.json(call.portal(records).optJSONObject("communityPreferences") ?: JSONObject())
            }
            // One page of the topics under a category (and its sub-categories), newest first, of one type if asked.
            .route("GET", "$API/communityTopics", open = true) { call ->
                val portal = call.portal(records).getString("id")
                val under = communitySubtree(records, portal, call.required("categoryId"))
                val type = call.param("type")
                val matching = records.list("communityTopics")
                    .filter { it.optString("portal") == portal && it.optString("categoryId") in under && (type == null || it.optString("type", "DISCUSSION") == type) }
                    .sortedByDescending { it.optString("createdTime") }
                val from = (call.param("from")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val page = matching.drop(from - 1).take(call.param("limit")?.toIntOrNull() ?: 50)
                Reply.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(topic(it)) } }).put("count", matching.size))
            }
    }
}
