/*
 * Loads a campaign's content and unlinks its template by running use cases through the shared
 * handler, reporting results as DataState values. Each call passes a callback bound to one
 * LiveData, and the base callback handles errors first. Content success goes to the caller's
 * lambda rather than templateContentLiveData, while unlinking success is posted to
 * unLinkTemplateLiveData.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.campaign.usecase.GetCampaignContent
import com.zoho.campaigns.domain.campaign.usecase.UnLinkTemplate
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class EditTemplateViewModel(application: Application) : AndroidViewModel(application) {
    val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private val getCampaignContent = Injection.provideGetCampaignContent(application)
    private val unLinkTemplate = Injection.provideUnLinkTemplate(application)

    val templateContentLiveData = MutableLiveData<DataState<String>>()
    val unLinkTemplateLiveData = MutableLiveData<DataState<Boolean>>()

    /**
     * This method sets templateContentLiveData itself only on a server error; the content reaches
     * the caller only through onSuccess.
     */
    fun loadCampaignContent(campaignKey: String, onSuccess: (DataState.Success<String>) -> Unit) {
        useCaseHandler.execute(getCampaignContent, GetCampaignContent.RequestValue(campaignKey),
            object : BaseUseCaseCallbackV2<String, GetCampaignContent.ResponseValue>(
                templateContentLiveData
            ) {
                override fun onSuccess(response: GetCampaignContent.ResponseValue) {
                    onSuccess(DataState.Success(response.content))
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // The error is set after super, so for SERVER it becomes the latest value;
                    // other error types are left to the base callback alone.
                    when(appError.errorType){
                        ErrorType.SERVER-> templateContentLiveData.setValue(DataState.Error(R.string.widget_label_serverError))
                        else -> {}
                    }
                }

            })
    }

    fun unLinkTemplate(campaignKey: String) {
        useCaseHandler.execute(unLinkTemplate, UnLinkTemplate.RequestValue(campaignKey),
            object : BaseUseCaseCallbackV2<Boolean, UnLinkTemplate.ResponseValue>(
                unLinkTemplateLiveData
            ) {
                override fun onSuccess(response: UnLinkTemplate.ResponseValue) {
                    // The response is not read, and success is always reported as true.
                    unLinkTemplateLiveData.setValue(DataState.Success(true))
                }

                override fun onError(appError: AppError) {
                    // Same order as in loadCampaignContent: the base handling runs first, and
                    // SERVER errors then get the server error message.
                    super.onError(appError)
                    when(appError.errorType){
                        ErrorType.SERVER-> unLinkTemplateLiveData.setValue(DataState.Error(R.string.widget_label_serverError))
                        else -> {}
                    }
                }

            })
    }


}
