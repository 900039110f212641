/*
 * Fetches the saved content of one component in a campaign, found by campaign key and component
 * id. The result is reported as one of four ResponseValue subclasses, depending on which callback
 * the data contract fires. Callers receive the base ResponseValue and must check its concrete type
 * (text, button, social widget or image) to reach the payload. A failure goes to onError with the
 * AppError unchanged.
 */
package com.zoho.campaigns.domain.campaign.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig

class GetComponentData(
    private val createCampaignDataContract: CreateCampaignDataContract
) : UseCase<GetComponentData.RequestValue, GetComponentData.ResponseValue>() {

    /**
     * Each loaded callback wraps its payload in its own subclass, so the result type depends on
     * the kind of component the data layer finds, not on anything in the request.
     */
    override fun executeUseCase(requestValue: RequestValue) {
        createCampaignDataContract.getComponentData(
            requestValue.campaignKey,
            requestValue.componentId,
            object : CreateCampaignDataContract.GetComponentDataCallback {
                override fun onTextComponentDataLoaded(content: String) {
                    useCaseCallBack.onSuccess(TextResponseValue(content))
                }

                override fun onButtonComponentDataLoaded(buttonOptions: ButtonOptions) {
                    useCaseCallBack.onSuccess(ButtonResponseValue(buttonOptions))
                }

                override fun onWidgetComponentDataLoaded(socialWidgetConfig: SocialWidgetConfig) {
                    useCaseCallBack.onSuccess(SocialWidgetResponseValue(socialWidgetConfig))
                }

                override fun onImageComponentDataLoaded(imageData: ImageData) {
                    useCaseCallBack.onSuccess(ImageResponseValue(imageData))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            }
        )
    }

    class RequestValue(val campaignKey: String, val componentId: String) : UseCase.RequestValue

    /**
     * Open and empty so that the four typed results can share the use case's declared response
     * type; it carries no data of its own.
     */
    open class ResponseValue: UseCase.ResponseValue

    class TextResponseValue(val content: String): ResponseValue()

    class ButtonResponseValue(val buttonOptions: ButtonOptions): ResponseValue()

    class SocialWidgetResponseValue(val socialWidgetConfig: SocialWidgetConfig): ResponseValue()

    class ImageResponseValue(val imageData: ImageData): ResponseValue()
}
