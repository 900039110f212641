/*
 * Routes user requests between the local store and the network according to RequestType. Network
 * results are written to the database first. They are then either read back through the database
 * contract, which also removes users missing from the fetch, or reported as a finished initial
 * download. The manager is kept as a single instance.
 */
package com.zoho.campaigns.datasource.user

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.user.model.User

class UserDataManager private constructor(private val userDatabaseContract: UserDatabaseContract, private val userNetworkContract: UserNetworkContract) : UserDataContract {
    
    override fun getUsers(requestType: RequestType, module: Module, userFromModule : UserFromModule, getUsersCallBack: UserDataContract.GetUsersCallBack) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> userDatabaseContract.getUsers(getUsersCallBack, userFromModule, module, userList = null)
            RequestType.NETWORK_ONLY -> userNetworkContract.fetchUsers(object : UserDataContract.GetNetworkUsersCallBack {
                override fun onUsersLoaded(users: List<User>, from: From) {
                    userDatabaseContract.insertUsers(users)
                    if (userFromModule != UserFromModule.INITIAL_DOWNLOAD) {
                        // Passing the fetched users as userList lets the database side remove
                        // local users that are absent from this response before it reports.
                        userDatabaseContract.getUsers(getUsersCallBack, userFromModule, module,from , users)
                    }else{
                        getUsersCallBack.onInitialDownloadComplete()
                    }
                }
    
                override fun onDataNotAvailable(appError: AppError) {
                    getUsersCallBack.onDataNotAvailable(appError)
                }
            })
            RequestType.DATABASE_AND_NETWORK -> {
                // Database and network are asked in turn, so the same callback may get a local
                // result first and a network-backed result later.
                getUsers(RequestType.DATABASE_ONLY, module, userFromModule, getUsersCallBack)
                getUsers(RequestType.NETWORK_ONLY, module, userFromModule, getUsersCallBack)
            }
            else -> {}
        }
    }
    
    companion object {
        private var instance: UserDataManager? = null
        
        /**
         * The arguments are used only on the first call; later calls return the stored instance
         * whatever they pass.
         */
        fun getInstance(filterDatabaseContract: UserDatabaseContract, filterNetworkContract: UserNetworkContract): UserDataManager {
            if (instance == null) {
                instance = UserDataManager(filterDatabaseContract, filterNetworkContract)
            }
            return instance!!
        }
    }
}
