/*
 * Checks end to end that the overall dashboard's revenue-by-source card shows the figures that the
 * local server returns for that report. The test adds one qualified contact and replaces the
 * revenue-by-source route with a fixed reply. It then signs in and opens the dashboard from the
 * More screen. It polls the window's texts until the source's name appears, and only then asserts
 * the rest of that source's row.
 */
package com.zoho.ma.viewpresenter.dashboard

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import localserver.Reply
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class RevenueBySourceCardShowsRevenueTest {

    @Test
    fun theRevenueBySourceCardShowsTheRevenueOfEachSource() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // A qualified lead today, so the overall dashboard has a report.
        server.records.add("contacts", JSONObject().put("org", "5001").put("email", "grace@localhost").put("firstname", "Grace")
            .put("status", "active").put("subscribed_time_gmt", System.currentTimeMillis() - 1000).put("lead_stage", "Qualified"))
        // The server's revenue by source of last interaction: one source that brought 4,250 in revenue.
        server.route("POST", "/api/v3/([^/]+)/source/revenuebysource") {
            // The revenue is sent as the already grouped string "4,250", and the last assertion
            // looks for that same string among the shown texts.
            Reply.json(JSONObject().put("status_code", 200).put("status_message", "success").put("sources", JSONArray().put(
                JSONObject().put("source_name", "Newsletter").put("source_id", "1").put("leads_count", 3).put("leads_percentage", "60")
                    .put("visits_count", 12).put("visits_percentage", "40").put("deals_won", 2).put("deals_won_percentage", "50")
                    .put("revenue", "4,250"))))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("dashboard")

        // The overall dashboard's card lists the source with its figures, its revenue among them.
        runUntil { "Newsletter" in texts(main.window.decorView) }
        // The texts are read again after the wait, so the assertions see the views once the source
        // row is on screen; "Deals won: 2" ties the deals_won field to its label.
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), "Newsletter" in shown && "Deals won: 2" in shown)
        assertTrue(shown.toString(), "4,250" in shown)
    }
}
