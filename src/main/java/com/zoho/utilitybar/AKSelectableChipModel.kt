/*
 * Carries chip data through BaseModel's members plus a mutable isSelected flag that starts false;
 * the chip and its trailing icon start enabled.
 */
package com.zoho.utilitybar

data class AKSelectableChipModel(
    override val tag: String,
    override var labelText: AKText,
    override var leadingIcon: AkImageUIModel? = null,
    override var trailingIcon: AkImageUIModel? = null,
    var isSelected : Boolean = false,
    override var isChipEnabled: Boolean = true,
    override var isTrailingIconEnabled: Boolean = true,
    override var trailingIconContentDescription: Int? = null
): BaseModel
