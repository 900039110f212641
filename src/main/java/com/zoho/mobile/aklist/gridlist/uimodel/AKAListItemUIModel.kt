/*
 * Groups the appearance values for one list row: a start icon, display text, a bottom divider and
 * a background.
 */
package com.zoho.mobile.aklist.gridlist.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * All four properties default to null, and this model sits inside AKAListUIModel as its
 * listItemUIModel.
 */
data class AKAListItemUIModel(
    val startDrawableIconUIModel: AKLIconUIModel? = null,
    val displayTextUIModel: AKLTextUIModel? = null,
    val dividerBottomUIModel: AKLHorizontalDividerUIModel? = null,
    val background: AKLBackground? = null
)
