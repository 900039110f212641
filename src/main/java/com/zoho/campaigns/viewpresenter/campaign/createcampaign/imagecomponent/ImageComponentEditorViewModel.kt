/*
 * Loads and saves one image component of a campaign by running use cases on a handler. Results are
 * published as DataState values in LiveData for the screen to observe. loadImageData stores the
 * campaign key and component id, and setImageData reuses them, so a load with both values non-null
 * must happen before any save. Server errors are turned into string-resource messages; other error
 * types get no handling beyond the base callback.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.domain.campaign.usecase.GetComponentData
import com.zoho.campaigns.domain.campaign.usecase.SetComponentData
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState
import java.io.File

class ImageComponentEditorViewModel(application: Application): AndroidViewModel(application) {

    val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private val getComponentData: GetComponentData = Injection.provideGetComponentData(application)
    private val setComponentData: SetComponentData = Injection.provideSetComponentData(application)

    /**
     * Assigned only by loadImageData. Reading either property before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var campaignKey: String
    lateinit var componentId: String

    val imageDataLiveData = MutableLiveData<DataState<ImageData>>()
    val onImageComponentUpdatedLiveData = MutableLiveData<DataState<String>>()

    fun loadImageData(campaignKey: String?, componentId: String?) {
        // If either argument is null, nothing happens: no request, no LiveData change, and both
        // keys stay unassigned.
        campaignKey?.let { cKey ->
            componentId?.let { compId ->
                this.campaignKey = cKey
                this.componentId = compId
                val requestValue = GetComponentData.RequestValue(cKey, compId)
                useCaseHandler.execute(getComponentData, requestValue, object : BaseUseCaseCallbackV2<ImageData, GetComponentData.ResponseValue>(imageDataLiveData) {
                    override fun onSuccess(response: GetComponentData.ResponseValue) {
                        // This cast assumes the use case answers an image component with an
                        // ImageResponseValue; any other response type throws ClassCastException.
                        val imageResponseValue = response as GetComponentData.ImageResponseValue
                        imageDataLiveData.value = DataState.Success(imageResponseValue.imageData)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        // Only server errors publish a message here; every other error type falls
                        // through the empty branch.
                        when(appError.errorType) {
                            ErrorType.SERVER -> {
                                imageDataLiveData.value = DataState.Error(R.string.widget_label_serverError)
                            }
                            else -> {

                            }
                        }
                    }
                })
            }
        }
    }

    fun setImageData(file: File?, imageData: ImageData) {
        // The file is passed exactly as given, including null, together with the image data and
        // the stored keys.
        val requestValue = SetComponentData.ImageComponentRequestValue(campaignKey, componentId, file, imageData)
        useCaseHandler.execute(setComponentData, requestValue, object: BaseUseCaseCallbackV2<String, SetComponentData.ResponseValue>(onImageComponentUpdatedLiveData){
            override fun onSuccess(response: SetComponentData.ResponseValue) {
                // On success, the response content string is published for observers.
                onImageComponentUpdatedLiveData.value = DataState.Success(response.content)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when(appError.errorType) {
                    ErrorType.SERVER -> {
                        // 1015: uploaded image exceeds the allowed size
                        if (appError.errorCode == 1015) {
                            onImageComponentUpdatedLiveData.value = DataState.Error(R.string.template_image_message_uploadsizeerror)
                        } else {
                            onImageComponentUpdatedLiveData.value = DataState.Error(R.string.widget_label_serverError)
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }
}
