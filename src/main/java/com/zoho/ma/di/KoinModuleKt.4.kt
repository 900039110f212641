package com.zoho.ma.di

import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.fieldtype.FieldTypeRepository
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.data.mergetags.MergeTagsRepository
import com.zoho.ma.data.mergetags.MergeTagsUseCase
import com.zoho.ma.data.portal.PortalsRepository
import com.zoho.ma.data.search.SearchRepository
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.workspace.WorkspacesRepository
import com.zoho.ma.domain.campaignV3.usecase.ABInfoUseCase
import com.zoho.ma.domain.campaignV3.usecase.AllRecipientCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.CampaignReportUseCases
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetDeliveryStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetDeviceStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetDomainStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEmailStatsOverTimeUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEngagementReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetLocationStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetUniqueReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetWebBrowserStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.NonMarketingCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.RecipientCountUseCases
import com.zoho.ma.domain.campaignV3.usecase.TestVariationUseCase
import com.zoho.ma.domain.campaignV3.usecase.TopicRecipientCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.TopicUnAssociatedCountUseCase
import com.zoho.ma.domain.campaignV3.usecase.WinnerDetailUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedEmailCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedJourneysUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedListUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedPlannersUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedSegmentUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedSmsCampaignUseCase
import com.zoho.ma.domain.contact.detail.usecase.AssociatedTagsUseCase
import com.zoho.ma.domain.contact.detail.usecase.ContactPropertiesUseCase
import com.zoho.ma.domain.contact.detail.usecase.GetContactDetailUseCase
import com.zoho.ma.domain.contact.detail.usecase.NotesUseCase
import com.zoho.ma.domain.contact.usecase.ChangeSubscriptionTypeUsecase
import com.zoho.ma.domain.contact.usecase.DeleteContactUseCase
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.domain.fieldtype.usecase.GetFieldTypeUseCase
import com.zoho.ma.domain.list.usecase.GetAssociatedCampaignsUseCase
import com.zoho.ma.domain.list.usecase.GetAssociatedJourneysUseCase
import com.zoho.ma.domain.list.usecase.GetGroupReportsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsStatsUseCase
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.list.usecase.GetUsageStatsUseCase
import com.zoho.ma.domain.portal.usecase.GetPortalsUseCase
import com.zoho.ma.domain.search.SearchUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.sms.usecase.GetSmsCampaignsListUseCase
import com.zoho.ma.domain.users.usecase.GetCurrentUserDetailsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacePermissionsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {
    // Dispatchers are bound only under these names, so injection sites must pass the same
    // qualifier. An unqualified CoroutineDispatcher has no binding.
    single<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
    single<CoroutineDispatcher>(named("main")) { Dispatchers.Main }
    single<CoroutineDispatcher>(named("default")) { Dispatchers.Default }

    // Plain String and Int values are bound by name, because unnamed bindings of these types would
    // collide. Resolve them with the matching named() qualifier.
    single<String>(named("appVersion")) { AppConfig.APP_VERSION }
    single<Int>(named("appVersionCode")) { AppConfig.APP_VERSION_CODE }
    single<String>(named("buildDate")) { AppConfig.BUILD_DATE }

    // One shared Json instance. It skips keys the models do not declare, omits null properties on
    // encode and reads absent ones as defaults, accepts lenient non-strict input, and still writes
    // properties that hold default values.
    single {
        Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            isLenient = true
            encodeDefaults = true
        }
    }
    single { IamSharedPrefs() }
    single<IamAuthManager> { IamManager(get()) }
    single<PortalManager> { MobilyticsPortalManager() }
    single<IamDataProvider> { MobilyticsIamDataProvider(get()) }
    single<AccessTokenProvider> { MobilyticsAccessTokenProvider(get()) }
    single<MobilyticsLogger> { DefaultMobilyticsLogger() }
    single { MobilyticsLog(get()) }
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
        val iam: IamAuthManager = get()
        iam.setup(AppConfig.GROUP_ID, iamEnvironment())
        iam
    }
    single { MobilyticsApiConfig() }

    single {
        SMSDatabaseManager.provideSMSDatabase(get())
    }

    single {
        EmailBrandingLocalDataSourceImplementation(get())
    }

    single {
        BrandingDatabaseManager.provideEmailBrandingDatabase(get())
    }
    single {
        PortalLocalDataSourceImplementation(get())
    }

    single {
        PortalDatabaseManager.providePortalDatabase(get())
    }

    single {
        WorkspacesLocalDataSourceImplementation(get())
    }

    single {
        WorkspaceDatabaseManager.provideWorkspaceDatabase(get())
    }

    single {
        CommonLocalDataSourceImplementation(get())
    }

    single {
        CommonDatabaseManager.provideCommonDatabase(get())
    }

    single {
        // This block runs when the interceptor triggers a forced logout. It clears the stored auth
        // state before opening sign-in, so the new flow does not start with the old session.
        IamAuthInterceptor(mobilyticsLog = get(), accessTokenProvider = get()) {
            get<IamAuthManager>().forceLogoutAndClearState()
            openSignInForRequestFlow(androidContext())
        }
    }
    single { NetworkCallback(mobilyticsLog = get()) }
    single {
        NetworkLoggingInterceptor(androidContext()).apply {
            // Full request and response bodies are logged only in debug builds; release builds log
            // nothing.
            level =
                if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }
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
    single { LoginUseCase(get()) }

    // Repositories
    single { AuthenticationRepository(get(), get()) }
    single { CachedIAMRepository(get()) }
    single { CommonRepository(get()) }
    single { PortalsRepository(get(), get()) }
    single { WorkspacesRepository(get(), get(), get()) }
    single { ListsRepository(get(), get()) }
    single { SegmentsRepository(get(), get()) }
    single { CampaignsRepository(get(), get()) }
    single { ContactsRepository(get(), get()) }
    single { ContactsV3Repository(get(), get()) }
    single { OrgDomainDataSourceImpl(get()) }
    single { EmailBrandingRepository(get(), get()) }
    single { UsersRepository(get(), get()) }
    single { OrgDetailsRepository(get(), get()) }
    single { SmsCampaignsRepository(get(), get()) }
    single { GetWebContactsRepository(get(), get()) }
    single { ImportAnalyticsRepository(get(), get(), get(), get(), get()) }
    single { FieldTypeRepository(get(), get()) }
    single { SearchRepository(get(), get()) }
    single { MergeTagsRepository(get(), get()) }
    single { FieldUpdateOrderDataSourceImpl(get(), get()) }
    single { NotificationDataSourceImpl(get(), get()) }
    single { NotificationRepository(get()) }
    single { AppUpdateDataSourceImpl(get(), get()) }
    single { FetchImageHandler(get()) }
    single { IamTokenDataSourceImpl(get(), get(), get()) }
    single { CampaignsMailsNameRepository(get()) }

    // Authentication UseCases
    single { SetupUseCase(get()) }
    single { PrepareOneTimeAuthRequestUseCase(get()) }
    single { UpdateGroupAuthViewUseCase(get()) }
    single { GetCachedIAMTokenUseCase(get()) }
    single { FetchImageUseCase(get()) }

    single { com.zoho.ma.domain.repository.ThemeOrderRepositoryImpl() }

    // Notification
    single { NotificationViewModel(get()) }
}

/**
 * Every binding here is a factory, so each get() returns a new instance, unlike the singles in
 * appModule.
 */
val useCaseModule = module {
    // Shared UseCases
    factory { GetPortalsUseCase(get()) }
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
    // Only GetCampaignReportUseCase is resolved from its own factory, so only it can also be
    // injected on its own. The other report use cases are built inline and exist only inside this
    // bundle.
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
    // A new bundle and new inner use cases are built on every injection. None is shared between
    // callers.
    factory {
        RecipientCountUseCases(
            AllRecipientCountUseCase(get()),
            TopicRecipientCountUseCase(get()),
            TopicUnAssociatedCountUseCase(get()),
            NonMarketingCountUseCase(get())
        )
    }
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
 * An unrecognised IAM_ENVIRONMENT value falls back to PROD rather than failing at startup.
 */
private fun iamEnvironment(): IamEnvironment = when (BuildConfig.IAM_ENVIRONMENT) {
    "PROD" -> IamEnvironment.PROD
    "PRE_PROD" -> IamEnvironment.PRE_PROD
    "ST" -> IamEnvironment.ST
    else -> IamEnvironment.PROD
}
