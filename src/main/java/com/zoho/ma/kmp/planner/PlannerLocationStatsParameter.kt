/*
 * Pairs planner identity with the location stats payload for getLocationStats.
 */
package com.zoho.ma.kmp.planner

open class PlannerLocationStatsParameter(portalId: String, workspaceId: String, plannerId: String, val payload: PlannerLocationStatsPayload) :
    BasePlannerParameter(portalId, workspaceId, plannerId)
