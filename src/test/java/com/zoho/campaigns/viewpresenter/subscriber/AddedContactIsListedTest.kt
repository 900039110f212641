package com.zoho.campaigns.viewpresenter.subscriber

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
import com.zoho.campaigns.viewpresenter.contacts.AddContactsActivity
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AddedContactIsListedTest {

    private fun View.row(): View { var item = this; while (item.parent !is RecyclerView) item = item.parent as View; return item }

    @Test
    fun aContactAddedByHandIsListedAndItsDetailOpens() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (past the rooted-device warning), downloaded, on the dashboard past the introduction and the notifications prompt.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The add button's first action opens the contact form.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        main.findViewById<android.view.ViewGroup>(R.id.miniFabContainer).getChildAt(0).performClick()
        val form = Robolectric.buildActivity(AddContactsActivity::class.java, nextScreen(main)).setup().get()
        val email = waitFor { form.findViewById<EditText>(R.id.emailAddresses) }!!

        // A malformed address is refused by the form; nothing is sent.
        email.setText("grace@")
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        val error = form.findViewById<TextView>(R.id.emailAddressErrorMsg)
        assertTrue(error.isShown)
        assertEquals(app.getString(R.string.mailinglist_add_validation_incorrectId, "grace@"), error.text.toString())
        assertFalse(server.received.any { it.contains("addlistorcontacts") })

        // A valid address, the list picked, consent given, done.
        email.setText("grace@example.org")
        form.findViewById<View>(R.id.mailingListView).performClick()
        val list = waitFor { form.window.decorView.withText("Customers") }!!
        list.row().tapped()!!.performClick()
        waitFor { form.findViewById<TextView>(R.id.mailingListText).takeIf { it.text.toString() == "Customers" } }!!
        form.findViewById<View>(R.id.contactsConsentCard).performClick()
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        assertNotNull("the form closes once the contact is added", waitFor { form.isFinishing.takeIf { it } })

        // The list's active contacts now list the new contact, whose detail opens.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        val row = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT")?.view?.withText("Customers") }!!
        row.row().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") as MailingListDetailFragment? }!!
        waitFor { detail.view?.findViewById<TextView>(R.id.countOfSubscribers)?.takeIf { it.isShown && it.text.toString() == "2" } }!!
        detail.requireView().findViewById<View>(R.id.lastMonthCard1).performClick()
        val contacts = waitFor { main.supportFragmentManager.findFragmentByTag("SUBSCRIBER_LIST") as SubscriberListFragment? }!!
        val rows = waitFor { contacts.view?.findViewById<RecyclerView>(R.id.subscriberListRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 } }!!
        rows.scrollToPosition(1)
        val grace = waitFor { rows.withText("grace@example.org") }
        assertNotNull("the added contact is listed", grace)
        grace!!.row().tapped()!!.performClick()
        val contact = waitFor { main.supportFragmentManager.findFragmentByTag(SubscriberDetailFragment::class.java.name)?.view?.withText("grace@example.org") }
        assertNotNull("the contact's detail opens", contact)
        assertTrue(server.received.contains("POST /zc/getsubscriberdetail"))
    }
}
