/*
 * Loads portals with a network-only request and publishes the outcome through the portal LiveData
 * as a DataState. getPortals starts the use case on an IO coroutine, and the use case reports back
 * through a completion handler. That handler maps each failure kind to a UI error state and a
 * success to DataState.Success carrying the list. Nothing is posted until the handler runs, so
 * observers see no value before the first result.
 */
package com.zoho.ma.viewpresenter.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.portal.datamodel.Portal
import com.zoho.ma.domain.portal.usecase.GetPortalsUseCase
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPortalViewModel(
    val getPortalsUseCase: GetPortalsUseCase,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Holds only the latest result; each getPortals call replaces it, and because values are
     * posted, an observer may see only the last of several results that arrive close together.
     */
    val portal = MutableLiveData<DataState<List<Portal>>>()

    fun getPortals() {
        // The work starts on Dispatchers.IO, so the handler below uses postValue rather than
        // setting the value directly on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            getPortalsUseCase.invoke(GetPortalsUseCase.GetPortalsUseCaseParams(RequestType.NETWORK_ONLY), object :
                GlobalOnCompleteHandler<com.zoho.ma.data.base.ApiResult<Success<Any>, Error>>() {
                override fun onResult(result: com.zoho.ma.data.base.ApiResult<Success<Any>, Error>) {
                    // The shared GlobalOnCompleteHandler handling runs first, before this screen
                    // posts any state.
                    super.onResult(result)
                    when(result){
                        is com.zoho.ma.data.base.ApiFailure -> {
                            val error = result.value
                            // ServerError and any unrecognised error both become ServerStateError,
                            // so the UI shows the same state for either.
                            portal.postValue(when(error){
                                is NoNetworkError -> NoNetworkStateError()
                                is TimeoutError -> TimeoutStateError()
                                is ServerError -> ServerStateError()
                                else -> ServerStateError()
                            })
                        }
                        is com.zoho.ma.data.base.ApiResultSuccess -> {
                            // The payload arrives as Any, and the cast checks only that it is a
                            // List because element types are erased at runtime, so each element is
                            // assumed to be a Portal.
                            portal.postValue(DataState.Success(data = result.value.data as List<Portal>))
                        }
                    }
                }
            })
        }
    }
}
