package com.zoho.apptics.rateus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.feedback.AppticsFeedback
import androidx.appcompat.app.AlertDialog.Builder
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class AppticsInAppRatingsDialog : DialogFragment() {
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val criteriaId = arguments?.getLong("criteriaid")
        // Cancelling the dialog is reported the same way as the later button.
        AppticsInAppRatings.onUserCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val criteriaId = arguments?.getLong("criteriaid")
        // Without an arguments bundle the theme falls back to 0.
        val theme = arguments?.getInt("theme") ?: 0
        // Falls back to the plain builder when the themed builder's classes are missing.
        val dialogBuilder = try {
            MaterialAlertDialogBuilder(requireActivity(), theme)
        } catch (e: NoClassDefFoundError) {
            Builder(requireActivity(), theme)
        }
            .l(getString(R.string.apptics_rate_us_title))
            .c(getString(R.string.apptics_rate_us_desc))
            .j(getString(R.string.apptics_rate_us_do_rate)) { _, _ ->
                AppticsInAppRatings.openStore(requireActivity())
                // Each button runs its action, dismisses, then passes the "appticsrateus" tag to
                // the fragment manager.
                dismiss()
                requireActivity().supportFragmentManager.U("appticsrateus")
            }
            .g(getString(R.string.apptics_rate_us_later)) { _, _ ->
                AppticsInAppRatings.onUserCancelled()
                dismiss()
                requireActivity().supportFragmentManager.U("appticsrateus")
            }
        // The feedback button appears only when the feedback module is available.
        if (AppticsInAppRatings.isAppticsFeedbackModuleAvailable()) {
            dialogBuilder.f(getString(R.string.apptics_rate_us_feedback)) { _, _ ->
                AppticsFeedback.openFeedback(requireActivity(), "2")
                dismiss()
                requireActivity().supportFragmentManager.U("appticsrateus")
            }
        }
        return dialogBuilder.a()
    }
}
