/*
 * Configures a dialog shown when a bulk import is already pending, with the same message, buttons
 * and positive action as the mini-FAB variant. Here the negative button instead dismisses the
 * dialog and opens the device-contacts import fragment. Because the dialog is not cancelable, the
 * user must pick one of the two buttons to leave it.
 */
package com.zoho.campaigns.viewpresenter.main

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.R

class MainActivityInitRequestPermissionLauncherDialog(private val activity: MainActivity) :
    (AlertDialog.Builder) -> Unit {
    override fun invoke(showDialog: AlertDialog.Builder) {
        showDialog.setMessage(R.string.contacts_bulkImport_already_pending)
            .setCancelable(false)
            .setNegativeButton(
                activity.getString(R.string.contacts_bulkImport_dialog_createNew_button)
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
                activity.openImportDeviceContactsFragment()
            }
            .setPositiveButton(
                activity.getString(R.string.contacts_bulkImport_dialog_edit_button)
            ) { _: DialogInterface, i: Int ->
                activity.routerDelegate.openBulkImportActivityForBanner(
                    2
                )
                // The overlay click runs only after the router call has returned.
                activity.binding.miniFabOverlay.performClick()

            }
    }
}
