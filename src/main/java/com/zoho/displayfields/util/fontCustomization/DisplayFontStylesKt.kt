/*
 * Copies a DisplayFontStyles onto the heading, split text, label and status element types
 * themselves. Each assignment goes through the type name, that is through its object or companion
 * object, so the values land in shared state and not on any one element. The style groups map to
 * element types as follows: heading goes to heading, sub-header to split text, sub-items to
 * labels, and status to status.
 */
@file:JvmName("DisplayFontStylesKt")

package com.zoho.displayfields.util.fontCustomization

import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus

/**
 * Each block writes all five fields of one TextDisplayStyles onto one element type, so nothing set
 * earlier survives the call.
 */
fun updateDefaultDisplayFontStyles(displayFontStyles: DisplayFontStyles) {
    DisplayElementHeading.apply {
        textSize = displayFontStyles.headingTextStyles.textSize
        textColor = displayFontStyles.headingTextStyles.textColor
        textStyle = displayFontStyles.headingTextStyles.textStyle
        // A null typeface or textAppearance is copied as null and replaces any value set before.
        typeface = displayFontStyles.headingTextStyles.typeface
        textAppearance = displayFontStyles.headingTextStyles.textAppearance
    }
    // Split text is styled from subHeaderTextStyles. No separate sub-header element is set here.
    DisplayElementSplitText.apply {
        textSize = displayFontStyles.subHeaderTextStyles.textSize
        textColor = displayFontStyles.subHeaderTextStyles.textColor
        textStyle = displayFontStyles.subHeaderTextStyles.textStyle
        typeface = displayFontStyles.subHeaderTextStyles.typeface
        textAppearance = displayFontStyles.subHeaderTextStyles.textAppearance
    }
    // Labels are styled from subItemsTextStyles.
    DisplayElementLabel.apply {
        textSize = displayFontStyles.subItemsTextStyles.textSize
        textColor = displayFontStyles.subItemsTextStyles.textColor
        textStyle = displayFontStyles.subItemsTextStyles.textStyle
        typeface = displayFontStyles.subItemsTextStyles.typeface
        textAppearance = displayFontStyles.subItemsTextStyles.textAppearance
    }
    DisplayElementStatus.apply {
        textSize = displayFontStyles.statusTextStyles.textSize
        textColor = displayFontStyles.statusTextStyles.textColor
        textStyle = displayFontStyles.statusTextStyles.textStyle
        typeface = displayFontStyles.statusTextStyles.typeface
        textAppearance = displayFontStyles.statusTextStyles.textAppearance
    }
}
