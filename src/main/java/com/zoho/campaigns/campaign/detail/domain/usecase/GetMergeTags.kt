/*
 * Wraps the data contract's merge-tag lookup as a use case. executeUseCase forwards the request
 * type, search text and optional category, then turns the contract's callback into a result on the
 * inherited useCaseCallBack. A loaded list is passed on together with its From value, and an
 * AppError is handed over unchanged.
 */
package com.zoho.campaigns.campaign.detail.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.MergeTag

class GetMergeTags constructor(
    private val campaignDataContract: CampaignDataContract
) : UseCase<GetMergeTags.RequestValue, GetMergeTags.ResponseValue>() {

    /**
     * The outcome reaches the caller only through the callback methods below, not as a return
     * value.
     */
    override fun executeUseCase(requestValue: RequestValue) {
        campaignDataContract.getMergeTags(
            requestValue.requestType, requestValue.searchString,
            requestValue.category,
            object : CampaignDataContract.GetMergeTagsCallback {
                override fun onMergeTagsLoaded(mergeTagList: List<MergeTag>, from: From) {
                    useCaseCallBack.onSuccess(
                        ResponseValue(
                            mergeTagList,
                            from
                        )
                    )
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }

            })
    }

    /**
     * category defaults to null, so callers that do not filter by category can leave it out;
     * searchString may also be null.
     */
    class RequestValue(
        val requestType: RequestType,
        val searchString: String?,
        val category: String? = null,
    ) : UseCase.RequestValue

    class ResponseValue(val mergeTagList: List<MergeTag>, val from: From) : UseCase.ResponseValue
}
