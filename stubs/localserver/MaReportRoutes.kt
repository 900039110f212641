// Part of the servers' stand-in (see LocalServer.kt): the current program's report cards that are
// counted from visits and deals. A planner report's conversion funnels, its locations of website
// visits and of ROI, and its revenue and deals (com.zoho.ma.kmp.planner.PlannerApi:
// report/<planner>/getfunneldetails, getlocationstats, getrevenueanddealsstats), and website
// analytics' visitors over time (com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsApi's time-line
// web assistant report, answered through MaModuleRoutes' "webassistantreports", and
// lead/generatedleadsgrowth), in the shapes of their response models. The portal is the path's
// first segment. A "webVisits" record is one session (visitor, known, country, time_gmt,
// became_lead, and the planner whose activity brought it); a "deals" record is a deal of a planner
// (visitor, stage, amount, closed_time_gmt). The range (start_date..end_date,
// yyyy-MM-ddTHH:mm:ss) is in the portal owner's time zone.
package localserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

object MaReportRoutes {

    private fun zone(records: Records, portalId: String): String =
        records.get("users", records.get("portals", portalId).optString("owner")).optString("time_zone", "UTC")

    /** The records of [kind] of the portal whose [field] time falls within start..end. */
    private fun inRange(records: Records, kind: String, portalId: String, field: String, start: String, end: String): List<JSONObject> {
        val zone = zone(records, portalId)
        val org = records.get("portals", portalId).getString("id")
        return records.list(kind).filter {
            val time = iso(it.optLong(field), zone)
            it.optString("org") == org && time >= start.take(19) && time <= end.take(19)
        }
    }

    private fun ofType(visits: List<JSONObject>, type: String): List<JSONObject> = when (type) {
        "known" -> visits.filter { it.optBoolean("known") }
        "anonymous" -> visits.filter { !it.optBoolean("known") }
        else -> visits
    }

    /** The planner named by the path's second group, of the path's portal; another's is unknown. */
    private fun Call.planner(records: Records): JSONObject {
        val org = records.get("portals", groups[0]).getString("id")
        return records.get("planners", groups[1]).takeIf { it.optString("org") == org } ?: throw Refusal.unknown("planner")
    }

    /** The planner's sessions and won deals of the body's range. */
    private class PlannerRange(val visits: List<JSONObject>, val won: List<JSONObject>)

    private fun Call.plannerRange(records: Records): PlannerRange {
        val planner = planner(records).getString("id")
        val start = required("start_date")
        val end = required("end_date")
        return PlannerRange(
            inRange(records, "webVisits", groups[0], "time_gmt", start, end).filter { it.optString("planner") == planner },
            inRange(records, "deals", groups[0], "closed_time_gmt", start, end)
                .filter { it.optString("planner") == planner && it.optString("stage") == "Closed Won" })
    }

    private fun money(records: Records, amount: Long): String =
        (records.list("currencies").firstOrNull { it.optBoolean("is_home_currency") }?.optString("currency_symbol") ?: "") +
            String.format(Locale.US, "%,d", amount)

    /**
     * Website analytics' visitors of each day of the range (time_line, by day): the distinct visitors, known and
     * anonymous, of the portal's sessions, keyed by the day's start in milliseconds (in the owner's time zone).
     */
    fun timeLine(records: Records, call: Call, report: JSONObject): Reply {
        val zone = zone(records, call.groups[0])
        val visits = inRange(records, "webVisits", call.groups[0], "time_gmt", report.optString("start_date"), report.optString("end_date"))
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }
        val visitors = { list: List<JSONObject> -> list.map { it.optString("visitor") }.distinct().size }
        val days = visits.groupBy { day.format(Date(it.optLong("time_gmt"))) }.toSortedMap().map { (date, members) ->
            val start = day.parse(date)!!.time
            JSONObject().put("date_iso_format", iso(start, zone, offset = true)).put("time", start)
                .put("users", visitors(members)).put("known", visitors(ofType(members, "known")))
                .put("anonymous", visitors(ofType(members, "anonymous")))
        }
        return Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("full_tracking_reports", JSONArray().put(JSONObject().put("success", true)
            .put("time_line", JSONArray(days)))))
    }

    fun install(server: LocalServer): LocalServer {
        val records = server.records
        return server
            // The funnel of the planner's visitors of the body's type: those who visited, those who became leads,
            // and those whose deal was won.
            .route("POST", "/api/v3/([^/]+)/report/([^/]+)/getfunneldetails") { call ->
                val range = call.plannerRange(records)
                val visits = ofType(range.visits, call.required("visitor_type"))
                val visitors = visits.map { it.optString("visitor") }.distinct()
                val winners = range.won.map { it.optString("visitor") }.toSet()
                val stages = listOf("Visited" to visitors.size, "Became leads" to visits.filter { it.optBoolean("became_lead") }.map { it.optString("visitor") }.distinct().size,
                    "Won deals" to visitors.count { it in winners })
                Reply.json(ok().put("reports", JSONObject().put("conversion_funnel", JSONArray(stages.map { (name, count) ->
                    JSONObject().put("conversion_name", name).put("count", count)
                }))))
            }
            // Website visits: the distinct visitors of each country; ROI: the won deals of each country (their
            // visitor's sessions' country). Most first.
            .route("POST", "/api/v3/([^/]+)/report/([^/]+)/getlocationstats") { call ->
                val range = call.plannerRange(records)
                val visits = ofType(range.visits, call.required("visitor_type"))
                val counts = when (call.required("drop_down")) {
                    "websitevisits" -> visits.groupBy { it.optString("country") }.mapValues { (_, list) -> list.map { it.optString("visitor") }.distinct().size }
                    "roi" -> range.won.mapNotNull { deal -> range.visits.firstOrNull { it.optString("visitor") == deal.optString("visitor") }?.optString("country") }
                        .groupingBy { it }.eachCount()
                    else -> throw Refusal.unknown("location report")
                }
                Reply.json(ok().put("reports", JSONObject().put("location_stats", JSONArray(counts.entries.sortedByDescending { it.value }.map {
                    JSONObject().put("country", it.key).put("value", it.value.toString())
                }))))
            }
            // The planner's deals won within the range and their revenue, against its activities' expenses.
            .route("POST", "/api/v3/([^/]+)/report/([^/]+)/getrevenueanddealsstats") { call ->
                val planner = call.planner(records)
                val won = call.plannerRange(records).won
                val revenue = won.sumOf { it.optLong("amount") }
                val expense = records.list("plannerActivities").filter { it.optString("planner") == planner.getString("id") }.sumOf { it.optLong("expense") }
                val roi = if (expense == 0L) "0" else String.format(Locale.US, "%.2f", (revenue - expense) * 100.0 / expense)
                Reply.json(ok().put("reports", JSONObject().put("revenue_data", JSONObject().put("revenue_formatted", money(records, revenue))
                    .put("closed_won_deals", won.size).put("revenue", revenue).put("expense_formatted", money(records, expense))
                    .put("expense", expense.toString()).put("roi", roi))))
            }
            // Website analytics' contacts generated of each day: the distinct visitors who became leads that day.
            .route("PUT", "/api/v3/([^/]+)/lead/generatedleadsgrowth") { call ->
                val zone = zone(records, call.groups[0])
                val leads = inRange(records, "webVisits", call.groups[0], "time_gmt", call.required("start_date"), call.required("end_date"))
                    .filter { it.optBoolean("became_lead") }
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }
                Reply.json(ok(OkForm.NUMBER_AND_STATUS).put("leads_growth_reports", JSONArray(leads.groupBy { day.format(Date(it.optLong("time_gmt"))) }
                    .toSortedMap().map { (date, members) ->
                        val start = day.parse(date)!!.time
                        JSONObject().put("date", start).put("date_iso_format", iso(start, zone, offset = true))
                            .put("leads_count", members.map { it.optString("visitor") }.distinct().size)
                    })))
            }
    }
}
