package com.zoho.campaigns.viewpresenter.campaign.detail.recipients

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignRecipientsTest {

    @Test
    fun aCampaignsDetailListsFourRecipientsAndTheRestOnViewMore() {
        // The draft goes to six lists: the account's customers and five more.
        val names = listOf("Customers") + (1..5).map { "Region $it" }
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen { server ->
            val lists = JSONArray().put("8001")
            for (name in names.drop(1)) lists.put(server.records.add("lists", JSONObject().put("org", "5001").put("listname", name)
                .put("zuid", "1000").put("list_folder_id", "7002").put("created_time_gmt", 1765000000000)).also { it.put("listkey", it.getString("id")) }.getString("id"))
            server.records.get("campaigns", "3003").put("lists", lists)
        }

        // The campaign list opens the draft; its detail lists the first four recipients and a row for more.
        val detail = openCampaignFromList(main, "March digest")
        val recipients = waitFor { detail.view?.findViewById<RecyclerView>(R.id.campaignRecipientRecyclerView)?.takeIf { it.isShown && it.childCount == 5 } }
        assertNotNull("the detail shows its recipients", recipients)
        assertEquals(4, names.count { recipients!!.withText(it) != null })

        // The fifth row opens all of them.
        recipients!!.getChildAt(4).performClick()
        val all = waitFor { main.supportFragmentManager.findFragmentByTag("CAMPAIGN_RECIPIENTS")?.view?.findViewById<RecyclerView>(R.id.campaignRecipientRecyclerView)?.takeIf { it.childCount >= names.size } }
        assertNotNull("all recipients are listed", all)
        assertEquals(names, names.filter { all!!.withText(it) != null })
    }
}
