/*
 * Shows the rate-us prompt as a dialog fragment with rate and later buttons, plus a feedback
 * button when the feedback module is present. The theme comes from the fragment arguments. Each
 * button handler in the companion calls into AppticsInAppRatings and then closes the dialog, which
 * also pops the 'appticsrateus' back stack entry. Cancelling by back press or an outside touch
 * reports the same user cancellation as the later button.
 */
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
        AppticsInAppRatings.onUserCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val criteriaId = arguments?.getLong("criteriaid")
        // The theme is 0 when the arguments or the key are absent.
        val theme = arguments?.getInt("theme") ?: 0
        // Falls back to the plain builder when the themed builder's classes are missing.
        val dialogBuilder = try {
            MaterialAlertDialogBuilder(requireActivity(), theme)
        } catch (e: NoClassDefFoundError) {
            Builder(requireActivity(), theme)
        }
            .setTitle(getString(R.string.apptics_rate_us_title))
            .setMessage(getString(R.string.apptics_rate_us_desc))
            .setPositiveButton(getString(R.string.apptics_rate_us_do_rate), { d, w -> onRateButtonClick(this, d, w) })
            .setNeutralButton(getString(R.string.apptics_rate_us_later), { d, w -> onLaterButtonClick(this, d, w) })
        // The feedback button is added only when the feedback module is available, because its
        // handler opens that module.
        if (AppticsInAppRatings.isAppticsFeedbackModuleAvailable) {
            dialogBuilder.setNegativeButton(getString(R.string.apptics_rate_us_feedback), { d, w -> onFeedbackButtonClick(this, d, w) })
        }
        return dialogBuilder.create()
    }

    companion object {
        private fun AppticsInAppRatingsDialog.close() {
            dismiss()
            // The inclusive pop removes the 'appticsrateus' entry and every entry above it, so
            // nothing from the prompt stays on the back stack.
            requireActivity().supportFragmentManager.popBackStack("appticsrateus", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        @JvmStatic
        fun onRateButtonClick(dialog: AppticsInAppRatingsDialog, dialogInterface: DialogInterface, which: Int) {
            AppticsInAppRatings.openStore(dialog.requireActivity())
            dialog.close()
        }

        @JvmStatic
        fun onLaterButtonClick(dialog: AppticsInAppRatingsDialog, dialogInterface: DialogInterface, which: Int) {
            // Reports the same cancellation as onCancel, so choosing later and dismissing the
            // dialog are treated alike.
            AppticsInAppRatings.onUserCancelled()
            dialog.close()
        }

        @JvmStatic
        fun onFeedbackButtonClick(dialog: AppticsInAppRatingsDialog, dialogInterface: DialogInterface, which: Int) {
            AppticsFeedback.openFeedback(dialog.requireActivity(), "2")
            dialog.close()
        }
    }
}
