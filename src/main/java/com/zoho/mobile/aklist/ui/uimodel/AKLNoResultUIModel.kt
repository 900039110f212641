/*
 * Combines optional text and icon models with the dp spacing between icon and text and a top
 * margin.
 */
package com.zoho.mobile.aklist.ui.uimodel

data class AKLNoResultUIModel(
    val textUIModel: AKLTextUIModel? = null,
    val iconUIModel: AKLIconUIModel? = null,
    val iconToTextPaddingInDp:Float? = null,
    val marginTopInDp: Float? = null
)
