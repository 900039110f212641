package com.zoho.utilitybar

import androidx.annotation.StringRes

/**
 * data class for defining the properties of the dynamic chip view shown in the utility bar.
 */
data class AKDynamicChipModel(
    override val tag: String,
    override var labelText: AKText,
    override var leadingIcon: AkImageUIModel? = null,
    override var trailingIcon: AkImageUIModel? = null,
    var isSelected: Boolean = false,
    var dynamicViewData: AKDynamicViewData? = null,
    override var isChipEnabled: Boolean = true,
    override var isTrailingIconEnabled: Boolean = true,
    @StringRes override var trailingIconContentDescription: Int? = null
) : BaseModel
