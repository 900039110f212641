/*
 * Contract for fetching the user list from the server asynchronously.
 */
package com.zoho.campaigns.datasource.user

interface UserNetworkContract {
    fun fetchUsers(getNetworkUsersCallBack: UserDataContract.GetNetworkUsersCallBack)
}
