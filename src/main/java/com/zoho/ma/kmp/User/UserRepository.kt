/*
 * Calls UserAPI for the raw ApiResult and hands it to transformResult with a lambda that turns a
 * UsersResponse into Users via UserDataModelConverter. The outcome reaches the caller through
 * onComplete rather than a return value.
 */
package com.zoho.ma.kmp.User

import com.zoho.ma.kmp.User.datamodel.Users
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.ktextensions.transformResult

class UserRepository(
    private val userAPI: UserAPI,
    private val dataModelConverter: UserDataModelConverter
) {

    suspend fun getUsers(
        parameter: BaseParameter,
        onComplete: OnCompleteHandler<Users>
    ){
        val response = userAPI.getUsers(parameter)
        response.transformResult(onComplete){
            dataModelConverter.convert(it)
        }
    }
}
