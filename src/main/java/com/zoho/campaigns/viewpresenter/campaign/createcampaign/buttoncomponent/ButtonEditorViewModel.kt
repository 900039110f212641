/*
 * Loads one button component's options for a campaign and saves edited options back, publishing
 * each outcome as a DataState on LiveData. loadButtonData must run first, because it stores
 * campaignKey and componentId, which setButtonOptions then reuses; calling setButtonOptions before
 * that throws, since those lateinit fields are still unset. Both requests go through the shared
 * useCaseHandler, and their callbacks post to buttonLiveData or onButtonUpdatedLiveData. A SERVER
 * error becomes a string-resource error state, while other error types get only the base
 * callback's handling.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.usecase.GetComponentData
import com.zoho.campaigns.domain.campaign.usecase.SetComponentData
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class ButtonEditorViewModel(application: Application) : AndroidViewModel(application) {
    val useCaseHandler:UseCaseHandler = Injection.provideUseCaseHandler()
    private val getComponentData:GetComponentData
    private val setComponentData:SetComponentData
    lateinit var campaignKey:String
    lateinit var componentId:String
    val buttonLiveData:MutableLiveData<DataState<ButtonOptions>> = MutableLiveData()
    val onButtonUpdatedLiveData:MutableLiveData<DataState<String>> = MutableLiveData()

    init {
        getComponentData = Injection.provideGetComponentData(application)
        setComponentData = Injection.provideSetComponentData(application)
    }

    fun loadButtonData(campaignKey:String,componentId:String){
        this.campaignKey = campaignKey
        this.componentId = componentId
        val requestValues = GetComponentData.RequestValue(campaignKey,componentId)
        // The base callback is given the same LiveData that this callback writes to, so both act
        // on one observable stream.
        useCaseHandler.execute(getComponentData,requestValues,object:BaseUseCaseCallbackV2<ButtonOptions,GetComponentData.ResponseValue>(buttonLiveData){
            override fun onSuccess(response: GetComponentData.ResponseValue) {
                // The cast assumes that a button component's lookup returns a ButtonResponseValue;
                // any other response subtype throws here.
                val buttonResponse = response as GetComponentData.ButtonResponseValue
                buttonLiveData.value = DataState.Success(buttonResponse.buttonOptions)
            }

            override fun onError(appError: AppError) {
                // The base handling runs for every error type, before the SERVER-specific state is
                // posted.
                super.onError(appError)
                when(appError.errorType){
                    ErrorType.SERVER ->{
                        buttonLiveData.value = DataState.Error(R.string.widget_label_serverError)
                    }
                    else -> {}
                }
            }
        })
    }

    fun setButtonOptions(buttonOptions: ButtonOptions){
        // Targets whichever campaign and component the last loadButtonData call stored.
        val requestValues = SetComponentData.ButtonRequestValue(campaignKey,componentId,buttonOptions)
        useCaseHandler.execute(setComponentData,requestValues,object :BaseUseCaseCallbackV2<String,SetComponentData.ResponseValue>(onButtonUpdatedLiveData){
            override fun onSuccess(response: SetComponentData.ResponseValue) {
                onButtonUpdatedLiveData.value = DataState.Success(response.content)
            }

            override fun onError(appError: AppError) {
                // As when loading, the base handling runs first and only SERVER errors add an
                // explicit error state.
                super.onError(appError)
                when(appError.errorType){
                    ErrorType.SERVER ->{
                        onButtonUpdatedLiveData.value = DataState.Error(R.string.widget_label_serverError)
                    }
                    else -> {}
                }
            }
        })
    }
}
