/*
 * Maintains the saved user selections after a user sync and turns a JSON array of users into User
 * objects.
 */
package com.zoho.campaigns.util

import android.content.SharedPreferences
import com.zoho.campaigns.domain.user.model.User
import org.json.JSONArray

object UserUtil {

    /**
     * Removes every name in users from both saved selection sets; a set left empty is refilled
     * with the stored "zuid" value so it is never saved empty. A null users list, or a set that
     * was never saved, leaves that preference unchanged.
     */
    fun onUserSyncCompleted(users: List<String>?, sharedPreferences: SharedPreferences) {
        // The sets are copied into mutable sets because the sets returned by getStringSet must not
        // be modified in place.
        val campaignSelectedUsers = sharedPreferences.getStringSet("campaign_selected_user_name", null)?.toMutableSet()
        val listSelectedUsers = sharedPreferences.getStringSet("list_selected_user_name", null)?.toMutableSet()
        if(users != null) {
            if (campaignSelectedUsers != null) {
                users.forEach { user ->
                    if(campaignSelectedUsers.contains(user)){
                        campaignSelectedUsers.remove(user)
                    }
                }
                if(campaignSelectedUsers.size == 0){
                    campaignSelectedUsers.add(sharedPreferences.getString("zuid", ""))
                }
                sharedPreferences.edit().putStringSet("campaign_selected_user_name", campaignSelectedUsers).apply()
            }
            if (listSelectedUsers != null) {
                users.forEach { user ->
                    if(listSelectedUsers.contains(user)){
                        listSelectedUsers.remove(user)
                    }
                }
                if(listSelectedUsers.size == 0){
                    listSelectedUsers.add(sharedPreferences.getString("zuid", ""))
                }
                sharedPreferences.edit().putStringSet("list_selected_user_name", listSelectedUsers).apply()
            }
        }
    }

    /**
     * Appends to and returns the same list it is given. Each object needs all five string keys; a
     * missing key throws JSONException, leaving the earlier users already added.
     */
    fun parseUsers(usersJSONArray: JSONArray, users: ArrayList<User>): ArrayList<User> {
        val length = usersJSONArray.length()
        for (i in 0 until length) {
            val jsonObject = usersJSONArray.getJSONObject(i)
            val userName = jsonObject.getString("name")
            val userEmailId = jsonObject.getString("useremail")
            val userRole = jsonObject.getString("role")
            val userStatus = jsonObject.getString("status")
            val userZuid = jsonObject.getString("zuid")
            users.add(
                    User(
                            userName, userEmailId,
                            userRole, userStatus, userZuid
                    )
            )
        }
        return users
    }
}
