/*
 * Groups the recycler-view, search-view and info-text settings for one selection list view.
 */
package com.zoho.mobile.aklist.selectionList.config

import com.zoho.mobile.aklist.config.AKLSearchViewConfig

data class AKSelectionListViewConfig(
	val recyclerViewConfig: AKSLRecyclerViewConfig,
	val searchViewConfig: AKLSearchViewConfig,
	val infoTextConfig: AKSLSelectionInfoConfig
)
