/*
 * Loads users for a RequestType, Module and UserFromModule through UserDataContract.getUsers and
 * maps each data-source callback onto the use case callback. Success comes in three shapes, all of
 * them ResponseValue: a bare ResponseValue when the initial download completes, a
 * DeletedUserResponseValue carrying only deleted-user strings, and a UserResponseValue with users,
 * optional deleted-user strings and the From value. A receiver has to check the runtime type to
 * know which data it got, and failures reach onError unchanged.
 */
package com.zoho.campaigns.domain.user.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UserFromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.user.UserDataContract
import com.zoho.campaigns.domain.user.model.User

class GetUserData(private val userDataContract: UserDataContract) :
        UseCase<GetUserData.RequestValue, GetUserData.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        userDataContract.getUsers(
                requestValue.requestType,
                requestValue.module,
                requestValue.userFromModule,
                object : UserDataContract.GetUsersCallBack {
                    // Completion carries no data, so the plain base ResponseValue is sent.
                    override fun onInitialDownloadComplete() {
                        useCaseCallBack.onSuccess(ResponseValue())
                    }

                    override fun onDeletedUsersLoaded(deletedUsers: List<String>) {
                        val value = DeletedUserResponseValue(deletedUsers =  deletedUsers)
                        useCaseCallBack.onSuccess(value)
                    }

                    override fun onUsersLoaded(users: List<User>, deletedUsers: List<String>?, from: From) {
                        val value = UserResponseValue(users = users,
                                deletedUsers = deletedUsers,
                                from = from)
                        useCaseCallBack.onSuccess(value)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        useCaseCallBack.onError(appError)
                    }
                })
    }

    class RequestValue(val requestType: RequestType,
                       val module: Module,
                       val userFromModule: UserFromModule) : UseCase.RequestValue

    /**
     * It is open so the two specific responses below can extend it, and an instance of this class
     * alone carries no fields.
     */
    open class ResponseValue : UseCase.ResponseValue

    class UserResponseValue(val users: List<User>, val deletedUsers:List<String>?, val from: From) : ResponseValue()

    class DeletedUserResponseValue(val deletedUsers:List<String>?) : ResponseValue()
}
