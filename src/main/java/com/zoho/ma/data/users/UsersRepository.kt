/*
 * Puts three API classes behind one repository. User details, subscription and SMS plan calls are
 * forwarded as plain suspend results, while a second user-details variant reshapes the response
 * into a flow. No state is kept between calls, and each method issues its own request.
 */
package com.zoho.ma.data.users

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.subscription.GetSmsPlanDetailsApi
import com.zoho.ma.data.subscription.GetUserSubscriptionApi
import com.zoho.ma.data.users.responsemodel.GetCurrentUserDetailsResponse
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UsersRepository(
    private val usersApi: UsersApi,
    private val subscriptionApi: GetUserSubscriptionApi,
    private val smsPlanDetailsApi: GetSmsPlanDetailsApi
) {

    /**
     * Fetch current logged-in user details.
     */
    suspend fun getCurrentUserDetails(portalId: String, workspaceId: String): ApiResult<Success<Any>, Error> =
        usersApi.fetchCurrentUserDetails(portalId, workspaceId)

    /**
     * Returns a cold flow, so the network call runs only when the flow is collected and runs again
     * on each collection, emitting one value per matched result.
     */
    suspend fun getCurrentUserDetails(requestType: RequestType, portalId: String, workspaceId: String): Flow<ApiResult<Success<Any>, Error>> =
        flow {
            when (val result = usersApi.fetchCurrentUserDetails(portalId, workspaceId)) {
                is ApiResultSuccess<*> -> {
                    // Assumes a successful value is a Success holding a
                    // GetCurrentUserDetailsResponse; any other payload type throws
                    // ClassCastException while collecting.
                    val data =
                        ((result.value as Success<*>).data as GetCurrentUserDetailsResponse).currentUserDetail
                    emit(ApiResultSuccess(Success(data, requestType)))
                }
                is ApiFailure -> emit(ApiFailure((result.value as Error)))
            }
        }

    suspend fun getSubscriptionDetail(portalId: String, workspaceId: String): ApiResult<Success<Any>, Error> =
        subscriptionApi.getUserSubscription(portalId, workspaceId)

    suspend fun getSmsPlanDetails(portalId: String, workspaceId: String): ApiResult<Success<Any>, Error> =
        smsPlanDetailsApi.getSmsPlanDetails(portalId, workspaceId)
}
