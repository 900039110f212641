/*
 * Holds the state of a campaign's configuration screen and loads its parts through use cases and
 * repositories, each started in viewModelScope with its result posted to a MutableLiveData that
 * the screen reads through a read-only getter. Most fetches pass a completion handler that
 * receives this ViewModel and posts the result. The A/B variant fetches share completion flags,
 * and so does the badge group, so that one Boolean is posted once both halves have ended. The
 * recipient count is polled until the server reports it finished, and a map-to-topic change keeps
 * the earlier state so it can be posted back.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.kmp.base.ZMAError
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.domain.campaignV3.model.BadgeDetails
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.usecase.ABInfoUseCase
import com.zoho.ma.domain.campaignV3.usecase.CampaignBaseParams
import com.zoho.ma.domain.campaignV3.usecase.GetAdvancedCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSenderAddressDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.RecipientCountUseCases
import com.zoho.ma.domain.campaignV3.usecase.ValidateCampaignUseCase
import com.zoho.ma.kmp.emailcampaign.BaseEmailCampaignsParameter
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.emailcampaign.MapToTopicParameter
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.campaignV3.MapToTopicState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.campaignV3.model.ABInfo
import com.zoho.ma.domain.campaignV3.model.AdvanceCampaignDetailResponse
import com.zoho.ma.domain.campaignV3.model.CampaignReport
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.domain.campaignV3.model.SenderDetail
import com.zoho.ma.domain.campaignV3.model.ValidateCampaignDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.RssDetail

class CampaignConfigurationViewModel(
    private val campaignDetailUseCase: GetCampaignDetailUseCase,
    private val getABInfoUseCase: ABInfoUseCase,
    private val recipientCountUseCases: RecipientCountUseCases,
    private val getCampaignStat: GetCampaignReportUseCase,
    private val emailCampaignRepository: EmailCampaignRepository,
    application: Application,
    internal val senderAddressDetailUseCase: GetSenderAddressDetailUseCase,
    internal val validateCampaignUseCase: ValidateCampaignUseCase,
    private val advancedCampaignDetailUseCase: GetAdvancedCampaignDetailUseCase,
    private val campaignsRepository: CampaignsRepository
) : AndroidViewModel(application) {

    companion object {
        /**
         * Wait after each unfinished count answer, so three unfinished answers in a row add 15
         * seconds of waiting before the fourth request.
         */
        private const val RECIPIENT_COUNT_POLL_INTERVAL_MS = 5000L
    }

    /**
     * Handle to the current polling loop; getRecipientCount cancels it before starting a new one,
     * so a new call stops the previous loop.
     */
    private var recipientCountJob: Job? = null
    /**
     * Both start as Loading and change only through setACampaignDetail and setBCampaignDetail;
     * they are plain fields, not LiveData, so nothing observes a change.
     */
    internal var aCampaignDetail: DataState<CampaignDetailDataModel> = DataState.Loading()
    internal var bCampaignDetail: DataState<CampaignDetailDataModel> = DataState.Loading()
    /**
     * Posted true only by isABDetailFetched, once both variant fetches report done; this class
     * never posts false to it.
     */
    private val _abDetailFetched = MutableLiveData<Boolean>()
    internal val _abInfo = MutableLiveData<DataState<ABInfo>>()
    internal val _recipientCountDetail = MutableLiveData<DataState<EstimatedCount>>()
    internal val _campaignStat = MutableLiveData<DataState<CampaignReport>>()
    private val _validateCampaignDetail = MutableLiveData<DataState<ValidateCampaignDetail>>()
    internal val _senderAddressDetail =  MutableLiveData<DataState<List<SenderDetail>>>()
    /**
     * Posted true only by isAllCompleted, once both halves of getBadgeDetail have set their flags.
     */
    private val _badgeDetailFetched = MutableLiveData<Boolean>()
    /**
     * Both parts start as Loading; the one instance lives as long as the ViewModel and is returned
     * by getBadgeDetail().
     */
    internal val badgeDetail =
        BadgeDetails(
            senderDetail = DataState.Loading(),
            validateCampaign = DataState.Loading()
        )

    /**
     * Changed only through setAbDetailFetchInitiated; nothing in this class sets it, so the caller
     * decides when an A/B fetch counts as started.
     */
    private var isABDetailFetchInitiated = false

    internal val _rssInfo = MutableLiveData<DataState<RssDetail>>()
    private val _advanceDetail = MutableLiveData<DataState<AdvanceCampaignDetailResponse>>()
    /**
     * Holds the current map-to-topic state, while mapToTopicApiObserver receives the call outcome
     * and the no-network error.
     */
    internal val mapToTopicState = MutableLiveData<MapToTopicState>()
    internal val mapToTopicApiObserver = MutableLiveData<DataState<String>>()
    /**
     * Set true by getConfigurationDetail before its coroutine starts and never reset here, so it
     * stays true once set.
     */
    var isConfigurationFetchInitiated = false

    /**
     * Posts only when both flags are true: (true, false) posts nothing, (true, true) posts true.
     * postValue lets handlers call it from any thread.
     */
    internal fun isABDetailFetched(isACampaignDetailCompleted: Boolean, isBCampaignDetailCompleted: Boolean) {
        if (isACampaignDetailCompleted && isBCampaignDetailCompleted) _abDetailFetched.postValue(true)
    }

    /**
     * Same rule as isABDetailFetched, for the two badge halves.
     */
    internal fun isAllCompleted(isFirstAPICompleted: Boolean, isSecondAPICompleted: Boolean) {
        if (isFirstAPICompleted && isSecondAPICompleted) {
            _badgeDetailFetched.postValue(true)
        }
    }

    /**
     * Fetches the A and B variant details in two parallel coroutines. _abDetailFetched is posted
     * once both have ended, whether they succeeded or failed; the two handlers share the flags.
     */
    internal suspend fun getABCampaignDetail(requestType: RequestType, portalId: String, workspaceId: String, aCampaignId: String, bCampaignId: String) {
        // Boxed flags let both handlers read and write the same two values; each handler gets its
        // own flag and the other's.
        val isACampaignDetailCompleted = Ref.BooleanRef()
        val isBCampaignDetailCompleted = Ref.BooleanRef()
        // The two launches run independently, so A and B may finish in either order, and this
        // function returns without waiting for either.
        viewModelScope.launch {
            campaignDetailUseCase(requestType, GetCampaignDetailUseCase.GetCampaignDetailParams(portalId, workspaceId, aCampaignId),
                GetABCampaignDetailAHandler(isACampaignDetailCompleted, this@CampaignConfigurationViewModel, isBCampaignDetailCompleted))
        }

        viewModelScope.launch {
            campaignDetailUseCase(requestType, GetCampaignDetailUseCase.GetCampaignDetailParams(portalId, workspaceId, bCampaignId),
                GetABCampaignDetailBHandler(this@CampaignConfigurationViewModel, isBCampaignDetailCompleted, isACampaignDetailCompleted))
        }
    }

    /**
     * The A/B test settings; GetABInfoHandler publishes them to _abInfo.
     */
    internal suspend fun getABInfo(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        // Returns as soon as the coroutine is launched; the result arrives later through the
        // handler.
        viewModelScope.launch {
            getABInfoUseCase(requestType, ABInfoUseCase.ABInfoParams(portalId, workspaceId, campaignId),
                GetABInfoHandler(this@CampaignConfigurationViewModel))
        }

    }

    internal suspend fun getAdvanceCampaignDetail(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        advancedCampaignDetailUseCase.invoke(CampaignBaseParams(portalId, workspaceId, campaignId), object : GlobalOnCompleteHandler<ApiResult<*, *>>(){
            override fun onResult(result: ApiResult<*, *>) {
                // The base handler's onResult runs before the state is posted.
                super.onResult(result)
                when(result) {
                    is ApiResultSuccess -> {
                        // Expects the success payload to be an AdvanceCampaignDetailResponse
                        // wrapped in Success.
                        _advanceDetail.postValue(DataState.Success((result.value as Success<*>).data as AdvanceCampaignDetailResponse))
                    }
                    is ApiFailure -> {
                        // Any failure becomes a full-screen error, carrying no detail from the
                        // failure value.
                        _advanceDetail.postValue(DataState.FullScreenError())
                    }
                }
            }
        })
    }

    fun getRecipientCount(
        requestType: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {
        recipientCountJob?.cancel()
        recipientCountJob = viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted once at the start; later unfinished answers also post Loading, but
            // with the partial count attached.
            _recipientCountDetail.postValue(DataState.Loading())
            var running = true
            while (running) {
                running = false  // exactly ONE call per iteration
                // The loop repeats only if this callback has set running to true by the time
                // getEstimatedCount returns; an unfinished count keeps it going, while Success or
                // any error ends it.
                campaignsRepository.getEstimatedCount(
                    requestType,
                    portalId,
                    workspaceId,
                    campaignId
                ) { result: ApiResult<Success<Any>, Error> ->
                    // The repository hands over an ApiResult; an unfinished count is Loading.
                    val countState: DataState<EstimatedCount> = when (result) { is ApiResultSuccess -> (result.value.data as EstimatedCount).let { if (it.countJson.isFetchCompleted()) DataState.Success(it) else DataState.Loading(it) }; is ApiFailure -> result.value.toDataState<EstimatedCount>() ?: ServerStateError() }
                    // isFetchCompleted decides the state: a first answer not yet completed posts
                    // Loading(count) and waits, a later completed one posts Success and stops; a
                    // failure posts its own DataState, or ServerStateError when toDataState gives
                    // null.
                    _recipientCountDetail.postValue(countState)
                    running = countState is DataState.Loading
                }
                // Waits only between polls, so a final answer exits at once; cancelling the job
                // during the delay ends the loop.
                if (running) delay(RECIPIENT_COUNT_POLL_INTERVAL_MS)
            }
        }
    }


    internal suspend fun getBadgeDetail(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch {
           // Plain locals captured by both child coroutines, which inherit viewModelScope's
           // dispatcher.
           var isFirstAPICompleted = false;  var isSecondAPICompleted = false;
            // Each of the four calls launches its own coroutine and returns without waiting, so
            // isFirstAPICompleted turns true once the requests are started, not when their results
            // arrive.
            launch {
                getRecipientCount(requestType, portalId, workspaceId, campaignId)
                getCampaignStatReport(requestType, portalId, workspaceId, campaignId)
                getSenderAddressDetail(requestType, portalId, workspaceId, campaignId)
                validateCampaign(requestType, portalId, workspaceId, campaignId)
                isFirstAPICompleted = true
                isAllCompleted(isFirstAPICompleted, isSecondAPICompleted)
            }
            // Whichever child runs second sees both flags true and posts badgeDetailFetched.
            launch {
                isSecondAPICompleted = true
                isAllCompleted(isFirstAPICompleted, isSecondAPICompleted)
            }
        }
    }

    /**
     * Launches on IO and returns at once; the handler posts the sender list later.
     */
    private suspend fun getSenderAddressDetail(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            senderAddressDetailUseCase(requestType,GetSenderAddressDetailUseCase.GetSenderAddressDetailParams(portalId, workspaceId),
                SenderAddressDetailHandler(this@CampaignConfigurationViewModel))
        }
    }

    /**
     * Launches on IO and returns at once; the handler posts the report later.
     */
    private suspend fun getCampaignStatReport(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCampaignStat(requestType, GetCampaignReportUseCase.GetCampaignReportParams(portalId, workspaceId, campaignId),
                GetCampaignStatReportHandler(this@CampaignConfigurationViewModel))
        }
    }

    private suspend fun validateCampaign(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Read-only views of the mutable holders above, so observers cannot post into them.
     */
    val abDetailFetched: LiveData<Boolean> get() = _abDetailFetched

    val abInfo: LiveData<DataState<ABInfo>> get() = _abInfo

    val recipientCountDetail: LiveData<DataState<EstimatedCount>> get() = _recipientCountDetail

    val campaignStat: LiveData<DataState<CampaignReport>> get() = _campaignStat

    val validateCampaignDetail: LiveData<DataState<ValidateCampaignDetail>> get() = _validateCampaignDetail

    val senderAddressDetail: LiveData<DataState<List<SenderDetail>>> get() = _senderAddressDetail

    val badgeDetailFetched: LiveData<Boolean> get() = _badgeDetailFetched

    /**
     * Returns the single BadgeDetails instance held by this ViewModel, not a copy.
     */
    fun getBadgeDetail() = badgeDetail

    val rssInfo: LiveData<DataState<RssDetail>> get() = _rssInfo

    val advanceDetail: LiveData<DataState<AdvanceCampaignDetailResponse>> get() = _advanceDetail

    /**
     * Unlike the getters above, these two hand out the MutableLiveData itself, so callers can post
     * into it.
     */
    fun getMapToTopicState(): MutableLiveData<MapToTopicState> {
        return mapToTopicState
    }

    fun getMapToTopicApiObserver(): MutableLiveData<DataState<String>> {
        return mapToTopicApiObserver
    }

    fun mapToTopic(campaignId: String, mapToTopic: Boolean, lawfulBasis: Int) {
        // Copied before any request so the earlier state can be posted back; it is null when no
        // state was ever set, and then nothing is restored.
        val oldMapToTopic = mapToTopicState.value?.copy()

        // With no network no request is made: a short-lived error is posted and the old state
        // posted again, so observers get the previous value back.
        if (!hasActiveNetwork()) {
            mapToTopicApiObserver.postValue(DataState.ShortLivedError(R.string.please_check_your_network_settings_and_try_again))
            oldMapToTopic?.let { mapToTopicState.postValue(it) }
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Portal and workspace come from Globals, not from parameters; the handler receives
            // the old state along with the ViewModel.
            emailCampaignRepository.mapToTopic(
                MapToTopicParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    mapToTopic,
                    lawfulBasis
                ),
                       MapToTopicCompleteHandler(this@CampaignConfigurationViewModel, oldMapToTopic)
            )
        }
    }


    internal suspend fun getRssInfo(
        requestType: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {
        // On the main thread, where RssInfoCompleteHandler sets the state (the configuration loads on an IO thread).
        viewModelScope.launch {
            emailCampaignRepository.getRssDetail(
                BaseEmailCampaignsParameter(
                    portalId,
                    workspaceId,
                    campaignId
                ),
                RssInfoCompleteHandler(
                    this@CampaignConfigurationViewModel
                ))
        }
    }

    fun setACampaignDetail(detail: DataState<CampaignDetailDataModel>) {
        aCampaignDetail = detail
    }

    fun getACampaignDetail() = aCampaignDetail

    fun setBCampaignDetail(detail: DataState<CampaignDetailDataModel>) {
        bCampaignDetail = detail
    }

    fun getBCampaignDetail() = bCampaignDetail

    /**
     * Marks the fetch as started, then loads on an IO thread and returns without waiting for the
     * load.
     */
    fun getConfigurationDetail(
        requestType: RequestType,
        campaignDetail: CampaignDetailDataModel
    ) {
        isConfigurationFetchInitiated = true
        viewModelScope.launch(Dispatchers.IO) {
            loadConfigurationDetail(
                campaignDetail,
                requestType
            )
        }
    }

    fun isAbDetailFetchInitiated() = isABDetailFetchInitiated

    fun setAbDetailFetchInitiated(isAbDetailFetchInitiated: Boolean) {
       isABDetailFetchInitiated = isAbDetailFetchInitiated
    }
}

/**
 * Reads the current value of both shared flags, so the call posts true only if the other variant's
 * handler has already set its flag.
 */
internal fun getABCampaignDetailIsAbDetailFetched(
    isACampaignDetailCompleted: Ref.BooleanRef,
    isBCampaignDetailCompleted: Ref.BooleanRef,
    viewModel: CampaignConfigurationViewModel
) = viewModel.isABDetailFetched(isACampaignDetailCompleted.element, isBCampaignDetailCompleted.element)

/**
 * Same check for the badge group; isAllCompleted only needs both values true, so the order of the
 * two flags does not change the result.
 */
internal fun getBadgeDetailIsAllCompleted(
    isValidateCampaignCompleted: Ref.BooleanRef,
    isSenderAddressCompleted: Ref.BooleanRef,
    viewModel: CampaignConfigurationViewModel
) = viewModel.isAllCompleted(isValidateCampaignCompleted.element, isSenderAddressCompleted.element)
