/*
 * Adds a contact through the form opened from the main screen's add button, then finds it among
 * the list's active contacts and opens its detail. The form is checked twice. A malformed address
 * must show the inline error and send no add request. A valid one, with a list and consent, must
 * close the form. The form, the list picker and the contact list fill in asynchronously, so each
 * step polls the views. The last assertion ties the detail screen to a request in server.received.
 */
package com.zoho.campaigns.viewpresenter.subscriber

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.openActiveContactsOfList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.contacts.AddContactsActivity
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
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
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AddedContactIsListedTest {

    @Test
    fun aContactAddedByHandIsListedAndItsDetailOpens() {
        val app = RuntimeEnvironment.getApplication()

        // Signed in (past the rooted-device warning), downloaded, on the dashboard past the introduction and the notifications prompt.
        val (main, server) = signInToOlderMainScreen()

        // The add button's first action opens the contact form.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        // Child 0 of the expanded container is the first action.
        main.findViewById<android.view.ViewGroup>(R.id.miniFabContainer).getChildAt(0).performClick()
        // The form is built from the intent the main screen just started.
        val form = Robolectric.buildActivity(AddContactsActivity::class.java, nextScreen(main)).setup().get()
        val email = waitFor { form.findViewById<EditText>(R.id.emailAddresses) }!!

        // A malformed address is refused by the form; nothing is sent.
        email.setText("grace@")
        // Runs the toolbar's done item as a tap would, which starts validation.
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        val error = form.findViewById<TextView>(R.id.emailAddressErrorMsg)
        assertTrue(error.isShown)
        // The message is formatted with the refused address itself.
        assertEquals(app.getString(R.string.mailinglist_add_validation_incorrectId, "grace@"), error.text.toString())
        // Any path containing "addlistorcontacts" would mean the add was sent.
        assertFalse(server.received.any { it.contains("addlistorcontacts") })

        // A valid address, the list picked, consent given, done.
        email.setText("grace@example.org")
        form.findViewById<View>(R.id.mailingListView).performClick()
        // The picker's "Customers" entry; its row, not the text view, takes the tap.
        val list = waitFor { form.window.decorView.withText("Customers") }!!
        list.listRow().tapped()!!.performClick()
        // The block stays null until the form shows the picked list's name.
        waitFor { form.findViewById<TextView>(R.id.mailingListText).takeIf { it.text.toString() == "Customers" } }!!
        form.findViewById<View>(R.id.contactsConsentCard).performClick()
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        // isFinishing.takeIf { it } is null while the form stays open.
        assertNotNull("the form closes once the contact is added", waitFor { form.isFinishing.takeIf { it } })

        // The list's active contacts now list the new contact, whose detail opens.
        val rows = openActiveContactsOfList(main, "Customers", 2)
        // Brings the row at index 1 into the laid-out range so its text can be found.
        rows.scrollToPosition(1)
        val grace = waitFor { rows.withText("grace@example.org") }
        assertNotNull("the added contact is listed", grace)
        grace!!.listRow().tapped()!!.performClick()
        val contact = waitFor { main.supportFragmentManager.findFragmentByTag(SubscriberDetailFragment::class.java.name)?.view?.withText("grace@example.org") }
        assertNotNull("the contact's detail opens", contact)
        // The detail screen's request must have reached the server.
        assertTrue(server.received.contains("POST /zc/getsubscriberdetail"))
    }
}
