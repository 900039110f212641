/*
 * Drives the WhatsApp list of a signed-in account against a local server. A stored feature flag
 * allows creation, the floating button opens a name sheet, and a blank submission is checked
 * first, before any create request exists. Each of two names must then produce exactly one create
 * request, a detail screen for the new draft and one list row after going back. The server's
 * received log, made of method-plus-path strings, and its records store are read after every step,
 * so the counts add up across the loop.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.content.Context
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.util.FeatureFlagManager
import com.zoho.ma.viewpresenter.sms.ui.EditSmsCampaignNameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappCampaignCreateTest {

    @Test
    fun campaignsNamedOneAfterTheOtherInTheCreateSheetOpenAsDraftsAndAreListedOnceNewestFirstAndABlankNameIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // The remote feature flag that offers creation, as an earlier fetch stored it on this device.
        app.getSharedPreferences("com.zoho.campaigns_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean(FeatureFlagManager.CREATE_WHATSAPP, true).commit()
        // commit() writes synchronously, so the flag is in the preferences file before the server
        // and the activity are started.
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        // Holiday greetings is a campaign the server already holds, so seeing it shows that the
        // first list load has finished before the create button is pressed.
        runUntil { list()?.let { "Holiday greetings" in texts(it) } == true }

        // The create button opens the name sheet; its Create sends the name.
        main.findViewById<android.view.View>(R.id.floatingActionButton).performClick()
        // The lambda is evaluated again on each call because the sheet fragment and its view
        // change between opens. It yields null while no EditSmsCampaignNameFragment is attached to
        // the nav host.
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is EditSmsCampaignNameFragment }?.view }
        runUntil { sheet() != null }

        // A blank name is refused by the sheet, and nothing is sent.
        sheet()!!.findViewById<android.view.View>(R.id.update).performClick()
        runUntil { "Campaign name cannot be empty" in texts(sheet()!!.rootView) }
        // The filter matches any POST path ending in /whatsapp/campaigns, which is broader than
        // the exact path counted later. A blank name therefore must send no create under any org
        // path.
        assertTrue(server.received.none { it.startsWith("POST ") && it.endsWith("/whatsapp/campaigns") })

        // Each name typed in the sheet is created once and opens its draft's detail; back on the
        // list, the newest is first and none is created again.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment }
        // This counts exact matches in the cumulative log. It must read 1 after the first name and
        // 2 after the second.
        val creates = { server.received.count { it == "POST /api/v3/5001/whatsapp/campaigns" } }
        listOf("Spring launch", "Summer launch").forEachIndexed { index, name ->
            if (index > 0) {
                main.findViewById<android.view.View>(R.id.floatingActionButton).performClick()
                runUntil { sheet() != null }
            }
            sheet()!!.findViewById<EditText>(R.id.campNameEditText).setText(name)
            sheet()!!.findViewById<android.view.View>(R.id.update).performClick()

            runUntil { detail()?.view?.let { name in texts(it) } == true }
            assertTrue(name, detail()?.view?.let { name in texts(it) } == true)
            // Worked: index 0 (Spring launch) expects 1 create and index 1 (Summer launch) expects
            // 2, so an extra or missing POST fails on the name that caused it.
            assertEquals(name, index + 1, creates())
            // single() throws if the name is stored zero times or more than once. The stored id
            // then ties the detail's GET to exactly this new record.
            val created = server.records.list("whatsappCampaigns").single { it.optString("name") == name }
            assertTrue(server.received.contains("GET /api/v3/5001/whatsapp/campaigns/${created.getString("id")}"))

            main.onBackPressedDispatcher.onBackPressed()
            // Both conditions are needed: the back press must land on the list destination, and
            // the reloaded list must already show the name just created.
            runUntil { main.navHost().navController.currentDestination!!.id == R.id.whatsappListFragment && list()?.let { name in texts(it) } == true }
        }
        assertEquals(2, creates())
        // This repeats the duplicate check for the first name after the second create, so creating
        // Summer launch must not store Spring launch again.
        assertEquals(1, server.records.list("whatsappCampaigns").count { it.optString("name") == "Spring launch" })
        val shown = texts(list()!!)
        assertEquals(shown.toString(), 1, shown.count { it == "Spring launch" })
        assertEquals(shown.toString(), 1, shown.count { it == "Summer launch" })
        // Index 0 means the name created last is the first text in the list. The next assertion
        // also requires it to come before the older campaign.
        assertEquals(shown.toString(), 0, shown.indexOf("Summer launch"))
        assertTrue(shown.toString(), shown.indexOf("Summer launch") < shown.indexOf("Spring launch"))
    }
}
