/*
 * Loads and saves one campaign component's social widget configuration through injected use cases,
 * and publishes each outcome as a DataState in one of two LiveData streams. getSocialWidgetConfig
 * runs the get use case and posts the returned config. setSocialWidgetConfig sends an updated
 * config and posts the content string that comes back. On error, each callback first runs the base
 * callback's handling on the same LiveData, then replaces the value with a server-error string
 * resource only when the error type is SERVER. The lateinit campaignKey and componentId fields are
 * not read here, because both methods take the keys as parameters.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import com.zoho.campaigns.domain.campaign.usecase.GetComponentData
import com.zoho.campaigns.domain.campaign.usecase.SetComponentData
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class SocialWidgetEditorViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var campaignKey : String
    lateinit var componentId : String

    val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private val getComponentData = Injection.provideGetComponentData(application)
    private val setComponentData = Injection.provideSetComponentData(application)

    /**
     * Observers get the loaded config, or an error state, from the base callback and the overrides
     * below.
     */
    val socialWidgetConfigLiveData = MutableLiveData<DataState<SocialWidgetConfig>>()
    /**
     * Carries the content string returned after a save, or an error state for a failed save.
     */
    val onWidgetUpdatedLiveData = MutableLiveData<DataState<String>>()

    fun getSocialWidgetConfig(campaignKey: String,componentId: String){
        val requestValue = GetComponentData.RequestValue(campaignKey,componentId)
        useCaseHandler.execute(getComponentData,requestValue,object :BaseUseCaseCallbackV2<SocialWidgetConfig,GetComponentData.ResponseValue>(socialWidgetConfigLiveData){
            override fun onSuccess(response: GetComponentData.ResponseValue) {
                // This cast throws ClassCastException if the get use case answers with any other
                // ResponseValue subtype.
                response as GetComponentData.SocialWidgetResponseValue
                socialWidgetConfigLiveData.value = DataState.Success(response.socialWidgetConfig)
            }

            override fun onError(appError: AppError) {
                // For error types other than SERVER, the LiveData keeps whatever value
                // super.onError set.
                super.onError(appError)
                when(appError.errorType){
                    ErrorType.SERVER -> socialWidgetConfigLiveData.value = DataState.Error(R.string.widget_label_serverError)
                    else -> {}
                }
            }

        })
    }

    fun setSocialWidgetConfig(campaignKey: String,componentId: String, socialWidgetConfig: SocialWidgetConfig) {
        val requestValue = SetComponentData.SocialWidgetRequestValue(campaignKey,componentId,socialWidgetConfig)
        useCaseHandler.execute(setComponentData,requestValue,object : BaseUseCaseCallbackV2<String,SetComponentData.ResponseValue>(onWidgetUpdatedLiveData){
            override fun onSuccess(response: SetComponentData.ResponseValue) {
                // The response's content string is passed to observers unchanged.
                onWidgetUpdatedLiveData.value = DataState.Success(response.content)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when(appError.errorType){
                    ErrorType.SERVER -> onWidgetUpdatedLiveData.value = DataState.Error(R.string.widget_label_serverError)
                    else -> {}
                }
            }

        })
    }

}
