package com.zoho.campaigns.viewpresenter.campaign.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignReportChartsTest {

    @Test
    fun aSentCampaignsReportShowsOpensByLocationUserAgentsAndBounces() {
        val app = RuntimeEnvironment.getApplication()

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The dashboard's campaign card opens the list; the sent campaign opens its detail and report.
        waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG) as CampaignListFragment? }!!
        waitFor { list.view?.withText("December news") }!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment } as Fragment? }!!
        val report = waitFor { detail.view?.findViewById<RecyclerView>(R.id.userAgentRecyclerView)?.takeIf { it.isShown && it.childCount > 0 } }
        assertNotNull("the report shows", report)
        val view = detail.requireView()

        // Opens by location: the one open, from the United Kingdom, counted and drawn (its slice, then the phone's half-pie filler).
        assertEquals("1", view.findViewById<TextView>(R.id.countOfTotalOpens).text.toString())
        assertNotNull(view.withText("United Kingdom"))
        val locations = view.findViewById<PieChart>(R.id.contactChart)
        assertEquals(listOf(1f, 1f), locations.entries())
        assertTrue("the location chart is drawn", locations.paints(app.getColor(R.color.opensByLocationColor1)))

        // Delivered, bounced and unsent: 2 delivered of 2 sent, no bounce; the chart draws the delivered share.
        val bounces = view.findViewById<PieChart>(R.id.deliveredBounceUnSentChart)
        assertEquals(listOf(100f, 0f, 0f, 100f), bounces.entries())
        assertTrue("the delivery chart is drawn", bounces.paints(app.getColor(R.color.halfDonutChartColorOne)))

        // User agents: the open came from an Android phone in Outlook, so devices lead with mobile and e-mail clients with Outlook.
        val cards = (0 until report!!.childCount).map { report.getChildAt(it) }
        assertEquals(app.getString(R.string.mailinglist_useragent_device_Mobile), cards[0].findViewById<TextView>(R.id.firstText).text.toString())
        assertEquals("100", cards[0].findViewById<TextView>(R.id.firstPercentView).text.toString())
        assertEquals("100", cards[1].findViewById<TextView>(R.id.firstPercentView).text.toString())
        assertTrue("the devices chart is drawn", cards[0].findViewById<PieChart>(R.id.userAgentChart).entries().isNotEmpty())

        // The location card opens the full list of locations.
        view.findViewById<View>(R.id.opensByLocationCardView).performClick()
        val all = waitFor { main.supportFragmentManager.findFragmentByTag("OPENS_BY_LOCATION_FRAGMENT")?.view?.withText("United Kingdom") }
        assertNotNull("the locations open", all)
        assertTrue(server.received.contains("POST /zc/getcampaigndetails"))
    }

    private fun PieChart.entries(): List<Float> = data.dataSet.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    /** Draws the chart at 200 x 200 px and tells whether it paints a slice in [color]. */
    private fun PieChart.paints(color: Int): Boolean {
        measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 200, 200)
        val slices = mutableListOf<Int>()
        draw(object : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                if (sweepAngle > 0) slices += paint.color
            }
        })
        return color in slices
    }
}
