/*
 * Backs a mailing list's detail screen, whose LiveData fields each carry a DataState for one
 * report. Each fetch method launches a coroutine in viewModelScope. That coroutine builds a
 * use-case params object from the request type, the global portal and workspace ids, the list id
 * and, for most reports, a start and end date. It then hands the use case a new result handler
 * that is given this view model. The list detail request runs on the main dispatcher and the
 * report requests on Dispatchers.IO. All of them are cancelled when the view model is cleared.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.responsemodel.CountryReport
import com.zoho.ma.data.list.responsemodel.EmailClientStat
import com.zoho.ma.data.list.responsemodel.GetGroupReportsResponse
import com.zoho.ma.data.list.responsemodel.GetLeadsStatsResponse
import com.zoho.ma.data.list.responsemodel.GetUsageStatsResponse
import com.zoho.ma.data.list.responsemodel.LeadStage
import com.zoho.ma.data.list.responsemodel.LeadsGrowthSplitReport
import com.zoho.ma.data.list.responsemodel.MailingListDetail
import com.zoho.ma.data.list.responsemodel.Source
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.domain.list.usecase.GetEmailClientStatsUseCase
import com.zoho.ma.domain.list.usecase.GetGroupReportsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadStageStatsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsBySourceUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsGrowthUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsStatsUseCase
import com.zoho.ma.domain.list.usecase.GetListDetailUseCase
import com.zoho.ma.domain.list.usecase.GetUsageStatsUseCase

class ListDetailViewModel(private val getListDetailUseCase: GetListDetailUseCase,
                          private val getLeadsGrowthUseCase: GetLeadsGrowthUseCase,
                          private val getEmailClientStatsUseCase: GetEmailClientStatsUseCase,
                          private val getLeadsBySourceUseCase: GetLeadsBySourceUseCase,
                          private val getLeadStageStatsUseCase: GetLeadStageStatsUseCase,
                          private val getLeadsStatsUseCase: GetLeadsStatsUseCase,
                          private val getUsageStatsUseCase: GetUsageStatsUseCase,
                          private val getGroupReportsUseCase: GetGroupReportsUseCase,
                          private val sharedPreferences: SharedPreferences,
                          application: Application)
    : AndroidViewModel(application), KoinComponent {

    var selectedEngagementTab: Int = 0

    /**
     * The same instance is returned by getListDetail on every call, so a screen that observes the
     * returned value and one that observes this field see the same stream.
     */
    val listDetailLiveData: MutableLiveData<DataState<MailingListDetail>> = MutableLiveData()
    val leadsBySourceLiveData : MutableLiveData<DataState<List<Source>>> = MutableLiveData()
    val leadsByEmailClientLiveData : MutableLiveData<DataState<List<EmailClientStat>>> = MutableLiveData()
    val leadsByStageLiveData : MutableLiveData<DataState<List<LeadStage>>> = MutableLiveData()
    val leadsByLocationLiveData : MutableLiveData<DataState<List<CountryReport>>> = MutableLiveData()
    val leadsStatsLiveData : MutableLiveData<DataState<GetLeadsStatsResponse>> = MutableLiveData()
    val usageStatsLiveData : MutableLiveData<DataState<GetUsageStatsResponse>> = MutableLiveData()
    val groupReportsLiveData : MutableLiveData<DataState<GetGroupReportsResponse>> = MutableLiveData()

    val leadsGrowthLiveData : MutableLiveData<DataState<List<LeadsGrowthSplitReport>>> = MutableLiveData()
    var isLeadsGrowthCalledFromListDetailResponse: Boolean = false

    /**
     * Because listId comes after the defaulted requestType, a caller that relies on
     * DATABASE_AND_NETWORK must pass listId by name, as in getListDetail(listId = id).
     */
    fun getListDetail(requestType: RequestType = RequestType.DATABASE_AND_NETWORK, listId: String): MutableLiveData<DataState<MailingListDetail>> {
        // On the main dispatcher: ListDetailResultHandler sets the LiveData values, which only the
        // main thread may do (the request itself suspends off it).
        viewModelScope.launch {
            // Globals.portalId and Globals.workspaceId are read when the coroutine runs rather
            // than when getListDetail is called, so they must already hold the current portal and
            // workspace by then.
            getListDetailUseCase.invoke(
                GetListDetailUseCase.GetListDetailUseCaseParams(requestType, Globals.portalId, Globals.workspaceId, listId),
                ListDetailResultHandler(this@ListDetailViewModel, listId, requestType)
            )
        }
        // The value is returned before the launched request completes, so callers get the LiveData
        // to observe and receive results as they arrive.
        return listDetailLiveData
    }

    /**
     * Only the detail and leads-growth streams are detached for this owner. Observers on the other
     * LiveData fields are not touched here.
     */
    fun removeObservers(viewLifecycleOwner: LifecycleOwner) {
        listDetailLiveData.removeObservers(viewLifecycleOwner)
        leadsGrowthLiveData.removeObservers(viewLifecycleOwner)
    }

    fun getLeadsGrowth(listId: String, startDate: String, endDate: String, requestType: RequestType) {
        // Each call launches its own coroutine with a fresh handler, so two calls for different
        // date ranges run side by side and finish in whatever order their requests complete.
        viewModelScope.launch(Dispatchers.IO) {
            getLeadsGrowthUseCase.invoke(
                GetLeadsGrowthUseCase.GetLeadsGrowthUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId, startDate, endDate),
                LeadsGrowthResultHandler(this@ListDetailViewModel)
            )
        }
    }

    private fun getLeadsByESP(listId: String, requestType: RequestType) {
        viewModelScope.launch(Dispatchers.IO) {
            getEmailClientStatsUseCase.invoke(
                GetEmailClientStatsUseCase.GetEmailClientStatsUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId),
                EmailClientStatsHandler(this@ListDetailViewModel)
            )
        }
    }

    /**
     * The dates are passed to the use case unchanged, so an empty bound is the use
     * case's to handle.
     */
    fun getLeadsBySource(listId: String, requestType: RequestType, startDate: String, endDate: String) {
        // The portal and workspace ids are read inside the IO coroutine, just as in getListDetail.
        viewModelScope.launch(Dispatchers.IO) {
            getLeadsBySourceUseCase.invoke(
                GetLeadsBySourceUseCase.GetLeadsBySourceUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId, startDate, endDate),
                SourceStatsHandler(this@ListDetailViewModel)
            )
        }
    }

    private fun getLeadsByStage(listId: String, requestType: RequestType) {
        viewModelScope.launch(Dispatchers.IO) {
            getLeadStageStatsUseCase.invoke(
                GetLeadStageStatsUseCase.GetLeadStageStatsUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId),
                LeadsByStageResultHandler(this@ListDetailViewModel)
            )
        }
    }

    /**
     * startDate and endDate are forwarded unchanged, as in getLeadsBySource.
     */
    fun getLeadsStats(listId: String, requestType: RequestType, startDate: String, endDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getLeadsStatsUseCase.invoke(
                GetLeadsStatsUseCase.GetLeadsStatsUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId, startDate, endDate),
                LeadsStatsResultHandler(this@ListDetailViewModel)
            )
        }
    }

    /**
     * This follows the same pattern as getLeadsStats, with its own use case and a
     * UsageStatsCompleteHandler.
     */
    fun getUsageStats(listId: String, requestType: RequestType, startDate: String, endDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getUsageStatsUseCase.invoke(
                GetUsageStatsUseCase.GetUsageStatsUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId, startDate, endDate),
                UsageStatsCompleteHandler(this@ListDetailViewModel)
            )
        }
    }

    /**
     * This follows the same pattern as getLeadsStats, with its own use case and a
     * GroupReportsHandler.
     */
    fun getGroupReports(listId: String, requestType: RequestType, startDate: String, endDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getGroupReportsUseCase.invoke(
                GetGroupReportsUseCase.GetGroupReportsUseCaseParams(
                    requestType, Globals.portalId, Globals.workspaceId, listId, startDate, endDate),
                GroupReportsHandler(this@ListDetailViewModel)
            )
        }
    }

    // Re-post the current values so observers redraw their progress bars
    fun updateLinearProgress() {
        // The null check keeps observers that have never received a value from being handed null.
        // If the stage report has not loaded yet, nothing is dispatched for it.
        if (leadsByStageLiveData.value != null) {
            // Assigning the current value back bumps the LiveData version, so every active
            // observer is called again with the same list. The assignment uses the value setter,
            // so this method must be called on the main thread.
            leadsByStageLiveData.value = leadsByStageLiveData.value
        }
        if (leadsByLocationLiveData.value != null) {
            leadsByLocationLiveData.value = leadsByLocationLiveData.value
        }
    }

    companion object {
        /**
         * This resolves to the fully qualified class name,
         * com.zoho.ma.viewpresenter.contactcontainer.list.ListDetailViewModel.
         */
        val TAG: String = ListDetailViewModel::class.java.name
    }
}
