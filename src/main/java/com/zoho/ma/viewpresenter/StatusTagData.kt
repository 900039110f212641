package com.zoho.ma.viewpresenter

/**
 * Data class to hold status tag information
 */
data class StatusTagData(
    val tagName: String,
    val backgroundColor: Int,
    val strokeColor: Int
)
