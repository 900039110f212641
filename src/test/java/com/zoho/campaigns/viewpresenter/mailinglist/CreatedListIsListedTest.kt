/*
 * From the add button's first mini action, opens AddContactsActivity and its list picker, and
 * creates the list "Partners" with a description through the add fragment. The form must then show
 * "Partners" as its chosen list, the server must have received the create request, the dashboard's
 * mailing lists must show the new list, and the server must hold exactly one list by that name.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.contacts.AddContactsActivity
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CreatedListIsListedTest {

    @Test
    fun aListCreatedFromTheContactFormIsListed() {
        // Signed in (past the rooted-device warning), downloaded, on the dashboard past the introduction and the notifications prompt.
        val (main, server) = signInToOlderMainScreen()

        // The contact form's list picker creates a list: name, description, done.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        // Index 0 is the container's first child; the click depends on the layout's child order.
        main.findViewById<ViewGroup>(R.id.miniFabContainer).getChildAt(0).performClick()
        val form = Robolectric.buildActivity(AddContactsActivity::class.java, nextScreen(main)).setup().get()
        waitFor { form.findViewById<View>(R.id.mailingListView) }!!.performClick()
        // The picker's lists have loaded once "Customers" shows, so the add button acts on a
        // filled picker.
        waitFor { form.window.decorView.withText("Customers") }!!
        form.findViewById<View>(R.id.addMailingList).performClick()
        // The create fragment appears only after the add click, so it is waited for by its tag.
        val create = waitFor { form.supportFragmentManager.findFragmentByTag("ADD_MAILING_LIST_FRAGMENT")?.view }!!
        create.findViewById<EditText>(R.id.mailingListName).setText("Partners")
        create.findViewById<EditText>(R.id.mailingListDesc).setText("Our partners")
        // Done sends the new list's name and description.
        create.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)

        // The new list is handed to the form, and the mailing lists list it, newest first.
        assertNotNull("the form takes the new list", waitFor { form.findViewById<TextView>(R.id.mailingListText).takeIf { it.text.toString() == "Partners" } })
        assertTrue(server.received.contains("POST /zc/addlistorcontacts"))
        // The contact stats card opens the mailing lists.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        // takeIf keeps waiting until the list rows include "Partners".
        val lists = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT")?.view?.takeIf { it.withText("Partners") != null } }
        assertNotNull("the new list is listed", lists)
        // Exactly one list named "Partners", so a create sent twice would fail this check.
        assertEquals(1, server.records.list("lists").count { it.optString("listname") == "Partners" })
    }
}
