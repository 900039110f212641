/*
 * Loads campaign pages for either the whole campaign list or one mailing list's related campaigns.
 * It passes paging values to the campaign data contract and turns the contract's callback into a
 * ResponseValue on success or an AppError on failure. The request's runtime type decides which
 * data call is made. Both paths report in the same ResponseValue shape, so a caller handles
 * results from either list the same way.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions

class GetCampaigns(
    private val campaignDataContract: CampaignDataContract
) : UseCase<UseCase.RequestValue, GetCampaigns.ResponseValue>() {

    /**
     * Takes the base request type so one use case can serve both request classes. A request that
     * is neither RequestValue nor MailingListRelatedCampaignsRequestValue makes no data call, and
     * no success or error callback fires.
     */
    override fun executeUseCase(requestValue: UseCase.RequestValue) {
        if (requestValue is RequestValue) {
            campaignDataContract.getCampaigns(
                requestValue.requestType,
                requestValue.fromIndex,
                requestValue.range,
                requestValue.filterOptions,
                requestValue.isNewFilterChange,
                object : CampaignDataContract.GetCampaignsCallBack {
                    override fun onCampaignsLoaded(
                        campaigns: List<Campaign>,
                        isLoadMoreAvailable: Boolean,
                        from: From
                    ) {
                        // isLoadMoreAvailable and from are passed through unchanged from the data
                        // layer, so the caller decides whether to ask for another page.
                        val responseValue = ResponseValue(campaigns, isLoadMoreAvailable, from)
                        useCaseCallBack.onSuccess(responseValue)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        useCaseCallBack.onError(appError)
                    }
                }
            )
        } else if (requestValue is MailingListRelatedCampaignsRequestValue) {
            // This branch sends no filter options or filter-change flag; the campaigns are chosen
            // by mailingListKey alone.
            campaignDataContract.getRelatedCampaigns(
                requestValue.requestType,
                requestValue.mailingListKey,
                requestValue.fromIndex,
                requestValue.range,
                object : CampaignDataContract.GetCampaignsCallBack {
                    override fun onCampaignsLoaded(
                        campaigns: List<Campaign>,
                        isLoadMoreAvailable: Boolean,
                        from: From
                    ) {
                        val responseValue = ResponseValue(campaigns, isLoadMoreAvailable, from)
                        useCaseCallBack.onSuccess(responseValue)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        useCaseCallBack.onError(appError)
                    }
                })
        }
    }

    /**
     * isLoadMoreAvailable is a var, so the receiver can change it after the result arrives, while
     * the campaign list and from stay fixed.
     */
    class ResponseValue(
        val campaigns: List<Campaign>,
        var isLoadMoreAvailable: Boolean,
        val from: From
    ) :
        UseCase.ResponseValue

    /**
     * With the defaults, a request starts at fromIndex 0 with a range of 20. fromIndex and range
     * are vars, so a caller can move an existing request along instead of building a new one. The
     * filter options may be null.
     */
    class RequestValue(
        val requestType: RequestType,
        var fromIndex: Int = 0,
        var range: Int = 20,
        val filterOptions: FilterOptions?,
        val isNewFilterChange: Boolean
    ) : UseCase.RequestValue

    /**
     * Has the same paging fields as RequestValue, but range defaults to 50 instead of 20.
     */
    class MailingListRelatedCampaignsRequestValue(
        val requestType: RequestType,
        val mailingListKey: String,
        var fromIndex: Int = 0,
        var range: Int = 50
    ) : UseCase.RequestValue
}
