/*
 * Carries out every campaign request against the server and hands each raw response to a dedicated
 * parser, which reports the result to the caller's callback. Requests go out one of two ways. Some
 * methods build a URL with UrlFactory and pass it to AppNetworkService.getResponse with a
 * listener. Others first ask RetrofitNetworkService for a configured OkHttpClient, build
 * CampaignRetrofitService from it through RetrofitUtil, and enqueue a call. On both paths,
 * failures become an AppError passed to the callback's onDataNotAvailable. The companion object
 * keeps a single shared instance built from the collaborators passed on the first call.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.campaign.datasource.parser.CampaignDetailParser
import com.zoho.campaigns.campaign.datasource.parser.CloneCampaignParser
import com.zoho.campaigns.campaign.datasource.parser.GetCampaignRecipientsParser
import com.zoho.campaigns.campaign.datasource.parser.GetCampaignsParser
import com.zoho.campaigns.campaign.datasource.parser.GetMergeTagsParser
import com.zoho.campaigns.campaign.datasource.parser.SendCampaignParser
import com.zoho.campaigns.campaign.datasource.parser.UpdateCampaignStatusParser
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignConstants
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.RetrofitUtil
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.campaigns.parser.CreateCampaignParser
import com.zoho.campaigns.datasource.campaigns.parser.LinkTemplateParser
import com.zoho.campaigns.datasource.campaigns.parser.RecentSentCampaignsParser
import com.zoho.campaigns.datasource.campaigns.parser.SyncCampaignsParser
import com.zoho.campaigns.datasource.campaigns.parser.UnLinkTemplateParser
import com.zoho.campaigns.campaign.datasource.parser.UpdateABCampaignStatusParser
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor is private, so instances come only from newInstance in the companion object. The
 * three collaborators are fixed for the object's lifetime: appNetworkService for the URL-based
 * requests, retrofitNetworkService for the client used by Retrofit calls, and urlFactory for
 * building the URLs.
 */
class CampaignNetworkService private constructor(private val appNetworkService: AppNetworkService, private val retrofitNetworkService: RetrofitNetworkService,private val urlFactory: UrlFactory) :
    CampaignNetworkContract {

    /**
     * Loads one page of campaigns, optionally filtered. The URL gets fromIndex + 1, but the parser
     * gets the unchanged fromIndex, range and filterOptions. For example, fromIndex 0 and range 20
     * put 1 and 20 into the URL, while the parser still sees 0. The second parser argument is 0
     * here and 1 in fetchRelatedCampaigns, which shares the same parser and callback type.
     */
    override fun fetchCampaigns(
        fromIndex: Int,
        range: Int,
        filterOptions: FilterOptions?,
        getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack
    ) {
        appNetworkService.getResponse(
            urlFactory.getCampaignListUrl(fromIndex + 1, range, filterOptions),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    // The parser both decodes the text and calls getCampaignsCallBack, so this
                    // listener never touches the callback on success.
                    GetCampaignsParser(
                        responseString,
                        0,
                        range,
                        fromIndex,
                        getCampaignsCallBack,
                        filterOptions
                    ).parse()
                }

                // Transport failures are forwarded unchanged, so the caller sees the same AppError
                // that AppNetworkService produced.
                override fun onFailed(appError: AppError) {
                    getCampaignsCallBack.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Lists campaigns tied to one mailing list. Unlike fetchCampaigns, fromIndex goes into the URL
     * unchanged, so fromIndex 0 is sent as 0 here. No filter options are passed to the parser.
     */
    override fun fetchRelatedCampaigns(
        mailingListKey: String,
        fromIndex: Int,
        range: Int,
        getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack
    ) {
        appNetworkService.getResponse(
            urlFactory.getRelatedCampaignListUrl(fromIndex, range, mailingListKey),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetCampaignsParser(
                        responseString,
                        1,
                        range,
                        fromIndex,
                        getCampaignsCallBack
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    getCampaignsCallBack.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Fetches one campaign's details by key. The response goes through CampaignDetailParser, which
     * fetchLastSentCampaign also uses, so both deliver the same detail shape to a
     * GetCampaignDetailCallBack.
     */
    override fun fetchCampaignDetail(
        key: String,
        getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack
    ) {
        appNetworkService.getResponse(
            urlFactory.getCampaignDetailUrl(key),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    CampaignDetailParser(
                        responseString,
                        getCampaignDetailCallBack
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    getCampaignDetailCallBack.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Changes a campaign's state. The CampaignAction enum is first turned into the value the URL
     * expects by CampaignActionMapper.getLocalValue, so adding a new action requires a mapping
     * there as well.
     */
    override fun updateCampaignStatus(
        campaignKey: String,
        campaignAction: CampaignAction,
        callback: CampaignDataContract.UpdateCampaignStatusCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getUpdateCampaignStatusUrl(
                campaignKey,
                CampaignActionMapper.getLocalValue(campaignAction)
            ),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    UpdateCampaignStatusParser(responseString, callback).parse()
                }

                override fun onFailed(appError: AppError) {
                    callback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Chooses the winning variant of an A/B campaign through the Retrofit path, in two stages.
     * First getRetrofitHeaderParam supplies an OkHttpClient, and if that fails its AppError is
     * forwarded. Then selectABWinner is enqueued with that client. The outcome reaches
     * updateABWinnerStatusCallback only through UpdateABCampaignStatusParser or
     * onDataNotAvailable.
     */
    override fun updateABCampaignStatus(
        campaignKey: String,
        winnerName: String,
        updateABWinnerStatusCallback: CampaignDataContract.UpdateABWinnerStatusCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient,
                    CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.selectABWinner(campaignKey, winnerName)
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // Retrofit's body() is null for any non-2xx response, so HTTP
                                // error statuses are reported here as ErrorType.OTHER. The next
                                // block then does nothing, because it runs only on a non-null
                                // body.
                                if (response.body() == null) updateABWinnerStatusCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                response.body()?.run {
                                    // ResponseBody.string() reads the whole stream and can be read
                                    // only once, so the text is kept in a local value and that
                                    // value is both logged and parsed.
                                    val updateABCampaignStatusResponse = string()
                                        DebugUtil.logD(updateABCampaignStatusResponse)
                                        UpdateABCampaignStatusParser(
                                            updateABCampaignStatusResponse,
                                            updateABWinnerStatusCallback
                                        ).parse()
                                }
                            }

                            // Network or conversion failures discard the Throwable and report only
                            // a generic ErrorType.OTHER, so callers cannot tell these apart from a
                            // null body.
                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                updateABWinnerStatusCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })

                }
            }

            // This runs when no client could be prepared, before any request is made. The AppError
            // from RetrofitNetworkService is forwarded as is.
            override fun onFailed(appError: AppError) {
                updateABWinnerStatusCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Sends a campaign now or on a schedule. The date, hour, minute, amPm and timeZone values are
     * nullable and are passed unchanged to getSendCampaignUrl together with the two flags, so that
     * method decides how each one is encoded. SendCampaignParser reports the result.
     */
    override fun sendCampaign(
        campaignKey: String,
        isSchedule: Boolean,
        date: String?,
        hour: Int?,
        minute: Int?,
        amPm: String?,
        isTimeWarp: Boolean,
        timeZone: String?,
        sendCampaignCallback: CampaignDataContract.SendCampaignCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getSendCampaignUrl(
                campaignKey,
                isSchedule,
                date,
                hour,
                minute,
                amPm,
                isTimeWarp,
                timeZone
            ),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    SendCampaignParser(
                        responseString,
                        sendCampaignCallback
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    sendCampaignCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Clones a campaign from an already-serialized string that goes straight into the clone URL.
     * The overload taking a CampaignDetail builds that string itself and then follows the same URL
     * and parser path with a different callback type.
     */
    override fun cloneCampaign(
        data: String,
        cloneCampaignSuccessCallback: CampaignDataContract.CloneCampaignSuccessCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getCloneCampaignUrl(data),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    CloneCampaignParser(
                        responseString,
                        cloneCampaignSuccessCallback
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    cloneCampaignSuccessCallback.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Loads the available merge tags through the Retrofit path. The call takes no arguments, and
     * the body is decoded by GetMergeTagsParser. A null body, a failed call and a failure to get a
     * client each end in onDataNotAvailable.
     */
    override fun fetchMergeTags(getMergeTagsCallback: CampaignDataContract.GetMergeTagsCallback) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient,
                    CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.getMergeTags()
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // A non-2xx status leaves body() null and is reported as
                                // ErrorType.OTHER. The block below then skips parsing.
                                if (response.body() == null) getMergeTagsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                response.body()?.run {
                                    val mergeTagsString = string()
                                        DebugUtil.logD(mergeTagsString)
                                        GetMergeTagsParser(
                                            mergeTagsString,
                                            getMergeTagsCallback
                                        ).parse()

                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                getMergeTagsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })

                }
            }

            override fun onFailed(appError: AppError) {
                getMergeTagsCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Fetches the most recently sent campaign. No key is needed because the URL comes from
     * getLastSentCampaignDetailUrl. The result goes through the same CampaignDetailParser as
     * fetchCampaignDetail.
     */
    override fun fetchLastSentCampaign(getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack) {
        appNetworkService.getResponse(
            urlFactory.getLastSentCampaignDetailUrl(),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    CampaignDetailParser(
                        responseString,
                        getCampaignDetailCallBack
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    getCampaignDetailCallBack.onDataNotAvailable(appError)
                }
            }
        )
    }

    /**
     * Loads recently sent campaigns through the Retrofit getCampaigns call. Every argument except
     * userView is a fixed literal, so callers can vary only userView. RecentSentCampaignsParser
     * handles the body.
     */
    override fun fetchRecentSentCampaigns(
        userView: String,
        getRecentSentCampaignsCallback: CampaignDataContract.GetRecentSentCampaignsCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient,
                    CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.getCampaigns(true, userView, "20", "SENT")
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                if (response.body() == null) getRecentSentCampaignsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                response.body()?.run {
                                    val recentCampaignResponse = string()
                                        DebugUtil.logD(recentCampaignResponse)
                                        RecentSentCampaignsParser(
                                            recentCampaignResponse,
                                            getRecentSentCampaignsCallback
                                        ).parse()

                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                getRecentSentCampaignsCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })

                }
            }

            override fun onFailed(appError: AppError) {
                getRecentSentCampaignsCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Requests campaign changes since lastSyncedTime. The extra true argument to getResponse
     * appears only here and in getCampaignRecipients. A failure is logged with DebugUtil before it
     * is forwarded, and SyncCampaignsParser reports success.
     */
    override fun syncCampaigns(
        lastSyncedTime: Long,
        callback: CampaignNetworkContract.SyncCampaignsCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getSyncCampaignsUrl(lastSyncedTime),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    SyncCampaignsParser(responseString, callback).parse()
                }

                override fun onFailed(appError: AppError) {
                    DebugUtil.logD(appError.toString())
                    callback.onDataNotAvailable(appError)
                }
            },
            true
        )
    }

    /**
     * Builds the clone request as a JSONObject from an existing CampaignDetail, then sends its
     * string form through the same clone URL as the string overload. Which keys are written
     * depends on the campaign type and the A/B test kind. For example, an "abtesting" campaign
     * testing SENDER gets paired A/B sender fields and one SUBJECT. A regular campaign gets one
     * SUBJECT, FROM_NAME, FROM_ADDRESS and REPLY_TO.
     */
    override fun cloneCampaign(
        parentCampaignKey: String,
        clonedCampaignDetail: CampaignDetail,
        callback: CampaignDataContract.CloneCampaignCallback
    ) {
        val campaignInfoJSONObject = JSONObject()

        // The parent key and the new name are written before any branching, so every clone request
        // carries them whatever the type.
        campaignInfoJSONObject.put(CloneCampaignConstants.PARENT_CAMPAIGN_KEY, parentCampaignKey)
        campaignInfoJSONObject.put(CloneCampaignConstants.CAMPAIGN_NAME, clonedCampaignDetail.campaign.name)

        when {
            // The A/B field layout is used only when the type string is exactly "abtesting" and
            // abSplitDetail is present. An "abtesting" campaign without split details falls to the
            // final else branch and is sent with the single-variant fields.
            clonedCampaignDetail.campaign.type == "abtesting" && clonedCampaignDetail.abSplitDetail != null -> {
                // The test kind picks the fields that differ between variants. Any value other
                // than SUBJECT, SENDER or CONTENT adds nothing beyond the parent key and name.
                when (clonedCampaignDetail.abSplitDetail?.testingWith) {

                    // For a subject test, two subjects are sent, while the sender, address and
                    // reply-to come only from variant A.
                    ABTestType.SUBJECT -> {

                        campaignInfoJSONObject.run {
                            put(
                                CloneCampaignConstants.SUBJECT_A,
                                clonedCampaignDetail.aCampaignDetail.subject
                            )
                            // bCampaignDetail is nullable, and org.json's put with a null value
                            // stores no mapping. So SUBJECT_B can be left out entirely, whereas
                            // the sender fields below are always present because
                            // getEmptyStringIfNull turns null into "".
                            put(CloneCampaignConstants.SUBJECT_B, clonedCampaignDetail.bCampaignDetail?.subject)
                            // getEmptyStringIfNull keeps the key present with "" when the sender
                            // name is null, instead of leaving the key out of the JSON.
                            put(
                                CloneCampaignConstants.FROM_NAME,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName)
                            )
                            put(
                                CloneCampaignConstants.FROM_ADDRESS,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress)
                            )
                            put(
                                CloneCampaignConstants.REPLY_TO,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo)
                            )
                        }

                    }
                    // For a sender test, name, address and reply-to are sent once for each
                    // variant. Each B value becomes "" when bCampaignDetail or its field is null,
                    // so all six keys are always written.
                    ABTestType.SENDER -> {

                        campaignInfoJSONObject.run {
                            put(
                                CloneCampaignConstants.FROM_NAME_A,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName)
                            )
                            put(
                                CloneCampaignConstants.FROM_NAME_B,
                                getEmptyStringIfNull(clonedCampaignDetail.bCampaignDetail?.senderName)
                            )
                            put(
                                CloneCampaignConstants.FROM_ADDRESS_A,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress)
                            )
                            put(
                                CloneCampaignConstants.FROM_ADDRESS_B,
                                getEmptyStringIfNull(clonedCampaignDetail.bCampaignDetail?.fromEmailAddress)
                            )
                            put(
                                CloneCampaignConstants.REPLY_TO_A,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo)
                            )
                            put(
                                CloneCampaignConstants.REPLY_TO_B,
                                getEmptyStringIfNull(clonedCampaignDetail.bCampaignDetail?.replyTo)
                            )
                            // Both variants share a subject in a sender test, so only variant A's
                            // subject is sent.
                            put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.aCampaignDetail.subject)
                        }

                    }
                    // A content test sends the same single set of fields as a regular campaign,
                    // all taken from variant A.
                    ABTestType.CONTENT -> {

                        campaignInfoJSONObject.run {
                            put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.aCampaignDetail.subject)
                            put(
                                CloneCampaignConstants.FROM_NAME,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName)
                            )
                            put(
                                CloneCampaignConstants.FROM_ADDRESS,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress)
                            )
                            put(
                                CloneCampaignConstants.REPLY_TO,
                                getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo)
                            )
                        }

                    }
                    else -> {}
                }
            }
            else -> {

                // The fallback for non-A/B campaigns and for "abtesting" campaigns without split
                // details. It writes one subject and one set of sender fields from variant A, with
                // null sender values sent as "".
                campaignInfoJSONObject.run {
                    put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.aCampaignDetail.subject)
                    put(
                        CloneCampaignConstants.FROM_NAME,
                        getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName)
                    )
                    put(
                        CloneCampaignConstants.FROM_ADDRESS,
                        getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress)
                    )
                    put(
                        CloneCampaignConstants.REPLY_TO,
                        getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo)
                    )
                }

            }
        }

        // The finished JSON is serialized into the URL by getCloneCampaignUrl. CloneCampaignParser
        // then reports the result to the CloneCampaignCallback.
        appNetworkService.getResponse(
            urlFactory.getCloneCampaignUrl(campaignInfoJSONObject.toString()),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    CloneCampaignParser(responseString, callback).parse()
                }

                override fun onFailed(appError: AppError) {
                    callback.onDataNotAvailable(appError)
                }

            }
        )
    }

    /**
     * Loads the recipients of a campaign. Like syncCampaigns, it passes the extra true argument to
     * getResponse, and GetCampaignRecipientsParser reports the result.
     */
    override fun getCampaignRecipients(
        campaignKey: String,
        getNetworkCampaignRecipientsCallback: CampaignDataContract.GetNetworkCampaignRecipientsCallback
    ) {
        appNetworkService.getResponse(
            urlFactory.getCampaignRecipientsListUrl(campaignKey),
            object : AppNetworkService.OnNetworkRequestListener {
                override fun onComplete(responseString: String) {
                    GetCampaignRecipientsParser(
                        responseString,
                        getNetworkCampaignRecipientsCallback
                    ).parse()
                }

                override fun onFailed(appError: AppError) {
                    getNetworkCampaignRecipientsCallback.onDataNotAvailable(appError)
                }
            },
            true
        )
    }

    /**
     * Creates a campaign through the Retrofit createCampaign call with no details attached. The
     * body goes through CreateCampaignParser, the same parser updateCampaign uses for both its
     * create and update paths.
     */
    override fun createCampaign(
        createCampaignCallback: CampaignDataContract.CreateCampaignCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient,
                    CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.createCampaign()
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // A non-2xx status gives a null body and is reported as
                                // ErrorType.OTHER, and then the parse block is skipped.
                                if (response.body() == null) createCampaignCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                response.body()?.run {
                                    val createCampaignResponse = string()
                                        DebugUtil.logD(createCampaignResponse)
                                        CreateCampaignParser(
                                            createCampaignResponse,
                                            createCampaignCallback
                                        ).parse()

                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                createCampaignCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })

                }
            }

            override fun onFailed(appError: AppError) {
                createCampaignCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Deletes a campaign by key through the Retrofit path. A failed call reports ErrorType.OTHER.
     * A failure to get a client forwards RetrofitNetworkService's AppError.
     */
    override fun deleteCampaign(
        campaignKey: String,
        deleteCampaignCallback: CampaignDataContract.DeleteCampaignCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient,
                    CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.deleteCampaign(campaignKey)
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // The body text is only written to the debug log here, and nothing
                                // in this method parses it.
                                response.body()?.run {
                                    val deleteCampaignResponse = string()
                                        DebugUtil.logD(deleteCampaignResponse)
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                deleteCampaignCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })


                }
            }

            override fun onFailed(appError: AppError) {
                deleteCampaignCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Sends either a create or an update, depending on campaignKey, with a JSON "details" payload.
     * The payload holds only the fields of campaignUpdationData that are non-null. For example, if
     * only campaignName and topicId are set, the payload is {"campaign_name": ..., "topic_id":
     * ...}. The same CreateCampaignCallback receives the result on both paths.
     */
    override fun updateCampaign(
        campaignKey: String?,
        campaignUpdationData: CampaignUpdationData,
        createCampaignCallback: CampaignDataContract.CreateCampaignCallback
    ) {
        val detailsJSONObject = JSONObject()
        // Each optional field is added only when non-null, so an unset field is left out of the
        // payload rather than sent as null or "".
        campaignUpdationData.campaignName?.let {
            detailsJSONObject.put("campaign_name", it)
        }

        campaignUpdationData.subject?.let {
            detailsJSONObject.put("subject", it)
        }

        campaignUpdationData.preHeader?.let {
            detailsJSONObject.put("preheader", it)
        }

        // Converts the recipients map into list_details, where each map key becomes a JSON key
        // whose value is an array of list keys. A null entry value yields an empty array. For
        // example, {"k1": ["a","b"], "k2": null} becomes {"k1": ["a","b"], "k2": []}. An empty map
        // still adds list_details as {}.
        campaignUpdationData.recipients?.let {

            val listDetailsJSONObject = JSONObject()
            it.forEach { entry ->
                val listKeysJSONArray = JSONArray()
                entry.value?.forEach { listKey ->
                    listKeysJSONArray.put(listKey)
                }
                listDetailsJSONObject.put(entry.key, listKeysJSONArray)
            }
            detailsJSONObject.put("list_details", listDetailsJSONObject)
        }

        // sender_details is added whenever senderAddressData itself is non-null, even if all three
        // inner values are null. In that case the payload carries "sender_details": {}.
        campaignUpdationData.senderAddressData?.let { senderAddressData ->

            val senderDetailsJSONObject = JSONObject()
            senderAddressData.senderEmailAddress?.let {
                senderDetailsJSONObject.put("from_email", it)
            }

            senderAddressData.senderName?.let {
                senderDetailsJSONObject.put("from_name", it)

            }

            senderAddressData.replyToEmailAddress?.let {
                senderDetailsJSONObject.put("reply_to_email", it)
            }

            detailsJSONObject.put("sender_details", senderDetailsJSONObject)


        }

        // topic_id is written last and only when present.
        campaignUpdationData.topicId?.let {
            detailsJSONObject.put("topic_id", it)
        }



        // The JSON is fully built before the client is requested, and the callbacks below capture
        // it. Later changes to campaignUpdationData do not affect what is sent.
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient,
                    CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    val details =
                        MultipartBody.Part.createFormData("details", detailsJSONObject.toString())

                    // The JSON string travels as a multipart form field named "details". A null
                    // campaignKey selects the createCampaign(details) call, and any key selects
                    // updateCampaign for that key.
                    val responseCall = when (campaignKey) {
                        null -> {
                            retrofit.createCampaign(details)
                        }
                        else -> {
                            retrofit.updateCampaign(campaignKey, details)
                        }
                    }

                    responseCall.enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // A non-2xx status leaves body() null, which is reported as
                            // ErrorType.OTHER. In that case no event is posted and nothing is
                            // parsed.
                            if (response.body() == null) createCampaignCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            response.body()?.run {
                                val createUpdateCampaignResponse = string()
                                    DebugUtil.logD(createUpdateCampaignResponse)

                                    // OnCampaignUpdatedEvent is posted to the default EventBus
                                    // before parsing. It fires for any non-null body, whatever the
                                    // parser later decides, and it carries campaignKey, which is
                                    // null when a campaign is being created.
                                    EventBus.getDefault()
                                        .post(OnCampaignUpdatedEvent(campaignKey))

                                    // CreateCampaignParser decodes the body and reports to
                                    // createCampaignCallback for both creation and update.
                                    CreateCampaignParser(
                                        createUpdateCampaignResponse,
                                        createCampaignCallback
                                    ).parse()

                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            createCampaignCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                        }
                    })


                }
            }

            override fun onFailed(appError: AppError) {
                createCampaignCallback.onDataNotAvailable(appError)
            }
        })
    }

    /**
     * Attaches a template to a campaign through the Retrofit path. Unlike most parsers here,
     * LinkTemplateParser also receives campaignKey along with the body and callback.
     */
    override fun linkTemplate(
        campaignKey: String,
        templateId: String,
        linkTemplateCallback: CampaignDataContract.LinkTemplateCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient, CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.linkTemplate(campaignKey, templateId)
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // Non-2xx responses arrive with a null body and are reported as
                                // ErrorType.OTHER before the parse block is skipped.
                                if (response.body() == null) linkTemplateCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                response.body()?.run {
                                    val linkTemplateResponse = string()
                                        DebugUtil.logD(linkTemplateResponse)
                                        LinkTemplateParser(
                                            linkTemplateResponse, campaignKey, linkTemplateCallback
                                        ).parse()
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                linkTemplateCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })
                }
            }


            override fun onFailed(appError: AppError) {
                linkTemplateCallback.onDataNotAvailable(appError)
            }

        })


    }

    /**
     * Detaches the template from a campaign by key. It follows the same client-then-enqueue
     * sequence as linkTemplate, and UnLinkTemplateParser reports the result.
     */
    override fun unLinkTemplate(
        campaignKey: String,
        unLinkTemplateCallback: CampaignDataContract.UnLinkTemplateCallback
    ) {
        retrofitNetworkService.getRetrofitHeaderParam(object :
            RetrofitNetworkService.OnRetrofitNetworkServiceListener {
            override fun onComplete(httpClient: OkHttpClient) {
                RetrofitUtil.getRetrofitInstance(
                    httpClient, CampaignRetrofitService::class.java
                )?.let { retrofit ->
                    retrofit.unlinkTemplate(campaignKey)
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                if (response.body() == null) unLinkTemplateCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                                response.body()?.run {
                                    val unlinkTemplateResponse = string()
                                        DebugUtil.logD(unlinkTemplateResponse)
                                        UnLinkTemplateParser(
                                            unlinkTemplateResponse, unLinkTemplateCallback
                                        ).parse()
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                unLinkTemplateCallback.onDataNotAvailable(AppError(ErrorType.OTHER))
                            }
                        })
                }
            }

            override fun onFailed(appError: AppError) {
                unLinkTemplateCallback.onDataNotAvailable(appError)
            }

        })
    }

    /**
     * Maps null to "" so that JSONObject.put writes the key with an empty value instead of storing
     * no mapping. For example, a null replyTo still produces "REPLY_TO": "" under that constant's
     * key.
     */
    private fun getEmptyStringIfNull(text: String?): String {
        return text ?: ""
    }

    /**
     * Holds the single shared CampaignNetworkService for the process.
     */
    companion object {

        /**
         * Stays null until the first newInstance call. After that it keeps the instance built from
         * that call's collaborators.
         */
        private var instance: CampaignNetworkService? = null
        /**
         * Only the first call's arguments are used. Later calls return the cached instance and
         * ignore whatever appNetworkService, retrofitNetworkService and urlFactory they pass.
         */
        fun newInstance(
            appNetworkService: AppNetworkService,
            retrofitNetworkService: RetrofitNetworkService,
            urlFactory: UrlFactory
        ): CampaignNetworkService {

            if (instance == null) {

                instance = CampaignNetworkService(appNetworkService, retrofitNetworkService,urlFactory)

            }

            // instance cannot be null here, because the branch above assigns it whenever it was
            // empty.
            return instance!!
        }
    }
}
