/*
 * Adds a Kanban view type to the portal, workspace and planner IDs of BasePlannerParameter.
 */
package com.zoho.ma.kmp.planner

open class KanbanPlannerParameter(
    portalId: String,
    workspaceId: String,
    plannerId: String,
    val viewType : KanbanPlannerViewType
) : BasePlannerParameter(portalId, workspaceId, plannerId) {}
