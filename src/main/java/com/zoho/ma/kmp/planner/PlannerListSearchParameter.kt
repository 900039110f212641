/*
 * Extends the planner list paging inputs with the text sent as search_str.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.base.BaseParameter

class PlannerListSearchParameter(portalId: String, workspaceId: String, val fromIndex: String, val limit: String, val searchText: String): BaseParameter(portalId, workspaceId) {
}
