/*
 * Declares appModule, a Koin module that binds coroutine dispatchers, build constants, one shared
 * Json parser, the IAM sign-in objects, local databases with their data sources, an HTTP client
 * stack, repositories and use cases. Every definition is a single: Koin builds it on first request
 * and hands that same instance to every later caller, except the auth-manager setup definition,
 * which runs as soon as the container starts. Constructor arguments come from get(), which looks
 * up a binding by the parameter's type when the single is created, so the order of declarations
 * inside the module does not matter. HTTPClient is assembled from the logging interceptor, the
 * network callback and the IAM interceptor, and that interceptor can force a logout through the
 * auth manager and reopen sign-in. String, Int and dispatcher bindings are told apart only by
 * their named qualifiers.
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
import unnamed.ServiceUrls.serviceV3BaseUrl
import com.zoho.ma.BuildConfig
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
import zb.DateShifter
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

// Moved from KoinModule.kt: a module of an IAM/analytics client whose ~55 classes (IamManager,
// HTTPClient, Mobilytics*, *DatabaseManager, AppConfig, BuildConfig, IamEnvironment, ...) no file
// or library holds; nothing starts appModule (BaseApplication and initKoinApp list the others).
val appModule = module {
    // Dispatchers are bound only under these names, so injection sites must pass the same
    // qualifier. An unqualified CoroutineDispatcher has no binding.
    single<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
    // Dispatchers.Main runs work on the Android UI thread, so UI updates should be posted through
    // this binding rather than through io or default.
    single<CoroutineDispatcher>(named("main")) { Dispatchers.Main }
    // Default is the shared pool meant for CPU-bound work and is sized to the core count, while io
    // allows extra threads for blocking calls.
    single<CoroutineDispatcher>(named("default")) { Dispatchers.Default }

    // Plain String and Int values are bound by name, because unnamed bindings of these types would
    // collide. Resolve them with the matching named() qualifier.
    single<String>(named("appVersion")) { AppConfig.APP_VERSION }
    // The only Int binding in this module, so get<Int>(named("appVersionCode")) is the one way to
    // resolve it.
    single<Int>(named("appVersionCode")) { AppConfig.APP_VERSION_CODE }
    // Shares the String type with appVersion; swapping the two qualifiers at an injection site
    // would compile and silently return the wrong constant.
    single<String>(named("buildDate")) { AppConfig.BUILD_DATE }

    // One shared Json instance. It skips keys the models do not declare, omits null properties on
    // encode and reads absent ones as defaults, accepts lenient non-strict input, and still writes
    // properties that hold default values.
    single {
        Json {
            // With this off, any response field that has no matching property makes decoding throw
            // instead of being skipped.
            ignoreUnknownKeys = true
            // Example: a model whose nullable name is null encodes as {} rather than
            // {"name":null}, and a missing nullable key decodes as null.
            explicitNulls = false
            // Lenient mode also accepts unquoted keys and string values, such as {status: SENT},
            // which strict mode rejects.
            isLenient = true
            encodeDefaults = true
        }
    }
    // Built with no arguments, so it has no dependency on the rest of the container.
    single { IamSharedPrefs() }
    // Bound under the interface type, so a request for IamAuthManager receives this IamManager; a
    // request for IamManager itself is not matched by this definition.
    single<IamAuthManager> { IamManager(get()) }
    // Bound under PortalManager; the implementation takes no constructor arguments.
    single<PortalManager> { MobilyticsPortalManager() }
    // Bound by interface type, so callers see only IamDataProvider; its one argument is resolved
    // by type when it is first requested.
    single<IamDataProvider> { MobilyticsIamDataProvider(get()) }
    // Bound under AccessTokenProvider, which the IAM interceptor below receives through its
    // accessTokenProvider parameter.
    single<AccessTokenProvider> { MobilyticsAccessTokenProvider(get()) }
    // The logger implementation that the MobilyticsLog wrapper and other consumers receive through
    // get().
    single<MobilyticsLogger> { DefaultMobilyticsLogger() }
    // Bound under its own class; the IAM interceptor and the network callback take it through
    // their mobilyticsLog parameter.
    single { MobilyticsLog(get()) }
    // The IamClient and IamSharedPrefsExecutor are constructed inline rather than resolved, so
    // they belong to this client only and are separate from the HTTPClient single, which uses
    // BASE_URL instead of IAM_BASE_URL.
    single<IamApiClient> {
        IamApiClient(
            httpClient = IamClient(baseUrl = MobilyticsApiConfig.IAM_BASE_URL),
            sharedPrefsExecutor = IamSharedPrefsExecutor()
        ).also {
            // Schedules the one-time IAM worker with a fresh random id; as a single this runs once
            // per Koin container, when the client is first resolved.
            it.initWorkerOneTimeRequest(androidContext(), UUID.randomUUID().toString())
        }
    }
    // A single binding, so every consumer that injects this scope, including HTTPClient, receives
    // the same value.
    single { ApplicationScope }

    // Built eagerly when Koin starts, so setup with the group id and environment runs before
    // anything injects the auth manager, instead of on first use.
    single(createdAtStart = true) {
        // Resolves the IamAuthManager binding, calls setup on it and returns that same object, so
        // this definition also has the type IamAuthManager.
        val iam: IamAuthManager = get()
        // The environment is read from BuildConfig through iamEnvironment(); for example
        // "PRE_PROD" gives IamEnvironment.PRE_PROD and "ST" gives IamEnvironment.ST.
        iam.setup(AppConfig.GROUP_ID, iamEnvironment())
        iam
    }
    // The base URLs used in this module are read through the class name,
    // MobilyticsApiConfig.BASE_URL and IAM_BASE_URL, not through this bound instance.
    single { MobilyticsApiConfig() }

    single {
        // The provide call runs only when the SMS database is first requested, and every later
        // request shares the object it returned.
        SMSDatabaseManager.provideSMSDatabase(get())
    }

    single {
        // Declared ahead of the branding database binding below; this is fine because get() runs
        // only when this data source is first created, not when the module is built.
        EmailBrandingLocalDataSourceImplementation(get())
    }

    single {
        // Built once through the manager's provide call and then shared by every consumer that
        // resolves this type.
        BrandingDatabaseManager.provideEmailBrandingDatabase(get())
    }
    single {
        // Like the other local data sources, it takes one dependency resolved by type at first
        // use.
        PortalLocalDataSourceImplementation(get())
    }

    single {
        // The portal database is created lazily, the first time anything in the container asks for
        // it.
        PortalDatabaseManager.providePortalDatabase(get())
    }

    single {
        // One data source instance is shared by every consumer, so whatever it keeps in memory is
        // seen by all of them.
        WorkspacesLocalDataSourceImplementation(get())
    }

    single {
        // The workspace database built by the manager's provide call; later requests get the same
        // object.
        WorkspaceDatabaseManager.provideWorkspaceDatabase(get())
    }

    single {
        // Takes one dependency resolved by type at first use, in the same pattern as the portal
        // and workspace data sources.
        CommonLocalDataSourceImplementation(get())
    }

    single {
        // The common database comes from the manager's provide call, once per container.
        CommonDatabaseManager.provideCommonDatabase(get())
    }

    single {
        // This block runs when the interceptor triggers a forced logout. It clears the stored auth
        // state before opening sign-in, so the new flow does not start with the old session.
        IamAuthInterceptor(mobilyticsLog = get(), accessTokenProvider = get()) {
            // Resolved inside the lambda, when the logout fires rather than when the interceptor
            // is built, so it uses the IamAuthManager the container holds at that moment.
            get<IamAuthManager>().forceLogoutAndClearState()
            // androidContext() throws if Koin was started without an Android context, and here it
            // is called only when a forced logout actually happens.
            openSignInForRequestFlow(androidContext())
        }
    }
    // The callback receives the shared logger and is handed to HTTPClient through its
    // networkCallback parameter.
    single { NetworkCallback(mobilyticsLog = get()) }
    single {
        // Needs the Android context at construction, so resolving this single also depends on
        // androidContext() being set.
        NetworkLoggingInterceptor(androidContext()).apply {
            // Full request and response bodies are logged only in debug builds; release builds log
            // nothing.
            level =
                if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }
    // All six constructor arguments are resolved on the client's first use; the base URL is
    // BASE_URL, not the IAM URL used by IamApiClient.
    single {
        // Reuses the bound logging, network callback and IAM interceptors. Changing any of those
        // singles affects every request made through this client.
        HTTPClient(
            baseUrl = MobilyticsApiConfig.BASE_URL,
            httpLoggingInterceptor = get(),
            networkCallback = get(),
            iamAuthInterceptor = get(),
            context = androidContext(),
            coroutineScope = get()
        )
    }
    // One shared instance; its constructor argument is resolved by type at first use.
    single { LoginUseCase(get()) }

    // Repositories
    single { AuthenticationRepository(get(), get()) }
    // A repository over one dependency resolved by type; as a single it is shared across all
    // callers.
    single { CachedIAMRepository(get()) }
    single { CommonRepository(get()) }
    single { PortalsRepository(get(), get()) }
    // Named arguments keep each resolved dependency tied to its parameter even if the
    // constructor's parameter order changes.
    single { WorkspacesRepository(workspacesApi = get(), workspacesDatabase = get()) }
    single { ListsRepository(get(), get()) }
    single { SegmentsRepository(get(), get()) }
    single { CampaignsRepository(get(), get()) }
    single { ContactsRepository(get(), get()) }
    // Takes seven API objects, each passed by name, so reordering the constructor cannot swap two
    // of them; every one must resolve by type or this single fails when first requested.
    single { ContactsV3Repository(contactsV3Api = get(), contactDetailV3Api = get(), notesApi = get(), associatedCampaignsApi = get(), changeSubscriptionTypeApi = get(), deleteContactApi = get(), leadStageTimelineAPI = get()) }
    single { OrgDomainDataSourceImpl(get()) }
    single { EmailBrandingRepository(get(), get()) }
    // Combines the users API with the subscription and SMS plan APIs, each passed by name.
    single { UsersRepository(usersApi = get(), subscriptionApi = get(), smsPlanDetailsApi = get()) }
    single { OrgDetailsRepository(get(), get()) }
    single { SmsCampaignsRepository(get(), get()) }
    single { GetWebContactsRepository(get(), get()) }
    // Five positional get() calls; Koin fills each from the parameter's declared type, so two
    // parameters of the same type receive the same instance.
    single { ImportAnalyticsRepository(get(), get(), get(), get(), get()) }
    // Built from the field type API alone; GetFieldTypeUseCase-style callers reach the API only
    // through this repository.
    single { FieldTypeRepository(fieldTypeApi = get()) }
    single { SearchRepository(searchAPI = get()) }
    single { MergeTagsRepository(mergeTagsApi = get()) }
    // Takes two dependencies resolved by type when it is first requested.
    single { FieldUpdateOrderDataSourceImpl(get(), get()) }
    single { NotificationDataSourceImpl(get(), get()) }
    // Wraps one dependency resolved by type, in the same way as NotificationDataSourceImpl above,
    // which takes two.
    single { NotificationRepository(get()) }
    single { AppUpdateDataSourceImpl(get(), get()) }
    single { FetchImageHandler(get()) }
    // Takes three dependencies resolved by type; all three are created, if not already, the first
    // time this data source is requested.
    single { IamTokenDataSourceImpl(get(), get(), get()) }
    // Bound under its own class with one dependency resolved at first use.
    single { CampaignsMailsNameRepository(get()) }

    // Authentication UseCases
    single { SetupUseCase(get()) }
    // Use cases are singles too, so every screen that injects one shares the same instance and
    // anything it holds.
    single { PrepareOneTimeAuthRequestUseCase(get()) }
    single { UpdateGroupAuthViewUseCase(get()) }
    single { GetCachedIAMTokenUseCase(get()) }
    // Shares the single FetchImageHandler instance bound above through its constructor argument.
    single { FetchImageUseCase(get()) }

    // Fully qualified and bound under its concrete class with no arguments, so only a request for
    // ThemeOrderRepositoryImpl itself, not an interface it may implement, resolves it.
    single { com.zoho.ma.domain.repository.ThemeOrderRepositoryImpl() }

    // Notification
    single { NotificationViewModel(get()) }
}

/**
 * An unrecognised IAM_ENVIRONMENT value falls back to PROD rather than failing at startup.
 */
private fun iamEnvironment(): IamEnvironment = when (BuildConfig.IAM_ENVIRONMENT) {
    "PROD" -> IamEnvironment.PROD
    "PRE_PROD" -> IamEnvironment.PRE_PROD
    "ST" -> IamEnvironment.ST
    else -> IamEnvironment.PROD
}
