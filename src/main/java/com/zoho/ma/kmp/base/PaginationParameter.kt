/*
 * Adds fromIndex, range and an optional searchString, null by default, to the portal and workspace
 * ids.
 */
package com.zoho.ma.kmp.base

class PaginationParameter(
    val fromIndex: Int,
    val range: Int,
    val searchString: String? = null,
    portalId: String,
    workspaceId: String,
): BaseParameter(portalId, workspaceId)
