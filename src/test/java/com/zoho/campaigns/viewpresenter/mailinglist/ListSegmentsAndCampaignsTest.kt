package com.zoho.campaigns.viewpresenter.mailinglist

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.RelatedCampaignListFragment
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ListSegmentsAndCampaignsTest {

    @Test
    fun aListShowsItsSegmentsAndOpensTheCampaignsSentToIt() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in, past the introduction and the notifications prompt, on the dashboard.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The mailing lists, then the list's detail.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        val lists = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT") as MailingListsFragment? }!!
        var item: View = waitFor { lists.view?.withText("Customers") }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") as MailingListDetailFragment? }!!

        // Its segments card shows the segment made on the list, with its owner.
        assertNotNull("the list's segment is shown", waitFor { detail.view?.withText("Active customers") })
        assertNotNull("with its owner", detail.requireView().withText("Test User"))

        // The campaigns card opens the campaigns sent to the list: the sent one, not the drafts.
        detail.requireView().findViewById<View>(R.id.lastMonthCard3)!!.performClick()
        val related = waitFor { main.supportFragmentManager.findFragmentByTag(RelatedCampaignListFragment.TAG) as RelatedCampaignListFragment? }!!
        assertNotNull("the sent campaign is listed", waitFor { related.view?.withText("December news") })
        assertNull("a draft is not", related.requireView().withText("Winter sale"))
    }
}
