/*
 * Pairs a PlannerActivity with the portal, workspace and planner IDs from BasePlannerParameter.
 */
package com.zoho.ma.kmp.planner

open class BudgetPlannerParameter(
    portalId: String,
    workspaceId: String,
    plannerId: String,
    val plannerActivity: PlannerActivity
): BasePlannerParameter(portalId, workspaceId, plannerId) {}
