/*
 * Groups styling for a dynamic chip's container as resource ids, with a required selectable-chip
 * config and defaults for colours, padding, corners, border and label minimum width; a null
 * minimum width means no minimum.
 */
package com.zoho.utilitybar

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

data class AKDynamicChipConfig(
    val selectableChipConfig: AKSelectableChipConfig,
    @param:ColorRes val backgroundColor: Int = R.color.ak_dynamic_layout_background_color,
    val padding: AKPadding = AKPadding(R.dimen.ak_chip_dynamic_layout_padding),
    @param:DimenRes val cornerRadius: Int = R.dimen.ak_chip_corner_radius,
    @param:DimenRes val borderWidth: Int = R.dimen.ak_chip_dynamic_layout_border_width,
    @param:ColorRes val borderColor: Int = R.color.ak_chip_dynamic_layout_border_color,
    @param:DimenRes val titleLabelMinimumWidth: Int? = R.dimen.ak_chip_title_label_minimum_width,
)
