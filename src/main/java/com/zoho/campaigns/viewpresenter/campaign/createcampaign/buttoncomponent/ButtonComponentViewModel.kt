/*
 * Supplies a button component's options to the UI as LiveData, loaded through a use case.
 * getButtonOptions records the campaign key and component id, then returns a lazily created
 * LiveData. The first access to that LiveData builds it and starts the load, and the load's
 * success callback posts the options into it. A nested factory builds the view model from its use
 * case handler and use case.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.usecase.GetButtonOptions

class ButtonComponentViewModel(private val useCaseHandler: UseCaseHandler,
                               private val getButtonOptions: GetButtonOptions) : ViewModel() {

    lateinit var campaignKey: String
    lateinit var componentId: String

    /**
     * Created only on first access. The load reads campaignKey and componentId, so
     * getButtonOptions must set both before this property is touched. Later calls, even with
     * different ids, return the same LiveData and do not reload.
     */
    private val buttonOptionsLiveData: MutableLiveData<ButtonOptions> by lazy {
        MutableLiveData<ButtonOptions>()
            .apply {
                loadButtonOptions()
            }
    }

    fun getButtonOptions(campaignKey: String, componentId: String) : LiveData<ButtonOptions> {
        this.campaignKey = campaignKey
        this.componentId = componentId
        return buttonOptionsLiveData
    }

    private fun loadButtonOptions() {
        // The request takes the key and id stored at the moment of the first access.
        useCaseHandler.execute(getButtonOptions, GetButtonOptions.RequestValue(campaignKey, componentId), object : BaseUseCaseCallback<GetButtonOptions.ResponseValue>() {
            override fun onSuccess(response: GetButtonOptions.ResponseValue) {
                // Sets the value directly rather than posting it, so this expects the handler to
                // deliver the callback on the main thread.
                buttonOptionsLiveData.value = response.buttonOptions
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                TODO("not implemented")
            }
        })
    }

    class ButtonComponentViewModelFactory(private val useCaseHandler: UseCaseHandler,
                                          private val getButtonOptions: GetButtonOptions) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model type, which is why the cast is
            // unchecked.
            return ButtonComponentViewModel(useCaseHandler, getButtonOptions) as T
        }
    }

}
