/*
 * Holds the three required colors, plus an optional background and alpha, that
 * AKSLGroupHeaderUIModel keeps as its disabledUI.
 */
package com.zoho.mobile.aklist.selectionList.uimodel

import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor

data class AKSLGroupHeaderDisabledUI(
    val displayTextColor: AKLColor,
    val iconColor: AKLColor,
    val dividerColor: AKLColor,
    val background: AKLBackground? = null,
    val alpha: Float? = null
)
