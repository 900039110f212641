/*
 * Immutable user record built by UserDataModelConverter from a UserResponse. It nests one
 * PortalRole and a list of WorkspaceRole entries.
 */
package com.zoho.ma.kmp.User.datamodel

/**
 * Every field is required except invitedRoleId and invitationUniqueNo, the only nullable ones,
 * which default to null. userZuid is a Long while userId is a String.
 */
data class User( val emailId: String,
                 val userStatus: Int,
                 val country: String,
                 val wmsLoginName: String,
                 val isConfirmed: Boolean,
                 val portalRole: PortalRole,
                 val language: String,
                 val isCurrentUser: Boolean,
                 val timeZone:String,
                 val inviteType:Int,
                 val isAdmin:Boolean,
                 val localeInfo:String,
                 val serviceType:Int,
                 val userId:String,
                 val userZuid:Long,
                 val name:String,
                 val adminStatus:Int,
                 val workspaceRoleList:List<WorkspaceRole>,
                 val userPhoto:String,
                 val isClosed: Boolean,
                 val invitedRoleId: Long?=null,
                 val invitationUniqueNo: String?=null)
