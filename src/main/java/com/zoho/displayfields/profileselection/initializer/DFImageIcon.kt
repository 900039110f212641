package com.zoho.displayfields.profileselection.initializer

import com.zoho.displayfields.helper.DFIcon

/**
 * A data class to customize an image icon for an alignment mode (left aligned and right aligned) of the profile image.
 * @property selectedIcon [DFIcon] to be used when the icon is selected.
 * @property unSelectedIcon [DFIcon] to be used when the icon is not selected.
 * @property widthInDp The width of the icon in dp, or null.
 * @property heightInDp The height of the icon in dp, or null.
 */
data class DFImageIcon(
    val selectedIcon: DFIcon,
    val unSelectedIcon: DFIcon,
    val widthInDp: Int? = null,
    val heightInDp: Int? = null
)
