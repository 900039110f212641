/*
 * Holds the look of the list inside the more bottom sheet: corner radii, background colour, search
 * settings, and separate item styling for list rows, grid cells and group headers. Each
 * constructor default copies the matching field of the shared default instance, so a caller can
 * override one value, such as backgroundColor, and keep the rest.
 */
package com.zoho.mobile.components.akswipelibrary.more.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSCornerRadius

/**
 * # What is this?
 * Data Class to hold all the views and their configuration for Dialog View in ShowMoreOptionBottomSheet class
 */
internal data class AKSMoreListConfig(
    val cornerRadiusInDp: AKSCornerRadius = defaultMoreListConfig.cornerRadiusInDp,
    val backgroundColor: AKSColor = defaultMoreListConfig.backgroundColor,
    val searchConfig: AKSMoreSearchConfig = defaultMoreListConfig.searchConfig,
    val listItemConfig: AKSMoreListItemConfig = defaultMoreListConfig.listItemConfig,
    val gridItemConfig: AKSMoreListItemConfig = defaultMoreListConfig.gridItemConfig,
    val headerItemConfig: AKSMoreListHeaderItemConfig = defaultMoreListConfig.headerItemConfig
) {
    /**
     * The default instance passes every argument itself, because any omitted one would fall back
     * to reading defaultMoreListConfig while it is still being built.
     */
    companion object {
        /**
         * Default list config, rounded only at the top corners
         */
        val defaultMoreListConfig: AKSMoreListConfig = AKSMoreListConfig(
            cornerRadiusInDp = AKSCornerRadius(16f, 16f, 0f, 0f),
            backgroundColor = AKSColor.AKSColorRes(R.color.aks_container_primary),
            searchConfig = AKSMoreSearchConfig.defaultMoreSearchConfig,
            listItemConfig = AKSMoreListItemConfig.defaultMoreListItemConfig,
            gridItemConfig = AKSMoreListItemConfig.defaultMoreGridItemConfig,
            headerItemConfig = AKSMoreListHeaderItemConfig.defaultMoreListHeaderItemConfig
        )
    }
}
