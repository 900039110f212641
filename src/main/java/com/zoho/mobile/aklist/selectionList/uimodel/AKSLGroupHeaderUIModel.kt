/*
 * Groups the optional styling for a selection list's group header: its texts, icon, dividers,
 * background, and a separate AKSLGroupHeaderDisabledUI for the disabled look. Every field defaults
 * to null, so an instance can set only the parts it needs.
 */
package com.zoho.mobile.aklist.selectionList.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

data class AKSLGroupHeaderUIModel(
    val displayTextUIModel: AKLTextUIModel? = null,
    val iconUIModel: AKLIconUIModel? = null,
    val dividerTopUIModel: AKLHorizontalDividerUIModel? = null,
    val dividerBottomUIModel: AKLHorizontalDividerUIModel? = null,
    val background: AKLBackground? = null,
    val disabledUI: AKSLGroupHeaderDisabledUI? = null,
    val secondaryTextUIModel: AKLTextUIModel? = null
)
