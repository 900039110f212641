/*
 * Bundles a report payload with the portal, workspace and planner IDs passed to
 * BasePlannerParameter.
 */
package com.zoho.ma.kmp.planner

open class BaseReportPlannerParameter(
    portalId: String,
    workspaceId: String,
    plannerId: String,
    val payload: BaseReportPlannerPayload
): BasePlannerParameter(portalId, workspaceId, plannerId) {}
