package com.zoho.mobile.aklist.selectionList.uimodel

/**
 * [AKSLItemUIModel] contains the UI models for the items in the Recycler view.
 * It contains a single item UI model and group header UI model.
 */
data class AKSLItemUIModel (
    val singleItemUIModel: AKSLSingleItemUIModel? = null,
    val groupHeaderUIModel: AKSLGroupHeaderUIModel? = null,
)
