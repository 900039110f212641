/*
 * Names the view to make default within a portal and workspace.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter

class SetDefaultViewParameter(
    portalId:String,
    workspaceId:String,
    val viewId:String
):BaseParameter(portalId,workspaceId)
