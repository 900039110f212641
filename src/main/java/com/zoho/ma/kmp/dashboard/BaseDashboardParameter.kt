/*
 * Adds a dashboard date-range payload to the portal and workspace identifiers passed to
 * BaseParameter.
 */
package com.zoho.ma.kmp.dashboard

import com.zoho.ma.kmp.base.BaseParameter

open class BaseDashboardParameter(
    portalId:String,
    workspaceId:String,
    val payload : BaseDashboardPayload
) : BaseParameter(portalId,workspaceId){
}
