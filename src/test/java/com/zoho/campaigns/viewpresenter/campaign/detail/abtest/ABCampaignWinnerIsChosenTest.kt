/*
 * Covers picking an A/B test winner by hand from the campaign's detail. Each test seeds a campaign
 * in testing with a manual winner type, plus two variant records that point to it through parent.
 * It opens the campaign from the list and waits for the extended action button to carry the
 * choose-winner label. Clicking the button opens an AlertDialog list in which index 1 is B, and
 * clicking that row sends the choice. The first test expects the server to send with B and the
 * detail to mark B; the second changes the server's record behind the app first and expects the
 * refusal to be handled.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.abtest

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ABCampaignWinnerIsChosenTest {

    @Test
    fun theUserChoosesTheWinnerOfAnABTestAndTheCampaignIsSentWithIt() {
        // An A/B test of two subjects, each sent to one contact, whose winner the user picks; the list holds four active contacts.
        val (main, server) = signInToOlderMainScreen { server ->
            for ((id, name) in listOf("9011" to "Grace", "9012" to "Edsger", "9013" to "Barbara"))
                server.records.add("contacts", JSONObject().put("id", id).put("org", "5001").put("email", "${name.lowercase()}@localhost").put("firstname", name)
                    .put("lists", org.json.JSONArray().put("8001")).put("status", "active").put("subscribed_time_gmt", 1765000000000))
            // A split_percent of 50 over four contacts gives two test recipients, one per variant,
            // which matches each variant's delivered count of 1.
            server.records.add("campaigns", JSONObject("""{"id": "3501", "org": "5001", "campaign_key": "3501", "campaign_name": "Subject test", "campaigntype": "abtesting", "campaign_status": "In Testing", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765900000000, "sent_time_gmt": 1765910000000, "split_percent": 50, "testing_with": "sub", "winner_type": "manual", "time_test_duration": "2 hours", "testing_status": "running"}"""))
            server.records.add("abVariants", JSONObject("""{"id": "3502", "parent": "3501", "variant": "A", "email_subject": "Save 20% this week", "sent_time_gmt": 1765910000000, "delivered": 1, "bounced": 0, "opened": 0, "clicked": 0}"""))
            // Variant B carries the only open, yet the winner is still picked in the dialog below.
            server.records.add("abVariants", JSONObject("""{"id": "3503", "parent": "3501", "variant": "B", "email_subject": "Your winter discount", "sent_time_gmt": 1765910000000, "delivered": 1, "bounced": 0, "opened": 1, "clicked": 0}"""))
        }
        val detail = openCampaignFromList(main, "Subject test")

        // The detail offers to choose the winner: the choice lists A and B; the user picks B.
        val choose = waitFor { detail.view?.findViewById<ExtendedFloatingActionButton>(R.id.campaignDetailExtendedFloatingActionButton)
            ?.takeIf { it.isShown && it.text.toString() == detail.getString(R.string.campaigns_smartactions_case_label_chooseWinner) } }!!
        choose.performClick()
        // The safe cast together with takeIf waits for an AlertDialog that is actually showing,
        // skipping any other latest dialog.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        val items = dialog.listView
        // Row 1 must read the select-winner string formatted with B, which confirms the index
        // before it is clicked.
        assertEquals(detail.getString(R.string.push_abwinner_conflict_selectwinner, "B"), items.adapter.getItem(1).toString())
        // performItemClick needs a row view, so one is made from the adapter instead of relying on
        // laid-out children.
        items.performItemClick(items.adapter.getView(1, null, items), 1, items.adapter.getItemId(1))

        // The server keeps B and sends the campaign with it to the two contacts left; the detail shows it sent, B the winner.
        val stored = server.records.get("campaigns", "3501")
        // The wait ends only on the Sent status.
        assertEquals("Sent", waitFor { stored.optString("campaign_status").takeIf { it == "Sent" } })
        assertEquals("B", stored.getString("winner_is"))
        // 4 delivered = the 2 test sends (1 per variant) + the 2 contacts left out of the four on
        // the list.
        assertEquals(4, stored.getInt("delivered"))
        // Waits for three visible tabs, then opens the second before looking for the winnerB mark.
        val tabs = waitFor { detail.view?.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.isShown && it.tabCount == 3 } }!!
        tabs.getTabAt(1)!!.view.performClick()
        assertNotNull("B is shown the winner", waitFor { detail.view?.findViewById<View>(R.id.winnerB)?.takeIf { it.isShown } })
        // The button may stay visible with another label; only showing the choose-winner label
        // again fails here.
        assertEquals(false, choose.isShown && choose.text.toString() == detail.getString(R.string.campaigns_smartactions_case_label_chooseWinner))
    }
}

/**
 * Here A has the open and B has none, the reverse of the test above, yet the user still picks B.
 */
@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class RefusedABWinnerStopsTheSpinnerTest {

    @Test
    fun aWinnerThatTheServerRefusesStopsTheSpinnerAndShowsTheError() {
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.add("campaigns", JSONObject("""{"id": "3501", "org": "5001", "campaign_key": "3501", "campaign_name": "Subject test", "campaigntype": "abtesting", "campaign_status": "In Testing", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765900000000, "sent_time_gmt": 1765910000000, "split_percent": 50, "testing_with": "sub", "winner_type": "manual", "time_test_duration": "2 hours", "testing_status": "running"}"""))
            server.records.add("abVariants", JSONObject("""{"id": "3502", "parent": "3501", "variant": "A", "email_subject": "Save 20% this week", "sent_time_gmt": 1765910000000, "delivered": 1, "bounced": 0, "opened": 1, "clicked": 0}"""))
            server.records.add("abVariants", JSONObject("""{"id": "3503", "parent": "3501", "variant": "B", "email_subject": "Your winter discount", "sent_time_gmt": 1765910000000, "delivered": 1, "bounced": 0, "opened": 0, "clicked": 0}"""))
        }
        val detail = openCampaignFromList(main, "Subject test")
        val chooseWinner = detail.getString(R.string.campaigns_smartactions_case_label_chooseWinner)
        val choose = waitFor { detail.view?.findViewById<ExtendedFloatingActionButton>(R.id.campaignDetailExtendedFloatingActionButton)
            ?.takeIf { it.isShown && it.text.toString() == chooseWinner } }!!

        // Meanwhile a colleague picks A on the web; the user still picks B, and the server refuses it.
        server.records.update("campaigns", "3501", JSONObject().put("winner_is", "A").put("testing_status", "completed").put("campaign_status", "Sent"))
        choose.performClick()
        val items = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.listView
        items.performItemClick(items.adapter.getView(1, null, items), 1, items.adapter.getItemId(1))
        // The request is matched by prefix and must reach the winner path of this campaign.
        assertNotNull(waitFor { server.received.firstOrNull { it.startsWith("PUT /zc/v2/campaigns/3501/winner") } })

        // The spinner stops, the server's error shows and the choice is offered again; A stays the winner.
        val progress = detail.requireView().findViewById<View>(R.id.campaignDetailProgressFloatingActionButton)
        // A longer wait of 10 is given for the spinner to hide after the refused request.
        assertNotNull("the spinner stops", waitFor(10) { progress.takeIf { !it.isShown } })
        // The error text is searched from the window's decor view, outside the detail's own view
        // tree.
        assertNotNull("the error shows", waitFor(5) { main.window.decorView.withText(main.getString(R.string.widget_label_serverError)) })
        // choose is the same view found before the click, so this reads its current state.
        assertEquals(true, choose.isShown && choose.text.toString() == chooseWinner)
        // The server kept A; the refused request did not overwrite it.
        assertEquals("A", server.records.get("campaigns", "3501").getString("winner_is"))
    }
}
