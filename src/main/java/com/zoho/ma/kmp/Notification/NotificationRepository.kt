/*
 * Loads one page of notifications and reports the result through callbacks instead of a return
 * value. On success, each returned detail goes through the converter, and on failure the API's
 * error value is handed on.
 */
package com.zoho.ma.kmp.Notification

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.kmp.base.ZMAError

class NotificationRepository(
    private val notificationApi: NotificationApi,
    private val notificationDataModelConverter: NotificationDataModelConverter
) {
    /**
     * Suspends until the API call returns, then invokes the success or error callback.
     */
    suspend fun getNotifications(paginationParam: PaginationParameter, success: (List<Any?>) -> Unit, error: (ZMAError) -> Unit){
        val response = notificationApi.getNotifications(paginationParam)

        when(response){
            is ApiResultSuccess ->{
                // The converted list is typed as List<Any?>, so callers must cast its elements.
                val  notificationDetailList = response.value.notificationDetail.map(notificationDataModelConverter::convertNotificationDetail)
                success.invoke(notificationDetailList)
            }
            is ApiFailure -> {
                error.invoke(response.value)
            }
        }
    }
}
