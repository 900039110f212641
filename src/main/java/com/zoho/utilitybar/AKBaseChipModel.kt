/*
 * Holds one chip's tag, label, optional leading and trailing icons and enabled flags for
 * BaseModel, with defaults that leave the chip and its trailing icon enabled.
 */
package com.zoho.utilitybar

data class AKBaseChipModel(

    override val tag: String,

    override var labelText: AKText,

    override var leadingIcon: AkImageUIModel? = null,

    override var trailingIcon: AkImageUIModel? = null,

    override var isChipEnabled: Boolean = true,

    override var isTrailingIconEnabled: Boolean = true,

    override var trailingIconContentDescription: Int? = null

) : BaseModel
