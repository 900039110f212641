package com.zoho.displayfields.profileselection.initializer

/**
 * Data class to determine how profile image alignment is handled.
 * @property isAlignmentEnabled Indicates whether alignment customization is enabled or not.
 * @property customAlignmentUI A custom UI definition for alignment modes, allowing the icon to be customized for both
 * left aligned and right aligned modes.
 */
data class DFImageOptionAlignmentControl(
    val isAlignmentEnabled: Boolean = true,
    val customAlignmentUI: DFImageOptionAlignmentUI? = null
)
