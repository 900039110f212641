/*
 * Edits a button's text properties: name, bold, italic, underline, size, colour and font family.
 * setValues copies each ButtonOptions field into its widget, then attaches listeners that write
 * user changes back into that same ButtonOptions object, so the caller's instance is changed in
 * place. Font family and colour choices are handed to the callback, and the colour request passes
 * this holder as the palette listener. The root layout gets bottom padding equal to the system
 * window inset.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders

import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.LabelFormatter
import com.zoho.campaigns.components.CampaignTextWatcher
import com.zoho.campaigns.databinding.ViewEditButtonContentBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.getHexFromRGB
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.ColorPaletteBottomSheetFragment

class ButtonContentViewHolder(
    parent: ViewGroup,
    layoutInflater: LayoutInflater,
    private val buttonContentCallback: ButtonContentCallback,
    var binding: ViewEditButtonContentBinding = com.zoho.campaigns.databinding.ViewEditButtonContentBinding.inflate(
        layoutInflater,
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root), ColorPaletteBottomSheetFragment.Listener {

    private var buttonOptions: ButtonOptions? = null
    private var currentSelectedTextSizeTextView: View? = null

    interface ButtonContentCallback {
        fun onFontFamilyClicked(selectedFontFamily: String)
        fun onFontColorClicked(listener: ColorPaletteBottomSheetFragment.Listener)
    }

    init {
        // Only the bottom padding is replaced, so the layout stays clear of the bottom system
        // inset while keeping its other padding.
        binding.constraintLayout.doOnApplyWindowInsets { view, windowInsets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, windowInsets.systemWindowInsetBottom)
        }
        binding.fontFamilyCardView.setOnClickListener {
            // Sends the font name currently on screen, which setValues sets from
            // buttonOptions.font.
            buttonContentCallback.onFontFamilyClicked(binding.fontFamilyTextView.text.toString())
        }
    }

    fun setValues(buttonOptions: ButtonOptions) {
        this.buttonOptions = buttonOptions
        binding.buttonNameTextInputEditText.setText(buttonOptions.name)
        binding.boldButton.isChecked = buttonOptions.isBold
        binding.italicButton.isChecked = buttonOptions.isItalic
        binding.underlinedButton.isChecked = buttonOptions.isUnderlined
        // textColor is turned into a hex string and parsed. Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it recognises.
        binding.fontColorTagImageView.setColorFilter(Color.parseColor(getHexFromRGB(buttonOptions.textColor)))
        binding.fontSizeValueTextView.text = buttonOptions.fontSize.toString()
        binding.fontFamilyTextView.text = buttonOptions.font

        // The slider covers 8 to 36 in whole steps, so a fontSize of 14 puts the thumb at 14F. The
        // Material Slider rejects a value outside that range or off the step.
        binding.fontSizeSlider.apply {
            valueFrom = 8F
            valueTo = 36F
            stepSize = 1F
            value = buttonOptions.fontSize.toFloat()
            labelBehavior = LabelFormatter.LABEL_GONE

            // fromUser is ignored, so any value change writes back. toInt() truncates, which is
            // exact here because the step is 1.
            addOnChangeListener { slider, value, fromUser ->
                binding.fontSizeValueTextView.text = value.toInt().toString()
                buttonOptions.fontSize = value.toInt()
                slider.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        // Added after setText, so filling in the stored name does not write back into
        // buttonOptions.
        binding.buttonNameTextInputEditText.addTextChangedListener(object : CampaignTextWatcher() {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                buttonOptions.name = p0.toString()
            }
        })

        // Registered after the isChecked assignments, so the initial states do not fire it. Each
        // toggle sets only the flag matching the checked button's id.
        binding.textStyleButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            when (checkedId) {
                binding.boldButton.id -> {
                    buttonOptions.isBold = isChecked
                }
                binding.italicButton.id -> {
                    buttonOptions.isItalic = isChecked
                }
                binding.underlinedButton.id -> {
                    buttonOptions.isUnderlined = isChecked
                }
            }
        }

        binding.fontColorCardView.setOnClickListener {
            // This holder is passed as the Listener, so a chosen colour comes back through
            // onColorSelected.
            buttonContentCallback.onFontColorClicked(this)
        }
    }

    override fun onColorSelected(color: String) {
    }
}
