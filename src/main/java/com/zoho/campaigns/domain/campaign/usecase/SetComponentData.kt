/*
 * Writes the content of one campaign component. The concrete request subclass decides which
 * data-contract setter runs, so text, button, social widget and image components share one use
 * case and one result path. A single callback object is built first and handed to whichever setter
 * runs. Its success turns the returned content string into the response, and its failure passes
 * the error on. Each request subclass adds only its own payload to the shared campaign key and
 * component id.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import java.io.File

class SetComponentData (private val createCampaignDataContract: CreateCampaignDataContract)
    : UseCase<SetComponentData.RequestValue, SetComponentData.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        // Built once before dispatch so that every branch reports through the same success and
        // error mapping.
        val setComponentDataCallback = object : CreateCampaignDataContract.SetComponentDataCallback {


            override fun onComponentDataSet(content: String) {
                useCaseCallBack.onSuccess(ResponseValue(content))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        }
        // This when does not cover the open base class. A plain RequestValue, or any other
        // subclass, matches no branch, so no setter is called and neither callback fires. Callers
        // must pass one of the four subclasses handled here.
        when (requestValue) {
            is TextRequestValue -> createCampaignDataContract.setTextData(requestValue.campaignKey, requestValue.componentId,requestValue.content, setComponentDataCallback)
            is ButtonRequestValue -> createCampaignDataContract.setButtonData(requestValue.campaignKey, requestValue.componentId, requestValue.buttonOptions, setComponentDataCallback)
            is SocialWidgetRequestValue -> createCampaignDataContract.setSocialWidgetData(requestValue.campaignKey, requestValue.componentId, requestValue.socialWidgetConfig, setComponentDataCallback)
            is ImageComponentRequestValue -> createCampaignDataContract.setImageComponentData(requestValue.campaignKey, requestValue.componentId, requestValue.file, requestValue.imageData, setComponentDataCallback)
        }

    }

    open class RequestValue constructor(val campaignKey: String,
                                        val componentId: String) : UseCase.RequestValue

    class TextRequestValue constructor(campaignKey: String, componentId: String,
                                  val content: String) : RequestValue(campaignKey, componentId)

    class ButtonRequestValue constructor(campaignKey: String, componentId: String,
                                          val buttonOptions: ButtonOptions) : RequestValue(campaignKey, componentId)

    class SocialWidgetRequestValue constructor(campaignKey: String, componentId: String,
                                         val socialWidgetConfig: SocialWidgetConfig) : RequestValue(campaignKey, componentId)

    /**
     * The file may be null and is passed as is to setImageComponentData together with the image
     * data.
     */
    class ImageComponentRequestValue constructor(campaignKey: String, componentId: String,
                                               val file: File?,val imageData:ImageData) : RequestValue(campaignKey, componentId)

    class ResponseValue(val content: String) : UseCase.ResponseValue
}
