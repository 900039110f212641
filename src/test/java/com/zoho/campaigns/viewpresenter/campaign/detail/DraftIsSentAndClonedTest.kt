package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusFragment
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DraftIsSentAndClonedTest {

    @Test
    fun aDraftIsSentAndThenCloned() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The campaign list opens the draft that has recipients and content; its detail offers sending.
        waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG) as CampaignListFragment? }!!
        // The draft is further down: the user scrolls the list to it.
        val rows = waitFor { list.view?.findViewById<RecyclerView>(R.id.campaignListRecyclerView)?.takeIf { it.childCount > 0 } }!!
        var item: View = waitFor { list.view?.withText("March digest") ?: null.also { rows.scrollBy(0, rows.height / 2) } }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment } as CampaignDetailContainerFragment? }!!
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
