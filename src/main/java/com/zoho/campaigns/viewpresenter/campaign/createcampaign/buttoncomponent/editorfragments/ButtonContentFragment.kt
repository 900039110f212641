/*
 * An edit screen for a button's text: its name, bold/italic/underline, colour, font size and font
 * family. onActivityCreated fills the views from sharedViewModel.buttonOptions and then attaches
 * listeners. Each listener writes its change directly into that same object and sets
 * isEditedLiveData to true. The text colour is picked in a ColorPaletteBottomSheetFragment shown
 * as a child, and the result comes back through onColorSelected, which this fragment implements.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.slider.LabelFormatter
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.databinding.FragmentButtonContentBinding
import com.zoho.campaigns.util.getHexFromRGB
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.ColorPaletteBottomSheetFragment

class ButtonContentFragment : Fragment(), ColorPaletteBottomSheetFragment.Listener {

    companion object {
        fun newInstance() =
            ButtonContentFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentButtonContentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so any other fragment of that activity that requests this view
     * model sees the same buttonOptions object.
     */
    private val sharedViewModel: ButtonEditorSharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentButtonContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read and written through plain properties, so the changes below take effect in place,
        // with no emit or copy step.
        val buttonOptionsLiveData = sharedViewModel.buttonOptions;

        //Button Name
        binding.buttonNameTextInputEditText.setText(buttonOptionsLiveData.name)

        //Text Style Button Group
        binding.boldButton.isChecked = buttonOptionsLiveData.isBold;
        binding.italicButton.isChecked = buttonOptionsLiveData.isItalic;
        binding.underlinedButton.isChecked = buttonOptionsLiveData.isUnderlined;

        //Font Color
        if(buttonOptionsLiveData.textColor.isNotEmpty()) {
            // The stored colour is converted with getHexFromRGB before parseColor. An empty string
            // skips tinting, which leaves the layout's default tint.
            binding.fontColorTagImageView.setColorFilter(Color.parseColor(getHexFromRGB(buttonOptionsLiveData.textColor)))
        }

        //Font Size
        binding.fontSizeValueTextView.text = buttonOptionsLiveData.fontSize.toString()

        //Font Family
        binding.fontFamilyTextView.text = buttonOptionsLiveData.font;

        with(binding.fontSizeSlider) {
            // The range must be set before value. Material's Slider throws if value lies outside
            // 8–36 or off a step of 1, so a stored fontSize is clamped into that range first.
            valueFrom = 8f
            valueTo = 36f
            stepSize = 1f
            value = buttonOptionsLiveData.fontSize.toFloat().coerceIn(valueFrom, valueTo)
            labelBehavior = LabelFormatter.LABEL_GONE

            // This listener is added after value is set above, so the initial fill does not mark
            // the button as edited. Later changes made in code would mark it.
            addOnChangeListener { slider, value, fromUser ->
                sharedViewModel.isEditedLiveData.value = true
                binding.fontSizeValueTextView.text = value.toInt().toString()
                buttonOptionsLiveData.fontSize = value.toInt()
                slider.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        // Registered after the setText above, so loading the stored name does not count as an
        // edit.
        binding.buttonNameTextInputEditText.addTextChangedListener(object : CampaignTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sharedViewModel.isEditedLiveData.value = true
                sharedViewModel.buttonOptions.name = s.toString();
            }
        })

        // Registered after the initial isChecked assignments, for the same reason. Each toggle
        // updates only the flag whose button id matches.
        binding.textStyleButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            sharedViewModel.isEditedLiveData.value = true
            when (checkedId) {
                binding.boldButton.id -> {
                    sharedViewModel.buttonOptions.isBold = isChecked
                }
                binding.italicButton.id -> {
                    sharedViewModel.buttonOptions.isItalic = isChecked
                }
                binding.underlinedButton.id -> {
                    sharedViewModel.buttonOptions.isUnderlined = isChecked
                }
            }
        }

        binding.fontColorCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.ButtonEditor_TextColorPicker_Open)
            // The current colour is passed in so that the palette can open on it.
            ColorPaletteBottomSheetFragment.newInstance(sharedViewModel.buttonOptions.textColor)
                .show(
                    childFragmentManager,
                    ColorPaletteBottomSheetFragment::class.java.name
                )
        }

    }

    override fun onColorSelected(color: String) {
        sharedViewModel.isEditedLiveData.value = true
        // Uses the same RGB-to-hex conversion as the initial tint, and parseColor throws
        // IllegalArgumentException if the result cannot be parsed.
        binding.fontColorTagImageView.setColorFilter(Color.parseColor(getHexFromRGB(color)));
        sharedViewModel.buttonOptions.textColor = color
    }
}
