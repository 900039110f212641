// Part of the servers' stand-in (see LocalServer.kt): the older program's demo (GET /zc/v2/demodata,
// MobileProxyUrlFactory.getDemoData), asked with or without a token: the demo is for users without
// an account. The demo portal is data, stubs/localserver/demo-records.json (its own org, users,
// folders, campaigns with their figures, mailing lists with four segments, contacts, plan; the
// campaigns carry the keys whose previews the program bundles (CampaignPreviewImageLoader), the
// segments the ids that SegmentContactListViewModel knows), kept in records of its own so that no
// account's routes list its rows. The answer's "demodata" object holds, under the keys that the
// program's demo screens read, the answers that the older program's routes (OlderProgramRoutes,
// OlderContactRoutes) give for the demo portal: its campaigns and each one's detail, its mailing
// lists and each one's detail (with its "listkey"), the active, unsubscribed and bounced contacts
// of its largest list and each active one's detail, its plan, dashboard, folders and users.
package localserver

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object OlderDemoRoutes {

    fun install(server: LocalServer): LocalServer {
        // The demo portal's routes answer in process only; this server is never started.
        val demo = LocalServer("", File("stubs/localserver/demo-records.json"))
        OlderProgramRoutes.install(demo)
        OlderContactRoutes.install(demo)
        val records = demo.records
        return server.route("GET", "/zc/v2/demodata", open = true) { _ ->
            val org = records.list("portals").first().getString("org_id")
            fun answer(path: String, vararg query: Pair<String, String>) =
                JSONObject(demo.answerHere("GET", path, query.toMap(), mapOf("x-campaigns-org" to org)).body)
            val all = Int.MAX_VALUE.toString()
            val data = JSONObject()
            val campaigns = answer("/zc/getcampaigns", "range" to all).getJSONArray("recent_campaigns")
            data.put("campaigns", campaigns)
            data.put("list_of_campaign_details", JSONArray((0 until campaigns.length()).map {
                answer("/zc/getcampaigndetails", "campaignkey" to campaigns.getJSONObject(it).getString("campaign_key"))
            }))
            val lists = answer("/zc/getmailinglists", "range" to all).getJSONArray("list_of_details")
            data.put("mailing_lists", lists)
            val listRows = (0 until lists.length()).map { lists.getJSONObject(it) }
            data.put("mailing_lists_details", JSONArray(listRows.map { answer("/zc/getmailinglistdetails", "listkey" to it.getString("listkey")).put("listkey", it.getString("listkey")) }))
            // The contacts screens read the contacts of the portal's largest list.
            val largest = listRows.maxByOrNull { it.optInt("noofcontacts") + it.optInt("noofunsubcnt") + it.optInt("noofbouncecnt") }?.getString("listkey") ?: ""
            for ((key, status) in listOf("active_contacts" to "active", "unsubscriber_contacts" to "unsub", "bounced_contacts" to "bounce"))
                data.put(key, answer("/zc/getcontactslist", "listkey" to largest, "status" to status, "range" to all))
            val active = data.getJSONObject("active_contacts").getJSONArray("list_of_details")
            data.put("active_contacts_details", JSONArray((0 until active.length()).map {
                answer("/zc/getsubscriberdetail", "emailid" to active.getJSONObject(it).getString("contact_email")).getJSONObject("contact_details")
            }))
            data.put("plan_details", answer("/zc/v2/org/planinfo"))
            // The dashboard's figures over six months and over four weeks (the program's interval values).
            for ((module, key) in listOf("campaigns" to "dashboard_campaigns", "contacts" to "dashboard_contacts")) {
                data.put(key, answer("/zc/v2/dashboarddata", "module" to module, "interval" to "6m"))
                data.put(key + "_four_weeks", answer("/zc/v2/dashboarddata", "module" to module, "interval" to "4w"))
            }
            data.put("list_of_folders", answer("/zc/v2/folders/count", "filterby" to "all", "range" to all))
            data.put("list_of_users", answer("/zc/v2/users"))
            Reply.json(ok(OkForm.CODE).put("demodata", data))
        }
    }
}
