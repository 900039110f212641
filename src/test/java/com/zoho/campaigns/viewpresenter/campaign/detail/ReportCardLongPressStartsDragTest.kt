package com.zoho.campaigns.viewpresenter.campaign.detail

import android.view.View
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignDetail
import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignReportSummaryFragment
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ReportCardLongPressStartsDragTest {

    @Test
    fun aLongPressOnASummaryCardSharesItsPictureForDragging() {
        // A sent campaign's report, its opens and clicks card shown.
        val detail = openCampaignDetail("December news")
        val card = waitFor { detail.view?.findViewById<View>(R.id.openClickUnOpenedCard)?.takeIf { it.isShown && it.width > 0 } }!!

        // The long press takes the card's picture and hands it to the drag through the program's file provider.
        assertTrue(card.performLongClick())
        val summary = detail.childFragmentManager.fragments.filterIsInstance<CampaignReportSummaryFragment>().single()
        assertTrue("the card's picture is written", summary.file!!.length() > 0)
    }
}
