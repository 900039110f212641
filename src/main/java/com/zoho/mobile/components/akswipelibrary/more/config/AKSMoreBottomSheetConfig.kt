package com.zoho.mobile.components.akswipelibrary.more.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

/**
 * # What is this?
 * More bottom sheet configs to customize it from consumer side
 * @param cornerRadiusInDp - corner radius in DP
 * @param backgroundColor - background color for bottom sheet
 * @param listConfig - configures the list
 */
internal data class AKSMoreBottomSheetConfig(
    val cornerRadiusInDp: Float = 16f,
    val backgroundColor: AKSColor = AKSColor.AKSColorRes(R.color.aks_surface_primary),
    val listConfig: AKSMoreListConfig = AKSMoreListConfig.defaultMoreListConfig
)
