/*
 * Declares the app's dependency graph for Koin and starts it. Ten modules cover DataStore and
 * SharedPreferences files, the network service and base URL, date formatting, API clients, local
 * databases, repositories, use cases, view models and utilities. Data flows up through the layers:
 * each API is built from the BaseUrlProvider and the NetworkService, repositories take APIs and
 * databases, use cases take repositories, and view models take use cases and repositories. Every
 * definition is lazy, so a missing binding surfaces on first injection, not at start. The private
 * builders below have the (Scope, ParametersHolder) shape of a Koin definition and resolve what
 * they need through scope.get().
 */
package com.zoho.ma.di

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.zoho.ma.data.campaignsV3.CampaignsApi
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.contacts.reponsemodel.DeleteContactApi
import com.zoho.ma.data.fieldtype.FieldTypeRepository
import com.zoho.ma.data.integration.IntegrationApi
import com.zoho.ma.data.list.ListsApi
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.data.mergetags.MergeTagsApi
import com.zoho.ma.data.portal.PortalsApi
import com.zoho.ma.data.portal.PortalsRepository
import com.zoho.ma.data.report.ContactContainerRecipientApi
import com.zoho.ma.data.report.SMSAssociationRecipientsApi
import com.zoho.ma.data.report.SegmentAssociatedRecipientUseCase
import com.zoho.ma.data.segment.SegmentsApi
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.subscription.GetUserSubscriptionApi
import com.zoho.ma.data.tags.TagsApi
import com.zoho.ma.data.tags.TagsRepository
import com.zoho.ma.data.users.UsersApi
import com.zoho.ma.domain.campaignV3.usecase.ABInfoUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceTimeLineUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyScoreUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveySourceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.RecipientCountUseCases
import com.zoho.ma.domain.campaignV3.usecase.ValidateCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedEmailCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedJourneysUseCase
import com.zoho.ma.domain.contact.detail.usecase.ContactPropertiesUseCase
import com.zoho.ma.domain.contact.detail.usecase.GetContactDetailUseCase
import com.zoho.ma.domain.contact.detail.usecase.NotesUseCase
import com.zoho.ma.domain.contact.usecase.ChangeSubscriptionTypeUsecase
import com.zoho.ma.domain.contact.usecase.DeleteContactUseCase
import com.zoho.ma.domain.contact.usecase.LeadStageTimelineUseCase
import com.zoho.ma.domain.fieldtype.usecase.GetFieldTypeUseCase
import com.zoho.ma.domain.list.usecase.GetEmailClientStatsUseCase
import com.zoho.ma.domain.list.usecase.GetListDetailUseCase
import com.zoho.ma.domain.portal.usecase.GetPortalsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentDetailUseCases
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacePermissionsUseCase
import com.zoho.ma.kmp.common.AppticsNonFatalContract
import com.zoho.ma.kmp.network.NetworkDataProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.pushnotification.PushNotificationHelper
import com.zoho.ma.util.DateTimeContract
import com.zoho.ma.viewmodel.ContactListViewModel
import com.zoho.ma.viewmodel.ReportsViewModel
import com.zoho.ma.viewmodel.SearchViewModel
import com.zoho.ma.viewmodel.WhatsappViewModel
import com.zoho.ma.viewmodel.InitialDownloadViewModel
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.contactsv3.ContactFilterModel
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import com.zoho.ma.data.campaignsV3.CampaignType
import com.zoho.ma.viewpresenter.MoreActivityViewModel
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.EcommerceDetailViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.EmailCampaignSharedViewModel
import com.zoho.ma.viewpresenter.contactcontainer.list.ListDetailViewModel
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListViewModel
import com.zoho.ma.viewpresenter.dashboard.DashboardViewModel
import com.zoho.ma.viewpresenter.filter.filterv2.FolderListViewModel
import com.zoho.ma.viewpresenter.jouney.list.JourneyListViewModel
import com.zoho.ma.viewpresenter.org.workspace.SelectWorkspaceViewModel
import com.zoho.ma.viewpresenter.planner.PlannerListViewModel
import com.zoho.ma.viewpresenter.setting.SelectPortalViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsViewModel
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module
import com.zoho.ma.data.contactdetail.AssociatedCampaignsApi
import com.zoho.ma.data.contactdetail.ContactDetailV3Api
import com.zoho.ma.data.contactdetail.leadstagetimeline.LeadStageTimelineAPI
import com.zoho.ma.data.contactdetail.notes.NotesApi
import com.zoho.ma.data.contacts.ContactsV3Api
import com.zoho.ma.data.fieldtype.FieldTypeApi
import com.zoho.ma.data.journey.JourneyApi
import com.zoho.ma.data.report.EmailAssociatedRecipientsApi
import com.zoho.ma.data.report.JourneyAssociatedRecipientApi
import com.zoho.ma.data.search.SearchAPI
import com.zoho.ma.data.sms.SmsCampaignsApi
import com.zoho.ma.data.sms.create.CRUDSmsApi
import com.zoho.ma.data.subscription.ChangeContactSubscriptionTypeApi
import com.zoho.ma.data.subscription.GetSmsPlanDetailsApi
import com.zoho.ma.data.whatsapp.WhatsappCampaignsApi
import com.zoho.ma.data.workspace.WorkspacesApi
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.folders.FoldersApi
import com.zoho.ma.data.folders.FoldersRepository
import com.zoho.ma.data.integration.IntegrationRepository
import com.zoho.ma.data.journey.JourneyRepository
import com.zoho.ma.data.mergetags.MergeTagsRepository
import com.zoho.ma.data.report.RecipientAssociatedRepository
import com.zoho.ma.data.search.SearchRepository
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.whatsapp.WhatsappRepository
import com.zoho.ma.data.workspace.WorkspacesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.base.DateFormatter
import com.zoho.ma.data.campaignsV3.CampaignsDatabase
import com.zoho.ma.data.list.ListsDatabase
import com.zoho.ma.data.portal.PortalsDatabase
import com.zoho.ma.data.segment.SegmentsDatabase
import com.zoho.ma.data.sms.SmsCampaignsDatabase
import com.zoho.ma.data.workspace.WorkspacesDatabase
import com.zoho.ma.util.DateTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.zoho.ma.AppticsNonFatalProvider
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.data.report.JourneyAssociatedRecipientUseCase
import com.zoho.ma.data.report.SmsAssociatedRecipientUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceProductStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEcommerceConversionStatUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedSegmentUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedSmsCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedTagsUseCase
import com.zoho.ma.domain.list.usecase.GetAssociatedJourneysUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsBySourceUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsGrowthUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsStatsUseCase
import com.zoho.ma.domain.sms.usecase.SmsCampaignDetailUseCase
import com.zoho.ma.domain.users.usecase.GetCurrentUserDetailsUseCase
import com.zoho.ma.network.TokenProviderImpl
import com.zoho.ma.network.httpClient
import com.zoho.ma.network.jsonParser
import com.zoho.ma.network.networkServicePayload
import com.zoho.ma.viewmodel.ContactDetailViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportViewModel
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import com.zoho.ma.viewpresenter.setting.NotificationViewModel
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.ui.SmsIntegrationViewModel
import unnamed.ServiceUrls
import com.zoho.ma.data.mergetags.MergeTagsUseCase
import com.zoho.ma.data.report.ListAssociatedRecipientUseCase
import com.zoho.ma.domain.campaignV3.usecase.CampaignReportUseCases
import com.zoho.ma.domain.campaignV3.usecase.GetAdvancedCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSenderAddressDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyTimeLineUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedListUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedPlannersUseCase
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.domain.list.usecase.GetAssociatedCampaignsUseCase
import com.zoho.ma.domain.list.usecase.GetGroupReportsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadStageStatsUseCase
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.list.usecase.GetUsageStatsUseCase
import com.zoho.ma.domain.search.SearchUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.sms.usecase.ClickHistoryUseCase
import com.zoho.ma.domain.sms.usecase.DeliveryStatsUseCase
import com.zoho.ma.domain.sms.usecase.GetSmsCampaignsListUseCase
import com.zoho.ma.domain.sms.usecase.LocationHistoryUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import org.koin.core.module.dsl.factoryOf
import com.zoho.ma.domain.campaignV3.usecase.AllRecipientCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetDeliveryStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetDeviceStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetDomainStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEmailStatsOverTimeUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEngagementReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetLocationStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetUniqueReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetWebBrowserStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.NonMarketingCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.TestVariationUseCase
import com.zoho.ma.domain.campaignV3.usecase.TopicRecipientCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.TopicUnAssociatedCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.WinnerDetailUseCase
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import okhttp3.logging.HttpLoggingInterceptor
import com.zoho.ma.base.KmpNetworkDataProvider
import com.zoho.ma.domain.segment.usecase.GetSegmentDetailUseCase
import com.zoho.ma.domain.segment.usecase.SegmentGroupReportsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentLeadsGrowthUseCase
import com.zoho.ma.domain.segment.usecase.SegmentLeadsStatsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentSourceUseCase
import com.zoho.ma.domain.segment.usecase.SegmentUsageStatsUseCase
import com.zoho.ma.kmp.pushnotifications.PushNotificationsRepository
import com.zoho.ma.util.DateTimeService
import android.app.Application
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerRepository
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.topic.TopicsRepository
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.ZohoSurveyDetailViewModel
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentDetailViewModel
import com.zoho.ma.viewpresenter.filter.filterv2.FilterViewModel
import com.zoho.ma.viewpresenter.setting.SettingViewModel
import com.zoho.ma.kmp.common.timezone.TimeZoneRepository
import com.zoho.ma.kmp.customview.CustomViewRepository
import com.zoho.ma.kmp.dashboard.DashboardRepository
import com.zoho.ma.kmp.planner.PlannerRepository
import com.zoho.ma.kmp.sms.SmsRepository
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsRepository
import com.zoho.ma.viewmodel.ListViewModelV3
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import com.zoho.ma.viewpresenter.campaignV3.CampaignListViewModel
import com.zoho.ma.viewpresenter.jouney.detail.JourneyDetailViewModel
import com.zoho.ma.viewpresenter.planner.PlannerDetailViewModel
import com.zoho.ma.viewpresenter.sms.list.SmsCampaignsListViewModel

// Koin wiring for the app: module definitions built at load time.
val dataStoreModule = module {
    // The lambda destructures the first caller parameter as a String, so callers must pass the
    // file name through parametersOf; a request without it fails. As a factory, each request
    // builds a new DataStore whose file comes from preferencesDataStoreFile(name), which places it
    // in the app's datastore directory.
    factory { (name: String) ->
        PreferenceDataStoreFactory.create(
            produceFile = { androidContext().preferencesDataStoreFile(name) }
        )
    }
 // Adds two more DataStore<Preferences> definitions to this module, told apart by the qualifiers
 // app-preferences and user-preferences. A request without a qualifier reaches the name-parameter
 // factory above, not these.
 declareDataStoreModule(this)
}

/**
 * Holds one unqualified SharedPreferences factory and two singles selected by string qualifiers. A
 * caller must pass the exact qualifier string to reach a single; otherwise it reaches the factory,
 * which needs a name parameter.
 */
val sharedPreferencesModule = module {
    // Android hands out one SharedPreferences object per file name within a process. Building a
    // new factory result on each request is therefore cheap, and every result for the same name
    // shares that object's state.
    factory { (name: String) ->
        androidContext().getSharedPreferences(name, Context.MODE_PRIVATE)
    }
    // Encrypted preferences, protected by a key built for the app context
    single<SharedPreferences> (qualifier = StringQualifier("com.zoho.campaigns.encrypted_prefs")) {
        // Key names use AES256_SIV, which is deterministic, so the same key name encrypts to the
        // same stored name and lookups work; values use AES256_GCM. The file name equals the
        // qualifier string. If the keystore or the file cannot be opened, create throws, and the
        // first resolution of this qualifier receives that exception.
        EncryptedSharedPreferences.create(
            androidContext(),
            "com.zoho.campaigns.encrypted_prefs",
            MasterKey.Builder(androidContext()).apply {
                // The key scheme is set before build(), because the key is made from it.
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            }.build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // Same file as PreferenceManager.getDefaultSharedPreferences
    single (qualifier = StringQualifier("com.zoho.campaigns_preferences")) {
        // androidContext() needs the startup config to have registered a context; without one,
        // this single fails on first request.
        val context = androidContext()
        // The file name follows the running package, not the qualifier string. For example,
        // package a.b gives a.b_preferences. The qualifier is only the lookup label used by
        // ListDetailViewModel, PushNotificationHelper and createListDetailViewModel.
        val deprecatedEncryptedPreferenceKey = context.packageName + "_preferences"
        // MODE_PRIVATE keeps the file readable only by this app's user ID.
        context.getSharedPreferences(deprecatedEncryptedPreferenceKey, Context.MODE_PRIVATE)
    }
}

/**
 * Provides the NetworkService and the BaseUrlProvider. Every API in apiModule takes these two as
 * its constructor arguments.
 */
val ktorModule = module {
    // Each named argument is resolved from Koin by the constructor parameter's type. Definitions
    // for the HTTP client, JSON parser, payload, token provider and non-fatal provider types must
    // therefore be loaded when this is first requested.
    single { NetworkService(httpClient = get(), jsonParser = get(), networkServicePayload = get(), tokenProvider = get(), appticsNonFatalProvider = get()) }
    // This definition takes nothing from Koin except the Android context. It passes the top-level
    // httpClient, jsonParser and networkServicePayload values from com.zoho.ma.network
    // positionally, and constructs a new TokenProviderImpl and AppticsNonFatalProvider itself.
    single<NetworkService> {
        NetworkService(
            httpClient,
            jsonParser,
            networkServicePayload,
            TokenProviderImpl(androidContext()),
            AppticsNonFatalProvider()
        )
    }
    // An anonymous object bound to the BaseUrlProvider interface. Consumers must request the
    // interface type.
    single<BaseUrlProvider> {
        object : BaseUrlProvider {
            /**
             * ServiceUrls is read on every call rather than once at build time, so a value that
             * changes later is seen by APIs that ask again.
             */
            override fun getBaseUrl(): String {
                // orEmpty() turns a null value into an empty string, which keeps the return type
                // non-null.
                return ServiceUrls.serviceV3BaseUrl.orEmpty()
            }
        }
    }
}

/**
 * Binds the DateFormatter.Contract type through declareDateModule; it has no definitions of its
 * own.
 */
val dateModule = module {

 // Adds one lazy single whose builder returns the DateTimeUtil value.
 declareDateModule(this)
}

/**
 * Each API interface is built once and then shared. These definitions need ktorModule to be
 * loaded, but not in any particular order, because Koin resolves dependencies when they are first
 * requested.
 */
// Every API service is a singleton built from the BaseUrlProvider and the NetworkService.
val apiModule = module {
    // NetworkService has no Retrofit client: each API class is built from the BaseUrlProvider and
    // the NetworkService further down.
    // single { get<NetworkService>().client.createService(PortalsApi::class.java) }
    // single { get<NetworkService>().client.createService(UsersApi::class.java) }
    // single { get<NetworkService>().client.createService(ListsApi::class.java) }
    // single { get<NetworkService>().client.createService(SegmentsApi::class.java) }
    // single { get<NetworkService>().client.createService(CampaignsApi::class.java) }
    // single { get<NetworkService>().client.createService(MergeTagsApi::class.java) }
    // single { get<NetworkService>().client.createService(SMSAssociationRecipientsApi::class.java) }
    // single { get<NetworkService>().client.createService(ContactContainerRecipientApi::class.java) }
    // single { get<NetworkService>().client.createService(DeleteContactApi::class.java) }
    // single { get<NetworkService>().client.createService(GetUserSubscriptionApi::class.java) }
    // single { get<NetworkService>().client.createService(IntegrationApi::class.java) }
    // single { get<NetworkService>().client.createService(TagsApi::class.java) }
    // Each single is built lazily on its first request and then shared by every consumer, so a
    // get() that cannot be resolved fails only when that API is first injected, not when the
    // module loads.
    single { PortalsApi(get(), get()) }
    // The untyped get() calls take their type from each constructor parameter's position:
    // BaseUrlProvider first and NetworkService second, as the create...Api builders below spell
    // out. Swapping those parameter types in an API class would still resolve here, but both types
    // must stay bound.
    single { WorkspacesApi(get(), get()) }
    single { UsersApi(get(), get()) }
    single { ListsApi(get(), get()) }
    single { SegmentsApi(get(), get()) }
    single { CampaignsApi(get(), get()) }
    single { FieldTypeApi(get(), get()) }
    // FieldTypeApi is declared a second time under the same type.
    single { FieldTypeApi(get(), get()) }
    // The contact-related APIs from here to LeadStageTimelineAPI are the seven that
    // ContactsV3Repository receives in repositoryModule.
    single { ContactsV3Api(get(), get()) }
    single { ContactDetailV3Api(get(), get()) }
    single { NotesApi(get(), get()) }
    single { AssociatedCampaignsApi(get(), get()) }
    single { SmsCampaignsApi(get(), get()) }
    single { SearchAPI(get(), get()) }
    // MergeTagsApi feeds MergeTagsRepository, which the merge tags use case and view model sit on.
    single { MergeTagsApi(get(), get()) }
    // The SMS, email, contact-container and journey recipient APIs are the four arguments of
    // RecipientAssociatedRepository.
    single { SMSAssociationRecipientsApi(get(), get()) }
    single { EmailAssociatedRecipientsApi(get(), get()) }
    single { ContactContainerRecipientApi(get(), get()) }
    single { ChangeContactSubscriptionTypeApi(get(), get()) }
    single { DeleteContactApi(get(), get()) }
    single { LeadStageTimelineAPI(get(), get()) }
    single { GetUserSubscriptionApi(get(), get()) }
    single { GetSmsPlanDetailsApi(get(), get()) }
    single { WhatsappCampaignsApi(get(), get()) }
    // createIntegrationApi further down builds the same object with explicit type arguments on
    // each get().
    single { IntegrationApi(get(), get()) }
    single { JourneyAssociatedRecipientApi(get(), get()) }
    single { TagsApi(get(), get()) }
    // CRUDSmsApi is what SmsCrudOperationRepository receives as smsCRUDAPI.
    single { CRUDSmsApi(get(), get()) }
    // JourneyApi backs JourneyRepository, which in turn feeds the journey list and journey detail
    // view models.
    single { JourneyApi(get(), get()) }
}

/**
 * Holds six lazy singles, one per local database type, added through declareDatabaseModule. Each
 * builder calls a no-argument constructor and reads nothing from the scope.
 */
val databaseModule = module {
    // androidApplication() only works if the startup config supplied an Android context. Without
    // one, resolving the database fails on first use.
    // single { androidApplication().getDatabase() }: no file or library holds getDatabase(); the
    // databases are declared one by one below
 declareDatabaseModule(this)
}

// Shared coroutine scope handed to the repositories.
val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Repositories are singles, so every use case and view model that asks for one shares the same
 * instance and any state it keeps.
 */
val repositoryModule = module {
    // The repositories take only their API and database; none of them is handed the top-level
    // scope or a dispatcher here.
    single { PortalsRepository(portalsApi = get(), portalsDatabase = get()) }
    // Named arguments must match the repository's constructor parameter names. Renaming a
    // parameter breaks compilation here instead of silently rewiring a dependency.
    single { ListsRepository(listsApi = get(), listsDatabase = get()) }
    // The database argument resolves to the CampaignsDatabase single from databaseModule.
    single { CampaignsRepository(campaignApi = get(), campaignLocalDatabase = get()) }
    single { FieldTypeRepository(fieldTypeApi = get()) }
    single { SmsCampaignsRepository(smsCampaignsListApi = get(), smsCampaignsDatabase = get()) }
    single { TagsRepository(tagsApi = get()) }
    // Repositories
    single {
        PortalsRepository(get(), get())
    }
    single { WorkspacesRepository(get(), get()) }
    single { MergeTagsRepository(get()) }
    // Four positional arguments resolved by type. The named form further down maps them to the SMS
    // reports API, the email reports API, the contact container recipient API and the journey
    // recipient API.
    single { RecipientAssociatedRepository(get(), get(), get(), get()) }
    single { WhatsappRepository(get()) }
    single { IntegrationRepository(get()) }
    single { FoldersRepository(get()) }
    // An API definition placed in the repository module. Koin merges all loaded modules into one
    // registry, so it resolves the same as the entries in apiModule.
    single { FoldersApi(get(),get()) }
    single { TagsRepository(get()) }
    single { SmsCrudOperationRepository(get()) }
    single { JourneyRepository(get()) }
    // Three positional APIs. The named form below maps them to the users API, the subscription API
    // and the SMS plan details API.
    single { UsersRepository(get(), get(),get()) }
    single { ListsRepository(get(), get()) }
    single { SegmentsRepository(get(), get()) }
    single { CampaignsRepository(get(), get()) }
    single { FieldTypeRepository(get()) }
    // Seven APIs resolved by type, in the order named further down: contacts, contact detail,
    // notes, associated campaigns, subscription change, contact delete and lead stage timeline.
    single { ContactsV3Repository(get(), get(), get(), get(), get(), get(), get()) }
    single { SmsCampaignsRepository(get(), get()) }
    single { SearchRepository(get()) }
    // PortalsRepository is built from its API and database only (its constructor takes no
    // dispatcher).
    single {
        PortalsRepository(
            portalsApi = get(),
            portalsDatabase = get()
        )
    }
    // Needs WorkspacesApi from apiModule and WorkspacesDatabase from databaseModule.
    single { WorkspacesRepository(workspacesApi = get(), workspacesDatabase = get()) }
    single {
        // Only APIs are passed, with no database, so these user details are not stored locally by
        // anything built here.
        UsersRepository(
            usersApi = get(),
            subscriptionApi = get(),
            smsPlanDetailsApi = get()
        )
    }
    single {
        // ListsRepository is built from its API and database only; the list API reads the portal
        // and workspace from Globals.
        ListsRepository(
            listsApi = get(),
            listsDatabase = get()
        )
    }
    // The segments database comes from databaseModule. The segment detail use cases resolve this
    // repository by type.
    single {
        SegmentsRepository(
            segmentsApi = get(),
            segmentsDatabase = get()
        )
    }
    single {
        CampaignsRepository(
            campaignApi = get(),
            campaignLocalDatabase = get()
        )
    }
    single {
        // FieldTypeRepository takes the one FieldTypeApi; no qualified second API is needed.
        // Resolved by type like the other repositories.
        FieldTypeRepository(fieldTypeApi = get())
    }
    // One repository bundles seven contact APIs, so contact list, detail, notes, subscription and
    // delete features share one instance.
    single { ContactsV3Repository(contactsV3Api = get(), contactDetailV3Api = get(), notesApi = get(), associatedCampaignsApi = get(), changeSubscriptionTypeApi = get(), deleteContactApi = get(), leadStageTimelineAPI = get()) }
    single {
        SmsCampaignsRepository(
            smsCampaignsListApi = get(),
            smsCampaignsDatabase = get()
        )
    }
    single {
        SearchRepository(
            searchAPI = get()
        )
    }
    single { MergeTagsRepository(mergeTagsApi = get()) }
    // Named form of the four report APIs. Every associated-recipient use case receives this
    // repository as reportsRepository.
    single { RecipientAssociatedRepository(smsReportsApi = get(), emailReportsApi = get(), contactContainerRecipientApi = get(), journeyRecipientApi = get()) }

    single {
        WhatsappRepository(
            whatsappCampaignsApi = get()
        )
    }
    // Takes only IntegrationApi; WhatsappViewModel is handed this repository together with the
    // WhatsApp ones.
    single {
        IntegrationRepository(integrationApi = get())
    }

    single {
        FoldersRepository(foldersApi = get())
    }
    // Builds FoldersApi from the BaseUrlProvider and NetworkService, like the API definitions.
    single {
        FoldersApi(get(), get())
    }
    single {
        TagsRepository(tagsApi = get())
    }
    single {
        // Wraps CRUDSmsApi. The SMS creation and SMS integration view models receive this
        // repository.
        SmsCrudOperationRepository(smsCRUDAPI = get())
    }
    single {
        // JourneyRepository here is com.zoho.ma.data.journey.JourneyRepository, a different type
        // from the kmp one that createJourneyDetailViewModel also requests.
        JourneyRepository(journeyApi = get())
    }
}

/**
 * Use cases are factories: each injection builds a fresh instance, while the repositories passed
 * in are the shared singletons.
 */
// Every use case is registered as a factory, so each injection gets a fresh instance.
val useCaseModule = module {
    // Portal
    factory { GetPortalsUseCase(get()) }

    // Each use case takes a single repository resolved by its constructor parameter type. A
    // missing repository binding shows up only when a screen first injects the use case.
    factory { GetWorkspacePermissionsUseCase(get()) }

    // Chart
    factory { GetECommerceStatUseCase(get()) }
    // Each chart use case here takes the campaigns repository; the matching builders below name it
    // campaignRepository.
    factory { GetECommerceTimeLineUseCase(get()) }
    factory { GetSurveyStatsUseCase(get()) }
    factory { GetSurveyScoreUseCase(get()) }
    factory { GetSurveySourceStatUseCase(get()) }

    // Campaigns
    factory { GetCampaignsUseCase(get()) }
    factory { GetCampaignDetailUseCase(get()) }
    // Named to match the constructor parameter campaignRepository.
    factory { GetCampaignReportUseCase(campaignRepository = get()) }
    // Resolves four count use cases by type. Each one needs a definition of its own; the explicit
    // form further down constructs them inline instead.
    factory { RecipientCountUseCases(allRecipientCountUseCase = get(), topicRecipientCountUseCase = get(), topicUnAssociatedCountUseCase = get(), nonMarketingCountUseCase = get()) }
    factory { GetEmailClientStatsUseCase(get()) }

    // Contact Container
    factory { GetContactDetailUseCase(get()) }
    factory { ChangeSubscriptionTypeUsecase(get()) }
    // Contact use cases sit on ContactsV3Repository, the single that bundles the seven contact
    // APIs.
    factory { DeleteContactUseCase(contactsV3Repository = get()) }
    // Takes the repository named contactDetailAssociationRepository, resolved by that parameter's
    // type.
    factory { AssociatedEmailCampaignUseCase(contactDetailAssociationRepository = get()) }
    factory { ContactPropertiesUseCase(get()) }
    factory { NotesUseCase(contactsV3Repository = get()) }
    factory { LeadStageTimelineUseCase(contactsV3Repository = get()) }
    factory { AssociatedJourneysUseCase(contactDetailAssociationRepository = get()) }


    // Lists
    factory { GetListDetailUseCase(listsRepository = get()) }

    // Segment
    factory { GetFieldTypeUseCase(get()) }
    // Six sub use cases resolved by type. Their factoryOf definitions further down supply them,
    // each built fresh per injection.
    factory { SegmentDetailUseCases(segmentDetailUseCase = get(), segmentLeadsGrowthUseCase = get(), segmentSourceUseCase = get(), segmentLeadsStatsUseCase = get(), segmentUsageStatsUseCase = get(), segmentGroupReportsUseCase = get()) }
    // Its argument is resolved by type; createSegmentAssociatedRecipientUseCase passes it as
    // reportsRepository, the RecipientAssociatedRepository single.
    factory { SegmentAssociatedRecipientUseCase(get()) }

    //Tags
    factory { GetAllTagsUseCase(get()) }

    // Misc
    factory { ABInfoUseCase(campaignsRepository = get()) }
    // Builds a campaign validation use case over the campaigns repository;
    // CampaignConfigurationViewModel receives it.
    factory { ValidateCampaignUseCase(campaignsRepository = get()) }

    // SMS
    factory { DeleteSMSDatabaseUseCase(get()) }
    // Builds over UsersRepository, which holds the users, subscription and SMS plan APIs.
    factory {
        GetCurrentUserDetailsUseCase(usersRepository = get())
    }
    factory {
        GetLeadsBySourceUseCase(
            listsRepository = get()
        )
    }
    factory {
        GetLeadsGrowthUseCase(
            listsRepository = get()
        )
    }
    factory {
        GetLeadsStatsUseCase(
            listsRepository = get()
        )
    }
    factory {
        // Uses listsRepository even though the name speaks of journeys; the list detail screen
        // reaches its associated journeys through the lists repository.
        GetAssociatedJourneysUseCase(listsRepository = get())
    }
    factory {
        AssociatedSegmentUseCase(
            contactDetailAssociationRepository = get()
        )
    }
    factory {
        AssociatedTagsUseCase(
            contactDetailAssociationRepository = get()
        )
    }
    factory {
        AssociatedSmsCampaignUseCase(
            contactDetailAssociationRepository = get()
        )
    }
    factory { SmsCampaignDetailUseCase(smsCampaignsRepository = get()) }
    // The SMS, email, journey, list and segment recipient use cases all read from the same
    // RecipientAssociatedRepository single.
    factory { SmsAssociatedRecipientUseCase(reportsRepository = get()) }
    factory {
        EmailAssociatedRecipientUseCase(
            reportsRepository = get()
        )
    }
    factory {
        GetEcommerceConversionStatUseCase(
            campaignRepository = get()
        )
    }
    factory {
        GetECommerceProductStatUseCase(
            campaignRepository = get()
        )
    }
    factory {
        JourneyAssociatedRecipientUseCase(reportsRepository = get())
    }
    // Portal UseCases
    factoryOf(::GetPortalsUseCase)
    // factoryOf(::X) passes a get() for every constructor parameter of X, resolved by type. A
    // class's full parameter list must therefore be bound, including parameters with default
    // values.
    factoryOf(::GetWorkspacesUseCase)
    factoryOf(::GetWorkspacePermissionsUseCase)
    factoryOf(::GetCurrentUserDetailsUseCase)

    // List UseCases
    factoryOf(::GetListsUseCase)
    // Constructor-reference form of the list use cases; each resolves listsRepository by type.
    factoryOf(::GetListDetailUseCase)
    factoryOf(::GetEmailClientStatsUseCase)
    factoryOf(::GetLeadStageStatsUseCase)
    factoryOf(::GetLeadsBySourceUseCase)
    factoryOf(::GetLeadsGrowthUseCase)
    factoryOf(::GetLeadsStatsUseCase)
    factoryOf(::GetUsageStatsUseCase)
    factoryOf(::GetGroupReportsUseCase)
    factoryOf(::GetAssociatedJourneysUseCase)
    factoryOf(::GetAssociatedCampaignsUseCase)
    factoryOf(::GetSegmentsUseCase)
    factoryOf(::GetCampaignsUseCase)
    factoryOf(::GetCampaignDetailUseCase)
    factoryOf(::DeleteSMSDatabaseUseCase)
    factoryOf(::GetCampaignReportUseCase)
    // factoryOf resolves every constructor argument of CampaignReportUseCases from Koin by type.
    // The explicit factory further down instead constructs ten of them inline.
    factoryOf(::CampaignReportUseCases)
    // Resolves the four count use cases by type, the same shape as the named factory in the
    // Campaigns section.
    factoryOf(::RecipientCountUseCases)
    factoryOf(::ABInfoUseCase)
    factoryOf(::GetFieldTypeUseCase)
    // GetContactsUseCase is bound only here and in the explicit factory further down;
    // ContactListViewModel resolves it by type as contactsUseCase.
    factoryOf(::GetContactsUseCase)
    factoryOf(::ChangeSubscriptionTypeUsecase)
    factoryOf(::DeleteContactUseCase)
    factoryOf(::GetContactDetailUseCase)
    factoryOf(::AssociatedListUseCase)
    factoryOf(::MergeTagsUseCase)
    factoryOf(::AssociatedSegmentUseCase)
    factoryOf(::AssociatedJourneysUseCase)
    factoryOf(::AssociatedPlannersUseCase)
    factoryOf(::AssociatedTagsUseCase)
    factoryOf(::NotesUseCase)
    factoryOf(::ContactPropertiesUseCase)
    factoryOf(::AssociatedEmailCampaignUseCase)
    factoryOf(::AssociatedSmsCampaignUseCase)
    factoryOf(::GetSmsCampaignsListUseCase)
    factoryOf(::SearchUseCase)
    factoryOf(::DeliveryStatsUseCase)
    factoryOf(::LocationHistoryUseCase)
    factoryOf(::ClickHistoryUseCase)
    factoryOf(::SmsCampaignDetailUseCase)
    // Resolves the six segment sub use cases by type from the factoryOf entries that follow.
    factoryOf(::SegmentDetailUseCases)
    // The segment detail's use cases that SegmentDetailUseCases takes had no definition.
    factoryOf(::GetSegmentDetailUseCase)
    // Each segment use case takes the segments repository; createSegmentDetailUseCases shows it
    // passed as segmentsRepository.
    factoryOf(::SegmentLeadsGrowthUseCase)
    factoryOf(::SegmentSourceUseCase)
    factoryOf(::SegmentLeadsStatsUseCase)
    factoryOf(::SegmentUsageStatsUseCase)
    factoryOf(::SegmentGroupReportsUseCase)
    factoryOf(::GetSenderAddressDetailUseCase)
    factoryOf(::ValidateCampaignUseCase)
    factoryOf(::SmsAssociatedRecipientUseCase)
    factoryOf(::EmailAssociatedRecipientUseCase)
    factoryOf(::SegmentAssociatedRecipientUseCase)
    factoryOf(::ListAssociatedRecipientUseCase)
    factoryOf(::GetAdvancedCampaignDetailUseCase)
    factoryOf(::GetECommerceStatUseCase)
    factoryOf(::GetEcommerceConversionStatUseCase)
    factoryOf(::GetECommerceTimeLineUseCase)
    factoryOf(::GetECommerceProductStatUseCase)
    factoryOf(::GetSurveyStatsUseCase)
    factoryOf(::GetSurveyScoreUseCase)
    factoryOf(::GetSurveyTimeLineUseCase)
    factoryOf(::GetSurveySourceStatUseCase)
    factoryOf(::LeadStageTimelineUseCase)
    factoryOf(::JourneyAssociatedRecipientUseCase)
    // GetAllTagsUseCase takes the tags repository; createGetAllTagsUseCase names it
    // tagsRepository.
    factoryOf(::GetAllTagsUseCase)
    // Shared UseCases
    factory { GetPortalsUseCase(get()) }
    // Explicit factories with positional get(), resolved by type the same way as the factoryOf
    // entries above.
    factory { GetWorkspacesUseCase(get()) }
    factory { GetWorkspacePermissionsUseCase(get()) }
    factory { GetCurrentUserDetailsUseCase(get()) }

    // List UseCases
    factory { GetListsUseCase(get()) }
    factory { GetLeadsStatsUseCase(get()) }
    factory { GetUsageStatsUseCase(get()) }
    factory { GetGroupReportsUseCase(get()) }
    factory { GetAssociatedJourneysUseCase(get()) }
    factory { GetAssociatedCampaignsUseCase(get()) }

    // Segment UseCases
    factory { GetSegmentsUseCase(get()) }

    // Campaign UseCases
    factory { GetCampaignsUseCase(get()) }
    factory { GetCampaignDetailUseCase(get()) }
    factory { DeleteSMSDatabaseUseCase(get()) }
    factory { GetCampaignReportUseCase(get()) }
    // Only the first argument comes from Koin. The other ten report use cases are constructed
    // here, each around a repository resolved by type. Each CampaignReportUseCases therefore gets
    // fresh instances that need no definitions of their own, and the argument order must match the
    // constructor.
    factory {
        CampaignReportUseCases(
            get<GetCampaignReportUseCase>(),
            GetEngagementReportUseCase(get()),
            GetUniqueReportUseCase(get()),
            GetDeliveryStatsUseCase(get()),
            GetEmailStatsOverTimeUseCase(get()),
            GetDomainStatsUseCase(get()),
            GetLocationStatsUseCase(get()),
            GetDeviceStatsUseCase(get()),
            GetWebBrowserStatsUseCase(get()),
            TestVariationUseCase(get()),
            WinnerDetailUseCase(get())
        )
    }
    // The four count use cases are constructed inline around repositories resolved by type; only
    // the repositories must be bound.
    factory {
        RecipientCountUseCases(
            AllRecipientCountUseCase(get()),
            TopicRecipientCountUseCase(get()),
            TopicUnAssociatedCountUseCase(get()),
            NonMarketingCountUseCase(get())
        )
    }
    // ABInfoUseCase receives the campaigns repository, as the named form campaignsRepository in
    // the Misc section shows.
    factory { ABInfoUseCase(get()) }

    // Field Type UseCases
    factory { GetFieldTypeUseCase(get()) }

    // Contact UseCases
    factory { GetContactsUseCase(get()) }
    factory { ChangeSubscriptionTypeUsecase(get()) }
    factory { DeleteContactUseCase(get()) }
    factory { GetContactDetailUseCase(get()) }
    factory { AssociatedListUseCase(get()) }

    // Merge Tags UseCases
    factory { MergeTagsUseCase(get()) }

    factory { AssociatedSegmentUseCase(get()) }
    factory { AssociatedJourneysUseCase(get()) }
    factory { AssociatedPlannersUseCase(get()) }
    factory { AssociatedTagsUseCase(get()) }
    factory { NotesUseCase(get()) }
    factory { ContactPropertiesUseCase(get()) }
    factory { AssociatedEmailCampaignUseCase(get()) }
    factory { AssociatedSmsCampaignUseCase(get()) }

    // SMS UseCases
    factory { GetSmsCampaignsListUseCase(get()) }

    // Search UseCases
    factory { SearchUseCase(get()) }
}


/**
 * View model definitions are built through the ViewModel factory of the ViewModelStoreOwner the
 * caller uses. The instance lives as long as that owner's store, not as long as Koin.
 */
val viewModelModule = module {
    // List
    viewModel {
        // Takes only the Application. androidApplication() resolves it from the context that
        // initKoinApp's config registered.
        ListListViewModel(application = androidApplication())
    }
    viewModel {
        // sharedPreferences uses the default-preferences qualifier, so the view model reads the
        // package-named preferences file and not the encrypted one.
        ListDetailViewModel(getListDetailUseCase = get(), getLeadsGrowthUseCase = get(), getEmailClientStatsUseCase = get(), getLeadsBySourceUseCase = get(), getLeadStageStatsUseCase = get(), getLeadsStatsUseCase = get(), getUsageStatsUseCase = get(), getGroupReportsUseCase = get(), sharedPreferences = get(named("com.zoho.campaigns_preferences")), application = androidApplication())
    }

    // contact
    viewModel {
        // contactsRepository and customViewRepository are kmp repositories resolved by type;
        // createContactListViewModel spells out ContactsRepository and CustomViewRepository.
        ContactListViewModel(
            fieldTypeUseCase = get(),
            contactsUseCase = get(),
            contactsRepository = get(),
            customViewRepository = get(),
            applicationContext = androidApplication()
        )
    }

    // Takes only SearchUseCase, which wraps SearchRepository over SearchAPI.
    viewModel {
        SearchViewModel(
            searchUseCase = get()
        )
    }

    viewModel {
        // Mixes a use case with two kmp repositories, the email campaign and associated planner
        // ones, plus the Application.
        CampaignDetailViewModel(
            getCampaignDetailUseCase = get(),
            emailCampaignRepository = get(),
            associatedPlannerRepository = get(),
            application = androidApplication()
        )
    }

    viewModel {
        // Reads straight from the SMS campaigns repository single, without a use case in between.
        SmsReportsViewModel(
            smsCampaignsRepository = get()
        )
    }

    viewModel {
        // Four positional arguments. createSmsCampaignDetailViewModel names them: detail use case,
        // delete-SMS-database use case, SMS campaigns repository and associated planner
        // repository.
        SmsCampaignDetailViewModel(get(), get(), get(), get())
    }

    viewModel {
        // GetWorkspacesUseCase is a factory, so this view model gets its own use case instance
        // over the shared repository.
        SelectWorkspaceViewModel(getWorkspacesUseCase = get(), application = androidApplication())
    }

    viewModel {
        // Pairs the portals use case with the Application; createSelectPortalViewModel resolves
        // the same Application through get<Application>().
        SelectPortalViewModel(getPortalsUseCase = get(), application = androidApplication())
    }

    viewModel {
        // No dependencies. Whether screens share one instance depends on the owner they request it
        // from, not on this definition.
        CampaignSharedViewModel()
    }

    viewModel {
        // The five report use cases are resolved by their parameter types: the SMS, email, list,
        // segment and journey recipient use cases.
        ReportsViewModel(
            smsReportsUseCase = get(),
            emailReportsUseCase = get(),
            listReportUseCase = get(),
            segmentReportUseCase = get(),
            journeyReportUseCase = get(),
            fieldTypeUseCase = get(),
            whatsappRepository = get(),
            applicationContext = androidApplication())
    }

    viewModel {
        // The four e-commerce use cases each sit on the campaigns repository.
        EcommerceDetailViewModel(eCommerceStatUseCase = get(), ecommerceConversionStatUseCase = get(), eCommerceTimeLineUseCase = get(), eCommerceProductStatUseCase = get(), application = androidApplication())
    }

    viewModel {
        // No dependencies; sharing between fragments comes from the owner the caller uses.
        EmailCampaignSharedViewModel()
    }

    // The SMS screens share this one per activity (CreateSmsCampaignContentFragment asks Koin for it).
    viewModel {
        // Written with its full package name because it is not imported.
        com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel()
    }

    viewModel {
        // The two WhatsApp repository parameters are resolved by their own declared types. They
        // receive different instances only if those types differ.
        WhatsappViewModel(whatsappRepository = get(), kmpWhatsappRepository = get(), integrationRepository = get())
    }

    // Takes FoldersRepository, which wraps the FoldersApi declared in repositoryModule.
    viewModel {  FolderListViewModel(
            foldersRepository = get(),
            application = androidApplication()) }

    viewModel {
        // journeyRepository resolves by the parameter's declared type.
        JourneyListViewModel(application = androidApplication(), journeyRepository = get()) }

    // Takes only a planner repository resolved by type.
    viewModel { PlannerListViewModel(plannerRepository = get()) }

    viewModel {
        WebsiteAnalyticsViewModel(websiteAnalyticsRepository = get())
    }

    // Both repositories are kmp ones, topics and time zone, resolved by type.
    viewModel { GlobalDataViewModel(
        topicsRepository = get(),
        timeZoneRepository = get()
    )
    }

    viewModel {
        // Built with no arguments.
        MoreActivityViewModel()
    }

    // Caller order is the GlobalDataViewModel, then the CampaignType, then the
    // CampaignDetailArgs.
    viewModel {
        // A class nested in CampaignDetailContainerFragment, so it is referred to through its
        // outer class. The lambda never reads caller parameters; only the email campaign
        // repository is injected.
        CampaignDetailContainerFragment.SendEmailCampaignViewModel(
            emailCampaignRepository = get()
        )
    }

    viewModel {
        // Inside the definition lambda, this is the Koin Scope and it is the ParametersHolder,
        // which is the exact signature the private builders take. The builder resolves from the
        // same scope as an inline definition would.
        createDashboardViewModel(this, it)
    }
    viewModel {
        // Six dependencies resolved positionally by type plus the Application. Their order must
        // follow the constructor's.
        InitialDownloadViewModel(get(), get(), get(), get(), get(), get(), androidApplication())
    }
    // Each line below hands this scope and the caller's parameters to a private builder further
    // down. That builder's named arguments show what the view model receives.
    viewModel { createSettingViewModel(this, it) }
    viewModel { createCampaignListViewModel(this, it) }
    viewModel { createEmailCampaignActionViewModel(this, it) }
    viewModel { createMergeTagsViewModel(this, it) }
    viewModel { createCampaignConfigurationViewModel(this, it) }
    // FilterViewModel is built with no dependencies, so any parameters are ignored.
    viewModel { createFilterViewModel(this, it) }
    viewModel { createSegmentDetailViewModel(this, it) }
    viewModel { createSmsCampaignsListViewModel(this, it) }
    viewModel { createPlannerDetailViewModel(this, it) }
    viewModel { createJourneyDetailViewModel(this, it) }

    viewModel {
        // whatsappRepository resolves by parameter type; createTemplateSelectionViewModel shows it
        // as the kmp WhatsappRepository.
        TemplateSelectionViewModel(
            whatsappRepository = get()
        )
    }
    viewModel {
        // Takes GetSegmentsUseCase, a factory over the segments repository.
        SegmentListViewModel(
            getSegmentsUseCase = get(),
            application = androidApplication()
        )
    }
    viewModel {
        // The largest view model here: twelve contact use cases, the contacts repository and the
        // Application. Every argument is named, so the order in the constructor does not matter.
        ContactDetailViewModel(
            contactDetailUseCase = get(),
            associatedListUseCase = get(),
            associatedSegmentUseCase = get(),
            associatedJourneysUseCase = get(),
            associatedPlannersUseCase = get(),
            associatedTagsUseCase = get(),
            notesUseCase = get(),
            contactPropertiesUseCase = get(),
            associatedSmsCampaignUseCase = get(),
            associatedEmailCampaignUseCase = get(),
            changeSubscriptionTypeUsecase = get(),
            deleteContactUseCase = get(),
            leadStageTimelineUseCase = get(),
            contactsV3Repository = get(),
            applicationContext = androidApplication()
        )
    }
    viewModel {
        // Combines the kmp email campaign repository with the data campaigns repository.
        CampaignReportViewModel(
            emailCampaignRepository = get(),
            campaignsRepository = get(),
            application = androidApplication()
        )
    }
    viewModel {
        // The lists repository it needs is the kmp type, as createImportContactsViewModel spells
        // out, not the data ListsRepository imported at the top.
        ImportContactsViewModel(
            contactsRepository = get(),
            listsRepository = get(),
            topicsRepository = get(),
            tagsRepository = get()
        )
    }
    viewModel {
        // No dependencies.
        ListUIViewModel()
    }
    viewModel {
        // Takes PushNotificationHelper, which utilModule binds.
        NotificationViewModel(
            pushNotificationHelper = get()
        )
    }
    viewModel {
        ListUIViewModel()
    }
    // Being a single, one DateViewModel is shared by every get() for the life of the Koin app,
    // instead of one per ViewModelStoreOwner.
    single { DateViewModel() }
    viewModel {
        // smsCrudRepository resolves by parameter type; smsRepository is the kmp SmsRepository, as
        // the matching builder shows.
        CreateSmsCampaignsViewModel(
            smsCrudRepository = get(),
            smsRepository = get()
        )
    }
    viewModel {
        // Takes only the SMS CRUD repository.
        SmsIntegrationViewModel(
            smsCrudRepository = get()
        )
    }
}


/**
 * Binds utility interfaces to their implementations. Consumers must request the interface types
 * given in the angle brackets.
 */
val utilModule = module {
    // Binds DateTimeService under the DateTimeContract interface, not under its own class.
    single<DateTimeContract> { DateTimeService() }
    // single { PermissionCurrentRequester() }: no file or library holds PermissionCurrentRequester
    // The application context is used so that this singleton does not hold on to an Activity.
    single<NetworkDataProvider>{KmpNetworkDataProvider()}
    // Binds the non-fatal provider under its contract interface.
    single<AppticsNonFatalContract> { AppticsNonFatalProvider() }
    // The first argument is resolved by type and the second by the default-preferences qualifier,
    // so notification state goes to the package-named preferences file.
    single<PushNotificationHelper> { PushNotificationHelper(get(), get(named("com.zoho.campaigns_preferences"))) }
    // Bound under UtilInterface only, so callers must request the interface; asking for Util
    // itself does not resolve. The second constructor argument is resolved by its type.
    // (no file or library holds UtilInterface or Util:)
    // single<UtilInterface> {
    //     Util(context = null, get())
    // }
    // Built on first request rather than when Koin starts, so date and time setup costs nothing
    // until something asks for the contract.
    single<DateTimeContract>(createdAtStart = false) { DateTimeService() }
    // Each provider instance is built with no arguments.
    single<NetworkDataProvider> {
        KmpNetworkDataProvider()
    }
    single<NetworkDataProvider> {
        KmpNetworkDataProvider()
    }
    // Built with no arguments, the same way as the binding above.
    single<AppticsNonFatalContract> {
        AppticsNonFatalProvider()
    }

    // The type arguments pin both lookups, with the SharedPreferences one narrowed by the
    // default-preferences qualifier. Being a factory, each request builds a new helper.
    factory {
        PushNotificationHelper(
            pushNotificationsRepository = get<PushNotificationsRepository>(),
            userPreference = get<SharedPreferences>(
                qualifier = org.koin.core.qualifier.named(
                    "com.zoho.campaigns_preferences"
                )
            )
        )
    }
}

/**
 * Must be called once per process, because startKoin rejects a second start while a Koin app is
 * running.
 */
fun initKoinApp(
    config: KoinAppDeclaration? = null,
) {
    // startKoin registers the application globally, so later injections anywhere resolve from
    // these modules.
    startKoin {
        // The caller's config runs before the modules load. That is where androidContext must be
        // set for the many definitions that read it; a null config skips this step.
        config?.invoke(this)
        // Order in this list does not affect resolution, because every definition is lazy and
        // resolved by type on first request.
        modules(
            dataStoreModule,
            sharedPreferencesModule,
            ktorModule,
            dateModule,
            apiModule,
            databaseModule,
            repositoryModule,
            useCaseModule,
            viewModelModule,
            utilModule
        )
    }
}

/**
 * Resolves both constructor arguments with explicit type arguments and ignores params. It yields
 * the same object as the IntegrationApi single in apiModule.
 */
private fun createIntegrationApi(koinScope: Scope, params: ParametersHolder): IntegrationApi {

    return IntegrationApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

/**
 * Same two dependencies: the base URL provider first and the network service second.
 */
private fun createJourneyAssociatedRecipientApi(koinScope: Scope, params: ParametersHolder): JourneyAssociatedRecipientApi {

    return JourneyAssociatedRecipientApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createTagsApi(koinScope: Scope, params: ParametersHolder): TagsApi {

    return TagsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createCrudSmsApi(koinScope: Scope, params: ParametersHolder): CRUDSmsApi {

    return CRUDSmsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createJourneyApi(koinScope: Scope, params: ParametersHolder): JourneyApi {

    return JourneyApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createListsApi(koinScope: Scope, params: ParametersHolder): ListsApi {

    return ListsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createSegmentsApi(koinScope: Scope, params: ParametersHolder): SegmentsApi {

    return SegmentsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createCampaignsApi(koinScope: Scope, params: ParametersHolder): CampaignsApi {

    return CampaignsApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createFieldTypeApi(koinScope: Scope, params: ParametersHolder): FieldTypeApi {

    return FieldTypeApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

/**
 * Builds an identical FieldTypeApi. No qualifier is applied, so the name alone is what
 * distinguishes it from createFieldTypeApi.
 */
private fun createFieldTypeApiForSecondary(koinScope: Scope, params: ParametersHolder): FieldTypeApi {

    return FieldTypeApi(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createContactsV3Api(koinScope: Scope, params: ParametersHolder): ContactsV3Api {

    return ContactsV3Api(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

private fun createContactDetailV3Api(koinScope: Scope, params: ParametersHolder): ContactDetailV3Api {

    return ContactDetailV3Api(
        koinScope.get<BaseUrlProvider>(),
            koinScope.get<NetworkService>(),
    )
}

/**
 * A function of (Scope, ParametersHolder) fits Koin's Definition type, which is an extension
 * function on Scope, because Kotlin treats the receiver as the first parameter. That is why
 * function references can be passed as definition.
 */
private fun declareDataStoreModule(module: Module){
    // createdAtStart false means the store is built on the first request for this qualifier, not
    // when Koin starts.
    module.single(named("app-preferences"), createdAtStart = false, definition = ::createAppPreferencesStore,)

    // A separate qualifier gives user-preferences its own file and its own DataStore instance.
    module.single(named("user-preferences"), createdAtStart = false, definition = ::createUserPreferencesStore,)
}

/**
 * Opens the DataStore backed by the app-preferences file; params is ignored.
 */
private fun createAppPreferencesStore(koinScope: Scope, params: ParametersHolder): DataStore<Preferences> {

    // The store gets its own IO scope with a SupervisorJob, so a failed child job does not cancel
    // the store's other work. Nothing here cancels the scope, so it lives with the single.
    return PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        // The trailing lambda is the file producer. DataStore calls it lazily on first access,
        // which resolves the file from the Android context.
        koinScope.androidContext().preferencesDataStoreFile("app-preferences")
    }
}

/**
 * Same construction as the app store, with a user-preferences file.
 */
private fun createUserPreferencesStore(koinScope: Scope, params: ParametersHolder): DataStore<Preferences> {

    return PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
        koinScope.androidContext().preferencesDataStoreFile("user-preferences")
    }
}

/**
 * The six singles have no qualifiers; each is bound under the return type of its builder.
 */
private fun declareDatabaseModule(module: Module){
    // Each database is built on its first request.
    module.single(createdAtStart = false, definition = ::createPortalsDatabase,)

    module.single(createdAtStart = false, definition = ::createWorkspacesDatabase,)

    module.single(createdAtStart = false, definition = ::createListsDatabase,)

    module.single(createdAtStart = false, definition = ::createSegmentsDatabase,)

    module.single(createdAtStart = false, definition = ::createCampaignsDatabase,)

    module.single(createdAtStart = false, definition = ::createSmsCampaignsDatabase,)
}

/**
 * Constructs the database with no arguments; the scope and params are not read.
 */
private fun createPortalsDatabase(koinScope: Scope, params: ParametersHolder): PortalsDatabase {

    return PortalsDatabase()
}

private fun createWorkspacesDatabase(koinScope: Scope, params: ParametersHolder): WorkspacesDatabase {

    return WorkspacesDatabase()
}

private fun createListsDatabase(koinScope: Scope, params: ParametersHolder): ListsDatabase {

    return ListsDatabase()
}

private fun createSegmentsDatabase(koinScope: Scope, params: ParametersHolder): SegmentsDatabase {

    return SegmentsDatabase()
}

private fun createCampaignsDatabase(koinScope: Scope, params: ParametersHolder): CampaignsDatabase {

    return CampaignsDatabase()
}

private fun createSmsCampaignsDatabase(koinScope: Scope, params: ParametersHolder): SmsCampaignsDatabase {

    // The same no-argument pattern as the other database builders.
    return SmsCampaignsDatabase()
}

/**
 * Registers the date contract single on the given module without a qualifier.
 */
private fun declareDateModule(module: Module){
    module.single(createdAtStart = false, definition = ::createDateContract,)
}

/**
 * The return type is what binds DateTimeUtil under DateFormatter.Contract for Koin.
 */
private fun createDateContract(koinScope: Scope, params: ParametersHolder): DateFormatter.Contract {

    // DateTimeUtil is used as a value, not constructed, so every resolution hands out that one
    // shared instance.
    return DateTimeUtil
}


// Factory functions that build use cases from the Koin scope, the utility module setup, and the
// public accessors for the journey API, the workspaces use case and the base URL provider.
private fun createDeliveryStatsUseCase(scope: Scope, params: ParametersHolder): DeliveryStatsUseCase =
    DeliveryStatsUseCase(smsCampaignsRepository = scope.get())

/**
 * Each SMS history use case takes the SMS campaigns repository resolved by type from the given
 * scope.
 */
private fun createLocationHistoryUseCase(scope: Scope, params: ParametersHolder): LocationHistoryUseCase =
    LocationHistoryUseCase(smsCampaignsRepository = scope.get())

private fun createClickHistoryUseCase(scope: Scope, params: ParametersHolder): ClickHistoryUseCase =
    ClickHistoryUseCase(smsCampaignsRepository = scope.get())

/**
 * Builds the SMS campaign detail use case over the shared SMS campaigns repository.
 */
private fun createSmsCampaignDetailUseCase(scope: Scope, params: ParametersHolder): SmsCampaignDetailUseCase =
    SmsCampaignDetailUseCase(smsCampaignsRepository = scope.get())

/**
 * Only segmentDetailUseCase is resolved from Koin. The other five are constructed here, each
 * asking the scope for the segments repository, and all five lookups return the same single.
 */
private fun createSegmentDetailUseCases(scope: Scope, params: ParametersHolder): SegmentDetailUseCases =
    SegmentDetailUseCases(
        segmentDetailUseCase = scope.get(),
        segmentLeadsGrowthUseCase = SegmentLeadsGrowthUseCase(segmentsRepository = scope.get()),
        segmentSourceUseCase = SegmentSourceUseCase(segmentsRepository = scope.get()),
        segmentLeadsStatsUseCase = SegmentLeadsStatsUseCase(segmentsRepository = scope.get()),
        segmentUsageStatsUseCase = SegmentUsageStatsUseCase(segmentsRepository = scope.get()),
        segmentGroupReportsUseCase = SegmentGroupReportsUseCase(segmentsRepository = scope.get())
    )

/**
 * Reads sender addresses through the campaigns repository resolved from the scope.
 */
private fun createGetSenderAddressDetailUseCase(scope: Scope, params: ParametersHolder): GetSenderAddressDetailUseCase =
    GetSenderAddressDetailUseCase(campaignsRepository = scope.get())

private fun createValidateCampaignUseCase(scope: Scope, params: ParametersHolder): ValidateCampaignUseCase =
    ValidateCampaignUseCase(campaignsRepository = scope.get())

/**
 * Each associated-recipient builder passes the RecipientAssociatedRepository single as
 * reportsRepository.
 */
private fun createSmsAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): SmsAssociatedRecipientUseCase =
    SmsAssociatedRecipientUseCase(reportsRepository = scope.get())

private fun createEmailAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): EmailAssociatedRecipientUseCase =
    EmailAssociatedRecipientUseCase(reportsRepository = scope.get())

private fun createSegmentAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): SegmentAssociatedRecipientUseCase =
    SegmentAssociatedRecipientUseCase(reportsRepository = scope.get())

/**
 * The list detail use case takes the lists repository resolved by type.
 */
private fun createGetListDetailUseCase(scope: Scope, params: ParametersHolder): GetListDetailUseCase =
    GetListDetailUseCase(listsRepository = scope.get())

private fun createListAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): ListAssociatedRecipientUseCase =
    ListAssociatedRecipientUseCase(reportsRepository = scope.get())

/**
 * Named campaignRepository, singular, matching this use case's constructor.
 */
private fun createGetAdvancedCampaignDetailUseCase(scope: Scope, params: ParametersHolder): GetAdvancedCampaignDetailUseCase =
    GetAdvancedCampaignDetailUseCase(campaignRepository = scope.get())

private fun createGetECommerceStatUseCase(scope: Scope, params: ParametersHolder): GetECommerceStatUseCase =
    GetECommerceStatUseCase(campaignRepository = scope.get())

private fun createGetEcommerceConversionStatUseCase(scope: Scope, params: ParametersHolder): GetEcommerceConversionStatUseCase =
    GetEcommerceConversionStatUseCase(campaignRepository = scope.get())

private fun createGetECommerceTimeLineUseCase(scope: Scope, params: ParametersHolder): GetECommerceTimeLineUseCase =
    GetECommerceTimeLineUseCase(campaignRepository = scope.get())

private fun createGetECommerceProductStatUseCase(scope: Scope, params: ParametersHolder): GetECommerceProductStatUseCase =
    GetECommerceProductStatUseCase(campaignRepository = scope.get())

private fun createGetSurveyStatsUseCase(scope: Scope, params: ParametersHolder): GetSurveyStatsUseCase =
    GetSurveyStatsUseCase(campaignRepository = scope.get())

private fun createGetSurveyScoreUseCase(scope: Scope, params: ParametersHolder): GetSurveyScoreUseCase =
    GetSurveyScoreUseCase(campaignRepository = scope.get())

/**
 * The survey builders all take the same campaigns repository single.
 */
private fun createGetSurveyTimeLineUseCase(scope: Scope, params: ParametersHolder): GetSurveyTimeLineUseCase =
    GetSurveyTimeLineUseCase(campaignRepository = scope.get())

private fun createGetSurveySourceStatUseCase(scope: Scope, params: ParametersHolder): GetSurveySourceStatUseCase =
    GetSurveySourceStatUseCase(campaignRepository = scope.get())

private fun createGetEmailClientStatsUseCase(scope: Scope, params: ParametersHolder): GetEmailClientStatsUseCase =
    GetEmailClientStatsUseCase(listsRepository = scope.get())

/**
 * Uses the contacts repository that holds LeadStageTimelineAPI.
 */
private fun createLeadStageTimelineUseCase(scope: Scope, params: ParametersHolder): LeadStageTimelineUseCase =
    LeadStageTimelineUseCase(contactsV3Repository = scope.get())

private fun createJourneyAssociatedRecipientUseCase(scope: Scope, params: ParametersHolder): JourneyAssociatedRecipientUseCase =
    JourneyAssociatedRecipientUseCase(reportsRepository = scope.get())

/**
 * Passes the tags repository resolved by type.
 */
private fun createGetAllTagsUseCase(scope: Scope, params: ParametersHolder): GetAllTagsUseCase =
    GetAllTagsUseCase(tagsRepository = scope.get())

/**
 * The lead statistics builders take the lists repository resolved by type.
 */
private fun createGetLeadStageStatsUseCase(scope: Scope, params: ParametersHolder): GetLeadStageStatsUseCase =
    GetLeadStageStatsUseCase(listsRepository = scope.get())

private fun createGetLeadsBySourceUseCase(scope: Scope, params: ParametersHolder): GetLeadsBySourceUseCase =
    GetLeadsBySourceUseCase(listsRepository = scope.get())

private fun createGetLeadsGrowthUseCase(scope: Scope, params: ParametersHolder): GetLeadsGrowthUseCase =
    GetLeadsGrowthUseCase(listsRepository = scope.get())

// Public accessors for definitions whose builders live elsewhere in this file.
fun getJourneyApi(scope: Scope, params: ParametersHolder): JourneyApi =
    createJourneyApi(scope, params)

/**
 * Delegates to createGetWorkspacesUseCase with the same scope and params.
 */
fun getWorkspacesUseCase(scope: Scope, params: ParametersHolder): GetWorkspacesUseCase =
    createGetWorkspacesUseCase(scope, params)

/**
 * Delegates to createBaseUrlProvider. The result is the provider already bound in Koin, not a new
 * one.
 */
fun getBaseUrlProvider(scope: Scope, params: ParametersHolder): BaseUrlProvider =
    createBaseUrlProvider(scope, params)

// The two builders the accessors above call: each resolves its value from the scope.
private fun createGetWorkspacesUseCase(scope: Scope, params: ParametersHolder): GetWorkspacesUseCase =
    GetWorkspacesUseCase(scope.get())

/**
 * scope.get() takes its type from the return type. It looks up the BaseUrlProvider single from
 * ktorModule rather than building one.
 */
private fun createBaseUrlProvider(scope: Scope, params: ParametersHolder): BaseUrlProvider =
    scope.get()

/**
 * Takes only the Application from the scope.
 */
private fun createListListViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ListListViewModel = ListListViewModel(
  application = scope.androidApplication()
)

/**
 * Explicit type arguments pin each lookup, so the result does not depend on parameter types being
 * inferred.
 */
private fun createCampaignDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignDetailViewModel = CampaignDetailViewModel(
  getCampaignDetailUseCase = scope.get<GetCampaignDetailUseCase>(),
  emailCampaignRepository = scope.get<EmailCampaignRepository>(),
  associatedPlannerRepository = scope.get<AssociatedPlannerRepository>(),
  application = scope.androidApplication()
)

/**
 * get<Application>() resolves only if the startup config registered an Application as the Android
 * context; androidApplication() relies on the same binding.
 */
private fun createCampaignReportViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignReportViewModel = CampaignReportViewModel(
  emailCampaignRepository = scope.get<EmailCampaignRepository>(),
  campaignsRepository = scope.get<CampaignsRepository>(),
  application = scope.get<Application>(),
)

/**
 * Resolves the SMS campaigns repository by its explicit type.
 */
private fun createSmsReportsViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SmsReportsViewModel = SmsReportsViewModel(
  smsCampaignsRepository = scope.get<SmsCampaignsRepository>(),
)

/**
 * Arguments are named, so their order need not follow the constructor.
 */
private fun createSmsCampaignDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SmsCampaignDetailViewModel = SmsCampaignDetailViewModel(
  smsCampaignDetailUseCase = scope.get<SmsCampaignDetailUseCase>(),
  deleteSMSDatabaseUseCase = scope.get<DeleteSMSDatabaseUseCase>(),
  smsCampaignsRepository = scope.get(),
  associatedPlannerRepository = scope.get<AssociatedPlannerRepository>()
)

/**
 * Ten arguments. The untyped ones, such as getCampaignStat and senderAddressDetailUseCase, resolve
 * by the constructor parameter type, so each of those types must be bound.
 */
private fun createCampaignConfigurationViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignConfigurationViewModel = CampaignConfigurationViewModel(
  campaignDetailUseCase = scope.get(),
  getABInfoUseCase = scope.get(),
  recipientCountUseCases = scope.get<RecipientCountUseCases>(),
  getCampaignStat = scope.get(),
  emailCampaignRepository = scope.get<EmailCampaignRepository>(),
  application = scope.androidApplication(),
  senderAddressDetailUseCase = scope.get(),
  validateCampaignUseCase = scope.get<ValidateCampaignUseCase>(),
  advancedCampaignDetailUseCase = scope.get<GetAdvancedCampaignDetailUseCase>(),
  campaignsRepository = scope.get<CampaignsRepository>()
)

/**
 * segmentDetailUseCases resolves to the SegmentDetailUseCases factory, which brings in all six
 * segment use cases.
 */
private fun createSegmentDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SegmentDetailViewModel = SegmentDetailViewModel(
  segmentDetailUseCases = scope.get(),
  application = scope.androidApplication()
)

/**
 * Takes the workspaces use case and the Application.
 */
private fun createSelectWorkspaceViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SelectWorkspaceViewModel = SelectWorkspaceViewModel(
  getWorkspacesUseCase = scope.get(),
  application = scope.androidApplication()
)

/**
 * Resolves the Application through get<Application>() rather than androidApplication().
 */
private fun createSelectPortalViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SelectPortalViewModel = SelectPortalViewModel(
  getPortalsUseCase = scope.get(),
  application = scope.get<Application>()
)

/**
 * Built with no arguments.
 */
private fun createCampaignSharedViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignSharedViewModel = CampaignSharedViewModel()

/**
 * Only whatsappRepository is pinned to a type; the five report use cases and the field type use
 * case resolve by parameter type.
 */
private fun createReportsViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ReportsViewModel = ReportsViewModel(
  smsReportsUseCase = scope.get(),
  emailReportsUseCase = scope.get(),
  listReportUseCase = scope.get(),
  segmentReportUseCase = scope.get(),
  journeyReportUseCase = scope.get(),
  fieldTypeUseCase = scope.get(),
  whatsappRepository = scope.get<WhatsappRepository>(),
  applicationContext = scope.androidApplication()
)

/**
 * Builds the same view model as the inline ListDetailViewModel definition, including the
 * default-preferences qualifier.
 */
private fun createListDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ListDetailViewModel = ListDetailViewModel(
  getListDetailUseCase = scope.get(),
  getLeadsGrowthUseCase = scope.get(),
  getEmailClientStatsUseCase = scope.get(),
  getLeadsBySourceUseCase = scope.get(),
  getLeadStageStatsUseCase = scope.get(),
  getLeadsStatsUseCase = scope.get(),
  getUsageStatsUseCase = scope.get(),
  getGroupReportsUseCase = scope.get<GetGroupReportsUseCase>(),
  sharedPreferences = scope.get(named("com.zoho.campaigns_preferences")),
  application = scope.androidApplication()
)

/**
 * Builds the survey detail view model from four survey use cases, each over the campaigns
 * repository, plus the Application.
 */
private fun createZohoSurveyDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ZohoSurveyDetailViewModel = ZohoSurveyDetailViewModel(
  surveyStatsUseCase = scope.get(),
  surveyScoreStatUseCase = scope.get(),
  surveySourceStatUseCase = scope.get(),
  surveyTimeLineUseCase = scope.get(),
  application = scope.androidApplication()
)

/**
 * Three e-commerce lookups are typed explicitly; the conversion one resolves by parameter type.
 */
private fun createEcommerceDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): EcommerceDetailViewModel = EcommerceDetailViewModel(
  eCommerceStatUseCase = scope.get<GetECommerceStatUseCase>(),
  ecommerceConversionStatUseCase = scope.get(),
  eCommerceTimeLineUseCase = scope.get<GetECommerceTimeLineUseCase>(),
  eCommerceProductStatUseCase = scope.get<GetECommerceProductStatUseCase>(),
  application = scope.androidApplication()
)

/**
 * Built with no arguments.
 */
private fun createEmailCampaignSharedViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): EmailCampaignSharedViewModel = EmailCampaignSharedViewModel()

/**
 * Resolves the data WhatsApp repository explicitly, and the kmp one by parameter type.
 */
private fun createWhatsappViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): WhatsappViewModel = WhatsappViewModel(
  whatsappRepository = scope.get<WhatsappRepository>(),
  kmpWhatsappRepository = scope.get(),
  integrationRepository = scope.get<IntegrationRepository>()
)

/**
 * Both repositories resolve by parameter type: usersRepository and workspacesRepository.
 */
private fun createSettingViewModel(scope: Scope, parameters: ParametersHolder): SettingViewModel =
  SettingViewModel(
    usersRepository = scope.get(),
    workspacesRepository = scope.get()
  )

/**
 * Builds FilterViewModel with no dependencies.
 */
private fun createFilterViewModel(scope: Scope, parameters: ParametersHolder): FilterViewModel =
  FilterViewModel()

/**
 * Resolves the folders repository and the Application.
 */
private fun createFolderListViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): FolderListViewModel = FolderListViewModel(
  foldersRepository = scope.get(),
  application = scope.androidApplication()
)

/**
 * listsRepository is written with its kmp package because the imported ListsRepository is the data
 * one. The two are separate types with separate bindings.
 */
private fun createImportContactsViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ImportContactsViewModel = ImportContactsViewModel(
  contactsRepository = scope.get<ContactsRepository>(),
  listsRepository = scope.get<com.zoho.ma.kmp.list.ListsRepository>(),
  topicsRepository = scope.get<TopicsRepository>(),
  tagsRepository = scope.get<TagsRepository>(),
)

/**
 * Built with no arguments.
 */
private fun createListUIViewModel(scope: Scope, parameters: ParametersHolder): ListUIViewModel =
  ListUIViewModel()

/**
 * Resolves the Application and the journey repository by parameter type.
 */
private fun createJourneyListViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): JourneyListViewModel = JourneyListViewModel(
  application = scope.androidApplication(),
  journeyRepository = scope.get()
)

// View model factories used by the Koin module definitions; each one resolves
// its dependencies from the given scope.
private val createSegmentListViewModel: Scope.(ParametersHolder) -> SegmentListViewModel = { SegmentListViewModel(get(), androidApplication()) }

/**
 * Passes the kmp PlannerRepository positionally.
 */
private fun createPlannerListViewModel(scope: Scope, params: ParametersHolder): PlannerListViewModel =
    PlannerListViewModel(scope.get<PlannerRepository>())

/**
 * Uses the same PlannerRepository type as the list view model.
 */
private fun createPlannerDetailViewModel(scope: Scope, params: ParametersHolder): PlannerDetailViewModel =
    PlannerDetailViewModel(scope.get<PlannerRepository>())

/**
 * Receives two journey repositories of different types, positionally: the kmp one written with its
 * full package, then the data one imported at the top.
 */
private fun createJourneyDetailViewModel(scope: Scope, params: ParametersHolder): JourneyDetailViewModel =
    JourneyDetailViewModel(
        scope.androidApplication(),
        scope.get<com.zoho.ma.kmp.journey.JourneyRepository>(),
        scope.get<JourneyRepository>()
    )

/**
 * Passes the PushNotificationHelper bound in utilModule.
 */
private fun createNotificationViewModel(scope: Scope, params: ParametersHolder): NotificationViewModel =
    NotificationViewModel(scope.get<PushNotificationHelper>())

/**
 * The Application comes first and the email campaign repository second, matching the constructor's
 * positional order.
 */
private fun createEmailCampaignActionViewModel(scope: Scope, params: ParametersHolder): EmailCampaignActionViewModel =
    EmailCampaignActionViewModel(
        scope.androidApplication(),
        scope.get<EmailCampaignRepository>()
    )

/**
 * Takes only the kmp website analytics repository.
 */
private fun createWebsiteAnalyticsViewModel(scope: Scope, params: ParametersHolder): WebsiteAnalyticsViewModel =
    WebsiteAnalyticsViewModel(scope.get<WebsiteAnalyticsRepository>())

/**
 * Positional order is the topics repository, then the time zone repository.
 */
private fun createGlobalDataViewModel(scope: Scope, params: ParametersHolder): GlobalDataViewModel =
    GlobalDataViewModel(
        scope.get<TopicsRepository>(),
        scope.get<TimeZoneRepository>()
    )

/**
 * Built with no arguments.
 */
private fun createMoreActivityViewModel(scope: Scope, params: ParametersHolder): MoreActivityViewModel =
    MoreActivityViewModel()

/**
 * Each call builds a new DateViewModel, unlike the single bound in viewModelModule.
 */
private fun createDateViewModel(scope: Scope, params: ParametersHolder): DateViewModel =
    DateViewModel()

/**
 * emailCampaignsRepository resolves by parameter type; the campaigns use case is pinned
 * explicitly.
 */
private fun createCampaignListViewModel(scope: Scope, params: ParametersHolder): CampaignListViewModel =
    CampaignListViewModel(
        getCampaignsUseCase = scope.get<GetCampaignsUseCase>(),
        emailCampaignsRepository = scope.get(),
        application = scope.androidApplication()
    )

/**
 * Builds the nested send view model around the kmp email campaign repository.
 */
private fun createSendEmailCampaignViewModel(scope: Scope, params: ParametersHolder): CampaignDetailContainerFragment.SendEmailCampaignViewModel =
    CampaignDetailContainerFragment.SendEmailCampaignViewModel(
        emailCampaignRepository = scope.get<EmailCampaignRepository>()
    )

/**
 * Uses androidContext() rather than the Application; both come from the context that the startup
 * config registered.
 */
private fun createDashboardViewModel(scope: Scope, params: ParametersHolder): DashboardViewModel =
    DashboardViewModel(
        dashboardRepository = scope.get<DashboardRepository>(),
        emailCampaignRepository = scope.get<EmailCampaignRepository>(),
        smsRepository = scope.get<SmsRepository>(),
        context = scope.androidContext()
    )

/**
 * getV3List, getAllSegmentsUseCase and tagsUseCase resolve by parameter type, so each of those
 * types needs a binding.
 */
private fun createListViewModelV3(scope: Scope, params: ParametersHolder): ListViewModelV3 =
    ListViewModelV3(
        getV3List = scope.get(),
        getAllSegmentsUseCase = scope.get(),
        tagsUseCase = scope.get(),
        application = scope.get<Application>()
    )

/**
 * smsRepository is pinned to the kmp SmsRepository; the CRUD repository resolves by parameter
 * type.
 */
private fun createCreateSmsCampaignsViewModel(scope: Scope, params: ParametersHolder): CreateSmsCampaignsViewModel =
    CreateSmsCampaignsViewModel(
        smsCrudRepository = scope.get(),
        smsRepository = scope.get<SmsRepository>()
    )

/**
 * Takes only the SMS CRUD repository.
 */
private fun createSmsIntegrationViewModel(scope: Scope, params: ParametersHolder): SmsIntegrationViewModel =
    SmsIntegrationViewModel(
        smsCrudRepository = scope.get()
    )

/**
 * The full package picks the kmp WhatsappRepository over the imported data one.
 */
private fun createTemplateSelectionViewModel(scope: Scope, params: ParametersHolder): TemplateSelectionViewModel =
    TemplateSelectionViewModel(
        whatsappRepository = scope.get<com.zoho.ma.kmp.whatsapp.WhatsappRepository>()
    )

/**
 * Pins the kmp ContactsRepository and CustomViewRepository; the two use cases resolve by parameter
 * type.
 */
private fun createContactListViewModel(scope: Scope, params: ParametersHolder): ContactListViewModel =
    ContactListViewModel(
        fieldTypeUseCase = scope.get(),
        contactsUseCase = scope.get(),
        contactsRepository = scope.get<ContactsRepository>(),
        customViewRepository = scope.get<CustomViewRepository>(),
        applicationContext = scope.androidApplication()
    )

/**
 * Matches the inline ContactDetailViewModel definition, with most lookups typed explicitly.
 */
private fun createContactDetailViewModel(scope: Scope, params: ParametersHolder): ContactDetailViewModel =
    ContactDetailViewModel(
        contactDetailUseCase = scope.get(),
        associatedListUseCase = scope.get<AssociatedListUseCase>(),
        associatedSegmentUseCase = scope.get<AssociatedSegmentUseCase>(),
        associatedJourneysUseCase = scope.get<AssociatedJourneysUseCase>(),
        associatedPlannersUseCase = scope.get<AssociatedPlannersUseCase>(),
        associatedTagsUseCase = scope.get<AssociatedTagsUseCase>(),
        notesUseCase = scope.get<NotesUseCase>(),
        contactPropertiesUseCase = scope.get<ContactPropertiesUseCase>(),
        associatedSmsCampaignUseCase = scope.get<AssociatedSmsCampaignUseCase>(),
        associatedEmailCampaignUseCase = scope.get<AssociatedEmailCampaignUseCase>(),
        changeSubscriptionTypeUsecase = scope.get<ChangeSubscriptionTypeUsecase>(),
        deleteContactUseCase = scope.get<DeleteContactUseCase>(),
        leadStageTimelineUseCase = scope.get<LeadStageTimelineUseCase>(),
        contactsV3Repository = scope.get(),
        applicationContext = scope.androidApplication()
    )

/**
 * Takes only the merge tags use case.
 */
private fun createMergeTagsViewModel(scope: Scope, params: ParametersHolder): MergeTagsViewModel =
    MergeTagsViewModel(
        mergeTagsUseCase = scope.get<MergeTagsUseCase>()
    )

/**
 * The list use case resolves by parameter type; the delete use case is typed explicitly.
 */
private fun createSmsCampaignsListViewModel(scope: Scope, params: ParametersHolder): SmsCampaignsListViewModel =
    SmsCampaignsListViewModel(
        getSmsCampaignsListUseCase = scope.get(),
        deleteSMSDatabaseUseCase = scope.get<DeleteSMSDatabaseUseCase>()
    )

/**
 * Passes SearchUseCase positionally as the view model's single argument.
 */
private fun createSearchViewModel(scope: Scope, params: ParametersHolder): SearchViewModel =
    SearchViewModel(scope.get<SearchUseCase>())
