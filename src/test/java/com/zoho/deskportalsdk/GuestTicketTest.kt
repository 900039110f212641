/*
 * Checks a guest's new-ticket flow started through the help centre's public call. The form built
 * from the department's fields refuses a send without a subject. Once the subject is filled, it
 * posts the ticket, thanks the user and closes. The test seeds one department and four fields and
 * starts the form from a bare activity. After filling three fields and sending, it checks for the
 * subject error and that no create request arrived. Then it fills the subject, sends again and
 * reads the stored ticket from the server's records. The field and send helpers find the form's
 * rows and its send menu item.
 */
package com.zoho.deskportalsdk

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.android.activity.DeskNewTicketArchActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuestTicketTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    private var server: localserver.LocalServer? = null

    /** The form's input row whose field is labelled [label]. */
    private fun DeskNewTicketArchActivity.field(label: String): TextInputLayout? {
        // Returns null until the form's layout exists, so it can be polled before the form is
        // built.
        val form = findViewById<LinearLayout>(R.id.deskTicketValuesLayout) ?: return null
        // Only direct children that are TextInputLayouts are searched, matched by hint text; if
        // two rows share a label, the first one wins.
        return (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<TextInputLayout>()
            .firstOrNull { it.hint?.toString() == label }
    }

    /**
     * Gives the send item only while it is visible and null otherwise, so the test never presses a
     * hidden button.
     */
    private fun DeskNewTicketArchActivity.send() =
        findViewById<Toolbar>(R.id.desktickettoolbar).menu.findItem(R.id.desk_send_newticket)?.takeIf { it.isVisible }

    @Test
    fun aGuestsNewTicketReachesTheServerAndOneWithoutSubjectIsRefusedByTheForm() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        val records = server!!.records
        records.add("helpDepartments", JSONObject().put("id", "4400001").put("portal", "7700001").put("name", "Support"))
        // Each row's four values are destructured from a list and put into JSON as given; subject
        // and email are mandatory, and only the email field gets the Email type.
        for ((id, name, label, mandatory) in listOf(
            listOf("4410001", "subject", "Subject", true), listOf("4410002", "contactName", "Contact Name", false),
            listOf("4410003", "email", "Email", true), listOf("4410004", "description", "Description", false)))
            records.add("helpTicketFields", JSONObject().put("id", id).put("portal", "7700001").put("departmentId", "4400001")
                .put("name", name).put("displayLabel", label).put("isMandatory", mandatory).put("type", if (name == "email") "Email" else "Text"))
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // A caller of the help centre's API opens its new-ticket form: no help-centre user is signed in.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Called from a plain Activity, with no help-centre sign-in beforehand.
        ASAPInstanceProvider.getInstance().startNewTicket(caller)
        val intent = waitFor("the new-ticket screen started", server) { shadowOf(caller).nextStartedActivity }
        assertEquals(DeskNewTicketArchActivity::class.java.name, intent.component!!.className)
        // isUserSignedIn being false confirms the form is filled as a guest.
        assertFalse(ZohoDeskPortalSDK.getInstance(app).isUserSignedIn)
        val form = Robolectric.buildActivity(DeskNewTicketArchActivity::class.java, intent).setup().visible().get()

        // The portal's one department: its fields are the form's rows, with a guest's name and email.
        val subject = waitFor("the subject field", server) { form.field("Subject") }
        // Name, email and description are typed; the subject stays empty for the first send.
        form.field("Contact Name")!!.editText!!.setText("Ada Lovelace")
        form.field("Email")!!.editText!!.setText("ada@example.org")
        form.field("Description")!!.editText!!.setText("The report shows no opens.")

        // Sent without a subject: the form marks it and sends nothing.
        val send = waitFor("the send button", server) { form.send() }
        // performIdentifierAction runs the item's action by its id, as a tap on the toolbar's send
        // button would.
        form.findViewById<Toolbar>(R.id.desktickettoolbar).menu.performIdentifierAction(send.itemId, 0)
        // The expected error is the format string filled with the field's label.
        assertEquals(app.getString(R.string.DeskPortal_Errormsg_custom_filed_empty, "Subject"), subject.error?.toString())
        // A null from this bounded wait means no create-ticket request reached the server.
        assertNull(waitFor(2) { server!!.received.firstOrNull { it.endsWith("/createTickets") } })
        // The form stays open so the user can correct it.
        assertFalse(form.isFinishing)

        // With its subject the ticket is sent, the screen thanks and closes, and the server holds it.
        subject.editText!!.setText("Opens missing")
        // The same menu item id is used for the second send.
        form.findViewById<Toolbar>(R.id.desktickettoolbar).menu.performIdentifierAction(send.itemId, 0)
        // The ticket is read back from the server's records, so the checks below test each stored
        // field, including the department's id.
        val stored = waitFor("the ticket stored", server) { records.list("helpTickets").firstOrNull() }
        assertEquals("Opens missing", stored.getString("subject"))
        assertEquals("ada@example.org", stored.getString("email"))
        assertEquals("Ada Lovelace", stored.getString("contactName"))
        assertEquals("4400001", stored.getString("departmentId"))
        // takeIf turns false into null, so this step yields a value only once the activity is
        // finishing.
        waitFor("the screen closed", server) { form.isFinishing.takeIf { it } }
        assertEquals(app.getString(R.string.DeskPortal_Submitticket_success_msg), ShadowToast.getTextOfLatestToast())
        // The exact method and path confirm that the send was a POST to createTickets.
        assertNotNull(server!!.received.firstOrNull { it == "POST /portal/api/createTickets" })
    }
}
