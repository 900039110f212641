/*
 * Holds the portal and workspace ids. It is open so that specific parameter classes can add their
 * own fields.
 */
package com.zoho.ma.kmp.base

open class BaseParameter(val portalId: String, val workspaceId: String)
