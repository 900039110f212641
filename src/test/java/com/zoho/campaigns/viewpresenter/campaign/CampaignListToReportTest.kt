package com.zoho.campaigns.viewpresenter.campaign

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.listRow

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignListToReportTest {

    @Test
    fun theCampaignCardOpensTheListAndASentCampaignOpensItsReport() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The dashboard's campaign card opens the campaign list, which lists the account's campaigns.
        waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentByTag("CAMPAIGN_LIST_FRAGMENT") as CampaignListFragment? }
        assertNotNull("the campaign list opens", list)
        val row = waitFor { list!!.view?.withText("December news") }
        assertNotNull("the sent campaign is listed", row)
        assertNotNull("the draft is listed", list!!.requireView().withText("January offers"))

        // Tapping the sent campaign opens its detail with its report.
        row!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment } as Fragment? }
        assertNotNull("the campaign's detail opens", detail)
        assertNotNull("the detail names the campaign", waitFor { detail!!.view?.withText("December news") })

        // Its report is fetched and shown: the figures are the campaign's records (2 delivered, 1 opened, 1 clicked).
        val report = waitFor { detail!!.view?.findViewById<TextView>(R.id.mailsDeliveredCount)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertNotNull("the report's summary shows", report)
        assertEquals("2", report!!.text.toString())
        assertEquals("1", detail!!.requireView().findViewById<TextView>(R.id.openCount)!!.text.toString())
        assertEquals("1", detail.requireView().findViewById<TextView>(R.id.clickCount)!!.text.toString())
        assertEquals("1", detail.requireView().findViewById<TextView>(R.id.unOpenedCount)!!.text.toString())
        assertTrue(server.received.contains("POST /zc/getcampaigndetails"))
    }
}
