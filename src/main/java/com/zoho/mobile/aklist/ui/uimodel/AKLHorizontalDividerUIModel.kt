/*
 * Carries optional divider styling (color, size, and start and end margins in dp), each defaulting
 * to null.
 */
package com.zoho.mobile.aklist.ui.uimodel

import com.zoho.mobile.aklist.model.AKLColor

data class AKLHorizontalDividerUIModel(
    val color: AKLColor? = null,
    val sizeInDp: Float? = null,
    val marginStartInDp: Float? = null,
    val marginEndInDp: Float? = null
)
