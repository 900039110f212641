/*
 * Holds per-side margins in dp, each optional and null by default.
 */
package com.zoho.mobile.aklist.ui.uimodel

data class AKLMarginInDp(
    val left: Float? = null,
    val right: Float? = null,
    val top: Float? = null,
    val bottom: Float? = null
)
