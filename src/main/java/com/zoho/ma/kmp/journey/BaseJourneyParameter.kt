/*
 * Adds a journey ID to the portal and workspace parameters.
 */
package com.zoho.ma.kmp.journey

import com.zoho.ma.kmp.base.BaseParameter

open class BaseJourneyParameter(
    portalId: String,
    workspaceId: String,
    val journeyId: String
) : BaseParameter(portalId, workspaceId)
