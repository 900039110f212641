/*
 * Pairs the enable bar's label with its background color. The companion object holds the defaults:
 * a 16sp "Enable" label in the primary content color over a transparent background.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import android.graphics.Color
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

data class AKSCustomizerEnableBarConfig(
    val text: AKSText,
    val backgroundColor:AKSColor
){
    companion object{

        /**
         * Kept as its own value so other code can reuse the default label.
         */
        val defaultText =  AKSText(
            text = "Enable",
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
        )

        val defaultCustomizerEnableBarConfig = AKSCustomizerEnableBarConfig(
            text = defaultText,
            backgroundColor = AKSColor.AKSColorInt(Color.TRANSPARENT)
        )
    }
}
