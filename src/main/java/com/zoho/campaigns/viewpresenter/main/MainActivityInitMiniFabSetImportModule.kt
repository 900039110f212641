/*
 * Configures a dialog shown when a bulk import is already pending, offering two exits. The
 * negative button dismisses the dialog and opens the contacts import fragment. The positive button
 * routes to the bulk-import activity and then clicks the mini FAB overlay. Because the dialog is
 * not cancelable, back presses and outside taps do nothing, so one of the two buttons must be
 * chosen.
 */
package com.zoho.campaigns.viewpresenter.main

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.R

class MainActivityInitMiniFabSetImportModule(private val activity: MainActivity) :
    (AlertDialog.Builder) -> Unit {
    override fun invoke(showDialog: AlertDialog.Builder) {
        showDialog.setMessage(R.string.contacts_bulkImport_already_pending)
            .setCancelable(false)
            .setNegativeButton(
                activity.getString(R.string.contacts_bulkImport_dialog_createNew_button)
            ) { di: DialogInterface, i: Int ->
                di.dismiss()
                // The dialog is dismissed before the import fragment opens.
                activity.openImportContactsFragment()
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
