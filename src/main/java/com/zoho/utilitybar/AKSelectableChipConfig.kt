/*
 * Describes a selectable chip's selected look as color and dimension resource IDs, alongside an
 * AKBaseChipConfig held in unSelectedChipConfig; every selected-state field defaults to a library
 * resource.
 */
package com.zoho.utilitybar

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

data class AKSelectableChipConfig(
    val unSelectedChipConfig :AKBaseChipConfig,
    @ColorRes val labelColor: Int = R.color.ak_chip_label_text_color_selected,
    @ColorRes val leadingIconTintColor: Int? = R.color.ak_chip_leading_icon_tint_color_selected,
    @ColorRes val trailingIconTintColor: Int? =R.color.ak_chip_trailing_icon_tint_color_selected,
    @ColorRes val separatorColor: Int = R.color.ak_chip_separator_tint_color_selected,
    @ColorRes val backgroundColor: Int = R.color.ak_chip_background_color_selected,
    @ColorRes val borderColor: Int = R.color.ak_chip_border_color_selected,
    @DimenRes val borderWidth: Int = R.dimen.ak_chip_border_width_selected
)
