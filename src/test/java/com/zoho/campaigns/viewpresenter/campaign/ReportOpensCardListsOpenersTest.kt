package com.zoho.campaigns.viewpresenter.campaign

import android.view.View
import android.widget.TextView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignDetail
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ReportOpensCardListsOpenersTest {

    @Test
    fun theOpensCardListsTheContactsThatOpenedTheCampaign() {
        // Signed in, on the sent campaign's report (2 delivered, to Ada and Alan; Ada opened it).
        val detail = openCampaignDetail("December news")
        waitFor { detail.view?.findViewById<TextView>(R.id.openCount)?.takeIf { it.isShown && it.text.isNotEmpty() } }!!

        // The opens card opens the campaign's contacts by kind: opened, clicked, unopened.
        detail.requireView().findViewById<View>(R.id.openClickUnOpenedCard).performClick()
        val main = detail.requireActivity()
        val container = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignSummaryContactListContainerFragment::class.java.name) }
        assertNotNull("the contacts by kind open", container)
        fun page(stat: Int) = waitFor { container!!.childFragmentManager.fragments
            .firstOrNull { it is CampaignSummaryContactListFragment && it.requireArguments().getInt("stat") == stat }?.view }

        // The opens page lists the contact that opened it, not the one that did not; the unopened page lists that one.
        val opens = page(0)!!
        assertNotNull("the opener is listed", waitFor { opens.withText("ada@localhost") })
        assertNull("who did not open is not listed", opens.withText("alan@localhost"))
        assertNotNull("who did not open is listed as unopened", waitFor { page(2)!!.withText("alan@localhost") })
    }
}
