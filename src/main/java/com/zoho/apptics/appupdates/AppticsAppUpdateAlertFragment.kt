/*
 * Shows an update alert dialog built from the AppticsAppUpdateAlertData passed under the argument
 * key "updateData", and reports each user choice to AppticsInAppUpdates. The dialog uses the
 * app-wide popup theme when one is set and hides buttons according to option. Each button handler
 * records stats, updates the ignore or reminder state where relevant, and fires the completion
 * callback. Handlers that close the dialog also pop the "appUpdateAlert" back stack entry, so the
 * fragment is removed along with its dialog.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule

class AppticsAppUpdateAlertFragment: DialogFragment(){

    /**
     * Lazy, so the arguments are read only on first use after creation; throws if the argument is
     * missing or is of another Parcelable type.
     */
    private val updateData by lazy {
        requireArguments().getParcelable<Parcelable>("updateData")!! as AppticsAppUpdateAlertData
    }

    companion object {

        private fun onIgnoreClick(fragment: AppticsAppUpdateAlertFragment, view: View) {
            fragment.dismiss()
            // POP_BACK_STACK_INCLUSIVE removes the "appUpdateAlert" entry itself along with
            // anything above it.
            fragment.requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppticsInAppUpdates.markUpdateIgnored()
            AppticsInAppUpdates.sendStats(fragment.updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
            AppticsInAppUpdates.callCompletionCallback()
        }

        private fun onRemindLaterClick(fragment: AppticsAppUpdateAlertFragment, view: View) {
            fragment.dismiss()
            fragment.requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppticsInAppUpdates.updateRemindLaterStatus()
            AppticsInAppUpdates.sendStats(
                fragment.updateData.updateId,
                AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED
            )
            AppticsInAppUpdates.callCompletionCallback()
        }

        /**
         * Stats are sent before navigating. An alertType of 2 starts the immediate update flow,
         * and any other value opens the store with this data. With option "3" the dialog stays
         * open and no completion callback is fired.
         */
        private fun onUpdateClick(fragment: AppticsAppUpdateAlertFragment, view: View) {

            AppticsInAppUpdates.sendStats(
                fragment.updateData.updateId,
                AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED
            )

            if(fragment.updateData.alertType == 2) {
                AppticsInAppUpdates.launchImmediateUpdateFlow(fragment.requireActivity())
            } else {
                AppticsInAppUpdates.openStore(fragment.requireActivity(),fragment.updateData)
            }
            if(fragment.updateData.option != "3") {
                fragment.dismiss()
                fragment.requireActivity().supportFragmentManager.popBackStack("appUpdateAlert", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
                AppticsInAppUpdates.callCompletionCallback()
            }
        }

    }

    private fun setupDialogView(inflater: LayoutInflater): View {
        val dialogView = inflater.inflate(R.layout.version_alert, null, false)

        val updateTv = dialogView.findViewById<TextView>(R.id.update)
        updateTv.text = updateData.updateNowText

        val ignoreTv = dialogView.findViewById<TextView>(R.id.ignore)
        ignoreTv.text = updateData.neverAgainText

        val remindLaterTv = dialogView.findViewById<TextView>(R.id.remind_later)
        remindLaterTv.text = updateData.remindMeLaterText

        val titleText = dialogView.findViewById<TextView>(R.id.version_alert_title)
        titleText.text = updateData.featureTitle

        val descText = dialogView.findViewById<TextView>(R.id.version_alert_desc)
        descText.text = updateData.features

        // Option "2" hides only the ignore button, and "3" hides both ignore and remind later,
        // leaving only update. Any other value shows all three.
        if(updateData.option == "2") {
            ignoreTv.visibility = View.GONE
        } else if (updateData.option == "3") {
            ignoreTv.visibility = View.GONE
            remindLaterTv.visibility = View.GONE
        }

        // The handlers are companion functions that take the fragment explicitly; inside these
        // lambdas, this is the fragment.
        updateTv.setOnClickListener {
            onUpdateClick(
                this,
                it
            )
        }
        ignoreTv.setOnClickListener {
            onIgnoreClick(
                this,
                it
            )
        }
        remindLaterTv.setOnClickListener {
            onRemindLaterClick(
                this,
                it
            )
        }
        return dialogView
    }

    /**
     * Cancelling by back press or outside tap is treated like ignore: stored as ignored, logged as
     * IGNORE_CLICKED, then the callback fires. The buttons call dismiss(), which does not trigger
     * onCancel, so they are not reported twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A popupThemeRes of 0 means no theme was set, so the library's own
        // AppticsInAppUpdatePopupTheme is used.
        val pThemeRes = if (AppticsModule.popupThemeRes == 0)
            R.style.AppticsInAppUpdatePopupTheme
        else
            AppticsModule.popupThemeRes

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // MaterialAlertDialogBuilder needs the Material library at runtime. If its class is
        // absent, the NoClassDefFoundError is logged and the AppCompat builder is used with the
        // same theme.
        val builder =
            try {
                com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), pThemeRes)
            } catch (e: NoClassDefFoundError) {
                DebugLogger.error("AppticsAppUpdate", e)
                androidx.appcompat.app.AlertDialog.Builder(requireContext(), pThemeRes)
            }

        // Inflating through the same theme keeps the custom layout styled like the dialog.
        val inflater = LayoutInflater.from(ContextThemeWrapper(requireContext(), pThemeRes))
        val dialogView = setupDialogView(inflater)
        builder.setView(dialogView)
        return builder.create()
    }


    override fun onStart() {
        super.onStart()
        if (dialog == null || dialog!!.window == null) return
        // Width is 90% of the screen width, for example 1080 px gives 972, and the height wraps
        // the content. This is done in onStart because the dialog's window exists by then.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

}
