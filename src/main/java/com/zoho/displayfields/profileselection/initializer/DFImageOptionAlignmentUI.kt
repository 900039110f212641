package com.zoho.displayfields.profileselection.initializer

/**
 * A data class to customize the image option alignment modes.
 * @property leftAlignmentIcon To customize the left aligned mode.
 * @property rightAlignmentIcon To customize the right aligned mode.
 */
data class DFImageOptionAlignmentUI(
    val leftAlignmentIcon: DFImageIcon,
    val rightAlignmentIcon: DFImageIcon
)
