/*
 * A chip's state: its label, optional leading and trailing icons, its tag, and whether the chip
 * and its trailing icon are enabled.
 */
package com.zoho.utilitybar

interface BaseModel {
    var leadingIcon: AkImageUIModel?
    var labelText: AKText
    var trailingIcon: AkImageUIModel?
    val tag: String
    var isChipEnabled: Boolean
    var isTrailingIconEnabled: Boolean
    var trailingIconContentDescription: Int?
}
