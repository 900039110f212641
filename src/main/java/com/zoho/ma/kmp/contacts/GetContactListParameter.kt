/*
 * Pairs portal and workspace ids with the contact list request body.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter

class GetContactListParameter(
    portalId:String,
    workspaceId:String,
    val bodyParam:GetContactBodyParam
):BaseParameter(portalId,workspaceId)
