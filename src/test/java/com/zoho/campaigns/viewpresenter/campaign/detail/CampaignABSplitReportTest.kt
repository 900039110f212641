/*
 * Seeds the test server with a sent A/B subject test and two variant records linked to it by
 * parent, then opens the campaign's detail screen. It switches to the A/B test tab and checks each
 * variant's sends, opens and clicks. It also checks which variant is marked the winner, the
 * percentages and both subjects. The expected percentages match split_percent 20: 20 / 2 = 10 per
 * variant and 100 - 20 = 80 for the rest. B wins on opens, 2 against 1, so tie_preference A is
 * never used.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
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
class CampaignABSplitReportTest {

    @Test
    fun aSentABCampaignsTabShowsEachVariantsFiguresAndTheWinner() {
        // The lambda gets the server so the records exist before the detail screen loads them.
        val detail = openCampaignDetail("Subject test") { server ->
            server.records.add("campaigns", JSONObject("""{"id": "3301", "org": "5001", "campaign_key": "3301", "campaign_name": "Subject test", "campaigntype": "abtesting", "campaign_status": "Sent", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765800000000, "sent_time_gmt": 1765810000000, "delivered": 4, "opened": 3, "clicked": 1, "bounced": 0, "split_percent": 20, "testing_with": "sub", "winner_type": "open", "tie_preference": "A", "time_test_duration": "2 hours", "testing_status": "completed"}"""))
            server.records.add("abVariants", JSONObject("""{"id": "3302", "parent": "3301", "variant": "A", "email_subject": "Save 20% this week", "sent_time_gmt": 1765810000000, "delivered": 2, "bounced": 0, "opened": 1, "clicked": 0}"""))
            server.records.add("abVariants", JSONObject("""{"id": "3303", "parent": "3301", "variant": "B", "email_subject": "Your winter discount", "sent_time_gmt": 1765810000000, "delivered": 2, "bounced": 0, "opened": 2, "clicked": 1}"""))
        }
        // Summary, A/B test, Details: the user opens the A/B test tab.
        val tabs = waitFor { detail.view?.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount == 3 } }!!
        // Index 1 must be the A/B test tab before it is clicked.
        assertEquals(detail.getString(R.string.campaign_detail_tab_title_abTest), tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.view.performClick()
        val view = detail.requireView()
        // A non-empty sent count shows the report is bound; B is read after this without another
        // wait.
        val a = waitFor { view.findViewById<ABTestReportView>(R.id.aReport)?.takeIf { it.isShown && it.binding.sentCount.text.isNotEmpty() } }!!
        val b = view.findViewById<ABTestReportView>(R.id.bReport)

        // Each variant's sends, opens and clicks; B opened better, so B won; 10% got each, the other 80% the winner.
        assertEquals(listOf("2", "1", "0"), a.figures())
        assertEquals(listOf("2", "2", "1"), b.figures())
        // Only the winner's indicator is visible; the loser's is GONE, not merely invisible.
        assertEquals(View.VISIBLE, b.winnerIndicator.visibility)
        assertEquals(View.GONE, a.winnerIndicator.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.winnerB).visibility)
        assertEquals(detail.getString(R.string.suffix_percentage, "10"), view.findViewById<TextView>(R.id.aTestPercentage).text.toString())
        assertEquals(detail.getString(R.string.suffix_percentage, "80"), view.findViewById<TextView>(R.id.remainingPercentageTextView).text.toString())
        assertNotNull(view.withText("Save 20% this week"))
        assertNotNull(view.withText("Your winter discount"))
    }

    /**
     * Reads the three counts as text so they can be compared with the seeded numbers.
     */
    private fun ABTestReportView.figures() = listOf(binding.sentCount, binding.opensCount, binding.clicksCount).map { it.text.toString() }
}
