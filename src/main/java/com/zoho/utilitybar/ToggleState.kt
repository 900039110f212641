/*
 * Holds one toggle chip state: optional icons, label text and a trailing icon description.
 */
package com.zoho.utilitybar

data class ToggleState(
    val leadingIcon: AkImageUIModel? = null,
    var labelText: AKText,
    var trailingIcon: AkImageUIModel? = null,
    var trailingIconContentDescription: Int? = null
)
