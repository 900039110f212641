/*
 * Carries a module number plus the portal and workspace ids for BaseParameter.
 */
package com.zoho.ma.kmp.customview

import com.zoho.ma.kmp.base.BaseParameter

class CustomViewParameter(val module: Int, portalId: String, workspaceId: String) :
    BaseParameter(portalId, workspaceId) {
}
