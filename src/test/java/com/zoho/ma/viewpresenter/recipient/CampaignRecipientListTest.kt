/*
 * Checks a campaign's recipients in the UI, against the local server. The test adds lists 8002 to
 * 8008 to the server's records and gives campaign 3001 all eight list keys. It then signs in,
 * opens "December news" and switches its detail to the configuration tab. There it checks that the
 * recipients card names four lists and counts the other four. Finally it taps "more" and expects
 * the recipients screen to name all eight. Views are reached through lambdas that look them up
 * again on every call, because fragments and views appear only after asynchronous loads.
 */
package com.zoho.ma.viewpresenter.recipient

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tabsIn
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignRecipientListTest {

    @Test
    fun aCampaignSentToEightListsShowsFourAndOpensTheWholeList() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val names = listOf("Customers", "Partners", "Press", "Speakers", "Volunteers", "Suppliers", "Alumni", "Investors")
        (2..8).forEach { server.records.add("lists", JSONObject().put("id", "800$it").put("org", "5001").put("listkey", "800$it").put("listname", names[it - 1])) }
        // Replaces the campaign's "lists" with the keys "8001" to "8008", so it now has eight
        // recipient lists.
        server.records.update("campaigns", "3001", JSONObject().put("lists", JSONArray((1..8).map { "800$it" })))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "December news")

        // The configuration tab's recipients card shows four of the lists and counts the rest.
        val detail = { main.campaignDetail() }
        val configurationTab = main.getString(R.string.label_configuration)
        // The `== true` turns "no detail view yet" (null) into false, so the poll keeps waiting
        // instead of failing.
        runUntil { detail()?.view?.let { view -> tabsIn(view).any { it.text == configurationTab } } == true }
        tabsIn(detail()!!.requireView()).first { it.text == configurationTab }.view.performClick()
        val card = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view?.findViewById<View>(R.id.toCardView) }
        // The expected label: "4" is the eight lists minus the four the card names.
        val more = main.getString(R.string.plus_param0_more, "4")
        runUntil { card()?.let { more in texts(it) } == true }
        // Counts how many of the eight names appear anywhere in the card's text. Exactly four must
        // appear.
        assertEquals(4, names.count { it in texts(card()!!) })

        // Its "more" opens the recipients screen, which lists all eight.
        card()!!.findViewById<View>(R.id.moreSizeTextView).performClick()
        // The recipients screen is the nav host's primary fragment. The `as?` yields null while
        // another destination is still on top.
        val recipients = { (main.navHost().childFragmentManager.primaryNavigationFragment as? RecipientListFragment)?.view?.findViewById<RecyclerView>(R.id.recipientListRecyclerView) }
        runUntil { recipients()?.let { list -> names.all { it in texts(list) } } == true }
        val shown = texts(recipients()!!)
        // Passing the shown texts as the message makes a failure print what was actually listed.
        assertTrue(shown.toString(), names.all { it in shown })
    }
}
