// Part of the servers' stand-in (see LocalServer.kt): the older program's campaign content (the
// template editor of com.zoho.campaigns: datasource.campaigns.createcampaign.CreateCampaignNetworkService,
// datasource.templates.TemplateRetrofitService, CampaignRetrofitService.linkTemplate and the URLs of
// MobileProxyUrlFactory). The account's templates (records.json's "templates") are listed; linking
// one to a campaign copies its content blocks into the campaign ("content_blocks") and renders its
// HTML ("content_html", which sending requires). A block is read by its id in the shape that
// GetComponentDataParser reads (text "innerhtml", button "Style", social widget "wdgt-design" and
// "wdgt-style", image "image-src"); a text, button, widget or image setting posted for it
// (textcontent, buttonsettings, widgetsettings, imagealt/imagehref/imagetarget) changes the block,
// and the answer is the campaign's HTML rendered again. An unknown campaign, template or block is
// refused, as is reading the content of a campaign without a template.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object OlderContentRoutes {

    private fun LocalServer.getOrPost(pattern: String, handler: (Call) -> Reply): LocalServer =
        route("GET", pattern, handler = handler).route("POST", pattern, handler = handler)

    private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** The campaign's HTML, one element a block, as the page's component script finds them (type and id). */
    private fun render(blocks: JSONArray): String = buildString {
        append("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>")
        for (i in 0 until blocks.length()) {
            val b = blocks.getJSONObject(i)
            append("<div data-type=\"${b.optString("type")}\" id=\"${esc(b.optString("id"))}\">")
            when (b.optString("type")) {
                "textComponent" -> append(b.optString("innerhtml"))
                "buttonComponent" -> b.getJSONObject("Style").let { s ->
                    append("<div style=\"text-align:${s.optString("align")}\"><a href=\"${esc(s.optString("href"))}\" target=\"${esc(s.optString("target"))}\"")
                    append(" style=\"display:inline-block;width:${s.optString("width")};height:${s.optString("height")};color:${s.optString("color")};")
                    append("background-color:${s.optString("background-color")};font-family:${s.optString("font-family")};font-size:${s.optString("font-size")};")
                    append("font-weight:${s.optString("font-weight")};font-style:${s.optString("font-style")};text-decoration:${s.optString("text-decoration")};")
                    append("border:${s.optString("border-width")} ${s.optString("border-style")} ${s.optString("border-color")};border-radius:${s.optString("border-radius")}\">")
                    append(esc(s.optString("name"))).append("</a></div>")
                }
                "widgetComponent" -> {
                    val design = b.getJSONArray("wdgt-design")
                    for (w in 0 until design.length()) JSONObject(design.getString(w)).takeIf { it.optString("isenable") == "true" }?.let {
                        append("<a href=\"${esc(it.optString("link"))}\" class=\"${esc(it.optString("widget-src-id"))}\">${esc(it.optString("name"))}</a> ")
                    }
                }
                "imageComponent" -> append("<a href=\"${esc(b.optString("image-href"))}\" target=\"${esc(b.optString("image-target"))}\"><img src=\"${esc(b.optString("image-src"))}\" alt=\"${esc(b.optString("image-alt"))}\"></a>")
            }
            append("</div>")
        }
        append("</body></html>")
    }

    private fun blocksOf(campaign: JSONObject): JSONArray = campaign.optJSONArray("content_blocks") ?: throw Refusal.unknown("template content")

    private fun block(campaign: JSONObject, id: String): JSONObject = blocksOf(campaign).let { a ->
        (0 until a.length()).map { a.getJSONObject(it) }.firstOrNull { it.optString("id") == id } ?: throw Refusal.unknown("component")
    }

    /** Button settings as the program sends them (CreateCampaignNetworkService.setButtonData), under the names its parser reads back. */
    private val buttonKeys = mapOf("name" to "name", "href" to "href", "target" to "target", "width" to "width", "height" to "height",
        "rad-type" to "option", "border-radius" to "border-radius", "align" to "align", "font-name" to "fntname", "font-family" to "font-family",
        "font-size" to "font-size", "bold" to "font-weight", "italic" to "font-style", "isunderline" to "text-decoration", "color" to "color",
        "background-color" to "background-color", "padd-right" to "padding-right", "padd-left" to "padding-left",
        "border-style" to "border-style", "border-width" to "border-width", "border-color" to "border-color")

    private fun change(block: JSONObject, call: Call) {
        call.param("textcontent")?.let { block.put("innerhtml", it) }
        call.param("buttonsettings")?.let { JSONObject(it) }?.let { set ->
            val style = block.getJSONObject("Style")
            for ((sent, kept) in buttonKeys) if (set.has(sent)) style.put(kept, set.get(sent))
        }
        call.param("widgetsettings")?.let { JSONObject(it) }?.let { set ->
            // The posted widgets are the shown ones, in their order; the block's others stay, hidden, to be added later.
            val widgets = set.getJSONArray("widgets").let { a -> (0 until a.length()).map { a.getJSONObject(it).put("isenable", "true") } }
            val shown = widgets.map { it.optString("widget-id") }.toSet()
            val design = block.getJSONArray("wdgt-design").let { a -> (0 until a.length()).map { JSONObject(a.getString(it)) } }
            val hidden = design.filter { (it.optString("widget-id").ifEmpty { it.optString("widgetname") }) !in shown }.map { it.put("isenable", "false") }
            block.put("wdgt-design", JSONArray((widgets + hidden).map { it.toString() }))
            set.optJSONObject("wdgt-style")?.let { s ->
                block.getJSONObject("wdgt-style").put("display", if (s.optString("show-icon") == "block") "block" else "none")
                    .put("align", s.optString("alignment")).put("isbold", (s.optString("bold") == "bold").toString())
                    .put("isitalic", (s.optString("italic") == "italic").toString()).put("isunderline", (s.optString("isunderline") == "underline").toString())
                    .put("font-name", s.optString("font-name")).put("font-family", s.optString("font-family"))
                    .put("font-size", s.optString("font-size")).put("color", s.optString("font-color"))
            }
        }
        call.param("imagealt")?.let { block.put("image-alt", it) }
        call.param("imagehref")?.let { block.put("image-href", it) }
        call.param("imagetarget")?.let { block.put("image-target", it) }
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .getOrPost("/zc/v2/templates") { _ ->
                Reply.json(ok(OkForm.CODE).put("templateDetails", JSONArray(records.list("templates").map { t ->
                    JSONObject().put("tmplId", t.getString("id")).put("displayName", t.optString("displayName"))
                        .put("tmplThumnSrc", t.optString("tmplThumnSrc")).put("tmplCategory", t.optString("tmplCategory"))
                })))
            }
            .route("POST", "/zc/v2/campaigns/([^/]+)/linktemplate") { call ->
                val campaign = records.get("campaigns", call.groups[0])
                val template = records.get("templates", call.required("templateid"))
                // The campaign gets its own copy of the blocks: editing it leaves the template as it was.
                val blocks = JSONArray(template.getJSONArray("blocks").toString())
                campaign.put("template_id", template.getString("id")).put("content_blocks", blocks).put("content_html", render(blocks))
                Reply.json(ok(OkForm.CODE).put("message", "Template linked"))
            }
            .getOrPost("/zc/v2/campaigns/([^/]+)/templatecontent") { call ->
                val campaign = records.get("campaigns", call.groups[0])
                Reply.json(ok(OkForm.CODE).put("FileContent", render(blocksOf(campaign))))
            }
            .getOrPost("/zc/v2/templates/([^/]+)/([^/]+)") { call ->
                val campaign = records.get("campaigns", call.groups[0])
                val block = block(campaign, call.groups[1])
                val setting = listOf("textcontent", "buttonsettings", "widgetsettings", "imagealt", "imagehref", "imagetarget").any { call.param(it) != null }
                if (!setting) {
                    Reply.json(ok(OkForm.CODE).apply { for (key in block.keys()) if (key != "id" && key != "type") put(key, block.get(key)) })
                } else {
                    change(block, call)
                    val html = render(blocksOf(campaign))
                    campaign.put("content_html", html).put("modified_time_gmt", System.currentTimeMillis())
                    Reply.json(ok(OkForm.CODE).put("FileContent", html))
                }
            }
    }
}
