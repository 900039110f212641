package com.zoho.ma.di

import android.content.Context

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile

import app.jobs.f0_2
import app.jobs.p0_2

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

// Koin wiring for the app: module definitions built at load time.

val dataStoreModule = module {
    // This is a factory, so every lookup builds a new DataStore for the given file name. DataStore
    // allows only one active instance per file, so each name should be resolved once and the
    // result kept.
    factory { (name: String) ->
        PreferenceDataStoreFactory.create(
            produceFile = { appContext().preferencesDataStoreFile(name) }
        )
    }
}
val sharedPreferencesModule = module {
    // The caller supplies the file name as a definition parameter. The platform caches
    // SharedPreferences by name, so repeated lookups with the same name reach the same underlying
    // file.
    factory { (name: String) ->
        appContext().getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}

val ktorModule = module {
    // This is the one network client for the whole app. Every API interface in apiModule is
    // created from it, so changing it here changes all of them.
    single { NetworkService("https://api.service.example/" ,appContext()) }
}

val dateModule = module {
}

/**
 * Each API interface is built once and then shared. These definitions need ktorModule to be
 * loaded, but not in any particular order, because Koin resolves dependencies when they are first
 * requested.
 */
val apiModule = module {
    single { get<NetworkService>().client.createService(PortalsApi::class.java) }
    single { get<NetworkService>().client.createService(UsersApi::class.java) }
    single { get<NetworkService>().client.createService(ListsApi::class.java) }
    single { get<NetworkService>().client.createService(SegmentsApi::class.java) }
    single { get<NetworkService>().client.createService(CampaignsApi::class.java) }
    single { get<NetworkService>().client.createService(MergeTagsApi::class.java) }
    single { get<NetworkService>().client.createService(SMSAssociationRecipientsApi::class.java) }
    single { get<NetworkService>().client.createService(ContactContainerRecipientApi::class.java) }
    single { get<NetworkService>().client.createService(DeleteContactApi::class.java) }
    single { get<NetworkService>().client.createService(GetUserSubscriptionApi::class.java) }
    single { get<NetworkService>().client.createService(IntegrationApi::class.java) }
    single { get<NetworkService>().client.createService(TagsApi::class.java) }
}

val databaseModule = module {
    // androidApplication() only works if the startup config supplied an Android context. Without
    // one, resolving the database fails on first use.
    single { androidApplication().getDatabase() }
}

// Shared coroutine scope handed to the repositories.
val scope = CoroutineScope(f0_2.d() + p0_2.a)

/**
 * Repositories are singletons, so every use case and view model shares the same repository
 * instance.
 */
val repositoryModule = module {
    // The top-level scope is created when this file loads and is never cancelled here. Work that
    // PortalsRepository launches in it can therefore outlive any screen.
    single { PortalsRepository(get(), scope, get()) }
    single { ListsRepository(get()) }
    single { CampaignsRepository(get()) }
    single { FieldTypeRepository(get(), get()) }
    single { SmsCampaignsRepository(get()) }
    single { TagsRepository(get(), get()) }
}

/**
 * Use cases are factories, so each injection gets a new instance. The repositories underneath them
 * are still the shared singletons.
 */
val useCaseModule = module {
    // Portal
    factory { GetPortalsUseCase(get()) }

    factory { GetWorkspacePermissionsUseCase(get()) }

    // Chart
    factory { GetECommerceStatUseCase(get()) }
    factory { GetECommerceTimeLineUseCase(get()) }
    factory { GetSurveyStatsUseCase(get()) }
    factory { GetSurveyScoreUseCase(get()) }
    factory { GetSurveySourceStatUseCase(get()) }

    // Campaigns
    factory { GetCampaignsUseCase(get()) }
    factory { GetCampaignDetailUseCase(get()) }
    // Each bare get() is matched by the type of the constructor parameter, not its position. The
    // arguments can move around freely, but two parameters of the same type would receive the same
    // object.
    factory { GetCampaignReportUseCase(get(), get(), get(), get()) }
    factory { RecipientCountUseCases(get()) }
    factory { GetEmailClientStatsUseCase(get()) }

    // Contact Container
    factory { GetContactDetailUseCase(get()) }
    factory { ChangeSubscriptionTypeUsecase(get()) }
    factory { DeleteContactUseCase(get(), get(), get()) }
    factory { AssociatedEmailCampaignUseCase(get(), get()) }
    factory { ContactPropertiesUseCase(get()) }
    factory { NotesUseCase(get(), get(), get()) }
    factory { LeadStageTimelineUseCase(get(), get()) }
    factory { AssociatedJourneysUseCase(get(), get()) }


    // Lists
    factory { GetListDetailUseCase(get(), get()) }

    // Segment
    factory { GetFieldTypeUseCase(get()) }
    factory { SegmentDetailUseCases(get(), get(), get(), get()) }
    factory { SegmentAssociatedRecipientUseCase(get()) }

    //Tags
    factory { GetAllTagsUseCase(get()) }

    // Misc
    factory { ABInfoUseCase(get(), get()) }
    factory { ValidateCampaignUseCase(get(), get(), get()) }

    // SMS
    factory { DeleteSMSDatabaseUseCase(get()) }
}

val viewModelModule = module {
    // List
    viewModel { (mainViewModel: GlobalDataViewModel) ->
        ListListViewModel(get(), get(), mainViewModel, get(),get())
    }
    // The destructured values come from the caller's parametersOf, matched by position. Callers
    // must pass them in this order and with these types.
    viewModel { (contactFilter: ContactFilter) ->
        ListDetailViewModel(get(), get(), get(), get(), contactFilter, get(), get(), get(), get(), get(), get(),get(),get())
    }

    // contact
    viewModel { (mainViewModel: GlobalDataViewModel, contactFilter: ContactFilter, isForEmailCampaignSelection: Boolean) ->
        ContactListViewModel(
            get(), get(), get(), mainViewModel, contactFilter, isForEmailCampaignSelection = isForEmailCampaignSelection,get()
        )
    }

    // mainViewModel is passed in by the caller, so this view model shares the caller's
    // GlobalDataViewModel instead of creating its own.
    viewModel { (mainViewModel: GlobalDataViewModel, contactFilter: ContactFilter, isForEmailCampaignSelection: Boolean) ->
        SearchViewModel(
            get(),  contactFilter, isForEmailCampaignSelection = isForEmailCampaignSelection,mainViewModel,get(), get()
        )
    }

    // The caller must supply exactly four parameters in this order: the GlobalDataViewModel, then
    // the three Booleans. The Booleans have no names at the call site, so swapping two of them is
    // not caught.
    viewModel { (mainViewModel: GlobalDataViewModel, isForCampaignApprove: Boolean, isSMSRecipients: Boolean, isDeleteOnlyBGProcess: Boolean) ->
        CampaignDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            mainViewModel,
            isForCampaignApprove,
            isSMSRecipients,
            isDeleteOnlyBGProcess,
        )
    }

    // This definition takes no caller parameters. Every dependency comes from the container.
    viewModel {
        SmsReportsViewModel(
            get(), get(),
            get(), get(),
            get(), get()
        )
    }

    viewModel { (mainViewModel: GlobalDataViewModel, params: CampaignDetailArgParams) ->
        SmsCampaignDetailViewModel(get(), get(), params, mainViewModel)
    }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        SelectWorkspaceViewModel(get(), get(), get(), mainViewModel,get(),get(),get(),)
    }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        SelectPortalViewModel(get(), get(), mainViewModel, get(),get(),get(), get())
    }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        CampaignSharedViewModel(get(), get(),get(),get(),
            get(),mainViewModel,get(),get(),get(),get(),get(),get(),get(),get(),get(), get()
        )
    }

    viewModel { (mainViewModel: GlobalDataViewModel, params: CampaignDetailArgParams) ->
        ReportsViewModel(get(), get(),get(), get(),get(), get(), get(),
            get(),get(),params,mainViewModel)
    }

    viewModel { (mainViewModel: GlobalDataViewModel, params: CampaignDetailArgParams) ->
        EcommerceDetailViewModel(get(), get(), get(), get(), get(), params,mainViewModel,get())
    }

    viewModel { (
                    mainViewModel: GlobalDataViewModel,
                    params: CampaignDetailArgParams) ->
        EmailCampaignSharedViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get())
    }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        WhatsappViewModel(get(),get(), mainViewModel,get(),get(),get(), get())
    }

    // The three String arguments are nullable and must follow mainViewModel in this order.
    viewModel {  (mainViewModel : GlobalDataViewModel,entityType : String?, levelId : String?, selectedId : String?)
        ->  FolderListViewModel(get(), get(),mainViewModel,
            entityType= entityType,
            levelId = levelId,
            selectedEntityID = selectedId,get()) }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        JourneyListViewModel(get(), get(), get(), mainViewModel,get(), get()) }

    viewModel { (mainViewModel: GlobalDataViewModel) -> PlannerListViewModel(get(), mainViewModel) }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        WebsiteAnalyticsViewModel(get(),get(), mainViewModel, get())
    }

    // This definition takes no parameters. Most other view models receive their
    // GlobalDataViewModel from the caller rather than resolving it here.
    viewModel { GlobalDataViewModel(get(),
        get(),
        get(),
        get(),
        get(),get(),get(),get(),get(),get(),get()
    )
    }

    viewModel { (mainViewModel: GlobalDataViewModel) ->
        MoreActivityViewModel(get(),get(),get(),get(),get(),
            get(),get(),get(),get(),get(),mainViewModel,get(),get(),get(),get())
    }

    // Caller order is the GlobalDataViewModel, then the CampaignType, then the
    // CampaignDetailArgParams.
    viewModel { (mainViewModel: GlobalDataViewModel, campaignType: CampaignType,args: CampaignDetailArgParams) ->
        CampaignDetailContainerFragment.SendEmailCampaignViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            mainViewModel,
            campaignType,
            args,
            get()
        )
    }

    viewModel { (globalDataViewModel: GlobalDataViewModel) ->
        DashboardViewModel(get(),get(), globalDataViewModel, get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get())
    }

    // Here mainViewModel comes from the container through get(), not from a caller parameter as in
    // the definitions above.
    viewModel {
        TemplateSelectionViewModel(
            mainViewModel = get(),
            handler = get(),
            getCampaignDetailUseCase = get(),
            getCampaignsUseCase = get()
        )
    }
}

val utilModule = module {
    single<DateTimeContract> { DateTimeContractImpl() }
    single { PermissionCurrentRequester() }
    // The application context is used so that this singleton does not hold on to an Activity.
    single<NetworkDataProvider>{NetworkDataProviderImpl(context = appContext().applicationContext)}
    single<AppticsNonFatalContract> { AppticsNonFatalContractImpl(accountOwnerName = "exampleowner", appName = "exampleapp") }
    single<PushNotificationHelper> { PushNotificationHelperImpl(context = appContext().applicationContext) }
}

/**
 * startKoin may run only once per process. A second call throws, so this must be called a single
 * time at app startup.
 */
fun initKoinApp(
    config: KoinAppDeclaration? = null,
) {
    startKoin {
        // The caller's config is applied before the modules are registered. This is where
        // androidContext has to be set, because databaseModule needs it.
        config?.invoke(this)
        // The order of this list does not decide dependency order, since definitions are resolved
        // lazily. Each module only has to be present.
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
