/*
 * Maps the network UsersResponse into the Users data model. totalCount is copied through as is.
 * Each user, its portal role and each of its workspace roles are rebuilt as data-model objects
 * field for field, with nothing filtered, reordered or defaulted.
 */
package com.zoho.ma.kmp.User

import com.zoho.ma.kmp.User.datamodel.PortalRole
import com.zoho.ma.kmp.User.datamodel.User
import com.zoho.ma.kmp.User.datamodel.Users
import com.zoho.ma.kmp.User.datamodel.WorkspaceRole
import com.zoho.ma.kmp.User.responsemodel.UserResponse
import com.zoho.ma.kmp.User.responsemodel.UsersResponse
import com.zoho.ma.kmp.User.responsemodel.WorkspaceRoleResponse

class UserDataModelConverter {

    fun convert(response: UsersResponse): Users {
        val totalCount = response.totalCount
        // Output order and size match response.users. An empty list gives a Users with an empty
        // list and the response's totalCount.
        val userList = response.users.map { user: UserResponse ->
            val userObj = User(
                user.emailId,
                user.userStatus,
                user.country,
                user.wmsLoginName,
                user.isConfirmed,
                portalRole = PortalRole(
                    user.portalRole.roleName,
                    user.portalRole.roleId,
                    user.portalRole.isAdminRole
                ),
                user.language, user.isCurrentUser,
                timeZone = user.timeZone,
                inviteType = user.inviteType,
                isAdmin = user.isAdmin,
                localeInfo = user.localeInfo,
                serviceType = user.serviceType,
                userId = user.userId,
                userZuid = user.userZuid,
                name = user.name,
                adminStatus = user.adminStatus,
                workspaceRoleList = user.workspaceRoleList.map { workspaceRole: WorkspaceRoleResponse ->
                    WorkspaceRole(
                        workspaceRole.roleName,
                        workspaceRole.workspaceId,
                        workspaceRole.roleId,
                        hasAccess = workspaceRole.hasAccess
                    )
                },
                userPhoto = user.userPhoto,
                isClosed = user.isClosed,
                invitedRoleId = user.invitedRoleId,
                invitationUniqueNo = user.invitationUniqueNo
            )
            userObj
        }
        return Users(totalCount, userList)
    }
}
