/*
 * Fetches a workspace's SMS integrations through the repository on the IO dispatcher and publishes
 * the outcome to integrations, as either a success carrying the integrations or a full-screen
 * error.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.sms.create.SmsIntegrationsResponse
import com.zoho.ma.viewpresenter.DataState

class SmsIntegrationViewModel(
    private val smsCrudRepository: SmsCrudOperationRepository,
) : ViewModel() {

    /**
     * Holds no value until the first fetch finishes, and each later call overwrites it with the
     * newest outcome.
     */
    var integrations = MutableLiveData<DataState<Any>>()

    fun fetchSmsIntegrations(portalId: String, workspaceId: String) {
        // The repository call runs off the main thread, while results go back through nested
        // launches because LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = smsCrudRepository.getIntegrations(portalId, workspaceId)) {
                is ApiResultSuccess -> {
                    val success = response.value as Success<SmsIntegrationsResponse>
                    // Publish the result from the main scope
                    viewModelScope.launch {
                        integrations.value = DataState.Success(success.data.smsIntegrations)
                    }
                }

                is ApiFailure -> {
                    val error = response.value as Error
                    viewModelScope.launch {
                        // Every ApiFailure maps to this same state, so the UI receives no error
                        // details.
                        integrations.value = DataState.FullScreenError()
                    }
                }
            }
        }
    }
}
