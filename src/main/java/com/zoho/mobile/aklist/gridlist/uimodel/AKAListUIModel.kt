/*
 * Pairs a list's background and margin with a single AKAListItemUIModel for its rows.
 */
package com.zoho.mobile.aklist.gridlist.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp

/**
 * AKALRecyclerViewUIModel holds this as listViewUIModel, and each field defaults to null.
 */
data class AKAListUIModel(
    val background: AKLBackground? = null,
    val marginInDp: AKLMarginInDp? = null,
    val listItemUIModel: AKAListItemUIModel? = null
)
