/*
 * Names the lead to delete permanently, scoped by portal and workspace ids.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter

class PermanentDeleteContactParameter(
    portalId:String,
    workspaceId:String,
    val leadId: String
):BaseParameter(portalId, workspaceId)
