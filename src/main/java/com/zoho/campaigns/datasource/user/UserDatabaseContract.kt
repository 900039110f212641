/*
 * Local storage contract for users: insertUsers writes a list, and getUsers reads back through the
 * callback with its source tag defaulting to DATABASE.
 */
package com.zoho.campaigns.datasource.user

import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.domain.user.model.User

interface UserDatabaseContract {
    fun insertUsers(users: List<User>)
    fun getUsers(getUsersCallBack: UserDataContract.GetUsersCallBack, userFromModule: UserFromModule, module: Module, from : From = From.DATABASE, userList : List<User>?)
}
