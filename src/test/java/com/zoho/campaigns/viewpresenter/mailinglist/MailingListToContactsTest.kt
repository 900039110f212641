package com.zoho.campaigns.viewpresenter.mailinglist

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.campaigns.tapped

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class MailingListToContactsTest {

    @Test
    fun theContactCardOpensTheListsAndAListShowsItsContacts() {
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

        // The first start's introduction: the user skips it to the dashboard, and declines the notifications prompt.
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The dashboard's contact card opens the mailing lists, which list the account's list.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        val lists = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT") as MailingListsFragment? }
        assertNotNull("the mailing lists open", lists)
        val row = waitFor { lists!!.view?.withText("Customers") }
        assertNotNull("the list is listed", row)

        // Tapping the list opens its detail.
        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") as MailingListDetailFragment? }
        assertNotNull("the list's detail opens", detail)

        // Its detail counts the list's contacts (one active, one unsubscribed); the active contacts' card lists them.
        val active = waitFor { detail!!.view?.findViewById<TextView>(R.id.countOfSubscribers)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertNotNull("the list's contacts are counted", active)
        assertEquals("1", active!!.text.toString())
        assertEquals("1", detail!!.requireView().findViewById<TextView>(R.id.countOfUnSubscribers)!!.text.toString())
        detail.requireView().findViewById<View>(R.id.lastMonthCard1)!!.performClick()
        val contacts = waitFor { main.supportFragmentManager.findFragmentByTag("SUBSCRIBER_LIST") as SubscriberListFragment? }
        assertNotNull("the list's contacts open", contacts)
        val ada = waitFor { contacts!!.view?.withText("ada@localhost") }
        assertNotNull("the active contact is listed", ada)
        assertNull("the unsubscribed contact is not", contacts!!.requireView().withText("alan@localhost"))
        assertTrue(server.received.contains("POST /zc/getmailinglistdetails"))
    }
}
