/*
 * Holds one custom view's id, creation time, flags, unique key and display name.
 */
package com.zoho.ma.kmp.customview.datamodel

data class CustomView(
    val cvId: String,
    val createdTime: Long,
    val isDefaultView: Boolean,
    val isShared: Boolean,
    val hasPinned: Boolean,
    val isEditable: Boolean,
    val viewUniqueKey: String,
    val viewName: String
) {
}
