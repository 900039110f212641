// Part of the servers' stand-in (see LocalServer.kt): the opens by location that the current program's
// email campaign report carries (countries: the "countries" of MaCampaignRoutes' report,
// EmailCampaignReportV3.countries, in the shape of CountryStat), counted from the campaign's open records.
package localserver

import org.json.JSONArray
import org.json.JSONObject

object MaDetailRoutes {

    /**
     * The opens of the campaigns [campaignIds] by country, counted from their open records ("campaignOpens"): each
     * country's opens and the clicks among them ("clicked_time_gmt"), most opens first. An open record without a
     * country counts nowhere.
     */
    fun countries(records: Records, campaignIds: Collection<String>): JSONArray {
        val opens = records.list("campaignOpens").filter { it.optString("campaign") in campaignIds && it.optString("country").isNotEmpty() }
        return JSONArray(opens.groupBy { it.getString("country") }.entries.sortedByDescending { it.value.size }.map { (country, members) ->
            JSONObject().put("country", country).put("country_code", members.first().optString("country_code"))
                .put("opens", members.size).put("clicks", members.count { it.has("clicked_time_gmt") })
        })
    }
}
