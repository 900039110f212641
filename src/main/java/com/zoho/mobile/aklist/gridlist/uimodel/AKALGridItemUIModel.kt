/*
 * Styles one grid cell: background, width, icon-to-text padding, icon and text; every field
 * defaults to null, so callers set any subset.
 */
package com.zoho.mobile.aklist.gridlist.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

data class AKALGridItemUIModel(
    val background: AKLBackground? = null,
    val widthInDp: Float? = null,
    val iconToTextPaddingInDp: Float? = null,
    val iconUIModel: AKLIconUIModel? = null,
    val textUIModel: AKLTextUIModel? = null
)
