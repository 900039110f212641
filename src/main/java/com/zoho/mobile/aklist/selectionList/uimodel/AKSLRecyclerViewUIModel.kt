package com.zoho.mobile.aklist.selectionList.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp

/**
 * [AKSLRecyclerViewUIModel] is the data class which contains the UI models of the recycler view in the AKSelectionList.
 * It contains the properties to customize the background of the recycler view, margin, padding and the property to clip
 * the recycler view to its padding or not.
 *
 * And contains a nullable property for the UI model of the list items, [AKSLItemUIModel].
 */
data class AKSLRecyclerViewUIModel (
    val background: AKLBackground? = null,
    val marginInDp: AKLMarginInDp? = null,
    val paddingInDp: AKLPaddingInDp? = null,
    val clipToPadding: Boolean? = null,
    val listItemUIModel: AKSLItemUIModel? = null,
)
