// Part of the servers' stand-in (see LocalServer.kt): the older program's (com.zoho.campaigns)
// actions on a campaign, a segment, an import and the user's photo (MobileProxyUrlFactory's
// updatecampaignstatus, getsegmentcontacts, the campaign preview and the user image;
// CampaignRetrofitService's winner, deletecampaign and unlinktemplate; ImportRetrofitInterface's
// import cancel), answered from the records in the shapes its parsers and image loaders read.
// A status update (campaignKey, action) pauses a campaign in progress (stopCampaign), resumes a
// paused one (restartCampaign) and takes a scheduled one back to a draft (cancelSchedule); a
// change that the campaign's status does not allow is refused (2107). A winner (A or B) is taken
// only for an A/B campaign in testing without one: it is kept (winner_is, the test completed) and
// the campaign is sent with it to the rest of its lists' active contacts. A segment's contacts are
// those of its list (else of its portal) that meet its criterion (as MaContactDetailRoutes reads
// it), a page from fromindex (1-based). The preview is a PNG drawn from the campaign's content (an
// A/B variant's from its campaign's: a page with a bar for each content block or paragraph, blank
// without content), the photo a PNG filled with a colour taken from the user's name (png() also
// draws HelpCentreRoutes' image attachments). A discarded campaign is deleted; unlinking the
// template takes the template and its content from the campaign (refused without one); a
// cancelled import is removed unless it has completed (5033, as an unknown import). An unknown
// campaign, segment, user or import is refused.
package localserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import org.json.JSONArray
import org.json.JSONObject

object OlderActionRoutes {

    private fun refuse(code: String, message: String): Nothing = throw Refusal(Reply.json(JSONObject().put("code", code).put("message", message)))

    private fun Call.org(records: Records): String =
        headers["x-campaigns-org"] ?: records.list("portals").firstOrNull()?.optString("org_id") ?: throw Refusal.unknown("portal")

    private fun JSONArray?.strings(): List<String> = if (this == null) emptyList() else (0 until length()).map { getString(it) }

    /** The program posts some requests (AppNetworkService.getResponse sends POST unless told GET); both are answered. */
    private fun LocalServer.getOrPost(pattern: String, handler: (Call) -> Reply): LocalServer =
        route("GET", pattern, handler = handler).route("POST", pattern, handler = handler)

    /** A PNG of [width] x [height] whose pixel at (x, y) is the RGB colour [pixel] gives. */
    internal fun png(width: Int, height: Int, pixel: (Int, Int) -> Int): ByteArray {
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(body) }
            data.writeInt(body.size); data.write(type.toByteArray()); data.write(body); data.writeInt(crc.value.toInt())
        }
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { z ->
            for (y in 0 until height) {
                z.write(0)
                for (x in 0 until width) pixel(x, y).let { z.write(it shr 16 and 255); z.write(it shr 8 and 255); z.write(it and 255) }
            }
        }
        chunk("IDAT", raw.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** The preview's size: a page of this width and height. */
    internal const val PREVIEW_WIDTH = 120
    internal const val PREVIEW_HEIGHT = 160

    /** The campaign's content as the preview draws it: its blocks (from its template), else its HTML's paragraphs. */
    private fun parts(campaign: JSONObject): Int = campaign.optJSONArray("content_blocks")?.length()
        ?: campaign.optString("content_html").let { html -> Regex("<p[ >]|<div[ >]|<img[ >]").findAll(html).count().let { if (it == 0 && html.isNotBlank()) 1 else it } }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .getOrPost("/zc/updatecampaignstatus") { call ->
                val campaign = records.get("campaigns", call.required("campaignKey"))
                val status = campaign.optString("campaign_status")
                // The action and the status it needs, and the status it leads to.
                val (from, to) = when (call.required("action")) {
                    "stopCampaign" -> "In Progress" to "Paused"
                    "restartCampaign" -> "Paused" to "In Progress"
                    "cancelSchedule" -> "Scheduled" to "Draft"
                    else -> refuse("2107", "the campaign's status does not allow this action")
                }
                if (status.replace(" ", "") != from.replace(" ", "")) refuse("2107", "the campaign's status does not allow this action")
                campaign.put("campaign_status", to).put("modified_time_gmt", System.currentTimeMillis())
                if (to == "Draft") { campaign.remove("schedule_time_string"); campaign.remove("scheduled_time_zone") }
                Reply.json(ok(OkForm.CODE).put("message", "success"))
            }
            .route("PUT", "/zc/v2/campaigns/([^/]+)/winner") { call ->
                val campaign = records.get("campaigns", call.groups[0])
                val winner = call.required("winner")
                val variants = records.list("abVariants").filter { it.optString("parent") == campaign.getString("id") }
                if (campaign.optString("campaigntype") != "abtesting" || campaign.optString("campaign_status").replace(" ", "") != "InTesting" ||
                    campaign.optString("winner_is").isNotEmpty() || variants.none { it.optString("variant") == winner })
                    refuse("2107", "the campaign's status does not allow this action")
                // The rest of its lists' active contacts get the winner.
                val lists = campaign.optJSONArray("lists").strings()
                val active = records.list("contacts").count { c -> c.optString("status") == "active" && c.optJSONArray("lists").strings().any { it in lists } }
                val tested = variants.sumOf { it.optInt("delivered") + it.optInt("bounced") }
                fun total(key: String) = variants.sumOf { it.optInt(key) }
                campaign.put("winner_is", winner).put("testing_status", "completed").put("campaign_status", "Sent")
                    .put("sent_time_gmt", campaign.optLong("sent_time_gmt", System.currentTimeMillis()))
                    .put("delivered", total("delivered") + (active - tested).coerceAtLeast(0)).put("bounced", total("bounced"))
                    .put("opened", total("opened")).put("clicked", total("clicked"))
                Reply.json(ok(OkForm.CODE).put("message", "success"))
            }
            .getOrPost("/zc/getsegmentcontacts") { call ->
                val segment = records.get("segments", call.required("cvid"))
                val list = segment.optString("list")
                val contacts = records.list("contacts").filter { c -> MaContactDetailRoutes.inSegment(segment, c) &&
                    (list.isEmpty() || list in c.optJSONArray("lists").strings()) }.sortedBy { it.optString("email") }
                val from = call.param("fromindex")?.toIntOrNull() ?: 1
                val range = call.param("range")?.toIntOrNull() ?: 20
                val page = contacts.drop((from - 1).coerceAtLeast(0)).take(range).map { contact ->
                    JSONObject().put("contact_email", contact.optString("email")).put("firstname", contact.optString("firstname"))
                        .put("lastname", contact.optString("lastname")).put("companyname", contact.optString("company"))
                        .put("phone", contact.optString("phone")).put("subscriber_score", contact.optInt("score").toString())
                }
                Reply.json(ok(OkForm.CODE).put("list_of_details", JSONArray(page)).put("requestdetails", JSONObject().put("range", range)))
            }
            .route("GET", "/zc/v2/campaigns/([^/]+)/preview") { call ->
                // A campaign, or an A/B test's variant (its parent's content).
                val campaign = records.find("campaigns", call.groups[0])
                    ?: records.find("abVariants", call.groups[0])?.let { records.get("campaigns", it.optString("parent")) } ?: throw Refusal.unknown("campaign")
                // A white page with a grey border; each part of the content a bar, in turn a heading's blue and a text's grey.
                val bars = parts(campaign)
                val image = png(PREVIEW_WIDTH, PREVIEW_HEIGHT) { x, y ->
                    val bar = (y - 12) / 20
                    when {
                        x == 0 || y == 0 || x == PREVIEW_WIDTH - 1 || y == PREVIEW_HEIGHT - 1 -> 0xBDBDBD
                        y >= 12 && bar < bars && (y - 12) % 20 < 12 && x in 10 until PREVIEW_WIDTH - 10 -> if (bar % 2 == 0) 0x1E88E5 else 0x9E9E9E
                        else -> 0xFFFFFF
                    }
                }
                Reply(200, "", "image/png", image)
            }
            .route("GET", "/file/download") { call ->
                val user = records.get("users", call.required("ID"))
                // The user's colour, from their name.
                val colour = user.optString("name").hashCode() and 0xFFFFFF
                Reply(200, "", "image/png", png(64, 64) { _, _ -> colour })
            }
            .route("GET", "/zc/deletecampaign") { call ->
                records.remove("campaigns", records.get("campaigns", call.required("campaignkey")).getString("id"))
                Reply.json(ok(OkForm.CODE).put("message", "success"))
            }
            .route("POST", "/zc/v2/campaigns/([^/]+)/unlinktemplate") { call ->
                val campaign = records.get("campaigns", call.groups[0])
                if (!campaign.has("template_id")) throw Refusal.unknown("template content")
                for (key in listOf("template_id", "content_blocks", "content_html")) campaign.remove(key)
                campaign.put("modified_time_gmt", System.currentTimeMillis())
                Reply.json(ok(OkForm.CODE).put("message", "Template unlinked"))
            }
            .route("DELETE", "/zc/v2/contacts/import/([^/]+)/cancel") { call ->
                val import = records.find("olderImports", call.groups[0])?.takeIf { it.optString("org") == call.org(records) && it.optString("status") != "Completed" }
                    ?: refuse("5033", "invalid import details")
                records.remove("olderImports", import.getString("id"))
                Reply.json(ok(OkForm.CODE).put("import_id", import.getString("id")))
            }
    }
}
