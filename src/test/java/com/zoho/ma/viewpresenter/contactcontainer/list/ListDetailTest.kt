/*
 * Two Robolectric tests of a contact list's detail screen, both run against a local server. The
 * first adds two contacts to list 8001 and opens Customers from the Lists module. It then checks
 * the detail's figures, the contact-growth chart's point geometry and axis labels, the contacts
 * screen reached from the total card, and the API calls recorded in server.received. The second
 * goes to the contacts screen and back, and checks that the channel tabs are still there. The
 * detail and card lambdas search the fragment tree again on each call.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.LineAreaPlotObject
import com.zoho.charts.shape.TextShape
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewsOf
import com.zoho.ma.viewpresenter.campaignV3.detail.MultiLineTickProvider
import com.zoho.ma.viewpresenter.report.RecipientAssociationFragment
import com.zoho.ma.waitFor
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
class ListDetailTest {

    @Test
    fun aListsDetailCountsItsContactsAndEngagementAndListsItsContacts() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Two more of the list's contacts came in on the next two days, the second non-marketing.
        val day = 24 * 60 * 60 * 1000L
        server.records.add("contacts", JSONObject().put("org", "5001").put("email", "grace@localhost").put("firstname", "Grace")
            .put("lists", JSONArray().put("8001")).put("status", "active").put("subscribed_time_gmt", 1765000000000 + day))
        server.records.add("contacts", JSONObject().put("org", "5001").put("email", "linus@localhost").put("firstname", "Linus")
            .put("lists", JSONArray().put("8001")).put("status", "non_marketing").put("subscribed_time_gmt", 1765000000000 + 2 * day))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("lists")

        // A tap on the Customers row opens the list's detail.
        val lists = { main.findViewById<RecyclerView>(R.id.listRecyclerView) }
        runUntil { lists()?.let { "Customers" in texts(it) } == true }
        // Only attached child views are scanned, so this relies on the Customers row being laid
        // out, which the wait above ensures.
        val row = (0 until lists()!!.childCount).map { lists()!!.getChildAt(it) }.first { "Customers" in texts(it) }
        row.performClick()
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ListDetailContainerFragment }?.view }
        // Looks up a view by id inside listDetailLayout, returning null until the detail
        // fragment's view exists.
        val card = { id: Int -> detail()?.findViewById<View>(R.id.listDetailLayout)?.findViewById<View>(id) }

        // Its figures are counted from the records: Ada and Grace active, Alan unsubscribed; the
        // sent campaign reached Ada and Alan and was opened by one.
        waitFor { card(R.id.totalContactsCardView)?.let { "4" in texts(it) } == true && card(R.id.recipientsItem)?.let { "2" in texts(it) } == true }
        assertTrue(server.received.contains("GET /api/v3/5001/list/8001"))
        assertTrue(server.received.contains("PUT /api/v3/5001/list/8001/overview/groupreports"))
        // Passing texts(...).toString() as the message makes a failure print everything the view
        // shows.
        assertTrue(texts(detail()!!).toString(), "Customers" in texts(detail()!!))
        // Reachable is 2 because of the four contacts, the unsubscribed one and the non_marketing
        // one are left out.
        assertTrue(texts(card(R.id.reachableContactsCardView)!!).toString(), "2" in texts(card(R.id.reachableContactsCardView)!!))
        // The open rate is one open out of two recipients, so 50%.
        assertTrue(texts(card(R.id.openRateItem)!!).toString(), "50%" in texts(card(R.id.openRateItem)!!))

        // The contact-growth chart draws each day's marketing contacts (2, 1, 0) left to right
        // inside its plot, the higher count higher.
        val chart = { card(R.id.contactGrowthCardView)?.let { viewsOf(it, ChartContainer::class.java).firstOrNull() }?.chart }
        // Requires a laid-out width as well as data, since the content rect used below has no size
        // before layout.
        waitFor { chart()?.data != null && chart()!!.width > 0 }
        val plot = chart()!!.viewPortHandler.contentRect
        // Picks the path shape of the area plot that is drawn for the first data set, taking the
        // last such shape if several match.
        val line = (chart()!!.plotObjects[ZChart.ChartType.AREA] as LineAreaPlotObject).lineAreaSeries.shapeList
            .filterIsInstance<DataPathShape>().last { it.data === chart()!!.data.dataSets[0] }
        val points = line.listOfPath.map { it.x to it.y }
        assertEquals(3, points.size)
        assertTrue("$points in $plot", points.all { (x, y) -> x >= plot.left && x <= plot.right && y >= plot.top && y <= plot.bottom })
        // Screen y grows downward, so x and y both strictly rising from point to point means the
        // counts 2, 1, 0 fall from left to right.
        assertTrue("$points", points.zipWithNext().all { (a, b) -> a.first < b.first && a.second < b.second })
        // Its x axis names the days ("07 Dec"), not their milliseconds.
        val xAxis = chart()!!.axisObjectGroup.axesList.first { it.data === chart()!!.xAxis }
        // A two-line tick label is rebuilt as second text, a space, then first text (for example
        // "07 Dec"). A single-line label is used as it is.
        val days = xAxis.tickLabelShapes.map { (it as? MultiLineTickProvider.MultiTextShape)?.run { "${secondText?.text} ${firstText?.text}" } ?: (it as TextShape).text }
        // Two digits, a space and letters. A raw millisecond value would fail this pattern.
        assertTrue("$days", days.isNotEmpty() && days.all { Regex("\\d{2} \\p{L}+").matches(it) })

        // The total contacts card opens the list's contacts.
        (card(R.id.totalContactsCardView) as ViewGroup).getChildAt(0).performClick()
        // Null until a RecipientAssociationFragment is in the nav host and has its view.
        val recipients = { main.navHost().childFragmentManager.fragments.firstOrNull { it is RecipientAssociationFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { recipients()?.let { "alan@localhost" in texts(it) } == true }
        val shown = texts(recipients()!!)
        assertTrue(shown.toString(), "ada@localhost" in shown && "alan@localhost" in shown)
        // The list's contacts are fetched with a PUT to the list's lead endpoint.
        assertTrue(server.received.contains("PUT /api/v3/5001/list/8001/lead"))
    }
}

/**
 * Going from the list detail to its contacts and back must rebuild the detail with all three
 * channel tabs.
 */
@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ListDetailReturnKeepsItsTabsTest {

    @Test
    fun aListsDetailReturnedToFromItsContactsStillHasItsThreeEngagementTabs() {
        localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("lists")
        val lists = { main.findViewById<RecyclerView>(R.id.listRecyclerView) }
        runUntil { lists()?.let { "Customers" in texts(it) } == true }
        (0 until lists()!!.childCount).map { lists()!!.getChildAt(it) }.first { "Customers" in texts(it) }.performClick()
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ListDetailContainerFragment }?.view }
        val total = { detail()?.findViewById<View>(R.id.totalContactsCardView) }
        // With no added contacts, the seeded Customers list has a total of 2.
        waitFor { total()?.let { "2" in texts(it) } == true }

        // The total card opens the list's contacts; back returns to the detail, which still has
        // one tab per channel (e-mail, WhatsApp, SMS).
        (total() as ViewGroup).getChildAt(0).performClick()
        val recipients = { main.navHost().childFragmentManager.fragments.firstOrNull { it is RecipientAssociationFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { recipients()?.let { "ada@localhost" in texts(it) } == true }
        // Uses the activity's back dispatcher, the same path a system back press takes.
        main.onBackPressedDispatcher.onBackPressed()
        // Waits until the detail view is attached again, since the one found before navigating may
        // be a different, detached view.
        waitFor { detail()?.isAttachedToWindow == true }
        // One tab for each of the three channels named above.
        assertEquals(3, detail()!!.findViewById<TabLayout>(R.id.channelTabLayout).tabCount)
    }
}
