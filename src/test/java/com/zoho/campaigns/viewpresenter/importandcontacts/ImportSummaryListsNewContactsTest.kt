/*
 * Runs a file import from the main screen's add button: a one-contact CSV is picked, marketing
 * with consent and the list "Customers" are chosen, the columns are mapped, and the result
 * summary's new-contact count is tapped to open a contact list that must show the imported
 * address. PickedDocuments answers the resolver's type query for the picked Uri, and the file's
 * bytes come from an input-stream supplier on the shadow resolver. Each fragment is looked up by
 * tag only after the step before it has shown it, so the steps must keep this order.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ImportSummaryListsNewContactsTest {

    @Test
    fun theSummarysNewContactsCountListsTheImportedAddress() {
        val (main, server) = signInToOlderMainScreen()

        // The add button's "import contacts" opens the import, which asks for a file: a CSV of one contact.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        // Index 6 is the container's seventh child, so this click depends on the layout's child
        // order; reordering the mini buttons changes which action runs.
        main.findViewById<android.view.ViewGroup>(R.id.miniFabContainer).getChildAt(6).performClick()
        // nextScreen(main) gives the intent that main started, and setup() takes ImportActivity
        // through create, start and resume so its fragments exist.
        val import = Robolectric.buildActivity(ImportActivity::class.java, nextScreen(main)).setup().get()
        // The import asks for a file for a result as it starts; the request is captured so
        // receiveResult can answer that same intent.
        val picker = shadowOf(import).nextStartedActivityForResult
        val csv = Uri.parse("content://com.android.providers.downloads.documents/document/fair.csv")
        // Registering PickedDocuments under the Uri's authority gives the resolver a provider that
        // reports the file's type as text/csv.
        Robolectric.setupContentProvider(PickedDocuments::class.java, csv.authority)
        // A header row and one contact row; the lambda builds a new stream on each call, so every
        // read starts at the beginning.
        shadowOf(import.contentResolver).registerInputStreamSupplier(csv) { "Email,First Name\nada@lace.test,Ada\n".byteInputStream() }
        // RESULT_OK with the Uri as data stands for a successful pick, and it leads the import to
        // show its upload fragment.
        shadowOf(import).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(csv))
        // The upload fragment must exist as soon as the result is delivered; the non-null
        // assertion fails the test at once if it does not.
        val upload = import.supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT")!!.requireView()
        waitFor { upload.withText("fair.csv") }!!

        // Marketing contacts with consent, into the list "Customers"; the e-mail column maps itself; Next imports.
        upload.findViewById<View>(R.id.marketing).performClick()
        // The first marketing click opens a chooser fragment, and the marketing option inside it
        // confirms the choice.
        waitFor { import.supportFragmentManager.findFragmentByTag("subscription_choose_fragment")?.view }!!.findViewById<View>(R.id.marketing).performClick()
        upload.findViewById<View>(R.id.contactsConsentCard).performClick()
        upload.findViewById<View>(R.id.mailinglistCard).performClick()
        // takeIf keeps the result null until the list rows have loaded with "Customers", so the
        // wait covers the list download.
        val lists = waitFor { import.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")?.view?.takeIf { it.withText("Customers") != null } }!!
        lists.withText("Customers")!!.listRow().tapped()!!.performClick()
        // Done confirms the selected list and returns to the upload screen.
        lists.findViewById<Toolbar>(R.id.mailingListToolbar).menu.performIdentifierAction(R.id.done, 0)
        upload.findViewById<Toolbar>(R.id.fileUploadToolbar).menu.performIdentifierAction(R.id.action, 0)
        // The mapping's action item is enabled only once a required column is mapped; here the
        // e-mail column maps without help.
        val mapping = waitFor { import.supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")?.view?.takeIf { it.findViewById<Toolbar>(R.id.importMappingToolbar).menu.findItem(R.id.action).isEnabled } }!!
        mapping.findViewById<Toolbar>(R.id.importMappingToolbar).menu.performIdentifierAction(R.id.action, 0)

        // The summary's one new contact, tapped, lists the imported address.
        val summary = waitFor { import.supportFragmentManager.findFragmentByTag("IMPORT_RESULT_SUMMARY_FRAGMENT")?.view?.takeIf { it.findViewById<TextView>(R.id.newContactCount).text.toString() == "1" } }!!
        summary.findViewById<View>(R.id.newContactConsId).performClick()
        // The message includes the server's received requests so a failure shows what was sent.
        assertNotNull("the new contact is listed; requests: ${server.received}",
            waitFor { import.supportFragmentManager.findFragmentByTag("CONTACT_LIST_FRAGMENT")?.view?.withText("ada@lace.test") })
    }
}

/** The documents provider that the picked file comes from: it gives the file's type (its content is registered with the resolver). */
class PickedDocuments : ContentProvider() {
    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * Every Uri is reported as text/csv, whatever its path.
     */
    override fun getType(uri: Uri) = "text/csv"
    /**
     * No metadata cursor is given; a null query result is all the resolver gets.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
