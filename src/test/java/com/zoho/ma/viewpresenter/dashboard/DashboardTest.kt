package com.zoho.ma.viewpresenter.dashboard

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.composeTexts
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.viewpresenter.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardTest {

    @Test
    fun theDashboardShowsTheQualifiedLeadsCountedFromTheContacts() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Today three contacts came in: Grace was qualified, Edsger went on to an opportunity, Barbara is a raw lead.
        val now = System.currentTimeMillis() - 1000
        for ((name, stage) in listOf("Grace" to "Qualified", "Edsger" to "Opportunity", "Barbara" to "")) {
            server.records.add("contacts", JSONObject().put("org", "5001").put("email", name.lowercase() + "@localhost").put("firstname", name)
                .put("status", "active").put("subscribed_time_gmt", now).put("lead_stage", stage).put("revenue", if (stage == "Opportunity") 1200 else 0))
        }
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; picking Dashboard there comes back to the main screen.
        val bar = main.findViewById<BottomNavigationView>(R.id.navView)
        bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
        val more = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(more.intent, 100, Intent().putExtra(MainActivity.SELECTED_MODULE, "dashboard"))
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.dashboardFragment }
        assertEquals(R.id.dashboardFragment, main.navHost().navController.currentDestination!!.id)

        // The overall card's figures of today come from the stand-in, each above its label: two leads reached the
        // qualified stage, one of them went on to be contacted.
        val qualified = main.getString(R.string.dashboard_label_qualified_leads)
        val contacted = main.getString(R.string.dashboard_label_contacted_leads)
        runUntil { composeTexts(main.window.decorView).let { it.indexOf(qualified) > 0 && it[it.indexOf(qualified) - 1] == "2" } }
        assertTrue(server.received.contains("POST /api/v3/5001/leadstage/dashboardqualification"))
        val shown = composeTexts(main.window.decorView)
        assertEquals(shown.toString(), "2", shown.getOrNull(shown.indexOf(qualified) - 1))
        assertEquals(shown.toString(), "1", shown.getOrNull(shown.indexOf(contacted) - 1))
    }
}
