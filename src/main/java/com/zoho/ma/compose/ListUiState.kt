/*
 * One list row: its id, optional icon resource, name, header and color.
 */
package com.zoho.ma.compose

data class ListUiState(
    val id: String,
    val icon: Int?,
    val name: String,
    val headerId: String? = null,
    val color: String? = null,
)
