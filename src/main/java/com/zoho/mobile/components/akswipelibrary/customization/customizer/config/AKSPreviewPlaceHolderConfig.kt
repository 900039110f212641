package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

/**
 * Preview placeholder configuration dataclass
 *  -- modifiable properties are given, color can be int or color res
 */
data class AKSPreviewPlaceHolderConfig(
    val cornerRadiusInDp: Float,
    val backGroundColor: AKSColor,
    val contentColor: AKSColor,
) {
    companion object {
        /**
         * Colours are resource ids, resolved later through a Context rather than fixed as ints;
         * corner radius is in dp, not pixels.
         */
        val defaultPreviewPlaceHolderConfig = AKSPreviewPlaceHolderConfig(
            backGroundColor = AKSColor.AKSColorRes(R.color.aks_container_primary),
            contentColor = AKSColor.AKSColorRes(R.color.aks_border_1),
            cornerRadiusInDp = 8f,
        )
    }
}
