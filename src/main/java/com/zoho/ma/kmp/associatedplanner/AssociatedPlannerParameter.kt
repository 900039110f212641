/*
 * Adds the campaign id that AssociatedPlannerAPI puts in its request path.
 */
package com.zoho.ma.kmp.associatedplanner

import com.zoho.ma.kmp.base.BaseParameter

class AssociatedPlannerParameter(
    portalId: String,
    workspaceId: String,
    val campaignId: String
) : BaseParameter(portalId, workspaceId)
