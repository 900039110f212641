/*
 * Shows a bottom sheet of selectable recipient types and hands the chosen one back to the screen
 * beneath it. onViewCreated picks one of the companion's fixed key lists from the campaignType nav
 * argument. It then inflates one row per key, showing a label, a tick on the row whose key equals
 * the current reportType, and a divider between rows. Tapping a row stores its key in selectedType
 * and dismisses the sheet. onDismiss then writes selectedType under "report_type" into the
 * previous back stack entry's SavedStateHandle, so closing without a tap writes null.
 */
package com.zoho.ma.viewpresenter.report

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentRecipientTypeBottomSheetBinding
import com.zoho.ma.databinding.RowRecipientTypeBinding

class RecipientTypeBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        val TAG = RecipientTypeBottomSheetFragment::class.java.name

        /**
         * These are keys, not display text: each is turned into a label through
         * RecipientAssociationFragment.getToolbarTitleText, and the tapped key is what goes back
         * to the caller. The array order is the row order.
         */
        val emailRecipientTypeList = arrayOf(
            "sent",
            "delivered",
            "open",
            "unopen",
            "click",
            "hardbounce",
            "softbounce",
            "unsubscribed",
            "uniquereply",
            "autoreply"
        )

        val smsRecipientTypeList = arrayOf(
            "sentcontacts",
            "deliveredcontacts",
            "unsubscribed",
            "clickedcontacts",
            "hard_bounce",
            "soft_bounce"
        )

        val whatsappRecipientTypeList = arrayOf(
            "sent",
            "delivered",
            "read",
            "clicked",
            "replied",
            "failedtosend",
            "unsubscribed"
        )

        /**
         * Kept as strings so they can be compared with reportType, which is a String, in the tick
         * check.
         */
        val journeyRecipientTypeList = arrayOf(
            "1",
            "3",
            "7",
            "5"
        )
    }

    /**
     * Stays null until a row is tapped, so closing the sheet any other way publishes null.
     */
    private var selectedType: String? = null

    val navArgs: RecipientTypeBottomSheetFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRecipientTypeBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecipientTypeBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The safe calls mean that when there is no previous back stack entry, nothing is written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "report_type",
            selectedType
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Campaign type codes: 100 = SMS, 101 = email, 105 = journey; anything else uses the WhatsApp list
        val recipientTypeList = when (navArgs.campaignType) {
            101 -> emailRecipientTypeList
            100 -> smsRecipientTypeList
            105 -> journeyRecipientTypeList
            else -> whatsappRecipientTypeList
        }

        // Clears any existing rows first so that creating the view again does not duplicate them.
        binding.recipientTypeContainerLayout.removeAllViews()
        recipientTypeList.forEachIndexed { index, value ->
            val rowBinding = RowRecipientTypeBinding.inflate(
                layoutInflater,
                binding.recipientTypeContainerLayout,
                false
            )
            // getToolbarTitleText has to return a valid string resource id for every key in all
            // four lists, or getString throws.
            rowBinding.recipientTypeTextView.text = getString(RecipientAssociationFragment.getToolbarTitleText(value))
            rowBinding.tickImageView.visibility =
                if (value == navArgs.reportType) View.VISIBLE else View.GONE
            // The divider is hidden only on the last row; for example, the SMS list has 6 keys, so
            // only the row at index 5 has none.
            rowBinding.divider.visibility =
                if (index == recipientTypeList.size - 1) View.GONE else View.VISIBLE
            rowBinding.root.setOnClickListener {
                selectedType = value
                // dismiss() leads to onDismiss, which is what delivers selectedType to the
                // previous screen.
                dismiss()
            }
            binding.recipientTypeContainerLayout.addView(rowBinding.root)
        }
    }
}
