/*
 * Holds optional layout and styling values for a recycler view, plus nested models for grid, list
 * and group header appearance.
 */
package com.zoho.mobile.aklist.gridlist.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp

/**
 * Every property is nullable and defaults to null, so callers can name just the fields they set;
 * marginInDpInSearchState is kept apart from marginInDp.
 */
data class AKALRecyclerViewUIModel(
    val background: AKLBackground? = null,
    val marginInDp: AKLMarginInDp? = null,
    val paddingInDp: AKLPaddingInDp? = null,
    val clipToPadding: Boolean? = null,
    val gridViewUIModel: AKALGridViewUIModel? = null,
    val listViewUIModel: AKAListUIModel? = null,
    val groupHeaderUIModel: AKALGroupHeaderUIModel? = null,
    val marginInDpInSearchState: AKLMarginInDp? = null,
    val shouldShowGroupHeader: Boolean? = null
)
