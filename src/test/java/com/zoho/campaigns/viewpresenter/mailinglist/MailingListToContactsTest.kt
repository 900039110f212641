/*
 * Walks a signed-in main screen from the dashboard's contact card to the mailing lists, then to
 * one list's detail, then to that list's active contacts, finding each screen by its fragment tag.
 * Every step waits for the next fragment or view before clicking it, so each assert runs only
 * after loading has produced what it checks. The last check reads the request lines the local
 * server recorded.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.listRow

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class MailingListToContactsTest {

    @Test
    fun theContactCardOpensTheListsAndAListShowsItsContacts() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The dashboard's contact card opens the mailing lists, which list the account's list.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        // The fragment is looked up by tag on the activity's support fragment manager. The cast to
        // a nullable type lets the block yield null while no such fragment exists yet, instead of
        // throwing.
        val lists = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT") as MailingListsFragment? }
        assertNotNull("the mailing lists open", lists)
        // The fragment's view is null until the fragment has created it, so the block yields null
        // until then.
        val row = waitFor { lists!!.view?.withText("Customers") }
        assertNotNull("the list is listed", row)

        // Tapping the list opens its detail.
        row!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") as MailingListDetailFragment? }
        assertNotNull("the list's detail opens", detail)

        // Its detail counts the list's contacts (one active, one unsubscribed); the active contacts' card lists them.
        val active = waitFor { detail!!.view?.findViewById<TextView>(R.id.countOfSubscribers)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        // The block above accepts the count view only once it is shown and its text is non-empty.
        // The text compared here is therefore the loaded count, not the empty text from before
        // loading.
        assertNotNull("the list's contacts are counted", active)
        assertEquals("1", active!!.text.toString())
        // Read without waiting; the test relies on the unsubscribed count being filled by the time
        // the active count is.
        assertEquals("1", detail!!.requireView().findViewById<TextView>(R.id.countOfUnSubscribers)!!.text.toString())
        // lastMonthCard1 is the card clicked to open the active contacts, and the fragment it
        // opens is looked up under the tag SUBSCRIBER_LIST.
        detail.requireView().findViewById<View>(R.id.lastMonthCard1)!!.performClick()
        val contacts = waitFor { main.supportFragmentManager.findFragmentByTag("SUBSCRIBER_LIST") as SubscriberListFragment? }
        assertNotNull("the list's contacts open", contacts)
        val ada = waitFor { contacts!!.view?.withText("ada@localhost") }
        assertNotNull("the active contact is listed", ada)
        // Checked only after the active contact has appeared, so a missing row for the
        // unsubscribed contact means it was left out, not that it has not loaded yet.
        assertNull("the unsubscribed contact is not", contacts!!.requireView().withText("alan@localhost"))
        // The detail must have come from the server: the mailing list details POST is among the
        // request lines it received.
        assertTrue(server.received.contains("POST /zc/getmailinglistdetails"))
    }
}
