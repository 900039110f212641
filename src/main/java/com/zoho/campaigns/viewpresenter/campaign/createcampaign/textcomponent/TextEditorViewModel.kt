/*
 * Loads one text component's content and saves edits back through the shared use case handler,
 * reporting each result as a DataState on its own LiveData. loadTextData stores campaignKey and
 * componentId, and saveUpdatedTextContent reads them later, so a load must come before any save.
 * Both callbacks hand errors to the base callback first. Then they replace only server errors with
 * a generic message.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.campaign.usecase.GetComponentData
import com.zoho.campaigns.domain.campaign.usecase.SetComponentData
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class TextEditorViewModel(application: Application) : AndroidViewModel(application) {


    val useCaseHandler = Injection.provideUseCaseHandler()

    fun loadTextData(campaignKey: String, componentId: String) {
        this.campaignKey = campaignKey
        this.componentId = componentId
        useCaseHandler.execute(
            getComponentData,
            GetComponentData.RequestValue(
                campaignKey,
                componentId
            ),
            object: BaseUseCaseCallbackV2<String, GetComponentData.ResponseValue>(textLiveData) {
                override fun onSuccess(response: GetComponentData.ResponseValue) {
                    // The cast throws ClassCastException if the use case returns any other
                    // ResponseValue subtype for this component.
                    response as GetComponentData.TextResponseValue
                    textLiveData.value = DataState.Success(response.content)
                }

                override fun onError(appError: AppError) {
                    // The base handling runs first. A SERVER error then overwrites textLiveData
                    // with the generic server message, while other error types keep whatever state
                    // the base callback left.
                    super.onError(appError)
                    when(appError.errorType) {
                        ErrorType.SERVER -> textLiveData.value = DataState.Error(R.string.widget_label_serverError)
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Uses the campaignKey and componentId stored by loadTextData. If no load has run yet, reading
     * these lateinit properties throws UninitializedPropertyAccessException before the use case is
     * executed.
     */
    fun saveUpdatedTextContent(content: String) {
        useCaseHandler.execute(
            setComponentData,
            SetComponentData.TextRequestValue(
                campaignKey,
                componentId,
                content),
            object: BaseUseCaseCallbackV2<String, SetComponentData.ResponseValue>(onTextUpdatedLiveData) {

                override fun onSuccess(response: SetComponentData.ResponseValue) {
                    onTextUpdatedLiveData.value = DataState.Success(response.content)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when(appError.errorType) {
                        // As in loading, only SERVER errors are mapped here. Other types are left
                        // to the base callback.
                        ErrorType.SERVER -> onTextUpdatedLiveData.value = DataState.Error(R.string.widget_label_serverError)
                        else -> {}
                    }
                }

            }
        )
    }


    private val getComponentData = Injection.provideGetComponentData(application)

    private val setComponentData = Injection.provideSetComponentData(application)

    /**
     * Set only by loadTextData and kept for later saves, so a save always targets the component
     * that was last loaded.
     */
    lateinit var campaignKey: String
    lateinit var componentId: String

    /**
     * textLiveData carries the loaded content and onTextUpdatedLiveData carries the save result.
     * Keeping them apart lets observers tell a load from a save.
     */
    val textLiveData = MutableLiveData<DataState<String>>()
    val onTextUpdatedLiveData = MutableLiveData<DataState<String>>()

}
