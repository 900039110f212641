/*
 * Carries a planner ID alongside the portal and workspace IDs that BaseParameter takes.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.base.BaseParameter

open class BasePlannerParameter(
    portalId: String,
    workspaceId: String,
    val plannerId: String
): BaseParameter(portalId, workspaceId) {
}
