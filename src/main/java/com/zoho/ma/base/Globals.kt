/*
 * Holds app-wide portal and workspace ids; check isPortalIdInitialized before reading portalId.
 */
package com.zoho.ma.base

object Globals {
    lateinit var portalId: String

    var workspaceId:String = ""
    const val DEFAULT_RANGE = 20

    fun isPortalIdInitialized() = ::portalId.isInitialized
}
