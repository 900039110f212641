/*
 * Shows an onboarding dialog. Its button records in the default SharedPreferences that the
 * privacy-setting dialog was shown, then asks the host to start the related activity. The host
 * must implement OnBoardDialogListener. The listener is taken in onAttach and cleared in onDetach,
 * and it is also told when the user cancels the dialog.
 */
package com.zoho.campaigns.main.viewpresenter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment

import com.zoho.campaigns.R

class OnBoardDialogFragment : DialogFragment() {

    private var mListener: OnBoardDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_on_board_dialog, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardDialogListener) {
            mListener = context
        } else {
            // Fails at attach time, so a host without the listener is caught at once instead of
            // silently missing the button and cancel callbacks.
            throw RuntimeException("$context must implement OnBoardDialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context=context ?: throw NullPointerException()
        val builder = AlertDialog.Builder(context, R.style.onBoard_dialog_animation)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_on_board_dialog, null, false)
        root.findViewById<Button>(R.id.button).setOnClickListener {
            // The flag is written before the listener call and dismiss, so it is stored before
            // control passes to the host.
            PreferenceManager.getDefaultSharedPreferences(context).edit { putBoolean("is_privacy_setting_on_board_dialog_shown",true) }
            mListener?.startRelatedActivity()
            dismiss()
        }
        builder.setView(root)
        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only on cancellation, such as a back press or an outside touch; the button's
        // dismiss() does not trigger it.
        mListener?.onDialogCancelled()
    }

    interface OnBoardDialogListener {
        fun startRelatedActivity()
        fun onDialogCancelled()
    }

}
