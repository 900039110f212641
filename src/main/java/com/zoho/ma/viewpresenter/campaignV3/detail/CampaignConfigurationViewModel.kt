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
         * 5000 ms means one estimated-count request every 5 seconds while the count is still
         * loading.
         */
        private const val RECIPIENT_COUNT_POLL_INTERVAL_MS = 5000L
    }

    private var recipientCountJob: Job? = null
    /**
     * Starts as Loading and changes only on a successful fetch or through setACampaignDetail.
     */
    internal var aCampaignDetail: DataState<CampaignDetailDataModel> = DataState.Loading()
    /**
     * Same rule as aCampaignDetail, for the B variant.
     */
    internal var bCampaignDetail: DataState<CampaignDetailDataModel> = DataState.Loading()
    private val _abDetailFetched = MutableLiveData<Boolean>()
    internal val _abInfo = MutableLiveData<DataState<Boolean>>()
    internal val _recipientCountDetail = MutableLiveData<DataState<GetCampaignDetailsCountModel>>()
    internal val _campaignStat = MutableLiveData<DataState<CampaignReportModel>>()
    private val _validateCampaignDetail = MutableLiveData<DataState<ValidateCampaignResponseModel>>()
    internal val _senderAddressDetail =  MutableLiveData<DataState<List<SenderAddressModel>>>()
    private val _badgeDetailFetched = MutableLiveData<Boolean>()
    internal val badgeDetail =
        BadgeDetails(
            recipientBadgeDetail = DataState.Loading(),
            sendingTimeBadgeDetail = DataState.Loading()
        )

    private var isABDetailFetchInitiated = false

    internal val _rssInfo = MutableLiveData<RssInfoState>()
    private val _advanceDetail = MutableLiveData<DataState<AdvanceCampaignDetailModel>>()
    internal val mapToTopicState = MutableLiveData<MapToTopicState>()
    internal val mapToTopicApiObserver = MutableLiveData<DataState<String>>()
    /**
     * Set to true by getConfigurationDetail. It is public, so callers can also reset it.
     */
    var isConfigurationFetchInitiated = false

    /**
     * Only ever posts true, and only when both sides are done. It never posts false.
     */
    private fun isABDetailFetched(isACampaignDetailCompleted: Boolean, isBCampaignDetailCompleted: Boolean) {
        if (isACampaignDetailCompleted && isBCampaignDetailCompleted) _abDetailFetched.postValue(true)
    }

    /**
     * Same rule as isABDetailFetched, applied to the two badge groups in getBadgeDetail.
     */
    private fun isAllCompleted(isFirstAPICompleted: Boolean, isSecondAPICompleted: Boolean) {
        if (isFirstAPICompleted && isSecondAPICompleted) {
            _badgeDetailFetched.postValue(true)
        }
    }

    /**
     * Fetches the A and B variant details in two parallel coroutines. _abDetailFetched is posted
     * once both have ended with either Success or ShortLivedError. Loading and full-screen states
     * do not count as finished.
     */
    internal suspend fun getABCampaignDetail(requestType: RequestType, portalId: String, workspaceId: String, aCampaignId: String, bCampaignId: String) {
        var isACampaignDetailCompleted = false
        var isBCampaignDetailCompleted = false
        viewModelScope.launch {
            campaignDetailUseCase(requestType, GetCampaignDetailUseCase.GetCampaignDetailParams(portalId, workspaceId, aCampaignId),
                object : GlobalOnCompleteHandler<DataState<CampaignDetailDataModel>>() {
                    override fun onResult(model: DataState<CampaignDetailDataModel>) {
                        super.onResult(model)
                        when (model) {
                            is DataState.FullScreenError -> {}
                            is DataState.FullScreenLoading -> {}
                            is DataState.Loading -> {}
                            is DataState.ShortLivedError -> {
                                // On a short-lived error, aCampaignDetail keeps its previous
                                // value, which is Loading unless set through setACampaignDetail.
                                isACampaignDetailCompleted = true
                                isABDetailFetched(isACampaignDetailCompleted, isBCampaignDetailCompleted)
                            }

                            is DataState.Success -> {
                                aCampaignDetail = model
                                isACampaignDetailCompleted = true
                                isABDetailFetched(isACampaignDetailCompleted, isBCampaignDetailCompleted)
                            }
                        }
                    }
                })
        }

        viewModelScope.launch {
            campaignDetailUseCase(requestType, GetCampaignDetailUseCase.GetCampaignDetailParams(portalId, workspaceId, bCampaignId),
                object : GlobalOnCompleteHandler<DataState<CampaignDetailDataModel>>() {
                    override fun onResult(model: DataState<CampaignDetailDataModel>) {
                        super.onResult(model)
                        when (model) {
                            is DataState.FullScreenError -> {}
                            is DataState.FullScreenLoading -> {}
                            is DataState.Loading -> {}
                            is DataState.ShortLivedError -> {
                                isBCampaignDetailCompleted = true
                                // The arguments are in the opposite order from the A branch, but
                                // the check only needs both flags to be true.
                                isABDetailFetched(isBCampaignDetailCompleted, isACampaignDetailCompleted)
                            }

                            is DataState.Success -> {
                                bCampaignDetail = model
                                isBCampaignDetailCompleted = true
                                isABDetailFetched(isBCampaignDetailCompleted, isACampaignDetailCompleted)
                            }
                        }
                    }
                })
        }
    }

    /**
     * On success, only the isAbEnabled flag is exposed, not the whole ABInfoModel.
     */
    internal suspend fun getABInfo(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch {
            getABInfoUseCase(requestType, ABInfoUseCase.ABInfoParams(portalId, workspaceId, campaignId),
                object : GlobalOnCompleteHandler<DataState<ABInfoModel>>() {
                    override fun onResult(model: DataState<ABInfoModel>) {
                        super.onResult(model)
                        when (model) {
                            is DataState.FullScreenError -> {
                                // A full-screen error is shown as a short-lived error, so a failed
                                // AB lookup only produces a brief message.
                                _abInfo.value = DataState.ShortLivedError(model.message)
                            }

                            is DataState.FullScreenLoading ->  _abInfo.value = DataState.FullScreenLoading()
                            is DataState.Loading ->  _abInfo.value = DataState.Loading()
                            is DataState.ShortLivedError -> {
                                _abInfo.value = DataState.ShortLivedError(model.message)
                            }

                            is DataState.Success -> _abInfo.value =
                                DataState.Success(model.data.isAbEnabled)
                        }
                    }

                })
        }

    }

    internal suspend fun getAdvanceCampaignDetail(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        advancedCampaignDetailUseCase(CampaignBaseParams(portalId, workspaceId, campaignId), object : GlobalOnCompleteHandler<ApiResult<AdvanceCampaignDetailModel, ZMAError>>(){
            override fun onResult(result: ApiResult<AdvanceCampaignDetailModel, ZMAError>) {
                super.onResult(result)
                when(result) {
                    is ApiResultSuccess -> {
                        // Converts ApiResult into DataState. A failure becomes FullScreenError
                        // with no message.
                        _advanceDetail.postValue(DataState.Success(result.successModel.data))
                    }
                    is ApiFailure -> {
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
        // Cancel any earlier poll first, so only one polling loop for recipient count runs and a
        // new call restarts it from the beginning.
        recipientCountJob?.cancel()
        recipientCountJob = viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the first request so observers show progress at once.
            // postValue is used because this runs on the IO dispatcher.
            _recipientCountDetail.postValue(DataState.Loading())
            var running = true
            while (running) {
                // Each pass starts as stopped and makes one request; only the callback can keep
                // the loop going.
                running = false  // exactly ONE call per iteration
                campaignsRepository.getEstimatedCount(
                    requestType,
                    portalId,
                    workspaceId,
                    campaignId
                ) { countState ->
                    _recipientCountDetail.postValue(countState)
                    // Polling continues only while the repository reports Loading. Any other
                    // state, including an error, ends the loop after it has been posted.
                    running = countState is DataState.Loading
                }
                // Waits 5 s between requests. For example, two Loading results followed by Success
                // means three requests and 10 s of waiting.
                if (running) delay(RECIPIENT_COUNT_POLL_INTERVAL_MS)
            }
        }
    }


    /**
     * Runs two groups in parallel. _badgeDetailFetched is posted once each group has run its
     * calls. getRecipientCount returns as soon as its polling job has been started.
     */
    internal suspend fun getBadgeDetail(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch {
           var isFirstAPICompleted = false;  var isSecondAPICompleted = false;
            launch {
                getRecipientCount(requestType, portalId, workspaceId, campaignId)
                getCampaignStatReport(requestType, portalId, workspaceId, campaignId)
                getSenderAddressDetail(requestType, portalId, workspaceId, campaignId)
                validateCampaign(requestType, portalId, workspaceId, campaignId)
                isFirstAPICompleted = true
                isAllCompleted(isFirstAPICompleted, isSecondAPICompleted)
            }
            launch {
                getAdvanceCampaignDetail(requestType, portalId, workspaceId, campaignId)
                getRssInfo(requestType, portalId, workspaceId, campaignId)
                isSecondAPICompleted = true
                isAllCompleted(isFirstAPICompleted, isSecondAPICompleted)
            }
        }
    }

    private suspend fun getSenderAddressDetail(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            senderAddressDetailUseCase(requestType,GetSenderAddressDetailUseCase.GetSenderAddressDetailParams(portalId, workspaceId),
                object :
                    GlobalOnCompleteHandler<DataState<List<SenderAddressModel>>>() {
                    override fun onResult(model: DataState<List<SenderAddressModel>>) {
                        super.onResult(model)
                        when (model) {
                            is DataState.FullScreenError -> {
                                // Only failures are written into badgeDetail. Success leaves the
                                // badge state unchanged.
                                badgeDetail.recipientBadgeDetail = DataState.FullScreenError()
                                _senderAddressDetail.value = DataState.FullScreenError()
                            }

                            is DataState.FullScreenLoading -> _senderAddressDetail.value = DataState.FullScreenLoading()
                            is DataState.Loading -> _senderAddressDetail.value = DataState.Loading()
                            is DataState.ShortLivedError -> {
                                badgeDetail.recipientBadgeDetail = DataState.ShortLivedError(model.message)
                                _senderAddressDetail.value = DataState.ShortLivedError(model.message)
                            }

                            is DataState.Success -> _senderAddressDetail.value =
                                DataState.Success(model.data)
                        }
                    }

                })

        }
    }

    private suspend fun getCampaignStatReport(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCampaignStat(requestType, GetCampaignReportUseCase.GetCampaignReportParams(portalId, workspaceId, campaignId),
                object : GlobalOnCompleteHandler<DataState<CampaignReportModel>>() {
                    override fun onResult(model: DataState<CampaignReportModel>) {
                        super.onResult(model)
                        when (model) {
                            is DataState.FullScreenError -> {
                                // A campaign report failure is recorded as the sending-time badge
                                // state. Success leaves that badge untouched.
                                badgeDetail.sendingTimeBadgeDetail = DataState.FullScreenError()
                                _campaignStat.value = DataState.FullScreenError()
                            }

                            is DataState.FullScreenLoading -> _campaignStat.value = DataState.FullScreenLoading()
                            is DataState.Loading -> _campaignStat.value = DataState.Loading()
                            is DataState.ShortLivedError -> {
                                badgeDetail.sendingTimeBadgeDetail = DataState.ShortLivedError(model.message)
                                _campaignStat.value = DataState.ShortLivedError(model.message)
                            }

                            is DataState.Success -> _campaignStat.value =
                                DataState.Success(model.data)
                        }
                    }

                })
        }
    }

    private suspend fun validateCampaign(requestType: RequestType, portalId: String, workspaceId: String, campaignId: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

     fun getAbDetailFetched(): LiveData<Boolean> = _abDetailFetched

    fun getAbInfo(): LiveData<DataState<Boolean>> = _abInfo

    fun getRecipientCountDetail(): LiveData<DataState<GetCampaignDetailsCountModel>> = _recipientCountDetail

    fun getCampaignStat(): LiveData<DataState<CampaignReportModel>> = _campaignStat

    fun getValidateCampaignDetail(): LiveData<DataState<ValidateCampaignResponseModel>> = _validateCampaignDetail

    fun getSenderAddressDetail(): LiveData<DataState<List<SenderAddressModel>>> = _senderAddressDetail

    fun getBadgeDetailFetched(): LiveData<Boolean> = _badgeDetailFetched

    fun getBadgeDetail() = badgeDetail

    fun getRssInfo(): LiveData<RssInfoState> = _rssInfo

    fun getAdvanceDetail(): LiveData<DataState<AdvanceCampaignDetailModel>> = _advanceDetail

    /**
     * Returned as MutableLiveData, so callers can also write to it.
     */
    fun getMapToTopicState(): MutableLiveData<MapToTopicState> {
        return mapToTopicState
    }

    fun getMapToTopicApiObserver(): MutableLiveData<DataState<String>> {
        return mapToTopicApiObserver
    }

    fun mapToTopic(campaignId: String, mapToTopic: Boolean, lawfulBasis: Int) {
        // The previous state is copied before the request, so the toggle can be put back if the
        // mapping cannot be applied.
        val oldMapToTopic = mapToTopicState.value?.copy()

        // When offline, no request is made. An error message is posted and the earlier state is
        // re-posted, so observers revert to it.
        if (!hasActiveNetwork(getApplication())) {
            mapToTopicApiObserver.postValue(DataState.ShortLivedError(R.string.please_check_your_network_settings_and_try_again))
            oldMapToTopic?.let { mapToTopicState.postValue(it) }
            return
        }

        // Portal and workspace come from Globals rather than from parameters. The callback gets
        // the old state so it can restore it.
        viewModelScope.launch(Dispatchers.IO) {
            emailCampaignRepository.mapToTopic(
                MapToTopicParameter(
                    Globals.portalId,
                    Globals.workspaceId,
                    campaignId,
                    mapToTopic,
                    lawfulBasis
                ),
                       MapToTopicCallback(this@CampaignConfigurationViewModel, oldMapToTopic)
            )
        }
    }


    /**
     * Hands results to RssInfoCallback, which receives this ViewModel so it can update the RSS
     * state.
     */
    internal suspend fun getRssInfo(
        requestType: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {
        emailCampaignRepository.getRssDetail(
            BaseEmailCampaignsParameter(
                portalId,
                workspaceId,
                campaignId
            ),
            RssInfoCallback(
                this@CampaignConfigurationViewModel
            ))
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
     * The flag is set before the work is launched, so callers can check
     * isConfigurationFetchInitiated and avoid starting a second fetch.
     */
    fun getConfigurationDetail(
        requestType: RequestType,
        campaignDetail: CampaignDetailDataModel
    ) {
        isConfigurationFetchInitiated = true
        viewModelScope.launch(Dispatchers.IO) {
            // Passes the A and B details as they stand when the coroutine runs. Any that have not
            // been fetched or set are still Loading.
            connectCampaignConfiguration(
                aCampaignDetail,
                bCampaignDetail,
                campaignDetail,
                this@CampaignConfigurationViewModel,
                requestType
            )
        }
    }

    fun isAbDetailFetchInitiated() = isABDetailFetchInitiated

    /**
     * This class never sets the flag itself. It changes only through this setter.
     */
    fun setAbDetailFetchInitiated(isAbDetailFetchInitiated: Boolean) {
       isABDetailFetchInitiated = isAbDetailFetchInitiated
    }
}
