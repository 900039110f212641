/*
 * Runs the device-contacts import end to end for one contact. It checks that the CSV written on
 * Done holds only the fields saved in shared preferences, here the display name and the country of
 * a postal address. The contacts provider is registered under the contacts authority and filled
 * while write permission is granted, and that permission is then swapped for read access. A
 * ComponentActivity holds the launcher from DeviceContactsHelper, and the started
 * ImportContactMainActivity is built from the captured intent. The test picks the row and presses
 * Done, then feeds the result back to the host so the callback receives the file.
 */
package com.zoho.import_device_contacts

import android.Manifest
import android.content.Context
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Data
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import com.zoho.import_device_contacts.helper.DeviceContactsHelper
import localcontacts.DeviceContactsStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceContactsCountryTest {

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms between checks, so work
     * finishing on background threads can post back. After about five seconds it idles once more
     * and returns without failing, which leaves the assertion that follows to report a timeout.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenCountryColumnIsWrittenToTheCsvFile() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(DeviceContactsStandIn::class.java, ContactsContract.AUTHORITY)
        // Write permission is held only while the rows are inserted; both rows share one lookup
        // key, so they form a single contact with a name and a country.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        app.contentResolver.insert(Data.CONTENT_URI, contentValuesOf(Data.LOOKUP_KEY to "c1",
            Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to "Ann Lee"))
        app.contentResolver.insert(Data.CONTENT_URI, contentValuesOf(Data.LOOKUP_KEY to "c1",
            Data.MIMETYPE to StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.COUNTRY to "Spain"))
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The fields chosen for the CSV file: the name and the country.
        app.getSharedPreferences(DeviceContactsHelper.CONTACT_FIELD_SHARED_PREF, Context.MODE_PRIVATE).edit()
            .putStringSet(DeviceContactsHelper.CSV_FIELDS, setOf("display_name", "country")).commit()

        val handedOver = mutableListOf<File?>()
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val host = hostController.get()
        // Registered before start, since an activity result launcher has to be registered before
        // its host reaches STARTED.
        val launcher = DeviceContactsHelper.getResultActivityLauncher(host) { file, _ -> handedOver += file }
        hostController.start().resume()
        DeviceContactsHelper.openDeviceContactsActivity(host, activityLauncher = launcher)
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(com.zoho.import_device_contacts.ui.ImportContactMainActivity::class.java,
            started.intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        settle { list.adapter?.itemCount == 1 }
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.topLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<Toolbar>(R.id.campaignListToolbar).menu.performIdentifierAction(R.id.done, 0)
        settle { screen.isFinishing }
        val result = shadowOf(screen)
        // Robolectric does not deliver the result on its own; replaying the finished screen's
        // result code and intent to the host triggers the launcher's callback.
        shadowOf(host).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // Header and row, each sorted since the chosen fields come back as a set.
        val lines = handedOver.single()!!.readLines().filter { it.isNotEmpty() }
        // Each line is split on commas and sorted because the order of the stored set is not
        // fixed; values are written quoted, while header names are not.
        assertEquals(listOf(listOf("country", "display_name"), listOf("\"Ann Lee\"", "\"Spain\"")),
            lines.map { it.split(",").sorted() })
    }
}
