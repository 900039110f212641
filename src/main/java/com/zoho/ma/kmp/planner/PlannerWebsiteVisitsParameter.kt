/*
 * Pairs planner identity with the website visits payload used by getWebsiteVisits.
 */
package com.zoho.ma.kmp.planner

open class PlannerWebsiteVisitsParameter(portalId: String, workspaceId: String, plannerId: String, val payload: PlannerWebsiteVisitsPayload) : BasePlannerParameter(portalId, workspaceId, plannerId) {
}
