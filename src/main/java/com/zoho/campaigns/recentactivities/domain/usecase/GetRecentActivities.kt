/*
 * Use case that fetches one page of recent activities through the data contract and relays the
 * asynchronous outcome to the use case callback. executeUseCase passes the request's type, start
 * index and range straight to the contract. A loaded list is wrapped in a ResponseValue and sent
 * to onSuccess, while a data-not-available error is forwarded unchanged to onError.
 */
package com.zoho.campaigns.recentactivities.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.recentactivities.datasource.RecentActivityDataContract
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity

class GetRecentActivities(val dataContract: RecentActivityDataContract) : UseCase<GetRecentActivities.RequestValue, GetRecentActivities.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getRecentActivities(requestValue.requestType,requestValue.fromIndex,
            requestValue.range,object: RecentActivityDataContract.GetRecentActivitiesCallback{
                override fun onRecentActivitiesLoaded(recentActivityList: List<RecentActivity>, isLoadMoreAvailable : Boolean, from: From) {
                    // The list, load-more flag and From value are passed through unaltered.
                    useCaseCallBack.onSuccess(ResponseValue(recentActivityList,isLoadMoreAvailable,from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }

    /**
     * fromIndex and range are handed to the data contract as given, with no bounds check here.
     */
    class RequestValue(val requestType: RequestType, val fromIndex: Int, val range: Int) : UseCase.RequestValue

    class ResponseValue(val recentActivityList: List<RecentActivity>, val isLoadMoreAvailable: Boolean, val from: From) : UseCase.ResponseValue

}
