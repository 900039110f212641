/*
 * Shows a bottom-sheet slider for picking a whole font size from 8 to 80, starting from a size
 * string passed in the arguments. The text view above the slider holds the value that the apply
 * button reads. The slider's change listener keeps that text in step with the slider. The chosen
 * size is reported to the parent fragment if there is one, and to the host activity if not. Any
 * dismissal of the sheet also calls onCancelled.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.slider.LabelFormatter
import com.zoho.campaigns.components.RoundedBottomSheetDialogFragment
import com.zoho.campaigns.databinding.FragmentFontSizeDialogBinding

class FontSizeDialogFragment: RoundedBottomSheetDialogFragment() {
    interface Listener {
        fun onFontSizeSelected(fontSize: Int)
        fun onCancelled()
    }

    private var _binding: FragmentFontSizeDialogBinding? = null
    private val binding: FragmentFontSizeDialogBinding
        get() = _binding!!

    private var mListener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFontSizeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When no size was passed, it defaults to "14pt". The unit suffix is stripped next, so
        // "16px" becomes "16" and "12pt" becomes "12", before the number is parsed to a float.
        val currentFontSizeString = arguments?.getString(CURRENT_FONT_SIZE) ?: "14pt"
        val fontSizeValue = currentFontSizeString.trim().toString().removeSuffix("px").removeSuffix("pt")

        binding.fontSizeValueTextView.text = fontSizeValue

        binding.fontSizeSlider.also {
            it.valueFrom = 8f
            it.valueTo = 80f
            it.stepSize = 1f
            it.value = fontSizeValue.toFloat()

            it.addOnChangeListener { slider, value, _ ->
                binding.fontSizeValueTextView.text = value.toInt().toString()
                slider.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            }
            it.labelBehavior = LabelFormatter.LABEL_GONE
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.applyButton.setOnClickListener {
            dismiss()
            // The size is parsed back from the displayed text rather than read from the slider.
            mListener?.onFontSizeSelected(binding.fontSizeValueTextView.text.toString().toInt())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, or else the host context, must implement Listener; if not, this
        // cast throws ClassCastException.
        mListener = if (parentFragment != null) parentFragment as Listener else context as Listener
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onCancelled()
    }

    companion object {
        const val TAG = "FONT_SIZE_DIALOG_FRAGMENT"
        const val CURRENT_FONT_SIZE = "font_color"

        fun newInstance(currentFontSize: String?) = FontSizeDialogFragment().apply {
            arguments = Bundle().apply {
                putString(CURRENT_FONT_SIZE, currentFontSize)
            }
        }
    }
}
