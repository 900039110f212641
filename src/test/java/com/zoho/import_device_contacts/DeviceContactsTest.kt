/*
 * Walks the device-contacts import from the host's launch to the CSV handed back. Three contacts,
 * each with a name, a company and a work e-mail, are listed, filtered by company in a side sheet,
 * picked, and written to a file on Done. The host registers the launcher from
 * DeviceContactsHelper, whose callback collects the file and path. The started
 * ImportContactMainActivity is built from the captured intent, and its result is later replayed to
 * the host. settle waits for background loads, and rows measures and lays out the list for each
 * position so that holders exist to click and read.
 */
package com.zoho.import_device_contacts

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import com.zoho.import_device_contacts.helper.DeviceContactsHelper
import com.zoho.import_device_contacts.ui.ImportContactMainActivity
import localcontacts.DeviceContactsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceContactsTest {

    /** Lets the screen's background loads finish and their results reach the main thread. */
    private fun settle(until: () -> Boolean) {
        // Up to 100 rounds of idle, check and a 50 ms sleep; past about five seconds it stops
        // quietly, and the next assertion reports the failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Each row of the list as the list shows it, scrolled into view one at a time. */
    private fun RecyclerView.rows(): List<View> = (0 until adapter!!.itemCount).map { position ->
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the heading text of each row in adapter order, which the test compares against the
     * expected name order.
     */
    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.heading).text.toString() }

    @Test
    fun deviceContactsAreListedFilteredPickedAndHandedToTheImportAsACsvFile() {
        val app = RuntimeEnvironment.getApplication()
        // The device: its contacts store with three contacts; the program may read it.
        Robolectric.setupContentProvider(DeviceContactsStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        // Every row carries the contact's lookup key, so the name, company and e-mail rows written
        // in one loop pass form one contact.
        fun put(lookup: String, mime: String, vararg data: Pair<String, Any>) =
            app.contentResolver.insert(Data.CONTENT_URI,
                contentValuesOf(Data.LOOKUP_KEY to lookup, Data.MIMETYPE to mime, *data))
        for ((lookup, name, company, mail) in listOf(
            listOf("c1", "Ann Lee", "Acme", "ann@acme.test"),
            listOf("c2", "Bob Stone", "Globex", "bob@globex.test"),
            listOf("c3", "Cara Diaz", "Acme", "cara@acme.test"))) {
            put(lookup, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name)
            put(lookup, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY to company)
            put(lookup, Email.CONTENT_ITEM_TYPE, Email.ADDRESS to mail, Email.TYPE to Email.TYPE_WORK)
        }
        // Write access is only for seeding the contacts; the screen then runs with read permission
        // alone.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // The program's import screen (ImportActivity) registers its launcher in onCreate and opens
        // the device contacts screen through the helper.
        val handedOver = mutableListOf<Pair<File?, String?>>()
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val host = hostController.get()
        val launcher = DeviceContactsHelper.getResultActivityLauncher(host) { file, path -> handedOver += file to path }
        hostController.start().resume()
        DeviceContactsHelper.openDeviceContactsActivity(host, activityLauncher = launcher, showBackBtn = true)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ImportContactMainActivity::class.java.name, started.intent.component!!.className)

        // The three contacts are listed, by name.
        val screen = Robolectric.buildActivity(ImportContactMainActivity::class.java, started.intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        settle { list.adapter?.itemCount == 3 }
        assertEquals(listOf("Ann Lee", "Bob Stone", "Cara Diaz"), list.names())

        // Filter by company: the chip opens the side sheet of company names; "Acme" is chosen.
        screen.findViewById<View>(R.id.companyNameFilters).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val companies = sheet.findViewById<RecyclerView>(R.id.list)
        // single fails if no option, or more than one, carries that label, so the sheet must list
        // a company once even though two contacts share it.
        companies.rows().map { it.findViewById<TextView>(R.id.filterRadioButton) }
            .single { it.text == "Acme" }.performClick()
        // The filter reloads the list, so the test waits for the adapter to shrink to two before
        // reading the names.
        settle { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Ann Lee", "Cara Diaz"), list.names())

        // Pick both shown contacts, then Done.
        for (row in list.rows()) row.findViewById<View>(R.id.topLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<Toolbar>(R.id.campaignListToolbar).menu.performIdentifierAction(R.id.done, 0)
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)

        // What is handed back to the program: the written CSV file, named, with the picked contacts.
        val result = shadowOf(screen)
        // Replaying the finished screen's result code and intent to the host is what triggers the
        // launcher callback that fills handedOver.
        shadowOf(host).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val (file, path) = handedOver.single()
        assertEquals("Device Contacts.csv", file!!.name)
        assertEquals(file.path, path)
        // Expected columns are email, display_name and company_name, with every value quoted;
        // blank lines are dropped before comparing.
        assertEquals(
            listOf("email,display_name,company_name",
                "\"ann@acme.test\",\"Ann Lee\",\"Acme\"",
                "\"cara@acme.test\",\"Cara Diaz\",\"Acme\""),
            file.readLines().filter { it.isNotEmpty() })
    }
}
