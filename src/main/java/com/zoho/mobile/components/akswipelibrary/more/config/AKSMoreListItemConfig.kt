/*
 * Holds icon tint and text styling for one item in the more list, with two defaults that differ
 * only in text size: 16sp for list rows and 14sp for grid cells, both with a grey icon and the
 * primary content colour.
 */
package com.zoho.mobile.components.akswipelibrary.more.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

/**
 * Neither field has a default value, so a custom config must supply both, for example by calling
 * copy on one of the defaults below.
 */
internal data class AKSMoreListItemConfig(
    /**
     * Color of the start drawable icon
     */
    val startDrawableIconColor: AKSColor,
    val textProperties: AKSTextProperties
) {
    companion object {
        /**
         * # What is this?
         * Default config for list items
         */
        val defaultMoreListItemConfig: AKSMoreListItemConfig = AKSMoreListItemConfig(
            startDrawableIconColor = AKSColor.AKSColorRes(R.color.aks_icon_grey),
            textProperties = AKSTextProperties(
                textSizeInSp = 16f,
                textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
            )
        )

        /**
         * # What is this?
         * Default config for grid items
         */
        val defaultMoreGridItemConfig: AKSMoreListItemConfig = AKSMoreListItemConfig(
            startDrawableIconColor = AKSColor.AKSColorRes(R.color.aks_icon_grey),
            textProperties = AKSTextProperties(
                textSizeInSp = 14f,
                textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
            )
        )
    }
}
