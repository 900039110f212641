/*
 * Declares the user data source and its callbacks. getUsers reports through GetUsersCallBack,
 * which can carry loaded users, deleted user ids or the end of an initial download, while
 * GetNetworkUsersCallBack carries a plain fetched user list.
 */
package com.zoho.campaigns.datasource.user

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.user.model.User

interface UserDataContract : AppDataSource {
    
    fun getUsers(requestType: RequestType, module: Module, userFromModule: UserFromModule, getUsersCallBack: GetUsersCallBack)
    
    interface GetUsersCallBack : AppCallback {
        fun onUsersLoaded(users: List<User>, deletedUsers: List<String>?, from: From)
        fun onDeletedUsersLoaded(deletedUsers: List<String>)
        fun onInitialDownloadComplete()
    }
    
    interface GetNetworkUsersCallBack : AppCallback {
        fun onUsersLoaded(users: List<User>, from: From)
    }
}
