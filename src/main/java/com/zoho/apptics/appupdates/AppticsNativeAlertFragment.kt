package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The update alert as a plain (native) alert dialog, shown by AppticsInAppUpdates under the tag
 * "appupdatealertnative" with the AppticsAppUpdateAlertData under "updateData". Its buttons do
 * what AppticsAppUpdateAlertFragment's do: update, remind later, ignore (option "2" drops
 * ignore, option "3" keeps only update).
 */
class AppticsNativeAlertFragment : DialogFragment() {

    private val updateData by lazy {
        requireArguments().getParcelable<Parcelable>("updateData")!! as AppticsAppUpdateAlertData
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(updateData.featureTitle)
            .setMessage(updateData.features)
            .setPositiveButton(updateData.updateNowText, null)
        if (updateData.option != "3") {
            builder.setNegativeButton(updateData.remindMeLaterText) { _, _ ->
                AppticsInAppUpdates.updateRemindLaterStatus()
                AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
                AppticsInAppUpdates.callCompletionCallback()
            }
            if (updateData.option != "2") {
                builder.setNeutralButton(updateData.neverAgainText) { _, _ ->
                    AppticsInAppUpdates.markUpdateIgnored()
                    AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
                    AppticsInAppUpdates.callCompletionCallback()
                }
            }
        }
        isCancelable = updateData.option != "3"
        val dialog = builder.create()
        // The update button is wired after show, so that with option "3" it does not close the
        // dialog (there is no other way out of it).
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onUpdateClick() }
        }
        return dialog
    }

    private fun onUpdateClick() {
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
        if (updateData.alertType == 2) {
            AppticsInAppUpdates.launchImmediateUpdateFlow(requireActivity())
        } else {
            AppticsInAppUpdates.openStore(requireActivity(), updateData)
        }
        if (updateData.option != "3") {
            dismiss()
            AppticsInAppUpdates.callCompletionCallback()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }
}
