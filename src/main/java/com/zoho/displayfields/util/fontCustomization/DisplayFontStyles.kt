/*
 * Bundles four text styles for headings, split text, labels and statuses, each defaulting to the
 * matching entry of DisplayElementTextStyles.INSTANCE.
 */
package com.zoho.displayfields.util.fontCustomization

data class DisplayFontStyles(
    val headingTextStyles: TextDisplayStyles = DisplayElementTextStyles.INSTANCE.headingTextStyles,
    val subHeaderTextStyles: TextDisplayStyles = DisplayElementTextStyles.INSTANCE.splitTextStyles,
    val subItemsTextStyles: TextDisplayStyles = DisplayElementTextStyles.INSTANCE.labelTextStyles,
    val statusTextStyles: TextDisplayStyles = DisplayElementTextStyles.INSTANCE.statusTextStyles
)
