package com.zoho.mobile.aklist.config

import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.ui.uimodel.AKLNoResultUIModel

/**
 * What the list shows when a search matches nothing: the message, its icon, and optionally a UI
 * model that overrides the default look (AKLSearchViewConfig.defaultNoResultsUIModel).
 */
data class AKLNoResultConfig(
    val text: String,
    val icon: AKLIcon? = null,
    val noResultsUIModel: AKLNoResultUIModel? = null
)
