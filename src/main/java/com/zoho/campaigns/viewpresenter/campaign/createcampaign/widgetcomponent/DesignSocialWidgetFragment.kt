/*
 * Edits the design settings of a social widget, which live in a view model shared across the
 * activity. When the activity is created, initValues reads the config and sets each control to
 * match, and setListeners then attaches listeners that write every user change back into that same
 * config. Font colour and icon set are chosen elsewhere. Their results come back through
 * onColorSelected and onIconSetSelected, which update the config and the on-screen previews. The
 * icon-set id is a single digit taken from, and written back into, the source ids of the enabled
 * widgets.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import coil.load
import com.google.android.material.slider.LabelFormatter
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentDesignSocialWidgetBinding
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import com.zoho.campaigns.ktextensions.removeSuffix
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.getHexFromRGB
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.ColorPaletteBottomSheetFragment

class DesignSocialWidgetFragment : Fragment(),
        ColorPaletteBottomSheetFragment.Listener,
        SocialWidgetEditorFragmentStateAdapter.OnIconSetSelectedListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentDesignSocialWidgetBinding? = null
    private val binding: FragmentDesignSocialWidgetBinding get() = _binding!!
    /**
     * Scoped to the activity, so any fragment in the same activity that uses this view model sees
     * the same config and widget list.
     */
    val sharedViewModel: SocialWidgetEditorSharedViewModel by activityViewModels()
    /**
     * Supplied by the owner. While it is null, taps on the icon-set card do nothing because of the
     * safe call.
     */
    var socialWidgetEditorCallbacks: SocialWidgetPagerAdapter.SocialWidgetEditorCallbacks? = null
    /**
     * Stays 0 if there are no enabled widgets.
     */
    private var currentIconSetId = 0
    /**
     * Set in initValues and read by the font-size slider listener. Reading it before initValues
     * runs throws.
     */
    lateinit var fontSizeSuffix: String

    companion object {
        fun newInstance(): DesignSocialWidgetFragment {
            return DesignSocialWidgetFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDesignSocialWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * initValues must run first. Its check and uncheck calls and its slider value then fire no
     * listeners and write nothing back, and fontSizeSuffix is set before the slider listener can
     * use it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initValues()
        setListeners()
    }

    private fun setListeners() {
        // Every listener below writes to this one config object, read once here.
        val socialWidgetConfig = sharedViewModel.socialWidgetConfig

        // A toggle group reports both the button that lost its check and the one that gained it.
        // Acting only when isChecked is true records just the new choice.
        binding.socialWidgetAlignmentButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.alignLeftButton -> socialWidgetConfig.alignment = "left"
                    R.id.alignCenterButton -> socialWidgetConfig.alignment = "center"
                    R.id.alignRightButton -> socialWidgetConfig.alignment = "right"
                }
            }
        }

        binding.socialWidgetArrangementButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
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

        // Here both states are used, so each style button turns its own flag on or off
        // independently.
        binding.textStyleButtonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            when (checkedId) {
                binding.boldButton.id -> sharedViewModel.socialWidgetConfig.isBold = isChecked
                binding.italicButton.id -> sharedViewModel.socialWidgetConfig.isItalic = isChecked
                binding.underlinedButton.id -> sharedViewModel.socialWidgetConfig.isUnderLine = isChecked
            }
        }

        binding.fontColorCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.SocialWidgetEditor_TextColorPicker_Open)
            ColorPaletteBottomSheetFragment.newInstance(socialWidgetConfig.fontColor)
                    .show(childFragmentManager, ColorPaletteBottomSheetFragment::class.java.name)
        }

        // For example, a value of 14.0 shows "14" and stores "14" followed by the unit suffix kept
        // from the initial font size.
        binding.fontSizeSlider.addOnChangeListener { slider, value, fromUser ->
            val fontSize = value.toInt().toString()
            binding.fontSizeValueTextView.text = fontSize
            socialWidgetConfig.fontSize = fontSize + fontSizeSuffix
            slider.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        binding.iconSetCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.CreateCampaign.SocialWidgetEditor_StyleSelection_Open)
            // Passes the current id so the picker knows which set is in use.
            socialWidgetEditorCallbacks?.onIconSetClicked(currentIconSetId)
        }
    }

    private fun initValues() {
        val socialWidgetConfig = sharedViewModel.socialWidgetConfig

        // Any alignment other than left or right selects center. The config itself is not changed
        // here.
        when (socialWidgetConfig.alignment) {
            "left" -> binding.socialWidgetAlignmentButtonGroup.check(R.id.alignLeftButton)
            "right" -> binding.socialWidgetAlignmentButtonGroup.check(R.id.alignRightButton)
            else -> binding.socialWidgetAlignmentButtonGroup.check(R.id.alignCenterButton)
        }

        // For any other format, no arrangement button is checked and the text controls keep their
        // layout visibility.
        when (socialWidgetConfig.widgetVisualFormat) {
            SocialWidgetConfig.WidgetVisualFormat.ICON_AND_TEXT -> {
                binding.socialWidgetArrangementButtonGroup.check(R.id.textAndIconButton)
                showTextProperties()
            }
            SocialWidgetConfig.WidgetVisualFormat.ONLY_ICON -> {
                binding.socialWidgetArrangementButtonGroup.check(R.id.onlyIconButton)
                hideTextProperties()
            }
            else -> {}
        }

        if (socialWidgetConfig.isBold) binding.textStyleButtonGroup.check(R.id.boldButton)
        else binding.textStyleButtonGroup.uncheck(R.id.boldButton)
        if (socialWidgetConfig.isItalic) binding.textStyleButtonGroup.check(R.id.italicButton)
        else binding.textStyleButtonGroup.uncheck(R.id.italicButton)
        if (socialWidgetConfig.isUnderLine) binding.textStyleButtonGroup.check(R.id.underlinedButton)
        else binding.textStyleButtonGroup.uncheck(R.id.underlinedButton)

        // An empty colour leaves the swatch untinted.
        if (socialWidgetConfig.fontColor.isNotEmpty()) {
            binding.fontColorTagImageView.setColorFilter(Color.parseColor(getHexFromRGB(socialWidgetConfig.fontColor)))
        }

        // The last two characters of the font size hold its unit.
        fontSizeSuffix = socialWidgetConfig.fontSize.substring(
                socialWidgetConfig.fontSize.length - 2,
                socialWidgetConfig.fontSize.length
        )

        // Needs fontSize to have at least two characters, or the substring above throws, and needs
        // the rest to be an integer, or toInt throws.
        val fontSize = socialWidgetConfig.fontSize.removeSuffix().toInt()

        // The slider range is 8 to 36 in whole steps. Material's Slider rejects a value outside
        // the range or off a step, so the stored size must fall inside it.
        binding.fontSizeSlider.apply {
            valueFrom = 8f
            valueTo = 36f
            stepSize = 1f
            value = fontSize.toFloat()
            labelBehavior = LabelFormatter.LABEL_GONE
        }
        binding.fontSizeValueTextView.text = fontSize.toString()

        val enabledWidgetList = sharedViewModel.enabledWidgetList
        // For example, a source id ending in "3" gives icon set 3. Only one trailing character is
        // read.
        if (enabledWidgetList.isNotEmpty()) {
            // The icon set id is the last character of the widget source id.
            val widgetId = enabledWidgetList[0].widgetSrcId
            val startIndex = widgetId.length - 1
            currentIconSetId = widgetId.substring(startIndex, startIndex + 1).toInt()
            setIconSetImages(currentIconSetId)
        }
    }

    /**
     * Uses Coil to load five preview icons, each with the icon-set id appended to its file name.
     */
    private fun setIconSetImages(iconSetId: Int) {
        binding.iconSetImageView1.load("https://images.example/socialicons/zcsclwgtfb$iconSetId.png")
        binding.iconSetImageView2.load("https://images.example/socialicons/zcsclwgttwt$iconSetId.png")
        binding.iconSetImageView3.load("https://images.example/socialicons/zcsclwgtlin$iconSetId.png")
        binding.iconSetImageView4.load("https://images.example/socialicons/zcsclwgtpin$iconSetId.png")
        binding.iconSetImageView5.load("https://images.example/socialicons/zcsclwgtyt$iconSetId.png")
    }

    /**
     * Shows the text-only controls. They matter only when the widget shows text beside its icons.
     */
    private fun showTextProperties() {
        binding.textStyleButtonGroup.visible()
        binding.fontColorCardView.visible()
        binding.fontSizeCardView.visible()
    }

    /**
     * Hides the text-only controls, used in the icon-only arrangement.
     */
    private fun hideTextProperties() {
        binding.textStyleButtonGroup.gone()
        binding.fontColorCardView.gone()
        binding.fontSizeCardView.gone()
    }

    /**
     * Called by the colour palette sheet. Color.parseColor throws if the converted string is not a
     * valid colour.
     */
    override fun onColorSelected(color: String) {
        binding.fontColorTagImageView.setColorFilter(Color.parseColor(getHexFromRGB(color)))
        sharedViewModel.socialWidgetConfig.fontColor = color
    }

    /**
     * In every enabled widget's source id, replaces each occurrence of the old id text with the
     * new one, for example changing an ending of "2" to "4". The config always changes, but the
     * previews reload only while the view exists, since this callback may arrive after
     * onDestroyView.
     */
    override fun onIconSetSelected(selectedIconSetId: Int) {
        val enabledWidgetList = sharedViewModel.enabledWidgetList
        enabledWidgetList.forEach { widget ->
            widget.widgetSrcId = widget.widgetSrcId.replace(
                    currentIconSetId.toString(),
                    selectedIconSetId.toString()
            )
        }
        currentIconSetId = selectedIconSetId
        if (_binding != null) setIconSetImages(selectedIconSetId)
    }
}
