/*
 * Opens a contact's detail and checks its deal cards: won revenue, expected revenue, average days
 * to close, deal count and the deals listed. Three deals are added on the server, two for contact
 * 9001 and one for contact 9002. The test opens 9001's row from the contacts list and waits until
 * the count and the deal list are filled. The card lambda reads a view through the fragment's view
 * binding, and only once the fragment has a view.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ContactDealsTest {

    @Test
    fun aContactsDetailShowsItsDealsAndTheirRevenue() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // One day in milliseconds, used to set each deal's closing time a whole number of days
        // after it was created.
        val day = 24 * 60 * 60 * 1000L
        // Ada won one deal in 30 days and has one open at 50%; Alan's deal is not hers.
        server.records.add("deals", JSONObject().put("org", "5001").put("contact", "9001").put("name", "Annual plan").put("stage", "Closed Won")
            .put("amount", 1200).put("probability", 100).put("type", "New business").put("zuid", "1000")
            .put("created_time_gmt", 1765000000000L).put("closing_time_gmt", 1765000000000L + 30 * day))
        // The open deal at 800 with 50% probability gives an expected revenue of 400.
        server.records.add("deals", JSONObject().put("org", "5001").put("contact", "9001").put("name", "Team training").put("stage", "Negotiation")
            .put("amount", 800).put("probability", 50).put("zuid", "1000")
            .put("created_time_gmt", 1765100000000L).put("closing_time_gmt", 1765100000000L + 20 * day))
        // This deal belongs to contact 9002, so none of its figures should appear on 9001's
        // detail.
        server.records.add("deals", JSONObject().put("org", "5001").put("contact", "9002").put("name", "Consulting").put("stage", "Closed Won")
            .put("amount", 5000).put("probability", 100).put("zuid", "1000")
            .put("created_time_gmt", 1765000000000L).put("closing_time_gmt", 1765000000000L + 10 * day))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        val list = { main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { list()?.withText("ada@localhost") != null }
        var row = list()!!.withText("ada@localhost")!!
        // Climbs the parent chain from the matched text to the RecyclerView's direct child, so the
        // click goes to the row itself.
        while (row.parent != list()) row = row.parent as View
        row.performClick()

        // The deals cards count Ada's deals: 1200 won, 400 expected, 30 days to close, two deals, both listed.
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ContactDetailV3Fragment } as ContactDetailV3Fragment? }
        // card takes a function that picks a view from the binding. It yields null while the
        // fragment or its view is missing, so the binding is never read before the view exists.
        val card = { pick: (com.zoho.ma.databinding.FragmentContactDetailV3Binding) -> View -> detail()?.takeIf { it.view != null }?.let { texts(pick(it.binding)) } }
        waitFor { card { it.associatedDealsCard }?.contains("2") == true && card { it.dealsLayout }?.contains("Team training") == true }
        // The deals are loaded with a GET to the contact's deals endpoint.
        assertTrue(server.received.contains("GET /api/v3/5001/leaddetailview/9001/deals"))
        // 1200 is the won deal's amount. Items are compared whole, so "1200" must be a text of its
        // own.
        assertTrue(card { it.totalRevenueCard }.toString(), card { it.totalRevenueCard }!!.contains("1200"))
        // 400 must appear as its own text, so the won deal's 1200 is not added into the expected
        // revenue.
        assertTrue(card { it.totalExpectedRevenueCard }.toString(), card { it.totalExpectedRevenueCard }!!.contains("400"))
        // 30 is the won deal's gap from creation to close. Averaging in the open deal's 20 days
        // would give 25.
        assertTrue(card { it.avgDaysToCloseDealsCard }.toString(), card { it.avgDaysToCloseDealsCard }!!.contains("30"))
        val deals = card { it.dealsLayout }!!
        assertTrue(deals.toString(), "Annual plan" in deals && "Team training" in deals && "Consulting" !in deals)
    }
}
