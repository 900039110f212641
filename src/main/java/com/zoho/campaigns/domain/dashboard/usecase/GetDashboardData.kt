/*
 * Runs a dashboard fetch as a use case. The request type and request data from RequestValue are
 * passed to DashboardDataContract.getDashboardData together with an anonymous callback. Each
 * "loaded" callback wraps its data and From value in a matching response type and reports success,
 * while a failure forwards the AppError. The declared response type is the base
 * UseCase.ResponseValue, so callers must tell campaign results from contact results by their
 * runtime type.
 */
package com.zoho.campaigns.domain.dashboard.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.dashboard.DashboardDataContract
import com.zoho.campaigns.domain.dashboard.model.CampaignActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.ContactActivityResponseData
import com.zoho.campaigns.domain.dashboard.model.DashboardRequestData

/**
 * Declaring the base UseCase.ResponseValue as the response type lets one onSuccess carry either
 * CampaignActivityResponseValue or ContactActivityResponseValue.
 */
class GetDashboardData (  private val dashboardDataContract: DashboardDataContract) : UseCase<GetDashboardData.RequestValue, UseCase.ResponseValue>() {

    /**
     * Both fields are passed through to the data source unchanged.
     */
    class RequestValue (    val requestType: RequestType,
                            val dashboardRequestData: DashboardRequestData) : UseCase.RequestValue

    /**
     * Pairs campaign activity data with the From value the data source passed along with it.
     */
    class CampaignActivityResponseValue(val campaignActivityResponseData : CampaignActivityResponseData,
                                        val from: From) : UseCase.ResponseValue

    /**
     * Same shape as CampaignActivityResponseValue, but for contact activity data.
     */
    class ContactActivityResponseValue(val contactActivityResponseData : ContactActivityResponseData,
                                       val from: From) : UseCase.ResponseValue


    /**
     * Results reach the caller only through useCaseCallBack; the data source decides which of
     * the three callbacks runs.
     */
    override fun executeUseCase(requestValue: GetDashboardData.RequestValue) {

        this.dashboardDataContract.getDashboardData(requestValue.requestType,
                                                    requestValue.dashboardRequestData,
                                                    object :  DashboardDataContract.GetDashboardDataCallback{
                                                        override fun onCampaignActivityLoaded(campaignActivityResponseData: CampaignActivityResponseData,
                                                                                              from: From) {
                                                            useCaseCallBack.onSuccess(CampaignActivityResponseValue(campaignActivityResponseData, from))
                                                        }

                                                        override fun onContactActivityLoaded(contactActivityResponseData: ContactActivityResponseData,
                                                                                              from: From) {
                                                            useCaseCallBack.onSuccess(ContactActivityResponseValue(contactActivityResponseData,from))
                                                        }

                                                        // The AppError is forwarded unchanged, and no
                                                        // response value is built on failure.
                                                        override fun onDataNotAvailable(appError: AppError) {
                                                            useCaseCallBack.onError(appError)
                                                        }
                                                    })

    }
}
