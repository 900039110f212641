package com.zoho.displayfields.profileselection.initializer

/**
 * Data class to enable or disable the icon visibility and card corner modifiers in the card style options.
 * @property iconVisibilityModifierEnabled Indicates whether the visibility modifier for icons is enabled or not.
 * @property cardCornerModifierEnabled Indicates whether the modifier for card corners is enabled or not.
 */
data class DFCardStyleControls(
    val iconVisibilityModifierEnabled: Boolean = true,
    val cardCornerModifierEnabled: Boolean = true
)
