/*
 * Groups the settings for a search field: its leading and clear icons, hint text and hint color,
 * the style of typed text, a no-result message and a minimum item count. The companion object
 * assembles a ready-made default from drawable and color resources.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

/**
 * Only minItemsRequiredForSearch has a default (6), so every other field must be passed. Because
 * this is a data class, a caller can instead start from the default config and change one field
 * with copy().
 */
data class AKSCustomizerSearchConfig(
    val searchIcon: AKSIcon,
    val hintText: String,
    val hintTextColor: AKSColor,
    val searchTextProperties: AKSTextProperties,
    val clearSearchIcon: AKSIcon,
    val noResultConfig: AKSNoResultConfig,
    val minItemsRequiredForSearch : Int = 6
) {
    companion object {
        /**
         * Each companion value is created once and then shared by every caller. The search and
         * clear icons both use the secondary content color.
         */
        val defaultSearchIcon = AKSIcon.AKSIconRes(
            iconResId = R.drawable.aks_ic_search,
            iconColor = AKSColor.AKSColorRes(R.color.aks_content_secondary)
        )
        val defaultTextProperties = AKSTextProperties(
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
        )
        val defaultClearSearchIcon = AKSIcon.AKSIconRes(
            iconResId = R.drawable.aks_ic_close_small,
            iconColor = AKSColor.AKSColorRes(R.color.aks_content_secondary)
        )
        /**
         * This leaves minItemsRequiredForSearch at 6 and passes only the no-result text, so the
         * no-result icon comes from AKSNoResultConfig's own default.
         */
        val defaultCustomizerSearchConfig = AKSCustomizerSearchConfig(
            searchIcon = defaultSearchIcon,
            hintText = "Search",
            hintTextColor = AKSColor.AKSColorRes(R.color.aks_content_secondary),
            searchTextProperties = defaultTextProperties,
            clearSearchIcon = defaultClearSearchIcon,
            noResultConfig = AKSNoResultConfig("No Result Found")
        )
    }
}
