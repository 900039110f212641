package com.zoho.ma.di

import android.content.SharedPreferences
import com.zoho.ma.AppticsNonFatalProvider
import com.zoho.ma.base.KmpNetworkDataProvider
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.journey.JourneyApi
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.data.report.JourneyAssociatedRecipientUseCase
import com.zoho.ma.data.report.ListAssociatedRecipientUseCase
import com.zoho.ma.data.report.SegmentAssociatedRecipientUseCase
import com.zoho.ma.data.report.SmsAssociatedRecipientUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetAdvancedCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceProductStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceTimeLineUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEcommerceConversionStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSenderAddressDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyScoreUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveySourceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyTimeLineUseCase
import com.zoho.ma.domain.campaignV3.usecase.ValidateCampaignUseCase
import com.zoho.ma.domain.contact.usecase.LeadStageTimelineUseCase
import com.zoho.ma.domain.list.usecase.GetEmailClientStatsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadStageStatsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsBySourceUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsGrowthUseCase
import com.zoho.ma.domain.list.usecase.GetListDetailUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentDetailUseCase
import com.zoho.ma.domain.segment.usecase.SegmentDetailUseCases
import com.zoho.ma.domain.segment.usecase.SegmentGroupReportsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentLeadsGrowthUseCase
import com.zoho.ma.domain.segment.usecase.SegmentLeadsStatsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentSourceUseCase
import com.zoho.ma.domain.segment.usecase.SegmentUsageStatsUseCase
import com.zoho.ma.domain.sms.usecase.ClickHistoryUseCase
import com.zoho.ma.domain.sms.usecase.DeliveryStatsUseCase
import com.zoho.ma.domain.sms.usecase.LocationHistoryUseCase
import com.zoho.ma.domain.sms.usecase.SmsCampaignDetailUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import com.zoho.ma.kmp.common.AppticsNonFatalContract
import com.zoho.ma.kmp.network.NetworkDataProvider
import com.zoho.ma.kmp.pushnotifications.PushNotificationsRepository
import com.zoho.ma.pushnotification.PushNotificationHelper
import com.zoho.ma.util.DateTimeContract
import com.zoho.ma.util.DateTimeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Factory functions that build use cases from the Koin scope, the utility module setup, and the
// public accessors for the journey API, the workspaces use case and the base URL provider.
private fun createDeliveryStatsUseCase(scope: Scope, params: ParametersHolder): DeliveryStatsUseCase =
    DeliveryStatsUseCase(repository = scope.get())

/**
 * Each builder resolves its repository by the constructor parameter's declared type. If no
 * definition of that type is loaded, Koin throws when the use case is built, not when the module
 * loads.
 */
private fun createLocationHistoryUseCase(scope: Scope, params: ParametersHolder): LocationHistoryUseCase =
    LocationHistoryUseCase(repository = scope.get())

private fun createClickHistoryUseCase(scope: Scope, params: ParametersHolder): ClickHistoryUseCase =
    ClickHistoryUseCase(repository = scope.get())

private fun createSmsCampaignDetailUseCase(scope: Scope, params: ParametersHolder): SmsCampaignDetailUseCase =
    SmsCampaignDetailUseCase(repository = scope.get())

/**
 * Builds all six segment use cases together, each with its own scope lookup. Asking for the bundle
 * therefore requires every one of their repository types to resolve, even if the caller uses only
 * one.
 */
private fun createSegmentDetailUseCases(scope: Scope, params: ParametersHolder): SegmentDetailUseCases =
    SegmentDetailUseCases(
        getSegmentDetailUseCase = GetSegmentDetailUseCase(repository = scope.get()),
        segmentLeadsGrowthUseCase = SegmentLeadsGrowthUseCase(repository = scope.get()),
        segmentSourceUseCase = SegmentSourceUseCase(repository = scope.get()),
        segmentLeadsStatsUseCase = SegmentLeadsStatsUseCase(repository = scope.get()),
        segmentUsageStatsUseCase = SegmentUsageStatsUseCase(repository = scope.get()),
        segmentGroupReportsUseCase = SegmentGroupReportsUseCase(repository = scope.get())
    )

/**
 * Resolved by the type of the campaignsRepository parameter, the same way as the repository
 * parameter in the other builders.
 */
private fun createGetSenderAddressDetailUseCase(scope: Scope, params: ParametersHolder): GetSenderAddressDetailUseCase =
    GetSenderAddressDetailUseCase(campaignsRepository = scope.get())

private fun createValidateCampaignUseCase(scope: Scope, params: ParametersHolder): ValidateCampaignUseCase =
    ValidateCampaignUseCase(campaignsRepository = scope.get())

private fun createSmsAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): SmsAssociatedRecipientUseCase =
    SmsAssociatedRecipientUseCase(repository = scope.get())

private fun createEmailAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): EmailAssociatedRecipientUseCase =
    EmailAssociatedRecipientUseCase(repository = scope.get())

private fun createSegmentAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): SegmentAssociatedRecipientUseCase =
    SegmentAssociatedRecipientUseCase(repository = scope.get())

private fun createGetListDetailUseCase(scope: Scope, params: ParametersHolder): GetListDetailUseCase =
    GetListDetailUseCase(listsRepository = scope.get())

private fun createListAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): ListAssociatedRecipientUseCase =
    ListAssociatedRecipientUseCase(repository = scope.get())

private fun createGetAdvancedCampaignDetailUseCase(scope: Scope, params: ParametersHolder): GetAdvancedCampaignDetailUseCase =
    GetAdvancedCampaignDetailUseCase(repository = scope.get())

private fun createGetECommerceStatUseCase(scope: Scope, params: ParametersHolder): GetECommerceStatUseCase =
    GetECommerceStatUseCase(repository = scope.get())

private fun createGetEcommerceConversionStatUseCase(scope: Scope, params: ParametersHolder): GetEcommerceConversionStatUseCase =
    GetEcommerceConversionStatUseCase(repository = scope.get())

private fun createGetECommerceTimeLineUseCase(scope: Scope, params: ParametersHolder): GetECommerceTimeLineUseCase =
    GetECommerceTimeLineUseCase(repository = scope.get())

private fun createGetECommerceProductStatUseCase(scope: Scope, params: ParametersHolder): GetECommerceProductStatUseCase =
    GetECommerceProductStatUseCase(repository = scope.get())

private fun createGetSurveyStatsUseCase(scope: Scope, params: ParametersHolder): GetSurveyStatsUseCase =
    GetSurveyStatsUseCase(repository = scope.get())

private fun createGetSurveyScoreUseCase(scope: Scope, params: ParametersHolder): GetSurveyScoreUseCase =
    GetSurveyScoreUseCase(repository = scope.get())

private fun createGetSurveyTimeLineUseCase(scope: Scope, params: ParametersHolder): GetSurveyTimeLineUseCase =
    GetSurveyTimeLineUseCase(repository = scope.get())

private fun createGetSurveySourceStatUseCase(scope: Scope, params: ParametersHolder): GetSurveySourceStatUseCase =
    GetSurveySourceStatUseCase(repository = scope.get())

private fun createGetEmailClientStatsUseCase(scope: Scope, params: ParametersHolder): GetEmailClientStatsUseCase =
    GetEmailClientStatsUseCase(repository = scope.get())

private fun createLeadStageTimelineUseCase(scope: Scope, params: ParametersHolder): LeadStageTimelineUseCase =
    LeadStageTimelineUseCase(repository = scope.get())

private fun createJourneyAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): JourneyAssociatedRecipientUseCase =
    JourneyAssociatedRecipientUseCase(repository = scope.get())

private fun createGetAllTagsUseCase(scope: Scope, params: ParametersHolder): GetAllTagsUseCase =
    GetAllTagsUseCase(repository = scope.get())

private fun createGetLeadStageStatsUseCase(scope: Scope, params: ParametersHolder): GetLeadStageStatsUseCase =
    GetLeadStageStatsUseCase(repository = scope.get())

private fun createGetLeadsBySourceUseCase(scope: Scope, params: ParametersHolder): GetLeadsBySourceUseCase =
    GetLeadsBySourceUseCase(repository = scope.get())

private fun createGetLeadsGrowthUseCase(scope: Scope, params: ParametersHolder): GetLeadsGrowthUseCase =
    GetLeadsGrowthUseCase(repository = scope.get())

/**
 * Kept private, so the definitions below are registered only where this value is passed to a Koin
 * module list in this file.
 */
private val utilModule = module {
    // Built on first request rather than when Koin starts, so date and time setup costs nothing
    // until something asks for the contract.
    single<DateTimeContract>(createdAtStart = false) { DateTimeService() }
    single<NetworkDataProvider> {
        KmpNetworkDataProvider()
    }
    single<NetworkDataProvider> {
        KmpNetworkDataProvider()
    }
    // One shared instance serves every caller of the non-fatal contract, so any state it holds is
    // process-wide.
    single<AppticsNonFatalContract> {
        AppticsNonFatalProvider()
    }

    // A factory, so every get returns a new PushNotificationHelper with freshly resolved
    // dependencies. Nothing is cached between calls.
    factory {
        // The preferences are looked up by this exact qualifier name. A SharedPreferences
        // definition registered under the same name must be in a loaded module, or Koin throws
        // when the helper is requested.
        PushNotificationHelper(
            pushNotificationsRepository = get<PushNotificationsRepository>(),
            sharedPreferencesLocal = get<SharedPreferences>(
                qualifier = org.koin.core.qualifier.named(
                    "com.zoho.campaigns_preferences"
                )
            )
        )
    }
}

// Public accessors for definitions whose builders live elsewhere in this file.
fun getJourneyApi(scope: Scope, params: ParametersHolder): JourneyApi =
    createJourneyApi(scope, params)

/**
 * Public so callers outside this file can build the use case from their own scope and parameters
 * through the private builder.
 */
fun getWorkspacesUseCase(scope: Scope, params: ParametersHolder): GetWorkspacesUseCase =
    createGetWorkspacesUseCase(scope, params)

/**
 * Callers receive whatever the builder returns for the given scope. Whether it is shared or new
 * depends on how that builder resolves it.
 */
fun getBaseUrlProvider(scope: Scope, params: ParametersHolder): BaseUrlProvider =
    createBaseUrlProvider(scope, params)
