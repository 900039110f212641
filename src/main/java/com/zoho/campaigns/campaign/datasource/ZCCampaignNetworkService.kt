/*
 * Wraps an AppNetworkService and a UrlFactory so each campaign operation becomes one request: a
 * URL is built, the raw answer goes to a matching parser, and failures go straight to the caller's
 * callback. Parsers report through the newer CampaignDataContract callbacks with newer models. The
 * private newerCallback overloads turn those reports back into the older ZCCampaignDataContract
 * callbacks, converting models with toOlderModel on the way. No state is kept between requests
 * beyond the two injected collaborators, which are shared by the single instance handed out from
 * the companion object.
 */
package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.datasource.parser.CampaignDetailParser
import com.zoho.campaigns.campaign.datasource.parser.CloneCampaignParser
import com.zoho.campaigns.campaign.datasource.parser.GetCampaignsParser
import com.zoho.campaigns.campaign.datasource.parser.GetMergeTagsParser
import com.zoho.campaigns.campaign.datasource.parser.SendCampaignParser
import com.zoho.campaigns.campaign.datasource.parser.UpdateCampaignStatusParser
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor is private, so instances come only from newInstance.
 */
class ZCCampaignNetworkService private constructor(private val appNetworkService: AppNetworkService,
                                                   private val urlFactory: UrlFactory) : ZCCampaignNetworkContract {

    /**
     * Results arrive asynchronously: exactly one of the callback's two methods is reached per
     * request, through the listener below.
     */
    override fun fetchCampaigns(fromIndex: Int, range: Int,
                                campaignStatus: CampaignStatusObject,
                                getCampaignsCallBack: ZCCampaignDataContract.GetCampaignsCallBack) {

        val localValue = CampaignStatusMapper.getLocalValue(campaignStatus.campaignStatus)
        // The list endpoint expects "drafts" rather than "draft"
        val status = if (localValue == "draft") "drafts" else localValue

        // The page window is chosen by fromIndex and range, and the filter is built from the
        // status object's own campaignStatus.
        appNetworkService.getResponse(urlFactory.getCampaignListUrl(fromIndex, range, FilterOptions(status = campaignStatus.campaignStatus)), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                // The same range and fromIndex go to the parser with 0 as its second argument,
                // whereas fetchRelatedCampaigns passes 1 there.
                GetCampaignsParser(response, 0, range, fromIndex, newerCallback(getCampaignsCallBack)).parse()
            }

            override fun onFailed(error: AppError) {
                // Network errors skip the parser and the adapter, reaching the older callback
                // unchanged.
                getCampaignsCallBack.onDataNotAvailable(error)
            }
        })

    }

    override fun fetchRelatedCampaigns(mailingListKey: String, fromIndex: Int, range: Int, getCampaignsCallBack: ZCCampaignDataContract.GetCampaignsCallBack) {

            // The URL carries no status, so related campaigns are never filtered by status.
            appNetworkService.getResponse(urlFactory.getRelatedCampaignListUrl(fromIndex, range, mailingListKey ), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                // Shares the parser and adapter with fetchCampaigns, so both lists reach the
                // caller as older Campaign models.
                GetCampaignsParser(response, 1, range, fromIndex, newerCallback(getCampaignsCallBack)).parse()
            }

            override fun onFailed(error: AppError) {
                getCampaignsCallBack.onDataNotAvailable(error)
            }

        })

    }

    /**
     * campaignType is accepted to satisfy the contract but does not take part in the request.
     */
    override fun fetchCampaignDetail(key: String, campaignType: CampaignType, fetchCampaignDetailCallback: ZCCampaignDataContract.FetchCampaignDetailCallback) {

        // The URL carries only the key, whatever the campaign type.
        appNetworkService.getResponse(urlFactory.getCampaignDetailUrl(key), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                // The same parser and adapter serve fetchLastSentCampaign, so both deliver a
                // detail through onCampaignDetailFetched.
                CampaignDetailParser(response, newerCallback(fetchCampaignDetailCallback)).parse()
            }

            override fun onFailed(error: AppError) {
                fetchCampaignDetailCallback.onDataNotAvailable(error)
            }

        })


    }

    override fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction, callback: ZCCampaignDataContract.UpdateCampaignStatusCallback) {

        // The action is turned into its local value by CampaignActionMapper before it is placed in
        // the URL.
        appNetworkService.getResponse(urlFactory.getUpdateCampaignStatusUrl(campaignKey, CampaignActionMapper.getLocalValue(campaignAction)), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                UpdateCampaignStatusParser(response, newerCallback(callback)).parse()
            }

            override fun onFailed(error: AppError) {
                callback.onDataNotAvailable(error)
            }

        })

    }

    /**
     * Every scheduling value is passed through to UrlFactory as given, nulls included; this method
     * itself checks none of them.
     */
    override fun sendCampaign(campaignKey: String, isSchedule: Boolean, date: String?, hour: Int?, minute: Int?, amPm: String?, isTimeWarp: Boolean, timeZone: String?, sendCampaignCallback: ZCCampaignDataContract.SendCampaignCallback) {

        appNetworkService.getResponse(urlFactory.getSendCampaignUrl(campaignKey, isSchedule, date, hour, minute, amPm, isTimeWarp, timeZone), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                SendCampaignParser(response, newerCallback(sendCampaignCallback)).parse()
            }

            override fun onFailed(error: AppError) {
                sendCampaignCallback.onDataNotAvailable(error)
            }

        })

    }

    /**
     * data is only passed to getCloneCampaignUrl; its format is whatever that URL builder expects.
     */
    override fun cloneCampaign(data: String, cloneCampaignSuccessCallback: ZCCampaignDataContract.CloneCampaignSuccessCallback) {

        appNetworkService.getResponse(urlFactory.getCloneCampaignUrl(data), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                CloneCampaignParser(response, newerCallback(cloneCampaignSuccessCallback)).parse()
            }

            override fun onFailed(error: AppError) {
                cloneCampaignSuccessCallback.onDataNotAvailable(error)
            }

        })

    }

    /**
     * action only selects the merge-tag URL; the parsed tags come back as older MergeTag models.
     */
    override fun fetchMergeTags(action: String, getMergeTagsCallback: ZCCampaignDataContract.GetMergeTagsCallback) {

        appNetworkService.getResponse(urlFactory.getMergeTagsUrl(action), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(responseString: String) {
                GetMergeTagsParser(responseString, newerCallback(getMergeTagsCallback)).parse()
            }

            override fun onFailed(error: AppError) {
                getMergeTagsCallback.onDataNotAvailable(error)
            }

        })

    }

    /**
     * Takes no key: the URL alone picks the last sent campaign, and the answer goes through the
     * same detail parser as fetchCampaignDetail.
     */
    override fun fetchLastSentCampaign(fetchCampaignDetailCallback: ZCCampaignDataContract.FetchCampaignDetailCallback) {

        appNetworkService.getResponse(urlFactory.getLastSentCampaignDetailUrl(), object: AppNetworkService.OnNetworkRequestListener{
            override fun onComplete(response: String) {
                CampaignDetailParser(response, newerCallback(fetchCampaignDetailCallback)).parse()
            }

            override fun onFailed(error: AppError) {
                fetchCampaignDetailCallback.onDataNotAvailable(error)
            }
        })
    }

    /**
     * Runs block with the response only when the response is non-null; on null nothing happens and
     * no error is reported.
     */
    private fun executeParserIfResponseNotNull(responseString: String?, block: (String) -> Unit) {
        responseString?.run {
            block.invoke(this)
        }
    }

    /*
    The parsers answer the newer CampaignDataContract callbacks with the newer models; these hand
    each answer on to the older callback with the older models.
    */
    private fun newerCallback(callback: ZCCampaignDataContract.GetCampaignsCallBack) = object : CampaignDataContract.GetCampaignsCallBack {
        // Converts each newer Campaign in order, so list size and order are kept;
        // isLoadMoreAvailable and from pass through untouched.
        override fun onCampaignsLoaded(campaigns: List<com.zoho.campaigns.domain.campaign.model.Campaign>, isLoadMoreAvailable: Boolean, from: From) =
            callback.onCampaignsLoaded(campaigns.map { it.toOlderModel() }, isLoadMoreAvailable, from)
        override fun onDataNotAvailable(appError: AppError) = callback.onDataNotAvailable(appError)
    }

    /**
     * Spreads one newer CampaignDetail over the older callback's separate arguments: each optional
     * part is converted only if present and stays null otherwise, and the fifth argument is always
     * null. The recipient list is converted twice and split by type, so the mailing lists and the
     * segments each keep their relative order and entries of any other type are dropped. Opens by
     * location are converted with the campaign's key. An absent recipient list gives null for both
     * lists, not empty lists.
     */
    private fun newerCallback(callback: ZCCampaignDataContract.FetchCampaignDetailCallback) = object : CampaignDataContract.GetCampaignDetailCallBack {
        override fun onCampaignDetailLoaded(campaignDetail: com.zoho.campaigns.domain.campaign.model.CampaignDetail, from: From) =
            callback.onCampaignDetailFetched(campaignDetail.toOlderModel(), campaignDetail.campaignReport?.toOlderModel(),
                campaignDetail.campaignReach?.toOlderModel(), campaignDetail.abSplitDetail?.toOlderModel(), null,
                campaignDetail.recipientList?.map { it.toOlderModel() }?.filterIsInstance<MailingList>(),
                campaignDetail.recipientList?.map { it.toOlderModel() }?.filterIsInstance<Segment>(),
                campaignDetail.opensByLocations?.map { it.toOlderModel(campaignDetail.campaign.key) }, from)
        override fun onDataNotAvailable(appError: AppError) = callback.onDataNotAvailable(appError)
    }

    /**
     * Nothing is parsed into the success call, so the older callback learns only that the update
     * succeeded.
     */
    private fun newerCallback(callback: ZCCampaignDataContract.UpdateCampaignStatusCallback) = object : CampaignDataContract.UpdateCampaignStatusCallback {
        override fun onCampaignStatusUpdated() = callback.onCampaignStatusUpdated()
        override fun onDataNotAvailable(appError: AppError) = callback.onDataNotAvailable(appError)
    }

    /**
     * Like the status adapter, success carries no data beyond the call itself.
     */
    private fun newerCallback(callback: ZCCampaignDataContract.SendCampaignCallback) = object : CampaignDataContract.SendCampaignCallback {
        override fun onCampaignSent() = callback.onCampaignSent()
        override fun onDataNotAvailable(appError: AppError) = callback.onDataNotAvailable(appError)
    }

    /*
    The clone answer carries only the new key; the created date and time are those of the answer.
    */
    private fun newerCallback(callback: ZCCampaignDataContract.CloneCampaignSuccessCallback) = object : CampaignDataContract.CloneCampaignCallback {
        // Both strings come from one timestamp, so date and time cannot disagree even across
        // midnight.
        override fun onCloneSuccessful(campaignKey: String) {
            val now = System.currentTimeMillis()
            // A new formatter per call uses the device's default time zone; "dd MMM yyyy" gives a
            // two-digit day, an English month abbreviation and a four-digit year, and "hh:mm a"
            // gives a 12-hour time, so 14:05 becomes "02:05 PM".
            callback.onCloneCampaignSuccessful(campaignKey, SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(now),
                SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now))
        }
        override fun onDataNotAvailable(appError: AppError) = callback.onDataNotAvailable(appError)
    }

    private fun newerCallback(callback: ZCCampaignDataContract.GetMergeTagsCallback) = object : CampaignDataContract.GetMergeTagsCallback {
        // Maps each tag one to one in order and forwards from unchanged.
        override fun onMergeTagsLoaded(mergeTagList: List<com.zoho.campaigns.domain.campaign.model.MergeTag>, from: From) =
            callback.onMergeTagsLoaded(mergeTagList.map { it.toOlderModel() }, from)
        override fun onDataNotAvailable(appError: AppError) = callback.onDataNotAvailable(appError)
    }

    /**
     * Holds the one shared service for the process.
     */
    companion object {
        private var instance: ZCCampaignNetworkService? = null

        /**
         * Only the first call's appNetworkService and urlFactory are used; later calls return that
         * same instance and ignore their arguments.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): ZCCampaignNetworkService {
            if (instance == null)
                instance = ZCCampaignNetworkService(appNetworkService, urlFactory)

            // The cast succeeds because instance was set just above when it was null.
            return instance as ZCCampaignNetworkService
        }
    }

}
