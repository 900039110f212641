// Part of the servers' stand-in (see LocalServer.kt): the current program's campaign creation in
// its other modules: a WhatsApp campaign created from the WhatsApp list's create button
// (com.zoho.ma.kmp.whatsapp.WhatsappApi.createWhatsappCampaign, answered in
// CreateWhatsappCampaignResponse's shape). The new campaign is stored as a draft of the signed-in
// user in "whatsappCampaigns", so the next list request lists it and its detail opens; a request
// without a name is refused.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaCreateRoutes {

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("POST", "/api/v3/([^/]+)/whatsapp/campaigns") { call ->
                val org = records.get("portals", call.groups[0]).getString("id")
                val name = call.required("whatsapp_campaign_name").trim().ifEmpty { throw Refusal.missing("whatsapp_campaign_name") }
                val created = System.currentTimeMillis()
                val campaign = records.add("whatsappCampaigns", JSONObject().put("org", org).put("name", name).put("status", "draft")
                    .put("zuid", records.list("users").firstOrNull()?.optString("zuid") ?: "").put("folder_id", "")
                    .put("lists", JSONArray()).put("created_time_gmt", created))
                Reply.json(ok().put("whatsapp_campaign", JSONObject()
                    .put("whatsapp_campaign_id", campaign.getString("id")).put("whatsapp_campaign_name", name)
                    .put("created_date", iso(created, offset = true)).put("whatsapp_campaign_status", "draft")))
            }
    }
}
