/*
 * Holds three optional titles: header, sub-items and sub-header text.
 */
package com.zoho.displayfields.helper

data class CellTitle(
    var headerTitle: String? = null,
    var subItemsTitle: String? = null,
    var subHeaderTitle: String? = null
)
