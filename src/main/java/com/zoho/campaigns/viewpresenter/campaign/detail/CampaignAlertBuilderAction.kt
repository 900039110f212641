/*
 * Fills an AlertDialog.Builder with a yes/no confirmation. It sets the given message, a yes button
 * that runs the supplied block, and a no button that only dismisses the dialog.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.zoho.campaigns.R

class CampaignAlertBuilderAction(
    private val message: String,
    private val owner: CampaignDetailContainerFragment,
    private val block: () -> Unit
) : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.run {
            setMessage(
                message
            )
            // Both button titles come from the owner fragment's strings, so the fragment must be
            // attached when this runs.
            setPositiveButton(
                owner.getString(
                    R.string.ui_button_title_yes
                )
            ) { _, _ ->
                block()
            }
            setNegativeButton(
                owner.getString(
                    R.string.ui_button_title_no
                )
            ) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }
    }
}
