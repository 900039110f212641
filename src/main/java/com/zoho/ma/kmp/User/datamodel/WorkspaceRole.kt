/*
 * Describes one workspace role entry, where only workspaceId is required and the other fields
 * default to null.
 */
package com.zoho.ma.kmp.User.datamodel

data class WorkspaceRole(
    val roleName:String?=null,
    val workspaceId:String,
    val roleId:String?=null,
    val hasAccess:Boolean?=null
)
