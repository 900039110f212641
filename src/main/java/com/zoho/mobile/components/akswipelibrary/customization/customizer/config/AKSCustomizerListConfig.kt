/*
 * Bundles the limits and styling of a customizer list into one immutable value: the selection cap,
 * corner radius, colors, info text, and nested search, row and header configs. The companion
 * supplies a ready-made default built from the nested configs' own defaults, and callers can
 * change single fields on it with the data class copy method.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

data class AKSCustomizerListConfig(
    val maximumSelectableItems: Int,
    val cornerRadiusInDp: Float,
    val backgroundColor: AKSColor,
    val infoText : AKSText,
    val searchConfig: AKSCustomizerSearchConfig,
    val listItemConfig: AKSCustomizerListItemConfig,
    val headerItemConfig: AKSCustomizerListHeaderItemConfig,
    val dividerColor: AKSColor,
    val disabledColor: AKSColor

) {
    companion object {

        /**
         * Declared above defaultCustomizerListConfig because companion properties initialize top
         * to bottom; placed below it, the list default would read this while it is still null.
         */
        val defaultInfoText = AKSText(
            text = "Select between 0 to 3 actions",
            textSizeInSp = 14f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_secondary)
        )

         /**
          * The "3" in the info text is a literal string and does not follow
          * maximumSelectableItems, so changing one leaves the other as it was.
          */
         val defaultCustomizerListConfig = AKSCustomizerListConfig(
            maximumSelectableItems = 3,
            cornerRadiusInDp = 16f,
            backgroundColor = AKSColor.AKSColorRes(R.color.aks_container_primary),
            infoText = defaultInfoText,
            searchConfig = AKSCustomizerSearchConfig.defaultCustomizerSearchConfig,
            listItemConfig = AKSCustomizerListItemConfig.defaultCustomizerListItemConfig,
            headerItemConfig =AKSCustomizerListHeaderItemConfig.defaultCustomizerListHeaderItemConfig,
            dividerColor =  AKSColor.AKSColorRes(R.color.aks_border_1),
            disabledColor= AKSColor.AKSColorRes(R.color.aks_content_tertiary)
        )
    }
}
