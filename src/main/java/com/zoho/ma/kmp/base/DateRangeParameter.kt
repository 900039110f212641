/*
 * Adds start and end dates, kept as plain strings, to the portal and workspace ids.
 */
package com.zoho.ma.kmp.base

class DateRangeParameter(
    portalId: String,
    workspaceId: String,
    val startDate: String,
    val endDate: String
): BaseParameter(portalId, workspaceId)
