/*
 * Bundles the settings of a search box into one value: icons, hint text and colour, typed-text
 * style, the no-result config and an item-count threshold that defaults to 6. The companion builds
 * resource-based defaults and joins them into one ready config, which callers can copy with
 * changed fields.
 */
package com.zoho.mobile.components.akswipelibrary.more.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSNoResultConfig
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

/***
 * AKSMoreSearchConfig data class to implement config for SearchBox in AKSMore Module
 */
data class AKSMoreSearchConfig(
    val searchIcon: AKSIcon,
    val hintText: String,
    val hintTextColor: AKSColor,
    val searchTextProperties: AKSTextProperties,
    val clearSearchIcon: AKSIcon,
    val noResultConfig: AKSNoResultConfig,
    val minItemsRequiredForSearch: Int = 6
) {
    /**
     * The defaults are built once, when the companion is first accessed.
     */
    companion object {
        val defaultSearchIcon =
            AKSIcon.AKSIconRes(R.drawable.aks_ic_search, AKSColor.AKSColorRes(R.color.aks_content_secondary))
        val defaultTextProperties =
            AKSTextProperties(16f, AKSColor.AKSColorRes(R.color.aks_content_primary))
        val defaultClearSearchIcon = AKSIcon.AKSIconRes(
            R.drawable.aks_ic_close_small,
            AKSColor.AKSColorRes(R.color.aks_content_secondary)
        )

        /**
         * This is declared after the defaults it reads because companion properties initialise top
         * to bottom, so from an earlier position it would read them as null.
         */
        val defaultMoreSearchConfig = AKSMoreSearchConfig(
            searchIcon = defaultSearchIcon,
            hintText = "Search",
            hintTextColor = AKSColor.AKSColorRes(R.color.aks_content_secondary),
            searchTextProperties = defaultTextProperties,
            clearSearchIcon = defaultClearSearchIcon,
            noResultConfig = AKSNoResultConfig("No Result Found")
        )

    }
}
