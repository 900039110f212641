/*
 * Stores users in the local user table and serves them back through GetUsersCallBack. When
 * getUsers gets a fresh user list, it first deletes local rows whose zuid is not in that list and
 * collects those zuids. For filter sync it then loads all stored users if the role grants view
 * permission on the module. For launch sync it reports only the deleted ids.
 */
package com.zoho.campaigns.datasource.user

import android.content.ContentValues
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.UserListEntry
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isNotEmpty

class UserDatabaseService(private val appDatabaseService: AppDatabaseService, private val roleDataContract: RoleDataContract) : UserDatabaseContract {
    
    companion object {
        private var instance: UserDatabaseService? = null
        
        fun getInstance(appLocalService: AppDatabaseService, roleDataContract: RoleDataContract): UserDatabaseContract {
            if (instance == null) {
                instance = UserDatabaseService(appLocalService, roleDataContract)
            }
            return instance!!
        }
    }
    
    /**
     * Each user becomes one ContentValues row keyed by the table's column names; an empty list
     * skips the database call entirely.
     */
    override fun insertUsers(users: List<User>) {
        val userArrayList: ArrayList<ContentValues> = ArrayList()
        for (user in users) {
            val values = ContentValues()
            values.put("username", user.userName)
            values.put("useremailid", user.userMailId)
            values.put("userrole", user.userRole)
            values.put("userstatus", user.userStatus)
            values.put("userzuid", user.userZuid)
            userArrayList.add(values)
        }
        if (userArrayList.size > 0) {
            // Array of ContentValues to be bulk inserted in db
            val userArray: Array<ContentValues> = Array(userArrayList.size) { ContentValues() }
            appDatabaseService.bulkInsert(UserListEntry.CONTENT_URI, userArrayList.toArray(userArray))
        }
    }
    
    override fun getUsers(getUsersCallBack: UserDataContract.GetUsersCallBack, userFromModule: UserFromModule, module: Module, from: From, userList: List<User>?) {
        // Stays null when userList is null, so onUsersLoaded then gets null deletedUsers rather
        // than an empty list; otherwise it collects the zuids that deleteUsers removed.
        var listOfDeletedUser: ArrayList<String>? = null
        userList?.let {
            listOfDeletedUser = ArrayList()
            deleteUsers(ArrayList(it.map { zuid -> zuid.userZuid }), listOfDeletedUser!!)
        }
        // Modules other than the campaign list and mailing list, and sync kinds other than filter
        // and launch sync, produce no callback at all.
        if (userFromModule == UserFromModule.FILTER_SYNC) {
            when (module) {
                Module.CAMPAIGN_LIST -> {
                    // Without view permission the caller gets a no-data error whose type depends
                    // on from, so a permission denial looks like missing data.
                    if (roleDataContract.hasPermission("campaigns", Permissions.VIEW)) loadUsers(getUsersCallBack, listOfDeletedUser, from)
                    else sendNoDataResponse(from, getUsersCallBack)
                }
                Module.MAILING_LIST -> {
                    if (roleDataContract.hasPermission("mailing lists", Permissions.VIEW)) loadUsers(getUsersCallBack, listOfDeletedUser, from)
                    else sendNoDataResponse(from, getUsersCallBack)
                }
                else -> {}
            }
        } else if (userFromModule == UserFromModule.LAUNCH_SYNC) {
            // Launch sync never reads stored users. With no list, or nothing removed, it reports
            // NO_LOCAL_DATA; if three zuids were removed, they arrive through
            // onDeletedUsersLoaded.
            if (listOfDeletedUser.isNullOrEmpty()) getUsersCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            else getUsersCallBack.onDeletedUsersLoaded(listOfDeletedUser!!)
            
        }
    }
    
    /**
     * Reads every row of the user table into User objects and passes them on with the deleted ids.
     * A null or empty cursor becomes NO_LOCAL_DATA, and the use block closes the cursor.
     */
    private fun loadUsers(getUsersCallBack: UserDataContract.GetUsersCallBack, listOfDeletedUser: ArrayList<String>?, from: From) {
        appDatabaseService.query(UserListEntry.CONTENT_URI, null, null, null, null).use { userListCursor ->
            if (userListCursor != null && userListCursor.isNotEmpty()) {
                val userList = ArrayList<User>()
                while (userListCursor.moveToNext()) {
                    val user = User(userListCursor.getString("username"), userListCursor.getString("useremailid"), userListCursor.getString("userrole"), userListCursor.getString("userstatus"),
                        userListCursor.getString(userListCursor.getColumnIndex("userzuid")))
                    userList.add(user)
                }
                getUsersCallBack.onUsersLoaded(userList, listOfDeletedUser, from)
            } else getUsersCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
        }
    }
    
    /**
     * Maps the source tag to an error type: DATABASE gives NO_LOCAL_DATA, and any other source
     * gives NO_SERVER_DATA.
     */
    private fun sendNoDataResponse(from: From, getUsersCallBack: UserDataContract.GetUsersCallBack) {
        if (from == From.DATABASE) getUsersCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
        else getUsersCallBack.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
    }
    
    /**
     * Checks every stored zuid against the fetched ones, records those missing from the fetched
     * list, then deletes them with a single IN query.
     */
    private fun deleteUsers(listOfUsers: ArrayList<String>, listOfDeletedUser: ArrayList<String>) {
        var selectionArgs = arrayOf<String>()
        var userName: String?
        appDatabaseService.query(UserListEntry.CONTENT_URI, null, null, null, null)?.use { userListCursor ->
            if (userListCursor.isNotEmpty()) {
                while (userListCursor.moveToNext()) {
                    userName = userListCursor.getString("userzuid")
                    if (!listOfUsers.contains(userName!!)) {
                        listOfDeletedUser.add(userName!!)
                        selectionArgs = selectionArgs.plus(userName!!)
                    }
                }
            }
        }
        // Builds one placeholder per collected zuid. For two zuids this gives ?,? and the
        // selection becomes userzuid IN (?,?), bound to those zuids.
        val delete = arrayListOf<String>().apply {
            selectionArgs.forEachIndexed { index, _ ->
                if (index == selectionArgs.lastIndex) add("?")
                else add("?,")
            }
        }.joinToString("")
        val selection = " userzuid IN ($delete) "
        appDatabaseService.delete(UserListEntry.CONTENT_URI, selection, selectionArgs)
    }
}
