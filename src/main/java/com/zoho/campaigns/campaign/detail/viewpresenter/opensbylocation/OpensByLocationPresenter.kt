/*
 * Loads a campaign's location data through the GetOpensByLocations use case and passes the results
 * to the attached view. start reads CAMPAIGN_KEY from the bundle and runs the use case through
 * UseCaseHandler. On success, it maps each item with toOlderModel, using that key, or an empty
 * string if the key is missing. Both callbacks check isDetached first: detach sets the flag and
 * attach clears it, so a response that arrives after detach never reaches the view.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.opensbylocation

import android.os.Bundle
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetOpensByLocations
import com.zoho.campaigns.campaign.detail.viewpresenter.opensbylocation.OpensByLocationActivity.Companion.CAMPAIGN_KEY

class OpensByLocationPresenter(private val useCaseHandler: UseCaseHandler, private val getOpensByLocations: GetOpensByLocations) :
        OpensByLocationContract.Presenter {

    private lateinit var view : OpensByLocationContract.View

    private var isDetached = false

    override fun attach(view: OpensByLocationContract.View) {
        this.view = view
        isDetached = false
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        val requestValue = GetOpensByLocations.RequestValue(bundle.getString(CAMPAIGN_KEY))
        useCaseHandler.execute(getOpensByLocations, requestValue,
                object : UseCase.UseCaseCallBack<GetOpensByLocations.ResponseValue>{
                    override fun onSuccess(response: GetOpensByLocations.ResponseValue) {
                        if (isDetached) return
                        view.onOpensByLocationLoaded(response.opensByLocations.map { it.toOlderModel(bundle.getString(CAMPAIGN_KEY) ?: "") }, bundle)
                    }

                    override fun onError(appError: AppError) {
                        if (isDetached) return
                        // Only NO_LOCAL_DATA is reported to the view; every other error type falls
                        // into the empty branch, so timeouts and offline errors produce no message
                        // from this presenter.
                        when(appError.errorType){
                            ErrorType.NO_LOCAL_DATA -> {
                                view.onNoOpensByLocationAvailable()
                            }
                            else -> {
                            }
                        }
                    }
                })
    }

    override fun destroy() {
    }

    override fun detach() {
        isDetached = true
    }
}
