/*
 * Holds the paging inputs for the planner list call, kept as strings.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.base.BaseParameter

class PlannerListParameter(portalId: String, workspaceId: String, val fromIndex: String, val limit: String): BaseParameter(portalId, workspaceId) {
}
