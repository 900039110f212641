/*
 * Routes one untyped argument to one of thirty branches, picked by an index fixed at construction.
 * Indices 0 through 28 each cast the argument to the type their target expects and return that
 * target's result. Any other index, negative or above 28, falls to the OkHttp builder
 * configuration. Most early cases turn network response objects into mapped results through the
 * repositories, while the later cases configure JSON parsing and Ktor client settings.
 */
package com.zoho.ma.kmp.Folder;

import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerRepository;
import com.zoho.ma.kmp.common.JsonParserKt;
import com.zoho.ma.kmp.customview.CustomViewRepository;
import com.zoho.ma.kmp.customview.responsemodel.CustomViewListResponse;
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository;
import com.zoho.ma.kmp.emailcampaign.responsemodel.BatchResponse;
import com.zoho.ma.kmp.journey.JourneyRepository;
import com.zoho.ma.kmp.journey.responsemodel.GoalAchievedMetricResponse;
import com.zoho.ma.kmp.journey.responsemodel.JourneyDetailResponse;
import com.zoho.ma.kmp.journey.responsemodel.JourneyMetricResponse;
import com.zoho.ma.kmp.journey.responsemodel.JourneySettingsResponse;
import com.zoho.ma.kmp.journey.responsemodel.JourneyStatsResponse;
import com.zoho.ma.kmp.network.NetworkService;
import com.zoho.ma.kmp.network.NetworkStatusResponse;
import com.zoho.ma.kmp.planner.responsemodel.PlannerListObject;
import com.zoho.ma.kmp.pushnotifications.PushNotificationsRepository;
import com.zoho.ma.kmp.pushnotifications.responsemodel.InsIdResponseObject;
import com.zoho.ma.kmp.pushnotifications.responsemodel.PushNotificationMessageResponseObject;
import com.zoho.ma.kmp.whatsapp.WhatsappRepository;
import com.zoho.ma.kmp.whatsapp.datamodel.SelectTemplateResponse;
import com.zoho.ma.network.KtorClientKtKt;

import io.ktor.client.engine.okhttp.OkHttpConfig;

import io.ktor.http.HeadersBuilder;
import io.ktor.client.plugins.HttpTimeoutConfig;

import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function1;

import unnamed.FoldersResponse;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Dispatches a single-argument callback to the mapping function selected by the index.
 */
public final class FolderResultMapper implements Function1 {
    /**
     * Set once per instance; because it is final, the branch an instance takes can never change
     * after construction.
     */
    public final int index;

    public FolderResultMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object response) {
        // Example: an instance built with index 5 casts its argument to NetworkStatusResponse and
        // returns EmailCampaignRepository.mapScheduleStatus of it. Passing any other non-null type
        // makes the cast throw ClassCastException before the target runs.
        switch (index) {
            case 0:
                return FolderRepository.toFolderList((FoldersResponse) response);
            case 1:
                return AssociatedPlannerRepository.mapPlannerList((PlannerListObject) response);
            case 2:
                // Cases 2 and 24 both take a JsonBuilder but call configureJson from two different
                // packages, so only the index decides which one applies.
                return JsonParserKt.configureJson((JsonBuilder) response);
            case 3:
                return CustomViewRepository.mapCustomViewList((CustomViewListResponse) response);
            case 4:
                return EmailCampaignRepository.mapBatchResponse((BatchResponse) response);
            case 5:
                return EmailCampaignRepository.mapScheduleStatus((NetworkStatusResponse) response);
            case 6:
                return EmailCampaignRepository.mapDeleteStatus((NetworkStatusResponse) response);
            case 7:
                return JourneyRepository.mapJourneyStats((JourneyStatsResponse) response);
            case 8:
                return JourneyRepository.mapJourneySettings((JourneySettingsResponse) response);
            case 9:
                return JourneyRepository.mapJourneyDetail((JourneyDetailResponse) response);
            case 10:
                return JourneyRepository.mapJourneyMetric((JourneyMetricResponse) response);
            case 11:
                return JourneyRepository.mapGoalAchievedMetric((GoalAchievedMetricResponse) response);
            case 12:
                // Cases 12 and 26 both accept a DefaultRequestBuilder, and cases 13 and 28 both
                // accept an HttpTimeoutConfig, yet each pair reaches different configuration
                // functions.
                return NetworkService.configureDefaultRequest((DefaultRequestBuilder) response);
            case 13:
                return NetworkService.configureTimeout((HttpTimeoutConfig) response);
            case 14:
                return PushNotificationsRepository.mapInsIdResponse((InsIdResponseObject) response);
            case 15:
                return PushNotificationsRepository.mapPushNotificationMessage((PushNotificationMessageResponseObject) response);
            case 16:
                // Cases 16 and 18 through 23 all receive a NetworkStatusResponse and differ only
                // in which WhatsappRepository status mapper runs, so the index, not the argument,
                // selects the outcome.
                return WhatsappRepository.mapScheduleStatus((NetworkStatusResponse) response);
            case 17:
                return WhatsappRepository.mapSelectTemplate((SelectTemplateResponse) response);
            case 18:
                return WhatsappRepository.mapSendStatus((NetworkStatusResponse) response);
            case 19:
                return WhatsappRepository.mapCloneStatus((NetworkStatusResponse) response);
            case 20:
                return WhatsappRepository.mapDeleteStatus((NetworkStatusResponse) response);
            case 21:
                return WhatsappRepository.mapUpdateStatus((NetworkStatusResponse) response);
            case 22:
                return WhatsappRepository.mapCreateStatus((NetworkStatusResponse) response);
            case 23:
                return WhatsappRepository.mapCancelStatus((NetworkStatusResponse) response);
            case 24:
                return com.zoho.ma.network.JsonParserKtKt.configureJson((JsonBuilder) response);
            case 25:
                return KtorClientKtKt.configureClient((OkHttpConfig) response);
            case 26:
                return KtorClientKtKt.configureDefaultRequest((DefaultRequestBuilder) response);
            case 27:
                return KtorClientKtKt.configureHeaders((HeadersBuilder) response);
            case 28:
                return KtorClientKtKt.configureTimeout((HttpTimeoutConfig) response);
            // Every index outside 0 to 28 lands here, so a wrong index surfaces as a
            // ClassCastException unless the argument is an OkHttpClient.Builder.
            default:
                return KtorClientKtKt.configureOkHttp((OkHttpClient.Builder) response);
        }
    }
}
