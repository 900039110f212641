/*
 * Holds a chip's Int display name together with its tag name.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

data class ChipData(
    val displayName: Int,
    val tagName: String
)
