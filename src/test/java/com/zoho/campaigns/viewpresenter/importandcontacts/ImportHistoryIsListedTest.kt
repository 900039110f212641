/*
 * Seeds one completed import record into olderImports before sign-in. It then goes to Settings,
 * then Import history, then the import's row and its summary. Along the way it checks the file
 * name, the list name and the new contact count, and that the summaries endpoint was requested.
 * Each fragment is found by tag and accepted only once its view shows the expected text.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.view.View
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ImportHistoryIsListedTest {

    @Test
    fun settingsImportHistoryListsThePortalsImportAndOpensItsSummary() {
        // The portal holds one finished import of two rows into "Customers".
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.add("olderImports", JSONObject().put("org", "5001").put("file_name", "Spring fair.csv")
                .put("columns", JSONArray(listOf("Email"))).put("rows", JSONArray(listOf(JSONArray(listOf("ann@fair.test")), JSONArray(listOf("bo@fair.test")))))
                .put("lists", JSONArray(listOf("8001"))).put("subscriptiontype", "subscribed").put("status", "Completed")
                .put("created_time_gmt", System.currentTimeMillis()).put("completed_time_gmt", System.currentTimeMillis()).put("new", 2))
        }

        // Settings → Import history opens the import screen's history, which lists it.
        main.openSettingsFragment(false)
        waitFor { main.findViewById<View>(R.id.importHistoryRowView) }!!.performClick()
        // The history row makes main start an ImportActivity, built here from that intent.
        val import = Robolectric.buildActivity(ImportActivity::class.java, nextScreen(main)).setup().get()
        // Returns the history fragment's view once a row shows the seeded file name.
        val history = waitFor { import.supportFragmentManager.findFragmentByTag("IMPORT_HISTORY_FRAGMENT")?.view?.takeIf { it.withText("Spring fair.csv") != null } }!!

        // Its row opens the import's summary: two rows, both added to "Customers".
        history.withText("Spring fair.csv")!!.listRow().performClick()
        // The summary is accepted only once it names Customers, the list that the seed refers to
        // by id 8001.
        val summary = waitFor { import.supportFragmentManager.findFragmentByTag("IMPORT_RESULT_SUMMARY_FRAGMENT")?.view?.takeIf { it.withText("Customers") != null } }!!
        // The seed's new is 2, so the count must read 2; takeIf turns a mismatch into null, which
        // fails assertNotNull.
        assertNotNull(summary.findViewById<android.widget.TextView>(R.id.newContactCount).takeIf { it.text.toString() == "2" })
        // The summary's data comes through the v2 import summaries request, matched here exactly.
        assertNotNull(server.received.firstOrNull { it == "GET /zc/v2/contacts/import/summaries" })
    }
}
