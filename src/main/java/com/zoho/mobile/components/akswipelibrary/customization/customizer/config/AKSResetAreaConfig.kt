/*
 * Holds the reset area's text and background color, with a companion default that pairs a centered
 * 16sp "Reset" label in the primary color resource with a transparent background.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import android.graphics.Color
import android.view.Gravity
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

/**
 * Reset area configuration dataclass
 *  -- modifiable properties are given, color can be int or color res
 */
data class AKSResetAreaConfig(
    val text: AKSText,
    val backGroundColor: AKSColor
) {
    companion object {
        /**
         * Declared before defaultResetConfig so it is already initialized when that default is
         * built; reversing the order would pass null into the config.
         */
        val defaultResetText = AKSText(
            text = "Reset",
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(R.color.aks_primary),
            gravity = Gravity.CENTER
        )

        val defaultResetConfig = AKSResetAreaConfig(
            text = defaultResetText,
            backGroundColor = AKSColor.AKSColorInt(Color.TRANSPARENT)
        )
    }
}
