package com.zoho.import_device_contacts.helper

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zoho.import_device_contacts.extension.getSavedItems
import com.zoho.import_device_contacts.ui.ImportContactMainActivity
import java.io.File

/**
 * The program's way into the device contacts screen: it opens ImportContactMainActivity with the
 * fields chosen for the CSV file and hands back the file that the screen writes (the selected
 * contacts themselves come back through ContactDataHolder).
 */
object DeviceContactsHelper {
    const val SHOULD_SHOW_FILE_DIALOG = "should_show_file_dialog"
    const val CONTACT_FIELD_SHARED_PREF = "import_device_contacts_fields"
    const val CSV_FIELDS = "csv_fields"
    const val SHOW_BACK_BUTTON = "show_back_button"

    /** Calls [onFileReady] with the written file and its path when the screen ends with one. */
    fun getResultActivityLauncher(
        activity: ComponentActivity,
        onFileReady: (File?, String?) -> Unit
    ): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data ?: return@registerForActivityResult
            @Suppress("DEPRECATION")
            val file = data.getSerializableExtra("file") as File? ?: return@registerForActivityResult
            onFileReady(file, data.getStringExtra("path"))
        }
    }

    fun openDeviceContactsActivity(
        activity: Activity,
        activityLauncher: ActivityResultLauncher<Intent>,
        showBackBtn: Boolean = false,
    ) {
        val intent = Intent(activity, ImportContactMainActivity::class.java)
            .putStringArrayListExtra("selected_mime_type", ArrayList(activity.getSavedItems()))
            .putExtra(SHOW_BACK_BUTTON, showBackBtn)
        activityLauncher.launch(intent)
    }
}
