/*
 * Fetches user-agent statistics for one mailing list from MailingListDataContract and reports them
 * through the inherited useCaseCallBack. The key in RequestValue is passed to
 * getUserAgentStatistics. A loaded UserAgentStatistics is wrapped in ResponseValue for success,
 * and an AppError goes back unchanged as an error.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics

class GetUserAgentStatistics(private val mailingListDataContract: MailingListDataContract) : UseCase<GetUserAgentStatistics.RequestValue, GetUserAgentStatistics.ResponseValue>() {

    override fun executeUseCase(requestValue: GetUserAgentStatistics.RequestValue) {
        // The key is forwarded with no check, so an empty or unknown key is left for the data
        // contract to reject through onDataNotAvailable.
        mailingListDataContract.getUserAgentStatistics(requestValue.mailingLisKey, object : MailingListDataContract.GetUserAgentStatisticsCallback {
            override fun onUserAgentStatisticsLoaded(userAgentStatistics: UserAgentStatistics) {
                useCaseCallBack.onSuccess(ResponseValue(userAgentStatistics))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val mailingLisKey: String) : UseCase.RequestValue

    class ResponseValue(val userAgentStatistics: UserAgentStatistics) : UseCase.ResponseValue
}
