/*
 * Shows a bottom sheet, opened fully expanded, that asks the user to confirm switching from the
 * recipient type in the activity-scoped shared view model to the type passed as a navigation
 * argument. onViewCreated builds the prompt from getName, bolds both names using ranges from
 * getStartAndEndForSpannableString, and sets one icon per type from getIcon. Cancel pops only this
 * dialog. Confirm posts an empty fragment result under RECIPIENT and then pops two back-stack
 * entries.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentOtherRecipientSelectionBinding
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient

class OtherRecipientSelectionFragment : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    private lateinit var binding : FragmentOtherRecipientSelectionBinding
    /**
     * Scoped to the activity, so other fragments of the same activity see this same instance.
     */
    private val recipientSharedViewModel : RecipientSelectionSharedViewModel by activityViewModels()
    /**
     * Holds the raw type key from the arguments, such as "TAGS". It stays empty until
     * onViewCreated copies it in.
     */
    private var currentUiRecipient : String = ""
    private val args: OtherRecipientSelectionFragmentArgs by navArgs()

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container.
        binding = FragmentOtherRecipientSelectionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only the three keys get module icons. Any other value, including null, gets a transparent
     * platform drawable.
     */
    private fun getIcon(type : String?) : Int {
       return when (type) {
           "LISTS" -> {
                R.drawable.lists_24
           }
           "TAGS" -> {
               R.drawable.tags_24
           }
           "SEGMENTS" ->{
               R.drawable.segment_24
           }
           else -> android.R.drawable.screen_background_light_transparent
       }
    }

    /**
     * Any other key, or null, yields the literal "Null", which then appears in the prompt text.
     */
    private fun getName(type : String?) : String {
        return when (type) {
            "LISTS" -> {
                getString(R.string.module_lists)
            }
            "TAGS" -> {
                getString(R.string.label_tags)
            }
            "SEGMENTS" ->{
                getString(R.string.module_segments)
            }
            else -> "Null"
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the dialog is not a BottomSheetDialog or lacks the design_bottom_sheet
        // container. Expanding it shows the whole prompt without a drag.
        val behaviour = BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

        currentUiRecipient = args.currentRecipient

        // Throws if the shared value is unset or is not a CreateRecipient.
        val oldRecipient = getName((recipientSharedViewModel.selectedListType.value!! as CreateRecipient).name)
        val newRecipient = getName(currentUiRecipient)

        // The old name appears twice and the new name once, so the first range lookup yields two
        // pairs and the second yields one.
        val wholeString = "You have already selected '$oldRecipient' as your recipients, and now you're switching to '$newRecipient'. This action will overwrite the existing '$oldRecipient' selection, as you can only send to one set of recipients at a time. Do you want to continue?"

        val spannable = SpannableString(wholeString)
        // Each pair is a start-inclusive, end-exclusive range, which is the form setSpan expects.
        getStartAndEndForSpannableString(wholeString, oldRecipient).forEach {
            spannable.setSpan(StyleSpan(Typeface.BOLD), it.first, it.second, 0)
        }

        getStartAndEndForSpannableString(wholeString, newRecipient).forEach {
            spannable.setSpan(StyleSpan(Typeface.BOLD), it.first, it.second, 0)
        }

        binding.recipientSelectionTextView.text = spannable
        // Uses a safe cast here, so a missing name falls through to the transparent icon.
        binding.oldRecipientImageView.setImageResource(getIcon((recipientSharedViewModel.selectedListType.value as CreateRecipient?)?.name))
        binding.newRecipientImageView.setImageResource(getIcon(currentUiRecipient))

        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.confirmButton.setOnClickListener {
            // The bundle is empty, so only the key carries meaning to any listener.
            parentFragmentManager.setFragmentResult(RECIPIENT, bundleOf())
            findNavController().popBackStack()
            // The second pop also removes the destination beneath this dialog.
            findNavController().popBackStack()
        }
    }

    // Start and end ranges of the first and the last occurrence of oldRecipient in spannableString
    private fun getStartAndEndForSpannableString(spannableString: String, oldRecipient: String): ArrayList<Pair<Int, Int>> {
        // The scan counts matched characters from the first match. The text there begins with the
        // name, so all characters match, and after length steps it stores (index, index + length).
        // For example, a 5-character name at 30 gives (30, 35).
        val spannablePoints = ArrayList<Pair<Int, Int>>()
        val index = spannableString.indexOf(oldRecipient)
        val lastIndex = spannableString.lastIndexOf(oldRecipient)

        var startingIndex = index
        var endingIndex = index

        var ooBIndex = -1
        var startOoBIndex = -1

        for (character in spannableString.substring(startingIndex)) {
            startOoBIndex++
            if (startOoBIndex > oldRecipient.length - 1) {
                spannablePoints.add(Pair(index, endingIndex))
                break
            }

            // If the name ran to the very end of the text, the loop would end without storing a
            // pair. The prompt always ends with fixed text, so that does not happen here.
            if (character != oldRecipient[startOoBIndex]) {
                spannablePoints.add(Pair(index, endingIndex))
                break
            }

            endingIndex++
        }

        startingIndex = lastIndex
        endingIndex = lastIndex
        // With a single occurrence, lastIndex equals index, so the second pass is skipped and one
        // pair is returned.
        if (index != lastIndex) {
            for (character in spannableString.substring(startingIndex)) {
                ooBIndex++
                if (ooBIndex > oldRecipient.length - 1) {
                    spannablePoints.add(Pair(lastIndex, endingIndex))
                    return spannablePoints
                }

                if (character != oldRecipient[ooBIndex]) {
                    spannablePoints.add(Pair(lastIndex, endingIndex))
                    return spannablePoints
                }

                endingIndex++
            }
        }

        return spannablePoints
    }

    companion object {
        const val RECIPIENT = "recipient"
    }
}
