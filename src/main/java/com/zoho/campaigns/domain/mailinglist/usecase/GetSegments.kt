/*
 * Loads a page of segments for one mailing list through the data contract and passes each argument
 * straight through. It reports the segments, a more-available flag and the From source through
 * useCaseCallBack. Contract failures reach onError as the same AppError.
 */
package com.zoho.campaigns.domain.mailinglist.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.domain.mailinglist.model.Segment

class GetSegments (private val mailingListDataContract: MailingListDataContract) : UseCase<GetSegments.RequestValue, GetSegments.ResponseValue>(){

    override fun executeUseCase(requestValue: RequestValue) {
        mailingListDataContract.getSegments(requestValue.requestType, requestValue.mailingListKey, requestValue.fromIndex, requestValue.range, object : MailingListDataContract.GetSegmentListCallback{
            override fun onGetSegmentListLoaded(segments: List<Segment>, isLoadMoreAvailable: Boolean, from: From) {
                useCaseCallBack.onSuccess(ResponseValue(segments, isLoadMoreAvailable, from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })
    }

    /**
     * mailingListKey picks the parent list. fromIndex and range page within that list's segments
     * and are not validated here.
     */
    class RequestValue(val requestType : RequestType, val mailingListKey : String, val fromIndex : Int, val range : Int) : UseCase.RequestValue

    class ResponseValue(val segments : List<Segment>, val isLoadMoreAvailable: Boolean, val from: From) : UseCase.ResponseValue

}
