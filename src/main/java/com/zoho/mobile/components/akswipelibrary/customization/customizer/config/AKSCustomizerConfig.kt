package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

/**
 * Groups every appearance setting for the customizer screen. Each field has a default, so callers
 * pass only what they change and can adjust a value with copy. The three boolean flags turn the
 * tab layout, the enable/disable area and the reset area on or off.
 */
data class AKSCustomizerConfig(
    val toolBarConfig: AKSCustomizerToolBarConfig = AKSCustomizerToolBarConfig.defaultCustomizerToolBarConfig,
    val tabLayoutConfig: AKSCustomizerTabLayoutConfig = AKSCustomizerTabLayoutConfig.defaultCustomizerTabLayoutConfig,
    val enableBarConfig: AKSCustomizerEnableBarConfig = AKSCustomizerEnableBarConfig.defaultCustomizerEnableBarConfig,
    val previewPlaceHolderConfig : AKSPreviewPlaceHolderConfig = AKSPreviewPlaceHolderConfig.defaultPreviewPlaceHolderConfig,
    val resetAreaConfig : AKSResetAreaConfig = AKSResetAreaConfig.defaultResetConfig,
    val listConfig: AKSCustomizerListConfig = AKSCustomizerListConfig.defaultCustomizerListConfig,
    val backGroundColor : AKSColor = AKSColor.AKSColorRes(R.color.aks_surface_primary),
    val showTabLayout : Boolean = true,
    val showEnableDisableArea : Boolean = true,
    val showResetArea :  Boolean = true
)
