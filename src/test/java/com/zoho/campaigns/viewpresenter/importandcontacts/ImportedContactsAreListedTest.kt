/*
 * Seeds the device contacts provider with two contacts, one with a malformed address, then imports
 * both through the device-contacts picker. An upload without a mailing list must be refused before
 * any mapping; after "Customers" is picked the same toolbar action uploads, the mapping runs, and
 * the summary must count two rows, one new and one ignored. The import is then closed, and the
 * list's active contacts must show the good address. The upload toolbar's menu is held once and
 * pressed twice, and the server must have received exactly two file-upload posts.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.Manifest
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.openActiveContactsOfList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.import_device_contacts.ui.ImportContactMainActivity
import localcontacts.DeviceContactsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ImportedContactsAreListedTest {

    @Test
    fun deviceContactsImportedIntoAListAreCountedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        // The device's contacts: one with a good address, one with a malformed one; the program may read them.
        Robolectric.setupContentProvider(DeviceContactsStandIn::class.java, ContactsContract.AUTHORITY)
        // WRITE_CONTACTS is held only while the rows are inserted; afterwards it is denied and
        // READ_CONTACTS is granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        // Each entry is a lookup key, a display name and an address; "bob@" has no domain and is
        // the malformed one.
        for ((lookup, name, mail) in listOf(listOf("c1", "Grace Hopper", "grace@navy.test"), listOf("c2", "Bob Stone", "bob@"))) {
            // A name row and an e-mail row sharing one lookup key belong to the same contact.
            app.contentResolver.insert(Data.CONTENT_URI, contentValuesOf(Data.LOOKUP_KEY to lookup, Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name))
            app.contentResolver.insert(Data.CONTENT_URI, contentValuesOf(Data.LOOKUP_KEY to lookup, Data.MIMETYPE to Email.CONTENT_ITEM_TYPE, Email.ADDRESS to mail, Email.TYPE to Email.TYPE_WORK))
        }
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // Signed in (past the rooted-device warning), downloaded, on the dashboard past the introduction and the notifications prompt.
        val (main, server) = signInToOlderMainScreen()

        // The add button's "import device contacts" opens the import, which opens the device's contacts; both are picked.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        // Index 4 is the container's fifth child; the click depends on the layout's order of mini
        // buttons.
        main.findViewById<android.view.ViewGroup>(R.id.miniFabContainer).getChildAt(4).performClick()
        val import = Robolectric.buildActivity(ImportActivity::class.java, nextScreen(main)).setup().get()
        // The import starts the device picker for a result; its intent is captured so the picker
        // can be built from it and its answer delivered back.
        val picker = shadowOf(import).nextStartedActivityForResult
        val device = Robolectric.buildActivity(ImportContactMainActivity::class.java, picker.intent).setup().get()
        val people = device.findViewById<RecyclerView>(com.zoho.import_device_contacts.R.id.list)
        // takeIf keeps the wait going until both seeded contacts are in the adapter.
        waitFor { people.adapter?.itemCount?.takeIf { it == 2 } }!!
        // Each contact's row is found by its name, and its topLayout is clicked to select it.
        for (name in listOf("Grace Hopper", "Bob Stone")) waitFor { people.withText(name) }!!.listRow().findViewById<View>(com.zoho.import_device_contacts.R.id.topLayout).performClick()
        device.findViewById<Toolbar>(com.zoho.import_device_contacts.R.id.campaignListToolbar).menu.performIdentifierAction(com.zoho.import_device_contacts.R.id.done, 0)
        // The picker sets its result and finishes; the result is read only after it is finishing.
        waitFor { device.isFinishing.takeIf { it } }!!
        // The picker's result code and intent are handed back to the import as the answer to its
        // request.
        shadowOf(import).receiveResult(picker.intent, shadowOf(device).resultCode, shadowOf(device).resultIntent)
        val upload = import.supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT")!!.requireView()
        // The picked contacts reach the upload screen as a file named "Device Contacts.csv".
        waitFor { upload.withText("Device Contacts.csv") }!!

        // Marketing contacts with consent: without a list the upload is refused, and nothing is imported.
        upload.findViewById<View>(R.id.marketing).performClick()
        waitFor { import.supportFragmentManager.findFragmentByTag("subscription_choose_fragment")?.view }!!.findViewById<View>(R.id.marketing).performClick()
        upload.findViewById<View>(R.id.contactsConsentCard).performClick()
        // The menu is kept so the same upload action can be pressed again once a list is chosen.
        val uploadAction = upload.findViewById<Toolbar>(R.id.fileUploadToolbar).menu
        uploadAction.performIdentifierAction(R.id.action, 0)
        // The refusal message is searched for in the whole window, not just the upload fragment.
        assertNotNull(waitFor { import.window.decorView.withText(app.getString(R.string.contacts_import_no_mailing_list_selected)) })
        // No mapping fragment exists, so the refused upload did not move on.
        assertNull(import.supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT"))

        // Into the list "Customers", the file is uploaded.
        upload.findViewById<View>(R.id.mailinglistCard).performClick()
        val lists = waitFor { import.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")?.view?.takeIf { it.withText("Customers") != null } }!!
        lists.withText("Customers")!!.listRow().tapped()!!.performClick()
        lists.findViewById<Toolbar>(R.id.mailingListToolbar).menu.performIdentifierAction(R.id.done, 0)
        // The same upload action, now with a list selected, goes on to the mapping.
        uploadAction.performIdentifierAction(R.id.action, 0)

        // The mapping: the e-mail column is mapped to the contact's e-mail, the names stay unmapped; Next imports.
        val mapping = waitFor { import.supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")?.view?.takeIf { it.findViewById<Toolbar>(R.id.importMappingToolbar).menu.findItem(R.id.action).isEnabled } }!!
        // The e-mail column shows as mapped to "Contact Email".
        assertNotNull(waitFor { mapping.withText("Contact Email") })
        mapping.findViewById<Toolbar>(R.id.importMappingToolbar).menu.performIdentifierAction(R.id.action, 0)

        // The result summary counts one contact added and one ignored, into the list.
        val summary = waitFor { import.supportFragmentManager.findFragmentByTag("IMPORT_RESULT_SUMMARY_FRAGMENT")?.view?.takeIf { it.findViewById<TextView>(R.id.totalCount).text.toString() == "2" } }!!
        // Grace's address is new, so one contact is added.
        assertEquals("1", summary.findViewById<TextView>(R.id.newContactCount).text.toString())
        // Bob's address "bob@" is ignored, which makes up the rest of the total of two.
        assertEquals("1", summary.findViewById<TextView>(R.id.ignoredCount).text.toString())
        assertNotNull(summary.withText("Customers"))
        // The toolbar's close button has no id here, so it is found as the first ImageButton among
        // the toolbar's children.
        val close = summary.findViewById<Toolbar>(R.id.bulkImportResultSummaryToolbar)
        (0 until close.childCount).map { close.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Closing the summary finishes the import activity.
        assertNotNull("the import closes", waitFor { import.isFinishing.takeIf { it } })

        // The list's active contacts now list the imported contact.
        val rows = openActiveContactsOfList(main, "Customers", 2)
        // The second row is scrolled into view so its text is laid out before it is searched.
        rows.scrollToPosition(1)
        assertNotNull("the imported contact is listed", waitFor { rows.withText("grace@navy.test") })
        // Both presses of the upload action are counted: the file-upload endpoint must have been
        // posted exactly twice.
        assertEquals(2, server.received.count { it == "POST /zc/v2/contacts/import/fileupload" })
    }
}
