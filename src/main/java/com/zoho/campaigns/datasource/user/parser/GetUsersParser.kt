/*
 * Turns a server response of users into User objects and hands them to the caller's callback,
 * marked as coming from the network. parseSuccess reads the "users" array, has UserUtil fill a
 * fresh list from it, then casts the callback to the network-users callback type to deliver the
 * list.
 */
package com.zoho.campaigns.datasource.user.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.user.UserDataContract
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.util.UserUtil
import org.json.JSONArray
import org.json.JSONObject

class GetUsersParser(responseString: String, callBack: AppDataSource.AppCallback) : BaseParser(responseString, callBack) {
    companion object {
        const val USER_NAME = "name"
        const val USER_EMAIL_ID = "useremail"
        const val USER_ZUID = "zuid"
        const val USER_ROLE = "role"
        const val USER_STATUS = "status"
    }
    override fun parseSuccess() {
        val users = ArrayList<User>()
        // optJSONArray returns null when "users" is absent or is not an array. In that case
        // parseUsers adds nothing, and onUsersLoaded is still called, with an empty list.
        var usersJSONArray = JSONObject(responseString).optJSONArray("users")
        parseUsers(usersJSONArray,users)
        (callback as UserDataContract.GetNetworkUsersCallBack).onUsersLoaded(users, From.NETWORK)
    }

    private fun parseUsers(usersJSONArray : JSONArray?,users: ArrayList<User>){
        if (usersJSONArray != null && usersJSONArray.length() > 0) {
            UserUtil.parseUsers(usersJSONArray,users)
        }
    }
}
