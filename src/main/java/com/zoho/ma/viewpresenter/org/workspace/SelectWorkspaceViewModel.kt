/*
 * Loads the workspaces for the current portal from the network and publishes the outcome through
 * workspacesLiveData as a DataState. Each call to getWorkspace first shows Loading, then runs the
 * use case off the main thread. The use case's callback posts either a Success holding the list or
 * an error state mapped from the failure type.
 */
package com.zoho.ma.viewpresenter.org.workspace

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.org.responsemodel.Workspace
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectWorkspaceViewModel(val getWorkspacesUseCase: GetWorkspacesUseCase, application: Application) : AndroidViewModel(application) {
    /**
     * The LiveData starts in Loading, so observers see a loading state even before getWorkspace is
     * first called.
     */
    val workspacesLiveData = MutableLiveData<DataState<List<Workspace>>>(DataState.Loading())

    fun getWorkspace() {
        // This uses a direct value assignment, which LiveData accepts only on the main thread, so
        // getWorkspace must be called from there.
        workspacesLiveData.value = DataState.Loading()
        // The request runs on the IO dispatcher, which is why results from the callback use
        // postValue instead of a direct assignment.
        viewModelScope.launch(Dispatchers.IO) {
            // The request type is NETWORK_ONLY, and portalId is read from Globals each time
            // getWorkspace is called.
            getWorkspacesUseCase.invoke(
                GetWorkspacesUseCase.GetWorkspacesParams(
                    requestType = RequestType.NETWORK_ONLY,
                    portalId = Globals.portalId
                ),
                object : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
                    override fun onResult(result: ApiResult<Success<Any>, Error>) {
                        // The base handler's onResult runs before this override maps the result.
                        super.onResult(result)
                        when (result) {
                            is ApiResultSuccess -> {
                                // The success payload is cast to a list of workspaces and wrapped
                                // in DataState.Success.
                                workspacesLiveData.postValue(DataState.Success(result.value.data as List<Workspace>))
                            }

                            is ApiFailure -> {
                                val error = result.value
                                // Each failure type maps to a matching state: no network, timeout
                                // or server.
                                workspacesLiveData.postValue(when (error) {
                                    is NoNetworkError -> NoNetworkStateError()
                                    is TimeoutError -> TimeoutStateError()
                                    is ServerError -> ServerStateError()
                                    else -> {
                                        // Any other Error is also reported as a server error.
                                        ServerStateError()
                                    }
                                })
                            }
                        }
                    }
                }
            )
        }
    }
}
