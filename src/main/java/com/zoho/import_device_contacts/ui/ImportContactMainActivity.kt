/*
 * Hosts the device contact import flow: it places a ContactsFragment in frameContainer, built from
 * the mime types, file name and dialog flag in the launching intent. It then forwards filter
 * changes, file name edits and the file-name dialog request to that fragment, found by its
 * class-name tag. Back presses first close the file-name fragment, then collapse the search view,
 * and only then finish. Both cancelling and finishing return result code 123; on done the file and
 * path travel in the result intent, while the selected contacts are handed over through
 * ContactDataHolder.
 */
package com.zoho.import_device_contacts.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zoho.import_device_contacts.R
import com.zoho.import_device_contacts.adapter.BaseAdapter
import com.zoho.import_device_contacts.extension.isTablet
import com.zoho.import_device_contacts.extension.setViewToFullscreen
import com.zoho.import_device_contacts.helper.DeviceContactsHelper
import com.zoho.import_device_contacts.model.Contact
import com.zoho.import_device_contacts.usecase.ContactDataHolder
import java.io.File

class ImportContactMainActivity : AppCompatActivity(),
    ContactsFragment.ContactsFragmentListener,
    FilterSideSheetListDialogFragment.FilterSideSheetInteractor,
    DeviceContactsFilenameFragment.FileNameInteractionListener {

    private var selectedMimeTypes = arrayListOf<String>()
    private var fileName: String = ""

    override val customAdapter: BaseAdapter?
        get() = null

    override fun onBackPressed() {
        // The non-null cast throws if no ContactsFragment carries this tag; onCreate adds it on
        // first creation and the fragment manager restores it after recreation.
        val contactsFragment = supportFragmentManager.findFragmentByTag(ContactsFragment::class.java.name) as ContactsFragment
        val deviceContactsFileNameDialogFragment = supportFragmentManager.findFragmentByTag(
            DeviceContactsFilenameFragment::class.java.name) as DeviceContactsFilenameFragment?
        if (deviceContactsFileNameDialogFragment != null) {
            supportFragmentManager.popBackStack()
        } else {
            if (contactsFragment.getIsSearchViewIsIconified()) {
                // A back press with the search view collapsed returns 123 with an empty intent,
                // which has no file or path extras.
                setResult(123, Intent())
                finish()
            } else {
                contactsFragment.removeIconificationOfTheSearchview()
            }
        }

    }

    private fun setInsetsForChildFragments() {
        findViewById<FrameLayout>(R.id.frameContainer)
            .setOnApplyWindowInsetsListener(ActivityInsetsListener())
    }

    companion object {

        // Dispatches the insets to every child; consumes them if any child did
        @JvmStatic
        fun applyRootInsets(view: View, insets: WindowInsets): WindowInsets {
            // The cast assumes the listener is attached to a ViewGroup, as the frameContainer
            // FrameLayout is.
            val group = view as ViewGroup
            var consumed = false
            // Each child gets the same full insets whatever its siblings did; with two children
            // where the first consumes, the second still receives them and the result is consumed.
            for (index in 0 until group.childCount) {
                val childView = group.getChildAt(index)
                val childResult = childView.dispatchApplyWindowInsets(insets)
                if (childResult.isConsumed) {
                    consumed = true
                }
            }
            return if (consumed) insets.consumeSystemWindowInsets() else insets
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets may take any orientation; phones stay in portrait, following the sensor between
        // the two portrait directions.
        requestedOrientation =
            if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo
                .SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setTheme(R.style.Theme_ImportContactsLib)
        setContentView(R.layout.activity_main_import_device_contacts)
        findViewById<FrameLayout>(R.id.frameContainer).setViewToFullscreen()
        setInsetsForChildFragments()
        // The launching intent must carry selected_mime_type, since a missing extra makes this
        // cast to a non-null list throw.
        selectedMimeTypes = intent?.getStringArrayListExtra("selected_mime_type") as ArrayList<String>
        fileName =
            intent?.getStringExtra("file_name") ?: "Device Contacts"
        val shouldShowFileDialog = intent?.getBooleanExtra(DeviceContactsHelper.SHOULD_SHOW_FILE_DIALOG, false) ?: false
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ContactsFragment.newInstance(selectedMimeTypes, fileName, shouldShowFileDialog)
            val backStackRecord = supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.frameContainer,
                    fragment,
                    ContactsFragment::class.java.name
                )
            }
            backStackRecord.commit()
        }
    }

    /**
     * The contacts are stored in ContactDataHolder rather than in the intent, so the caller reads
     * them from there, while file and path come from the extras.
     */
    override fun onDoneClicked(file: File, path: String, selectedContacts: java.util.ArrayList<Contact>) {
        val intent = Intent()
        intent.putExtra("file", file)
        intent.putExtra("path", path)
        ContactDataHolder.setData(selectedContacts)
        setResult(123, intent)
        finish()
    }

    override fun onFileNameChanged(fileName: String) {
        val contactsFragment = supportFragmentManager.findFragmentByTag(ContactsFragment::class.java.name) as ContactsFragment
        contactsFragment.changeFileName(fileName)
    }


    override fun onFilterValueChanged(
        currentListType: String,
        selectedItem: String
    ) {
        (supportFragmentManager.findFragmentByTag(ContactsFragment::class.java.name) as ContactsFragment).onFilterValueChanged(
            currentListType,
            selectedItem
        )
    }

    override fun openDeviceFileNameDialogFragment() {
        with(DeviceContactsFilenameFragment.newInstance()) {
            // Tablets show the fragment as a dialog; phones add it into the container with its tag
            // and on the back stack, so onBackPressed can find it and pop it.
            if (isTablet())
                show(supportFragmentManager, null)
            else {
                val dialogFragment = this
                with(supportFragmentManager.beginTransaction()) {
                    add(R.id.frameContainer, dialogFragment, DeviceContactsFilenameFragment::class.java.name)
                    addToBackStack(DeviceContactsFilenameFragment::class.java.name)
                    commit()
                }
            }
        }

    }
}
