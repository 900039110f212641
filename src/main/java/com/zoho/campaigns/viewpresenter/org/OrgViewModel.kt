/*
 * Fetches the organisation's details through the use-case handler and turns the outcome into a
 * DataState on orgLiveData. Each call to getOrgInfo first sets Loading; the callback then sets
 * Success with the role string, or Error with a string resource chosen by the error type. An
 * invalid access token signs the app out instead and sets no Error, so orgLiveData stays at
 * Loading.
 */
package com.zoho.campaigns.viewpresenter.org

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.org.usecase.GetOrgInfo
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.OrgUtil
import com.zoho.campaigns.viewpresenter.DataState

/**
 * Loads the organisation's details through GetOrgInfo, stores them (OrgUtil.saveOrgDetails) and
 * publishes the user's role in the organisation on orgLiveData.
 */
class OrgViewModel(application: Application) : AndroidViewModel(application) {
    private val useCaseHandler = Injection.provideUseCaseHandler()
    private val getOrgInfo = Injection.provideGetOrgInfo(application)

    val orgLiveData = MutableLiveData<DataState<String>>()

    fun getOrgInfo() {
        // Uses value, not postValue, so getOrgInfo must be called on the main thread.
        orgLiveData.value = DataState.Loading()
        useCaseHandler.execute(getOrgInfo, GetOrgInfo.RequestValue(),
            object : BaseUseCaseCallback<GetOrgInfo.ResponseValue>() {
                override fun onSuccess(response: GetOrgInfo.ResponseValue) {
                    // The details are saved before the role is published, so they are already
                    // stored by the time observers see Success.
                    OrgUtil.saveOrgDetails(response.orgMeta)
                    orgLiveData.value = DataState.Success(response.orgMeta.orgRole)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> orgLiveData.value = DataState.Error(R.string.widget_label_offlineText)
                        ErrorType.TIMEOUT -> orgLiveData.value = DataState.Error(R.string.error_info_connectionTimeOut)
                        ErrorType.INVALID_ACCESS_TOKEN -> getApplication<Application>().signOut()
                        ErrorType.OTHER, ErrorType.SERVER -> orgLiveData.value = DataState.Error(R.string.widget_label_serverError)
                        else -> orgLiveData.value = DataState.Error(R.string.error_message_errorOccured)
                    }
                }
            })
    }
}
