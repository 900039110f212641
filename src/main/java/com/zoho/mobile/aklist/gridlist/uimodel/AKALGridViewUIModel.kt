/*
 * Styles the grid's background and margins and nests one item model for its cells; all default to
 * null.
 */
package com.zoho.mobile.aklist.gridlist.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp

data class AKALGridViewUIModel(
    val background: AKLBackground? = null,
    val marginInDp: AKLMarginInDp? = null,
    val gridItemUIModel: AKALGridItemUIModel? = null
)
