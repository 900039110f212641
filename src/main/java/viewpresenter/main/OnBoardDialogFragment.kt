/*
 * Shows a one-button onboarding dialog and reports the outcome to its host activity through
 * OnBoardDialogListener. onAttach requires the host to implement the listener, and onDetach clears
 * it. Tapping the button stores a true flag in the default shared preferences, asks the host to
 * start the next screen, and dismisses the dialog; cancelling calls onDialogCancelled instead.
 */
package viewpresenter.main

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
import androidx.fragment.app.DialogFragment
import com.zoho.campaigns.R

class OnBoardDialogFragment : DialogFragment() {

    private var listener: OnBoardDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_on_board_dialog, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnBoardDialogListener)
            context
        else {
            throw RuntimeException("$context must implement OnBoardDialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! requires the fragment to be attached, which is the case while the dialog is
        // being created.
        val builder = AlertDialog.Builder(context!!, R.style.onBoard_dialog_animation)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_on_board_dialog, null, false)
        val okBtn = view.findViewById<Button>(R.id.button)
        okBtn!!.setOnClickListener {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("is_privacy_setting_on_board_dialog_shown", true)
                    .apply()

            // Runs after the flag is saved. Because dismiss() does not trigger onCancel, this path
            // never reports a cancel.
            listener?.startRelatedActivity()
            dismiss()
        }
        builder.setView(view)
        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Called on back press or an outside touch, not on dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogCancelled()
    }

    interface OnBoardDialogListener {
        fun startRelatedActivity()
        fun onDialogCancelled()
    }
}
