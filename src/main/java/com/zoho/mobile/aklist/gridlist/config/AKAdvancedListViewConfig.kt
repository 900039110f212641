/*
 * Bundles the required recycler view and search view settings, neither having a default.
 */
package com.zoho.mobile.aklist.gridlist.config

import com.zoho.mobile.aklist.config.AKLSearchViewConfig

data class AKAdvancedListViewConfig(
    val recyclerViewConfig: AKALRecyclerViewConfig,
    val searchViewConfig: AKLSearchViewConfig,
)
