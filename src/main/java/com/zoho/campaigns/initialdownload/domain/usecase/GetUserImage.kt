/*
 * Asks the data contract for the image of the user named by zuId. executeUseCase reports nothing
 * through the use case callback, and ResponseValue carries no data.
 */
package com.zoho.campaigns.initialdownload.domain.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataContract

class GetUserImage(private val dataContract: InitialDownloadDataContract) : UseCase<GetUserImage.RequestValue, GetUserImage.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getUserImage(requestValue.zuId)
    }

    class RequestValue(val zuId: String) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}
