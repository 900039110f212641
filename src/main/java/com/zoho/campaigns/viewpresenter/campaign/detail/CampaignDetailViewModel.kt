/*
 * Backs a campaign detail screen by running campaign use cases and turning each result into values
 * on LiveData fields that the screen observes. Detail loads go through getCampaignDetail or
 * getLastSentCampaign. In a demo build, getCampaignDetail instead builds the detail from JSON
 * stored in shared preferences. Use case failures are mapped by ErrorType, and sometimes by server
 * error code, to string resources wrapped in DataState.Error. Sending may first record an A/B test
 * winner and sends only if that step succeeds. Clone results arrive as event bus events, so the
 * instance registers with the bus on construction and unregisters in onCleared.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.squareup.otto.Subscribe
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetLastSentCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.SendCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateABCampaignStatus
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateCampaignStatus
import com.zoho.campaigns.campaign.detail.event.OnCloneCampaignSyncedEvent
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.campaign.model.SendCampaignData
import com.zoho.campaigns.domain.campaign.usecase.GetCampaignRecipients
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState

import org.json.JSONObject

class CampaignDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every use case in this class runs through this handler. The callbacks assign LiveData.value,
     * which LiveData accepts only on the main thread, so the handler must deliver callbacks there.
     */
    val useCaseHandler = Injection.provideUseCaseHandler()

    val getCampaignDetail = Injection.provideGetCampaignDetail(application)
    val updateCampaignStatus = Injection.provideUpdateCampaignStatus(application)
    val getCampaignRecipients = Injection.provideGetCampaignRecipients(application)
    val sendCampaign = Injection.provideSendCampaign(application)
    val updateABCampaignStatus = Injection.provideUpdateABCampaignStatus(application)
    val getLastSentCampaign=Injection.provideGetLastSentCampaign(application)

    /**
     * Registration runs after the property initializers above, so every use case already exists
     * when the first event can arrive.
     */
    init {
        Injection.provideEventBus().register(this)
    }

    var isToastAlreadyShown=false
    /**
     * Created eagerly and written by both getCampaignDetail and getLastSentCampaign, so an
     * observer sees whichever of the two finished last.
     */
    val campaignDetailLiveData = MutableLiveData<DataState<CampaignDetail>>()
    /**
     * Given to BaseUseCaseCallbackV2 in sendCampaign and setWinner, and also written directly by
     * setWinner's success callback.
     */
    val updateABCampaignStatusLiveData = MutableLiveData<DataState<Boolean>>()

    // The live data below are created on first access through their getters
    private lateinit var errorLiveData: MutableLiveData<ErrorViewInfo>
    private lateinit var showProgressLiveData: MutableLiveData<Boolean>
    private lateinit var campaignCloneErrorLiveData: MutableLiveData<Int>
    /**
     * onCloneCampaignSuccessful assigns this field directly, so getCampaignClonedLiveData must
     * have been called before a Success event arrives.
     */
    private lateinit var campaignClonedLiveData: MutableLiveData<Pair<String, String>>
    /**
     * updateCampaignStatus's success callback assigns this field directly, so
     * getCampaignStatusUpdateLiveData must run before that callback does.
     */
    private lateinit var campaignStatusUpdateLiveData: MutableLiveData<Boolean>
    private lateinit var campaignRecipientsLiveData: MutableLiveData<List<CampaignRecipient>>
    private lateinit var campaignDetailViewStateLiveData: MutableLiveData<ViewState>
    /**
     * sendCampaign's callbacks assign this field directly, so getSendCampaignLiveData must run
     * before a send completes.
     */
    private lateinit var sendCampaignLiveData: MutableLiveData<DataState<SendCampaignData>>

    /**
     * Each getter creates its LiveData on the first call and returns that same instance
     * afterwards. This lets observers and callbacks share one object.
     */
    fun getErrorLiveData(): MutableLiveData<ErrorViewInfo> {
        if (!::errorLiveData.isInitialized) {
            errorLiveData = MutableLiveData()
        }
        return errorLiveData
    }

    fun getShowProgressLiveData(): MutableLiveData<Boolean> {
        if (!::showProgressLiveData.isInitialized) {
            showProgressLiveData = MutableLiveData()
        }
        return showProgressLiveData
    }

    fun getCampaignCloneErrorLiveData(): MutableLiveData<Int> {
        if (!::campaignCloneErrorLiveData.isInitialized) {
            campaignCloneErrorLiveData = MutableLiveData()
        }
        return campaignCloneErrorLiveData
    }

    fun getCampaignClonedLiveData(): MutableLiveData<Pair<String, String>> {
        if (!::campaignClonedLiveData.isInitialized) {
            campaignClonedLiveData = MutableLiveData()
        }
        return campaignClonedLiveData
    }

    fun getCampaignStatusUpdateLiveData(): MutableLiveData<Boolean> {
        if (!::campaignStatusUpdateLiveData.isInitialized) {
            campaignStatusUpdateLiveData = MutableLiveData()
        }
        return campaignStatusUpdateLiveData
    }

    fun getCampaignRecipientsLiveData(): MutableLiveData<List<CampaignRecipient>> {
        if (!::campaignRecipientsLiveData.isInitialized) {
            campaignRecipientsLiveData = MutableLiveData()
        }
        return campaignRecipientsLiveData
    }

    fun getCampaignDetailViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::campaignDetailViewStateLiveData.isInitialized) {
            campaignDetailViewStateLiveData = MutableLiveData()
        }
        return campaignDetailViewStateLiveData
    }

    fun getSendCampaignLiveData(): MutableLiveData<DataState<SendCampaignData>> {
        if (!::sendCampaignLiveData.isInitialized) {
            sendCampaignLiveData = MutableLiveData()
        }
        return sendCampaignLiveData
    }

    /**
     * Runs the recipients use case but posts to no LiveData. A success prints the recipient count
     * to standard output, and a failure prints a fixed word after the base error handling.
     */
    fun getCampaignRecipients(requestType: RequestType, campaignKey: String) {
        val requestValue = GetCampaignRecipients.RequestValue(campaignKey, requestType)
        useCaseHandler.execute(
            getCampaignRecipients,
            requestValue,
            object : BaseUseCaseCallback<GetCampaignRecipients.ResponseValue>() {
                override fun onSuccess(response: GetCampaignRecipients.ResponseValue) {
                    val num:Int = response.campaignRecipientList.size
                    print(num)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    print("work")
                }
            })
    }


    /**
     * The two Boolean flags default to false and are only forwarded inside the request value. In a
     * demo build the use case is never run.
     */
    fun getCampaignDetail(requestType: RequestType, campaignKey: String, isFromCampaignQuickDetail : Boolean = false,isTriggeredFromEventBus: Boolean=false) {
        var hasLocalData = false
        val requestValue = GetCampaignDetail.CampaignDetailRequestValue(requestType, campaignKey, isFromCampaignQuickDetail, isTriggeredFromEventBus)
        // Demo build: the campaign details come from the stored demo data instead of the use case
        if(BaseApplication.isDemoApp){
            // getString with a null default followed by !! throws if no demo_data entry has been
            // stored, and JSONObject throws if the stored text is not valid JSON.
            val demoData=JSONObject(SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).getString("demo_data",null)!!)
            val jsonObject=demoData.optJSONObject("demodata")
            val campaignDetailJSONArray = jsonObject?.optJSONArray("list_of_campaign_details")
            campaignDetailJSONArray?.let {
                // Walks each campaign entry and stops at the first whose first "campaign-details"
                // object has a matching campaign_key. If none match, nothing is posted and the
                // LiveData keeps its previous value.
                for(i in 0 until it.length()){
                    val json=campaignDetailJSONArray.optJSONObject(i)
                    var campaignDetail=json.optJSONArray("campaign-details")?.optJSONObject(0)

                    val optString = campaignDetail?.optString("campaign_key")
                    // A missing "mailing_lists" array makes !! throw. The recipient list is built
                    // for every entry visited, before its key is compared.
                    val mailingListsArray= jsonObject.optJSONArray("mailing_lists")!!

                    var associatedMailingList=org.json.JSONArray()
                    // Fills associatedMailingList with four consecutive mailing lists chosen from
                    // the entry's index. For example, entry 2 gets lists 2 through 5.
                    getAssociatedMailingLists(associatedMailingList,mailingListsArray,i);
                    val recipientList= MailingListUtil.parseMailingLists(associatedMailingList,true)


                    // When the entry has no "campaign-details" object, optString is null, which
                    // never equals the non-null campaignKey, so that entry is skipped.
                    if(optString==campaignKey) {
                        var campaign= CampaignsUtil.parseCampaignDetail(json)
                        campaign.recipientList= recipientList
                        // Demo results are labelled From.NETWORK and carry the extra true
                        // argument. The recipient list is attached to the parsed detail first.
                        campaignDetailLiveData.value =DataState.Success(campaign, From.NETWORK, true)
                        break
                    }


                }
            }
            // Returning here keeps the demo build from ever reaching the use case below.
            return
        }
        useCaseHandler.execute(getCampaignDetail, requestValue, object : BaseUseCaseCallback<GetCampaignDetail.ResponseValue>() {
            override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                if (response.from == From.DATABASE) {
                    hasLocalData = true
                }
                // Each success replaces the LiveData value with the detail and the source the use
                // case reports it came from.
                campaignDetailLiveData.value = DataState.Success(response.campaignDetail, response.from)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                super.onError(appError)
                // Most branches keep the detail already on screen by passing the current value's
                // data into the error. NO_LOCAL_DATA posts Loading instead of an error, and
                // INVALID_ACCESS_TOKEN signs out without posting. Any error type not listed posts
                // nothing.
                when (appError.errorType) {
                    ErrorType.NO_LOCAL_DATA -> {
                        hasLocalData = false
                        campaignDetailLiveData.value = DataState.Loading()
                    }

                    ErrorType.NO_NETWORK -> {
                        campaignDetailLiveData.value =
                            DataState.Error(message = R.string.widget_label_offlineText, data = campaignDetailLiveData.value?.data)
                    }

                    ErrorType.NO_SERVER_DATA -> {
                        campaignDetailLiveData.value =
                            DataState.Error(message = R.string.widget_label_serverError, data = campaignDetailLiveData.value?.data)
                    }

                    ErrorType.TIMEOUT -> {
                        campaignDetailLiveData.value =
                            DataState.Error(message = R.string.error_info_connectionTimeOut, data = campaignDetailLiveData.value?.data)
                    }

                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        getApplication<Application>().signOut()
                    }

                    ErrorType.PARSE,ErrorType.OTHER->{
                        campaignDetailLiveData.value =
                            DataState.Error(message = R.string.error_message_errorOccured, data = campaignDetailLiveData.value?.data)
                    }

                    ErrorType.SERVER->{
                        // Insufficient permission is the one server error that drops the cached
                        // detail rather than carrying it into the error state.
                        if(appError.errorCode==ERROR_INSUFFICIENT_PERMISSION_FOR_USER){
                            campaignDetailLiveData.value=
                                DataState.Error(message = R.string.insufficient_privileges_to_perform_this_action)
                        }else {
                            campaignDetailLiveData.value =
                                DataState.Error(message = R.string.widget_label_serverError, data = campaignDetailLiveData.value?.data)
                        }
                    }
                }
            }
        })
    }

    /**
     * Appends four consecutive entries of mailingListJSONArray to associatedMailingList in place,
     * starting at k. k is i when i is 5 or less, and 0 otherwise. So i = 3 picks indices 3 to 6,
     * while i = 7 picks 0 to 3.
     */
    private fun getAssociatedMailingLists(associatedMailingList:org.json.JSONArray,mailingListJSONArray:org.json.JSONArray, i:Int){
        var k=i;
        if(i>5)  k=0;
        for (j in  k until (k)+4){
            associatedMailingList.put(mailingListJSONArray.optJSONObject(j))
        }

    }

    /**
     * A success posts true. A failure only logs the error code after the base handling, so this
     * LiveData is never set to false here.
     */
    fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction) {

        val requestValue = UpdateCampaignStatus.RequestValue(campaignKey, campaignAction)

        useCaseHandler.execute(
            updateCampaignStatus,
            requestValue,
            object : BaseUseCaseCallback<UpdateCampaignStatus.ResponseValue>() {
                override fun onSuccess(response: UpdateCampaignStatus.ResponseValue) {
                    campaignStatusUpdateLiveData.value = true
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    Log.e("CAMP_DETAIL_UPDATE_ERR", appError.errorCode.toString())
                }
            })
    }

    /**
     * With a non-null winner, the A/B status update runs first and the send starts only from its
     * success callback. A failed update therefore means no send. With a null winner, the send
     * starts at once.
     */
    fun sendCampaign(sendCampaignData: SendCampaignData, winner: String?) {
        winner?.let { abTestWinner ->
            useCaseHandler.execute(
                updateABCampaignStatus,
                UpdateABCampaignStatus.RequestValue(sendCampaignData.campaignKey, abTestWinner),
                object :
                    BaseUseCaseCallbackV2<Boolean, UpdateABCampaignStatus.ResponseValue>(
                        liveData = updateABCampaignStatusLiveData
                    ) {
                    override fun onSuccess(response: UpdateABCampaignStatus.ResponseValue) {
                        DebugUtil.logD("AB winner selected")
                        // The named argument selects the single-parameter overload, so this starts
                        // the send rather than calling this method again.
                        sendCampaign(sendCampaignData = sendCampaignData)
                    }

                    // Only the base handling runs here, tied to updateABCampaignStatusLiveData. No
                    // send follows a failed winner update.
                    override fun onError(appError: AppError) {
                        super.onError(appError)
                    }
                })
        } ?: sendCampaign(sendCampaignData = sendCampaignData)
    }

    /**
     * SERVER, NO_NETWORK, TIMEOUT and OTHER errors are posted to sendCampaignLiveData. Other error
     * types leave it unchanged after the base handling.
     */
    fun sendCampaign(sendCampaignData: SendCampaignData) {
        useCaseHandler.execute(
            sendCampaign,
            SendCampaign.RequestValue(sendCampaignData),
            object : BaseUseCaseCallback<SendCampaign.ResponseValue>() {
                override fun onSuccess(response: SendCampaign.ResponseValue) {
                    // On success the posted data is the SendCampaignData that was passed in, not
                    // anything read from the response.
                    sendCampaignLiveData.value = DataState.Success(sendCampaignData)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.SERVER -> {
                            when (appError.errorCode) {
                                // This server code is the only one with its own message. Every
                                // other SERVER code gets the generic error message.
                                6606 ->
                                    sendCampaignLiveData.value = DataState.Error(message = R.string.campaign_error_msg_noContactsMatchingTopics)

                                else -> sendCampaignLiveData.value = DataState.Error(message = R.string.error_message_errorOccured)
                            }
                        }
                        ErrorType.NO_NETWORK -> sendCampaignLiveData.value = DataState.Error(message = R.string.widget_label_offlineText)
                        ErrorType.TIMEOUT -> sendCampaignLiveData.value = DataState.Error(message = R.string.error_info_connectionTimeOut)
                        ErrorType.OTHER -> sendCampaignLiveData.value = DataState.Error(message = R.string.error_message_errorOccured)
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Server error codes compared against AppError.errorCode in the error handlers of this class.
     */
    companion object {
        const val ERROR_CODE_INVALID_CAMPAIGN_KEY = 6301
        const val ERROR_INSUFFICIENT_PERMISSION_FOR_USER = 6601
        const val ERROR_CLONE_CAMPAIGN_EMAIL_NOT_VERIFIED = 6610
    }

    @Subscribe
    fun onCloneCampaignSuccessful(event: OnCloneCampaignSyncedEvent.Success) {
        // Posts the pair as (clonedCampaignKey, updatedCampaignKey), so observers read the cloned
        // key as first and the updated key as second.
        campaignClonedLiveData.value = event.clonedCampaignKey to event.updatedCampaignKey
    }

    @Subscribe
    fun onCloneCampaignFailed(event: OnCloneCampaignSyncedEvent.Failure) {
        // SERVER with the email-not-verified code maps to its own message, any other SERVER code
        // or NO_SERVER_DATA maps to the server error, NO_NETWORK maps to the offline text, and
        // everything else maps to the generic clone error. errorLiveData must have been created
        // through its getter before this runs.
        val errorMessageId = when (event.appError.errorType) {
            ErrorType.NO_NETWORK -> R.string.widget_label_offlineText

            ErrorType.SERVER -> if (event.appError.errorCode == ERROR_CLONE_CAMPAIGN_EMAIL_NOT_VERIFIED) {
                R.string.error_message_clone_emailNotVerified
            } else {
                R.string.widget_label_serverError
            }

            ErrorType.NO_SERVER_DATA -> R.string.widget_label_serverError
            else -> R.string.error_message_clone_errorOccurred
        }
        // shouldShowInErrorScreen is false, so this error is marked as not meant for the full
        // error screen.
        errorLiveData.value = ErrorViewInfo(errorStringResource = errorMessageId, shouldShowInErrorScreen = false)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the bus from delivering clone events to a ViewModel that has been
        // cleared.
        Injection.provideEventBus().unregister(this)
    }

    /**
     * Records the A/B winner without sending. Success posts Success(true). A SERVER error posts
     * the server error message, and other error types are left to the base callback.
     */
    fun setWinner(campaignKey: String, winner: String) {
        useCaseHandler.execute(
            updateABCampaignStatus,
            UpdateABCampaignStatus.RequestValue(campaignKey, winner),
            object : BaseUseCaseCallbackV2<Boolean, UpdateABCampaignStatus.ResponseValue>(
                liveData = updateABCampaignStatusLiveData
            ) {
                override fun onSuccess(response: UpdateABCampaignStatus.ResponseValue) {
                    updateABCampaignStatusLiveData.value = DataState.Success(data = true)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.SERVER -> updateABCampaignStatusLiveData.value =
                            DataState.Error(message = R.string.widget_label_serverError)
                        else -> {}
                    }
                }
            })
    }
    /**
     * Pairs a campaign detail with the source it came from, as a ViewState.DataAvailable value.
     */
    class CampaignDetailViewStateData(
        val campaignDetail: CampaignDetail,
        val from:From
    ):ViewState.DataAvailable();
    /**
     * Requests the last sent campaign with a null first request argument and NETWORK_ONLY, and
     * posts to the same campaignDetailLiveData as getCampaignDetail. Unlike that method, its error
     * branches do not carry the previously shown detail.
     */
    fun getLastSentCampaign(){
         useCaseHandler.execute(getLastSentCampaign, GetLastSentCampaign.RequestValue(null, requestType = RequestType.NETWORK_ONLY),
            object :  BaseUseCaseCallback<GetLastSentCampaign.ResponseValue>() {
                var hasLocalData = false;
                override fun onSuccess(response: GetLastSentCampaign.ResponseValue) {

                    if (response.from == From.DATABASE) {
                        hasLocalData = true
                    }
                    campaignDetailLiveData.value=DataState.Success(response.campaignDetail, response.from)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.NO_LOCAL_DATA -> {
                            hasLocalData = false
                            // As in getCampaignDetail, missing local data posts Loading instead of
                            // an error.
                            campaignDetailLiveData.value = DataState.Loading()
                        }

                        ErrorType.NO_NETWORK -> {
                            campaignDetailLiveData.value =
                                DataState.Error(message = R.string.widget_label_offlineText)
                        }

                        ErrorType.NO_SERVER_DATA -> {
                            campaignDetailLiveData.value =
                                DataState.Error(message = R.string.widget_label_serverError)
                        }

                        ErrorType.TIMEOUT -> {
                            campaignDetailLiveData.value =
                                DataState.Error(
                                    message = R.string.error_info_connectionTimeOut)
                        }

                        ErrorType.INVALID_ACCESS_TOKEN -> {
                            getApplication<Application>().signOut()
                        }

                        ErrorType.PARSE,ErrorType.OTHER->{
                            campaignDetailLiveData.value =
                                DataState.Error(message = R.string.error_message_errorOccured)
                        }

                        ErrorType.SERVER->{
                            // Insufficient permission gets its own message here too. Every other
                            // SERVER code falls back to the general server error.
                            if(appError.errorCode==ERROR_INSUFFICIENT_PERMISSION_FOR_USER){
                                campaignDetailLiveData.value=
                                    DataState.Error(message = R.string.insufficient_privileges_to_perform_this_action)
                            }else {
                                campaignDetailLiveData.value =
                                    DataState.Error(message = R.string.widget_label_serverError)
                            }
                        }
                    }
                }
            })

    }
}
