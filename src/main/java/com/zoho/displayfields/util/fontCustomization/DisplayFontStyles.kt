package com.zoho.displayfields.util.fontCustomization

/**
 * Defaults come from DisplayElementTextStyles. Sub-header maps to split text, and sub-items map to
 * labels.
 */
data class DisplayFontStyles(
    val headingTextStyles: TextDisplayStyles = DisplayElementTextStyles.headingTextStyles,
    val subHeaderTextStyles: TextDisplayStyles = DisplayElementTextStyles.splitTextStyles,
    val subItemsTextStyles: TextDisplayStyles = DisplayElementTextStyles.labelTextStyles,
    val statusTextStyles: TextDisplayStyles = DisplayElementTextStyles.statusTextStyles
)
