/*
 * Bundles the optional styling for one row of a selection list, covering its icons, texts,
 * dividers, the backgrounds used at rest and while being dragged, and its disabled look.
 */
package com.zoho.mobile.aklist.selectionList.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * Every field defaults to null, so a caller sets only the parts it wants.
 */
data class AKSLSingleItemUIModel(
    val checkBoxIconUIModel: AKLIconUIModel? = null,
    val startDrawableIconUIModel: AKLIconUIModel? = null,
    val displayTextUIModel: AKLTextUIModel? = null,
    val reorderIconUIModel: AKLIconUIModel? = null,
    val dividerTopUIModel: AKLHorizontalDividerUIModel? = null,
    val dividerBottomUIModel: AKLHorizontalDividerUIModel? = null,
    val background: AKLBackground? = null,
    val activeDragBackground: AKLBackground? = null,
    val disabledUI: AKSLItemDisabledUI? = null,
    val secondaryTextUIModel: AKLTextUIModel? = null
)
