/*
 * An empty-list message, made of a title resource, an icon and the title's format arguments.
 */
package com.zoho.ma.compose

data class NoDataError(
    val title: Int,
    val icon: Int,
    val titleArgs: Array<Int?> = emptyArray(),
)
