// Part of the servers' stand-in (see LocalServer.kt): the current program's requests of the charts that
// its dashboard draws (com.zoho.ma.kmp.dashboard.DashboardApi: the contacts' lifecycle over time,
// "leadstage/leadcycleovertime"), answered from the records in the shape of
// DashboardLeadStageOverTimeResponse, and the opens and clicks over time that an email campaign's report
// carries (statsOverTime: the "time" of MaCampaignRoutes' report, EmailCampaignReportV3.time). The portal
// is the path's first segment. A contact's lead stage is its "lead_stage" field, and it counts in that
// stage on the day it came in ("subscribed_time_gmt", in the owner's time zone); the days are those on
// which a contact of a stage came in, within the body's start_date..end_date (when it gives them).
package localserver

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

object MaChartRoutes {

    /** The lead stages in their order, as the dashboard's other lead-stage reports give them. */
    private val stages = listOf("Qualified", "Contacted", "Opportunity", "Customer")

    /**
     * A campaign's opens and clicks over time, counted from its open records ("campaignOpens"): for each hour in which
     * an open ("opened_time_gmt") or its click ("clicked_time_gmt") fell, keyed by the hour's start in milliseconds.
     * An open record without a time counts in no hour.
     */
    fun statsOverTime(records: Records, campaignId: String): JSONObject {
        val hour = 3600 * 1000L
        val opens = records.list("campaignOpens").filter { it.optString("campaign") == campaignId }
        val buckets = sortedMapOf<Long, IntArray>()
        for (open in opens) {
            for ((index, field) in listOf("opened_time_gmt", "clicked_time_gmt").withIndex()) {
                if (open.has(field)) buckets.getOrPut(open.getLong(field) / hour * hour) { IntArray(2) }[index]++
            }
        }
        return JSONObject().also { time -> buckets.forEach { (start, counts) ->
            time.put(start.toString(), JSONObject().put("opens", counts[0]).put("clicks", counts[1])) } }
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            .route("POST", "/api/v3/([^/]+)/leadstage/leadcycleovertime") { call ->
                val portal = records.get("portals", call.groups[0])
                val zone = records.get("users", portal.optString("owner")).optString("time_zone", "UTC")
                val from = call.param("start_date")?.takeIf { it.length >= 10 }?.take(19)
                val to = call.param("end_date")?.takeIf { it.length >= 10 }?.take(19)
                val staged = records.list("contacts").filter {
                    val joined = iso(it.optLong("subscribed_time_gmt"), zone)
                    it.optString("org") == portal.getString("id") && it.optString("lead_stage") in stages &&
                        (from == null || joined >= from) && (to == null || joined.take(to.length) <= to)
                }
                // Each day's start (in the owner's zone) with the contacts that came in that day.
                val days = staged.groupBy { iso(it.optLong("subscribed_time_gmt"), zone).substringBefore('T') }.toSortedMap()
                val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }
                Reply.json(ok().put("leadstages", JSONArray(stages.mapIndexed { index, stage ->
                    JSONObject().put("stage_id", (index + 1).toString()).put("stage_name", stage)
                        .put("stage_report_details", JSONArray(days.map { (day, contacts) ->
                            val start = dayFormat.parse(day)!!.time
                            JSONObject().put("date", day).put("time_iso", iso(start, zone, offset = true)).put("time", start)
                                .put("leads_count", contacts.count { it.optString("lead_stage") == stage })
                        }))
                })))
            }
    }
}
