/*
 * Applies a layout config's optional DisplayFontStyles to one element config, choosing the style
 * group by the element config's runtime type. updateConfigTextStyle is the entry point, and it
 * hands off to one private helper for each of the four element kinds. The extension at the end
 * forwards to the same function. Nothing changes when the layout has no font styles or when the
 * element config is none of the four handled kinds.
 */
@file:JvmName("TextStyleUtilKt")

package com.zoho.displayfields.util.fontCustomization

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus

fun updateConfigTextStyle(
    layoutConfig: DisplayElementConstraintLayout.Config,
    elementConfig: DisplayElement.Config
) {
    // Each branch below reads displayFontStyles again with !!, which relies on this null check.
    if (layoutConfig.displayFontStyles != null) {
        // The branches are tested in order and only the first matching type is styled.
        if (elementConfig is DisplayElementHeading.Config) {
            updateHeadingConfigStyles(
                layoutConfig.displayFontStyles!!.headingTextStyles,
                elementConfig
            )
        } else if (elementConfig is DisplayElementSplitText.Config) {
            // Split text takes subHeaderTextStyles.
            updateSplitTextConfigStyles(
                layoutConfig.displayFontStyles!!.subHeaderTextStyles,
                elementConfig
            )
        } else if (elementConfig is DisplayElementLabel.Config) {
            // Labels take subItemsTextStyles.
            updateLabelTextConfigStyles(
                layoutConfig.displayFontStyles!!.subItemsTextStyles,
                elementConfig
            )
        } else if (elementConfig is DisplayElementStatus.Config) {
            updateStatusTextConfigStyles(
                layoutConfig.displayFontStyles!!.statusTextStyles,
                elementConfig
            )
        }
    }
}

/**
 * Copies every field onto the heading config itself. A null typeface or textAppearance overwrites
 * any earlier value with null.
 */
private fun updateHeadingConfigStyles(
    textDisplayStyles: TextDisplayStyles,
    headingConfig: DisplayElementHeading.Config
) {
    textDisplayStyles.textColor?.let {
        headingConfig.textColor = it
    }
    headingConfig.textStyle = textDisplayStyles.textStyle
    headingConfig.textSize = textDisplayStyles.textSize
    headingConfig.typeFace = textDisplayStyles.typeface
    headingConfig.textAppearance = textDisplayStyles.textAppearance
}

private fun updateLabelTextConfigStyles(
    textDisplayStyles: TextDisplayStyles,
    labelConfig: DisplayElementLabel.Config
) {
    labelConfig.textSize = textDisplayStyles.textSize
    // Size and appearance are set once on the label config, but color, style and typeface go to
    // each entry of labelItemsConfig. With an empty list, only size and appearance change.
    labelConfig.labelItemsConfig.forEach { labelItemConfig ->
        textDisplayStyles.textColor?.let {
            labelItemConfig.textColor = it
        }
        labelItemConfig.textStyle = textDisplayStyles.textStyle
        labelItemConfig.typeFace = textDisplayStyles.typeface
    }
    labelConfig.textAppearance = textDisplayStyles.textAppearance
}

/**
 * textItemsConfig is a pair, and both halves get the same five fields. Each half is cast to
 * SplitTextItemConfig, and the cast throws ClassCastException if a half is some other type.
 */
private fun updateSplitTextConfigStyles(
    textDisplayStyles: TextDisplayStyles,
    splitTextConfig: DisplayElementSplitText.Config
) {
    // First half: color, style, size, typeface and appearance.
    textDisplayStyles.textColor?.let {
        (splitTextConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).textColor = it
    }
    (splitTextConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).textStyle =
        textDisplayStyles.textStyle
    (splitTextConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).textSize =
        textDisplayStyles.textSize
    (splitTextConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).typeFace =
        textDisplayStyles.typeface
    (splitTextConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).textAppearance =
        textDisplayStyles.textAppearance


    // The second half mirrors the first, so both sides of the split end up styled identically.
    textDisplayStyles.textColor?.let {
        (splitTextConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).textColor = it
    }
    (splitTextConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).textStyle =
        textDisplayStyles.textStyle
    (splitTextConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).textSize =
        textDisplayStyles.textSize
    (splitTextConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).typeFace =
        textDisplayStyles.typeface
    (splitTextConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).textAppearance =
        textDisplayStyles.textAppearance
}

private fun updateStatusTextConfigStyles(
    textDisplayStyles: TextDisplayStyles,
    statusConfig: DisplayElementStatus.Config
) {
    statusConfig.textSize = textDisplayStyles.textSize
    // This works like the label helper: size and appearance are set on the status config, and
    // color, style and typeface are set on every status item. An empty statusItemsConfig leaves
    // only size and appearance changed.
    statusConfig.statusItemsConfig.forEach { statusItemConfig ->
        textDisplayStyles.textColor?.let {
            statusItemConfig.textColor = it
        }
        statusItemConfig.textStyle = textDisplayStyles.textStyle
        statusItemConfig.typeFace = textDisplayStyles.typeface
    }
    statusConfig.textAppearance = textDisplayStyles.textAppearance
}

/**
 * The same, called on the layout's config: layoutConfig.updateConfigTextStyle(elementConfig).
 */
@JvmName("updateConfigTextStyleOf")
fun DisplayElementConstraintLayout.Config.updateConfigTextStyle(elementConfig: DisplayElement.Config) =
    updateConfigTextStyle(this, elementConfig)
