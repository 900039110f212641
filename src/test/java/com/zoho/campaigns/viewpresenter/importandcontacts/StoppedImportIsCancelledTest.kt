/*
 * Seeds the server with an earlier completed import, then runs a one-contact CSV import up to its
 * mapping, presses back and confirms the stop dialog. The new import's id is read from the server
 * records after the mapping shows, matched by its file name; the seeded record has a different
 * name, so the match is unique. After the confirm, the server must have received a DELETE cancel
 * for that id, dropped the record, kept the earlier one, and stored no contact for the file's
 * address.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class StoppedImportIsCancelledTest {

    @Test
    fun anImportStoppedAtItsMappingIsCancelled() {
        // The portal holds a finished import already.
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.add("olderImports", JSONObject().put("id", "15001").put("org", "5001").put("file_name", "Spring fair.csv")
                .put("columns", JSONArray(listOf("Email"))).put("rows", JSONArray(listOf(JSONArray(listOf("ann@fair.test")))))
                .put("lists", JSONArray(listOf("8001"))).put("subscriptiontype", "subscribed").put("status", "Completed")
                .put("created_time_gmt", 1765000000000).put("completed_time_gmt", 1765000000000).put("new", 1))
        }

        // The add button's "import contacts": a CSV of one contact, marketing with consent, into "Customers"; its columns to map.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        // Index 6 is the container's seventh child, the import-contacts action; the click depends
        // on the layout's child order.
        main.findViewById<android.view.ViewGroup>(R.id.miniFabContainer).getChildAt(6).performClick()
        val import = Robolectric.buildActivity(ImportActivity::class.java, nextScreen(main)).setup().get()
        // The import's request for a file is captured so receiveResult can answer the same intent.
        val picker = shadowOf(import).nextStartedActivityForResult
        val csv = Uri.parse("content://com.android.providers.downloads.documents/document/winter.csv")
        // PickedDocuments gives the resolver a provider for the Uri's authority that reports the
        // type as text/csv.
        Robolectric.setupContentProvider(PickedDocuments::class.java, csv.authority)
        // One header row and one contact row; a new stream is built on each call.
        shadowOf(import.contentResolver).registerInputStreamSupplier(csv) { "Email,First Name\nbo@winter.test,Bo\n".byteInputStream() }
        shadowOf(import).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(csv))
        val upload = import.supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT")!!.requireView()
        waitFor { upload.withText("winter.csv") }!!
        upload.findViewById<View>(R.id.marketing).performClick()
        // The chooser fragment's marketing option confirms the first marketing click.
        waitFor { import.supportFragmentManager.findFragmentByTag("subscription_choose_fragment")?.view }!!.findViewById<View>(R.id.marketing).performClick()
        upload.findViewById<View>(R.id.contactsConsentCard).performClick()
        upload.findViewById<View>(R.id.mailinglistCard).performClick()
        // takeIf keeps waiting until the list rows include "Customers".
        val lists = waitFor { import.supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment")?.view?.takeIf { it.withText("Customers") != null } }!!
        lists.withText("Customers")!!.listRow().tapped()!!.performClick()
        lists.findViewById<Toolbar>(R.id.mailingListToolbar).menu.performIdentifierAction(R.id.done, 0)
        upload.findViewById<Toolbar>(R.id.fileUploadToolbar).menu.performIdentifierAction(R.id.action, 0)
        // Only the wait matters: the mapping's action is enabled, so the file has been uploaded
        // and the import record exists on the server.
        waitFor { import.supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")?.view?.takeIf { it.findViewById<Toolbar>(R.id.importMappingToolbar).menu.findItem(R.id.action).isEnabled } }!!
        // single fails if no record or more than one record is named winter.csv.
        val uploaded = server.records.list("olderImports").single { it.optString("file_name") == "winter.csv" }.getString("id")

        // Back asks whether to stop the import; yes cancels it and leaves the import.
        @Suppress("DEPRECATION") import.onBackPressed()
        // Only a showing AlertDialog ends the wait.
        val ask = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        // The dialog must ask the terminate question from
        // R.string.contacts_bulkImport_terminate_msg.
        assertEquals(import.getString(R.string.contacts_bulkImport_terminate_msg), ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The positive button confirms stopping the import.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Comparing with true makes a null wait result fail the assertion.
        assertTrue("the import screen closes", waitFor { import.isFinishing.takeIf { it } } == true)

        // The server holds no such import, nor its contact; the finished one stays.
        assertNotNull("the cancel reached the server", waitFor { server.received.firstOrNull { it == "DELETE /zc/v2/contacts/import/$uploaded/cancel" } })
        // The wait ends once the cancelled record is gone; the next assertions check what remains.
        waitFor { true.takeIf { server.records.find("olderImports", uploaded) == null } }
        // Only the seeded import's id remains.
        assertEquals(listOf("15001"), server.records.list("olderImports").map { it.getString("id") })
        // No contact with the file's address was stored.
        assertEquals(null, server.records.list("contacts").firstOrNull { it.optString("email") == "bo@winter.test" })
    }
}
