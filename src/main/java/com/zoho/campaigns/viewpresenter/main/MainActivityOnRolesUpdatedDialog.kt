/*
 * Function object that configures a material dialog announcing updated privileges. It cannot be
 * cancelled by back presses or outside taps, and its single OK button dismisses it. Returns the
 * same builder, so further calls can chain.
 */
package com.zoho.campaigns.viewpresenter.main

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.campaigns.R

class MainActivityOnRolesUpdatedDialog(private val activity: MainActivity) :
    (MaterialAlertDialogBuilder) -> MaterialAlertDialogBuilder {
    override fun invoke(showMaterialDialog: MaterialAlertDialogBuilder): MaterialAlertDialogBuilder {
        return showMaterialDialog.apply {
            setCancelable(false)
            setMessage(activity.getString(R.string.common_privileges_updated))
            setPositiveButton(activity.getString(R.string.ui_label_ok), { dialog, _ ->
                dialog.dismiss()
            })
        }
    }
}
