package com.zoho.campaigns.viewpresenter.campaign.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusFragment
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
class DraftIsSentAndClonedTest {

    @Test
    fun aDraftIsSentAndThenCloned() {
        val app = RuntimeEnvironment.getApplication()

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The campaign list opens the draft that has recipients and content; its detail offers sending.
        // The draft is further down: the user scrolls the list to it.
        val detail = openCampaignFromList(main, "March digest")
        assertNotNull(waitFor { detail.view?.withText("The March digest") })

        // The send button opens its choices (send now, schedule); send now asks, and yes sends it.
        val send = detail.requireView().findViewById<View>(R.id.campaignDetailFloatingActionButton)
        send.performClick()
        waitFor(1) { null }
        send.performClick()
        waitFor(2) { null }
        val confirm = waitFor { detail.childFragmentManager.findFragmentByTag(UpdateCampaignStatusFragment::class.java.name)?.takeIf { it.view != null } }!!
        confirm.requireView().findViewById<View>(R.id.successButton).performClick()
        val sent = waitFor { confirm.view?.findViewById<TextView>(R.id.successMessageTextView)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(app.getString(R.string.mailinglist_detailview_label_campaignsSent), sent)
        assertEquals("Sent", server.records.get("campaigns", "3003").getString("campaign_status"))
        assertEquals(1, server.records.get("campaigns", "3003").getInt("delivered"))
        confirm.requireView().findViewById<View>(R.id.closeImageView).performClick()

        // The detail's clone: the form starts from the campaign; under a new name, save clones it and opens the clone.
        detail.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.clone, 0)
        val clone = waitFor { main.supportFragmentManager.findFragmentByTag("CLONE_CAMPAIGN_FRAGMENT")?.takeIf { it.view != null } }!!
        val name = clone.requireView().findViewById<View>(R.id.campaignNameView).findViewById<EditText>(R.id.valueView)
        assertEquals("March digest", waitFor { name.text.toString().takeIf { it.isNotEmpty() } })
        name.setText("April digest")
        clone.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        val copy = waitFor { server.records.list("campaigns").firstOrNull { it.optString("campaign_name") == "April digest" } }!!
        assertEquals("Draft", copy.getString("campaign_status"))
        assertEquals("The March digest", copy.getString("email_subject"))
        assertNotNull("the clone's detail opens", waitFor { main.supportFragmentManager.fragments.lastOrNull { it is CampaignDetailContainerFragment }?.view?.withText("April digest") })
        assertTrue(server.received.contains("POST /zc/clonecampaign"))
    }
}
