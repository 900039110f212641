/*
 * Shows a SocialWidgetConfig in a form of button groups, a slider and cards, then writes the
 * user's changes to alignment, arrangement, text style and font size back into that same config
 * object. The init block sets every initial checked state and slider value before adding the
 * listeners, so this first display does not write to the config. The text-only controls are shown
 * or hidden to match the visual format, both at start and on each change.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.viewholders

import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ViewDesignSocialWidgetBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.removeSuffix
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.getHexFromRGB

class DesignSocialWidgetViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater, val socialWidgetConfig: SocialWidgetConfig, val binding : ViewDesignSocialWidgetBinding = ViewDesignSocialWidgetBinding.inflate(layoutInflater, parent, false)) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Holds the unit taken from the last two characters of fontSize, for example "px" from "14px".
     * Each slider change adds it back, so sliding to 20 stores "20px". fontSize must have at least
     * two characters, or substring throws.
     */
    lateinit var fontSizeSuffix : String

    init{
        // Any value other than "left" or "right", including an empty one, is shown as centred. The
        // config keeps that value until the user picks a button.
        when(socialWidgetConfig.alignment){
            "left" -> binding.socialWidgetAlignmentButtonGroup.check(R.id.alignLeftButton)
            "right" -> binding.socialWidgetAlignmentButtonGroup.check(R.id.alignRightButton)
            else -> binding.socialWidgetAlignmentButtonGroup.check(R.id.alignCenterButton)
        }
        // Any other format checks no arrangement button and leaves the text controls as the layout
        // defines them.
        when(socialWidgetConfig.widgetVisualFormat){
            SocialWidgetConfig.WidgetVisualFormat.ICON_AND_TEXT -> {
                binding.socialWidgetArrangementButtonGroup.check(R.id.textAndIconButton)
                showTextProperties()
            }
            SocialWidgetConfig.WidgetVisualFormat.ONLY_ICON -> {binding.socialWidgetArrangementButtonGroup.check(R.id.onlyIconButton)
                hideTextProperties()
            }
            else -> {}
        }
        // Bold, italic and underline are each set on their own from their flag.
        if(socialWidgetConfig.isBold){
            binding.textStyleButtonGroup.check(R.id.boldButton)
        }else{
            binding.textStyleButtonGroup.uncheck(R.id.boldButton)
        }
        if(socialWidgetConfig.isItalic){
            binding.textStyleButtonGroup.check(R.id.italicButton)
        }else{
            binding.textStyleButtonGroup.uncheck(R.id.italicButton)
        }
        if(socialWidgetConfig.isUnderLine){
            binding.textStyleButtonGroup.check(R.id.underlinedButton)
        }else{
            binding.textStyleButtonGroup.uncheck(R.id.underlinedButton)
        }
        // An empty colour leaves the tag image unfiltered. Color.parseColor throws if the
        // converted string is not a colour it can parse.
        if(socialWidgetConfig.fontColor.isNotEmpty()) {
            binding.fontColorTagImageView.setColorFilter(Color.parseColor(getHexFromRGB(socialWidgetConfig.fontColor)))
        }
        binding.fontColorCardView.setOnClickListener {

        }
        if(socialWidgetConfig.fontName.isNotEmpty()){
            binding.fontFamilyTextView.text = socialWidgetConfig.fontName
        }
        // The last two characters of the font size hold its unit
        fontSizeSuffix = socialWidgetConfig.fontSize.substring(socialWidgetConfig.fontSize.length - 2, socialWidgetConfig.fontSize.length)
        // Whatever removeSuffix() leaves must be a plain integer, or toInt throws
        // NumberFormatException.
        val fontValue = socialWidgetConfig.fontSize.removeSuffix().toInt()
        // The range is 8 to 36 in whole steps. A stored size outside that range is a value the
        // Material Slider rejects.
        binding.fontSizeSlider.apply {
            this.valueFrom = 8f
            this.valueTo = 36f
            this.stepSize = 1f
            this.value = fontValue.toFloat()
            this.labelBehavior = LabelFormatter.LABEL_GONE
            // Updates the label first and then builds the stored size from that label text plus
            // the unit.
            this.addOnChangeListener { slider, value, _ ->
                binding.fontSizeValueTextView.text = value.toInt().toString()
                socialWidgetConfig.fontSize = "${binding.fontSizeValueTextView.text}$fontSizeSuffix"
                slider.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }

        }
        // Set by hand because the change listener was added after the initial value, so it never
        // saw that value.
        binding.fontSizeValueTextView.text = fontValue.toString()

        // Only the checked event is handled. The uncheck of the button that was selected before is
        // ignored, so alignment comes only from the newly chosen id.
        binding.socialWidgetAlignmentButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if(isChecked){
                when(checkedId){
                    R.id.alignCenterButton -> {
                        socialWidgetConfig.alignment = "center"
                    }
                    R.id.alignLeftButton -> {
                        socialWidgetConfig.alignment = "left"
                    }
                    R.id.alignRightButton -> {
                        socialWidgetConfig.alignment = "right"
                    }
                }
            }
        }
        // Changing the format also toggles the text controls, since they have no effect when only
        // icons are shown.
        binding.socialWidgetArrangementButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if(isChecked){
                when(checkedId){
                    R.id.onlyIconButton -> {
                        socialWidgetConfig.widgetVisualFormat = SocialWidgetConfig.WidgetVisualFormat.ONLY_ICON
                        hideTextProperties()
                    }
                    R.id.textAndIconButton -> {
                        socialWidgetConfig.widgetVisualFormat = SocialWidgetConfig.WidgetVisualFormat.ICON_AND_TEXT
                        showTextProperties()
                    }
                }
            }
        }
        // Both checks and unchecks are recorded, so each style flag always matches its button.
        binding.textStyleButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            when(checkedId){
                R.id.boldButton -> socialWidgetConfig.isBold = isChecked
                R.id.italicButton -> socialWidgetConfig.isItalic = isChecked
                R.id.underlinedButton -> socialWidgetConfig.isUnderLine = isChecked
            }
        }

    }

    /**
     * Shows the four controls that apply only when text is drawn: the style group and the font
     * colour, family and size cards.
     */
    private fun showTextProperties() {
        binding.textStyleButtonGroup.visible()
        binding.fontColorCardView.visible()
        binding.fontFamilyCardView.visible()
        binding.fontSizeCardView.visible()
    }

    /**
     * Hides the same four controls that showTextProperties shows.
     */
    private fun hideTextProperties() {
        binding.textStyleButtonGroup.gone()
        binding.fontColorCardView.gone()
        binding.fontFamilyCardView.gone()
        binding.fontSizeCardView.gone()
    }

}
