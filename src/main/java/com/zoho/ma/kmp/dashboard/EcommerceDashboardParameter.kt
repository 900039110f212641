/*
 * Base dashboard parameter plus an integration id, with the other arguments passed to the base
 * constructor.
 */
package com.zoho.ma.kmp.dashboard

open class EcommerceDashboardParameter(
    portalId: String,
    workspaceId: String,
    val integrationId: String,
    payload: BaseDashboardPayload,
) : BaseDashboardParameter(portalId, workspaceId, payload)
