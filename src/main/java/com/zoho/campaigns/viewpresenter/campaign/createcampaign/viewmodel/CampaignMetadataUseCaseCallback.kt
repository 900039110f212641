/*
 * Serves as the base callback for campaign-creation use cases. Subclasses supply onSuccess, and
 * onError turns failures into user-facing string resources on the given LiveData. The base onError
 * runs first, and then this class always posts a DataState.Error. SERVER errors are matched by
 * code, and every other error type gets one generic message.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

abstract class CampaignMetadataUseCaseCallback<T, P>(
    private val liveData: MutableLiveData<DataState<T>>,
    application: Application = BaseApplication.baseApplication
) : BaseUseCaseCallbackV2<T, P>(liveData = liveData, application = application) {

    override fun onError(appError: AppError) {
        super.onError(appError)
        when (appError.errorType) {
            ErrorType.SERVER -> {
                // For example, a SERVER error with code 3031 posts campaign_create_dmarcEnabled. A
                // code with no branch here, such as 5000, falls to the generic server-error
                // message.
                when (appError.errorCode) {
                    3021 -> {
                        liveData.value = DataState.Error(R.string.campaign_create_error_message_emailNotVerified)
                    }

                    3031 -> {
                        liveData.value = DataState.Error(R.string.campaign_create_dmarcEnabled)
                    }

                    3032 -> {
                        liveData.value = DataState.Error(R.string.campaign_create_error_invalidsenderaddress)
                    }

                    6605 -> {
                        liveData.value = DataState.Error(R.string.campaign_create_campaignCannotBeUpdated)
                    }

                    7006 -> {
                        liveData.value = DataState.Error(R.string.campaign_create_preheaderCannotContainSpecialCharacters)
                    }

                    7007 -> {
                        liveData.value = DataState.Error(R.string.campaign_create_paramCannotBeEmpty)
                    }

                    else -> {
                        liveData.value = DataState.Error(R.string.widget_label_serverError)
                    }
                }
            }
            else -> {
                // Unlike TextEditorViewModel's callbacks, non-server errors here still post an
                // error, so observers always receive a DataState.Error on failure.
                liveData.value = DataState.Error(R.string.error_message_errorOccured)
            }
        }
    }

}
