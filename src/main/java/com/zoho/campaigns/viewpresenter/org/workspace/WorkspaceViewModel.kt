/*
 * Loads workspaces by running the GetWorkspaces use case on the shared use-case handler and
 * publishes the result as a DataState in workspacesLiveData. On success it publishes the list. On
 * error it maps each error type to a string resource id. NO_LOCAL_DATA and any unlisted type
 * publish nothing, and INVALID_ACCESS_TOKEN signs the user out instead of publishing.
 */
package com.zoho.campaigns.viewpresenter.org.workspace

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.org.model.Workspace
import com.zoho.campaigns.domain.org.usecase.GetWorkspaces
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.viewpresenter.DataState

class WorkspaceViewModel(application: Application) : AndroidViewModel(application) {
    private val useCaseHandler  = Injection.provideUseCaseHandler()
    private val sharedPreferences = Injection.providePreferenceManager(application)
    private val getWorkspaces = Injection.provideGetWorkspaces(application)

    /**
     * Keeps only the latest state, which a new observer receives as soon as it subscribes.
     */
    val workspacesLiveData = MutableLiveData<DataState<List<Workspace>>>()

    /**
     * Retrieves workspaces
     *
     * @see GetWorkspaces
     */
    fun getWorkspaces() {
        useCaseHandler.execute(getWorkspaces, GetWorkspaces.RequestValue(),
            object : BaseUseCaseCallback<GetWorkspaces.ResponseValue>() {
                override fun onSuccess(response: GetWorkspaces.ResponseValue) {
                    // Assigning value directly is allowed only on the main thread, so this depends
                    // on the callback arriving there.
                    workspacesLiveData.value = DataState.Success(response.workspaceList)
                }

                override fun onError(appError: AppError) {
                    // The base class handles the error first, then this method decides what the
                    // screen shows.
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> { workspacesLiveData.value = DataState.Error(R.string.widget_label_offlineText) }
                        ErrorType.NO_LOCAL_DATA -> { }
                        ErrorType.NO_SERVER_DATA -> { workspacesLiveData.value = DataState.Error(R.string.common_nodata) }
                        ErrorType.TIMEOUT -> { workspacesLiveData.value = DataState.Error(R.string.error_info_connectionTimeOut) }
                        ErrorType.PARSE -> { workspacesLiveData.value = DataState.Error(R.string.error_message_errorOccured) }
                        // No state is published here, so the screen gets no error message for this
                        // case.
                        ErrorType.INVALID_ACCESS_TOKEN -> { getApplication<Application>().signOut() }
                        ErrorType.OTHER -> { workspacesLiveData.value = DataState.Error(R.string.widget_label_serverError) }
                        // OTHER and SERVER both show the same server-error text.
                        ErrorType.SERVER -> { workspacesLiveData.value = DataState.Error(R.string.widget_label_serverError) }
                        else -> { }
                    }
                }
            })
    }
}
