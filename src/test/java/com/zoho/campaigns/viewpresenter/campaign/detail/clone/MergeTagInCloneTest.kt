package com.zoho.campaigns.viewpresenter.campaign.detail.clone

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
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
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagGroupsFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagListFragment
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
class MergeTagInCloneTest {

    private fun View.row(): View { var item = this; while (item.parent !is RecyclerView) item = item.parent as View; return item }

    @Test
    fun aMergeTagIsInsertedInTheClonesSubject() {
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

        // The sent campaign's detail, then its clone form.
        waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG) as CampaignListFragment? }!!
        waitFor { list.view?.withText("December news") }!!.row().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment } as CampaignDetailContainerFragment? }!!
        assertNotNull(waitFor { detail.view?.findViewById<View>(R.id.mailsDeliveredCount)?.takeIf { it.isShown } })
        detail.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.clone, 0)
        val clone = waitFor { main.supportFragmentManager.findFragmentByTag("CLONE_CAMPAIGN_FRAGMENT")?.takeIf { it.view != null } }!!
        val subjectRow = clone.requireView().findViewById<View>(R.id.campaignSubjectAView)
        val subject = subjectRow.findViewById<EditText>(R.id.valueView)
        val name = clone.requireView().findViewById<View>(R.id.campaignNameView).findViewById<EditText>(R.id.valueView)
        assertEquals("December news", waitFor { name.text.toString().takeIf { it.isNotEmpty() } })
        name.setText("December news again")
        subject.setText("News for ")

        // The subject's merge-tag button lists the predefined group; its tag goes at the end of the subject.
        subjectRow.findViewById<View>(R.id.mergeTagsView).performClick()
        val groups = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MergeTagGroupsFragment && it.view != null } }!!
        waitFor { groups.view?.withText("Predefined") }!!.row().performClick()
        val tags = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MergeTagListFragment && it.view != null } }!!
        waitFor { tags.view?.withText("Sender name") }!!.row().performClick()
        assertEquals("News for \$[SENDER_NAME]\$", waitFor { subject.text.toString().takeIf { it.contains("\$[") } })

        // Saved, the clone carries the merge tag in its subject.
        clone.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        val copy = waitFor { server.records.list("campaigns").firstOrNull { it.optString("campaign_name") == "December news again" } }!!
        assertEquals("News for \$[SENDER_NAME]\$", copy.getString("email_subject"))
        assertTrue(server.received.contains("GET /zc/v2/mergetags"))
    }
}
