/*
 * Styles a group header: display text, a list/grid icon, an expand/collapse icon, top and bottom
 * dividers and a background.
 */
package com.zoho.mobile.aklist.gridlist.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * Every property is nullable with a null default, so a header can leave out any of these parts.
 */
data class AKALGroupHeaderUIModel(
    val displayTextUIModel: AKLTextUIModel? = null,
    val listGridIconUIModel: AKLIconUIModel? = null,
    val expandCollapseIconUIModel: AKLIconUIModel? = null,
    val dividerTopUIModel: AKLHorizontalDividerUIModel? = null,
    val dividerBottomUIModel: AKLHorizontalDividerUIModel? = null,
    val background: AKLBackground? = null,
)
