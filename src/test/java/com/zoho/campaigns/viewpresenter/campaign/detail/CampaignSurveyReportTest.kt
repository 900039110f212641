/*
 * Checks that a sent survey campaign's detail gains a survey tab whose chart splits recipients by
 * how far they got with the survey. The block passed to openCampaignDetail seeds the test server
 * with four records: the campaign, the survey it points to through its survey id, and two
 * responses tied to both. The test waits for exactly three tabs, selects the second, and then
 * reads the chart's data, the survey name and its link from the detail's view. Every read that
 * depends on loaded data goes through waitFor, so a view that is still being built is not taken as
 * final.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.components.ConcentricCircleChart
import com.zoho.campaigns.openCampaignDetail
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignSurveyReportTest {

    @Test
    fun aSentSurveyCampaignsTabShowsItsResponses() {
        val detail = openCampaignDetail("Customer survey") { server ->
            server.records.add("campaigns", JSONObject("""{"id": "3401", "org": "5001", "campaign_key": "3401", "campaign_name": "Customer survey", "campaigntype": "normal", "advanceTypeString": "Zoho Survey", "survey": "15001", "campaign_status": "Sent", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765800000000, "sent_time_gmt": 1765810000000, "delivered": 5, "opened": 3, "clicked": 2, "bounced": 0}"""))
            server.records.add("surveys", JSONObject("""{"id": "15001", "org": "5001", "survey_name": "Customer satisfaction", "survey_url": "https://survey.localhost/15001"}"""))
            // Each response names both the survey id and the campaign id from the records above,
            // and both use the email channel.
            server.records.add("surveyResponses", JSONObject("""{"survey": "15001", "campaign": "3401", "contact": "9001", "channel": "email", "status": "completed"}"""))
            server.records.add("surveyResponses", JSONObject("""{"survey": "15001", "campaign": "3401", "contact": "9002", "channel": "email", "status": "started"}"""))
        }
        // Summary, Zoho survey, Details: the user opens the survey tab.
        val tabs = waitFor { detail.view?.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount == 3 } }!!
        // The tab at index 1 must carry the survey tab title before it is clicked, so a change in
        // tab order fails here and not at the chart.
        assertEquals(detail.getString(R.string.campaign_detail_tab_title_zohoSurvey), tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.view.performClick()
        val view = detail.requireView()

        // Only e-mail responses: one completed, one started, three of the five delivered not started.
        val chart = waitFor { view.findViewById<ConcentricCircleChart>(R.id.zohoSurveySingleDataChart)?.takeIf { it.isShown && it.data != null } }!!
        // Not started is derived, not seeded: 5 delivered minus the 2 responses (1 completed + 1
        // started) gives 3. The whole list is compared, so the order of the three slices matters
        // too.
        assertEquals(listOf("Completed" to 1f, "Started" to 1f, "Not started" to 3f), chart.data!!.map { it.label to it.value })
        assertNotNull(waitFor { view.withText("Customer satisfaction") })
        assertNotNull(view.withText("https://survey.localhost/15001"))
    }
}
