/*
 * Holds a tag name and its TagStyle as an immutable data class, compared by value.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

data class TagData(
    val tagName: String,
    val style: TagStyle
)
