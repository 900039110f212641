/*
 * Holds per-side padding in dp; AKLIconUIModel uses it for its icon padding.
 */
package com.zoho.mobile.aklist.ui.uimodel

data class AKLPaddingInDp(
    val left : Float? = null,
    val right : Float? = null,
    val top : Float? = null,
    val bottom : Float? = null
)
