package com.zoho.mobile.aklist.selectionList.uimodel

import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * [AKSLSelectionInfoUIModel] contains the UI model for an information text and its top, start and end margins.
 */
data class AKSLSelectionInfoUIModel (
    val infoTextUIModel: AKLTextUIModel? = null,
    val marginTopInDp: Float? = null,
    val marginStartInDp: Float? = null,
    val marginEndInDp: Float? = null,
)
