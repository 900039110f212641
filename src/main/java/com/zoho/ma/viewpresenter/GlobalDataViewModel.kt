/*
 * Holds lawful basis and time zone data in LiveData that observers read. Each fetch launches a
 * coroutine on the IO dispatcher and calls a repository with the current Globals portal and
 * workspace ids. The repository callback posts either DataState.Success or a ServerStateError.
 * Lawful basis is requested only while no data is held; time zones are requested on every call.
 */
package com.zoho.ma.viewpresenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import com.zoho.ma.kmp.common.timezone.TimeZoneRepository
import com.zoho.ma.kmp.topic.TopicsRepository
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalDataViewModel(

    private val topicsRepository: TopicsRepository,
    private val timeZoneRepository: TimeZoneRepository
): ViewModel() {


    val lawfulBasis = MutableLiveData<DataState<LawFillBasisDataModel>>()
    val timeZones = MutableLiveData<DataState<TimeZoneDataModelList>>()

    fun fetchLawfulBasis(){
        // No value yet, or a value whose data is null, triggers a request; once a value with data
        // is held, later calls do nothing.
        if (this.lawfulBasis.value?.data == null){
            viewModelScope.launch(Dispatchers.IO) {
                // Success and failure arrive as two lambdas; a failure posts a new
                // ServerStateError that carries no error detail, and postValue is used because
                // this coroutine runs off the main thread.
                topicsRepository.getLawFillBasis(
                    BaseParameter(Globals.portalId, Globals.workspaceId),
                    { lawfulBasis.postValue(DataState.Success(it)) },
                    { lawfulBasis.postValue(ServerStateError()) }
                )
            }
        }
    }

    fun fetchTimeZones(){
        // No held-value check here, so every call repeats the request and replaces whatever
        // timeZones already holds.
        viewModelScope.launch(Dispatchers.IO) {
            timeZoneRepository.getTimeZones(
                BaseParameter(Globals.portalId, Globals.workspaceId),
                object : OnCompleteHandler<TimeZoneDataModelList> {
                    override suspend fun onComplete(result: ApiResult<TimeZoneDataModelList, ZMAError>) {
                        // Any failure becomes a plain ServerStateError, and the ZMAError detail is
                        // dropped. Posted, as this runs on the IO dispatcher.
                        when (result) {
                            is ApiResultSuccess -> timeZones.postValue(DataState.Success(result.value))
                            is ApiFailure -> timeZones.postValue(ServerStateError())
                        }
                    }
                }
            )
        }

    }

}
