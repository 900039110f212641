/*
 * Checks switching portals from the settings. The test adds a second portal, 5002, with a
 * subscription, a currency, a bot-filter record and one draft campaign. It signs in, opens the
 * settings and checks that "Local Portal" is current. Then it picks "Second Portal" from the
 * portal list. The restarted main screen must list only that portal's campaign, the server must
 * get portal 5002's subscription and campaigns requests, and the saved portal_id must become
 * "5002".
 */
package com.zoho.ma.viewpresenter.setting

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.openMoreScreen
import com.zoho.ma.openSettings
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.startedAgainFrom
import com.zoho.ma.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PortalSwitchTest {

    @Test
    fun switchingThePortalInTheSettingsDownloadsItAndListsItsCampaigns() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // The account has a second portal, on the free plan, with one campaign of its own.
        server.records.add("portals", JSONObject("""{"id": "5002", "org_id": "5002", "portal_name": "Second Portal", "owner": "1000", "orgname": "Second Portal", "is_workspace_enabled": false, "is_new_version": true}"""))
        // The subscription, currency and bot-filter records all point at portal 5002 through their
        // "portal" field.
        server.records.add("subscriptions", JSONObject("""{"id": "5002", "portal": "5002", "license_type": "Campaigns", "plan_type": 5, "plan_name": "Free", "total_contacts_count": 500, "total_user_count": 1, "is_active": true}"""))
        server.records.add("currencies", JSONObject("""{"id": "4002", "portal": "5002", "is_home_currency": true, "is_active": true, "currency_name": "Euro", "currency_symbol": "€", "currency_code": "EUR", "country_code": "DE", "country_name": "Germany", "history_id": 1, "exchange_rate": 1}"""))
        server.records.add("botFilters", JSONObject("""{"id": "5002", "portal": "5002", "has_enabled_bot_filter": false, "module_config": {"programs": true, "segments": true}}"""))
        // This is the only campaign added for org 5002. It is named so that its appearance shows
        // the list belongs to the new portal.
        server.records.add("campaigns", JSONObject("""{"id": "3501", "org": "5002", "campaign_key": "3501", "campaign_name": "Second portal welcome", "campaigntype": "normal", "campaign_status": "Draft", "zuid": "1000", "folder_id": "", "lists": [], "created_time_gmt": 1765800000000}"""))
        val main = startMainActivity()
        main.signInToFirstModule()
        val more = main.openMoreScreen().get()
        val settings = more.openSettings()
        // Before the switch, the settings row shows the current portal's name.
        assertEquals("Local Portal", settings.binding.portalRowView.binding.valueTextView.text.toString())

        // The portal row lists the account's portals; the other one is picked.
        settings.binding.portalRowView.binding.root.performClick()
        // The portal chooser is found by its class name, used as the fragment tag, inside the More
        // screen's fragment manager.
        val portals = { more.supportFragmentManager.findFragmentByTag(SelectPortalFragment::class.java.name)?.view?.findViewById<RecyclerView>(R.id.select_portal_recycler_view) }
        // Blank texts are dropped before counting, and the poll waits until exactly two portal
        // names are shown.
        runUntil { portals()?.let { texts(it).count { t -> t.isNotBlank() } } == 2 }
        assertEquals(listOf("Local Portal", "Second Portal"), texts(portals()!!).filter { it.isNotBlank() })
        // Child 1 is "Second Portal", given the order just asserted.
        portals()!!.getChildAt(1).performClick()

        // The program starts again on that portal: it downloads it and lists its campaigns.
        val newMain = startedAgainFrom(more)
        runUntil { newMain.findViewById<RecyclerView>(R.id.campaignListRecyclerView)?.let { "Second portal welcome" in texts(it) } == true }
        val shown = texts(newMain.findViewById<RecyclerView>(R.id.campaignListRecyclerView)!!)
        // "December news" belongs to the first portal, so its absence shows that the list was
        // replaced rather than merged.
        assertTrue(shown.toString(), "Second portal welcome" in shown && "December news" !in shown)
        // Both requests use the new portal id in the path, which shows the switch loaded portal
        // 5002's data.
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5002/subscription", "PUT /api/v3/5002/campaigns")))
        // Mode 0 is Context.MODE_PRIVATE. The default preferences must now hold the new portal id.
        assertEquals("5002", app.getSharedPreferences(app.packageName + "_preferences", 0).getString("portal_id", null))
    }
}
