/*
 * Fills an AlertDialog builder with a fixed error title, a close-account failure message and an OK
 * button that only dismisses the dialog.
 */
package com.zoho.campaigns.viewpresenter.settings

import androidx.appcompat.app.AlertDialog

import com.zoho.campaigns.R

internal object CloseAccountFailureDialog: (AlertDialog.Builder) -> Unit{
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.loginview_error_message_errorOccurredAlert)
        builder.setMessage(R.string.close_account_failure_alert_msg)
        builder.setPositiveButton(R.string.ui_button_title_ok) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
