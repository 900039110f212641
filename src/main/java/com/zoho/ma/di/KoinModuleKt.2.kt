package com.zoho.ma.di

import com.zoho.ma.AppticsNonFatalProvider
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.fieldtype.FieldTypeRepository
import com.zoho.ma.data.folders.FoldersApi
import com.zoho.ma.data.folders.FoldersRepository
import com.zoho.ma.data.integration.IntegrationRepository
import com.zoho.ma.data.journey.JourneyRepository
import com.zoho.ma.data.list.ListsRepository
import com.zoho.ma.data.mergetags.MergeTagsRepository
import com.zoho.ma.data.portal.PortalsRepository
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.data.report.JourneyAssociatedRecipientUseCase
import com.zoho.ma.data.report.RecipientAssociatedRepository
import com.zoho.ma.data.report.SmsAssociatedRecipientUseCase
import com.zoho.ma.data.search.SearchRepository
import com.zoho.ma.data.segment.SegmentsRepository
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.tags.TagsRepository
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.whatsapp.WhatsappRepository
import com.zoho.ma.data.workspace.WorkspacesRepository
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
import com.zoho.ma.network.NetworkService
import com.zoho.ma.network.TokenProviderImpl
import com.zoho.ma.network.getHttpClient
import com.zoho.ma.network.getJsonParser
import com.zoho.ma.network.getNetworkServicePayload
import com.zoho.ma.viewmodel.ContactDetailViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportViewModel
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import com.zoho.ma.viewpresenter.setting.NotificationViewModel
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.ui.SmsIntegrationViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import serviceV3BaseUrl

/**
 * Every repository is a single, so one instance and any state it holds is shared by all use cases
 * and view models that inject it.
 */
val repositoryModule = module {
    // Dispatchers.IO.limitedParallelism(2048) gives this repository its own view of the IO pool.
    // It may run up to 2048 tasks at once, and the default IO limit of 64 does not cap that.
    single {
        PortalsRepository(
            portalsApi = get(),
            portalsDatabase = get(),
            coroutineContext = Dispatchers.IO.limitedParallelism(2048)
        )
    }
    single { WorkspacesRepository(workspacesApi = get()) }
    single {
        UsersRepository(
            userApi = get(),
            absenceDetailApi = get(),
            integrationSettingsApi = get()
        )
    }
    single {
        // Plain Dispatchers.IO here, so list work shares the default IO limit with all other
        // IO-bound coroutines.
        ListsRepository(
            listsApi = get(),
            listsMeApi = get(),
            assignmentApi = get(),
            segmentsApi = get(),
            tagsApi = get(),
            portalsApi = get(),
            portalsDatabase = get(),
            fieldTypeApi = get(),
            coroutineContext = Dispatchers.IO
        )
    }
    single {
        SegmentsRepository(
            segmentsApi = get(),
            segmentsDatabase = get(),
            fieldTypeApi = get()
        )
    }
    single {
        CampaignsRepository(
            campaignsDatabase = get(),
            recipientsApi = get(),
            trackersApi = get(),
            smartClicksApi = get(),
            previewApi = get(),
            campaignsApi = get(),
            ecommerceTrackersApi = get()
        )
    }
    single {
        // The second API is resolved by the qualifier named("secondary"). Creating this repository
        // fails when no definition carries that qualifier.
        FieldTypeRepository(fieldTypeApi = get(), fieldTypeApiSecondary = get(named("secondary")))
    }
    single { ContactsV3Repository(contactsV3Api = get()) }
    single {
        SmsCampaignsRepository(
            smsCampaignsDatabase = get(),
            smsCampaignsApi = get(),
            mobileTrackerApi = get(),
            appEmailListApi = get()
        )
    }
    single {
        SearchRepository(
            searchApi = get(),
        )
    }
    single { MergeTagsRepository(mergeTagsApi = get()) }
    single { RecipientAssociatedRepository(journeyAssociatedRecipientApi = get(), smsAssociatedRecipientApi = get()) }

    single {
        WhatsappRepository(
            api = get()
        )
    }
    single {
        IntegrationRepository(api = get())
    }

    single {
        FoldersRepository(foldersApi = get())
    }
    // Positional get() calls are resolved by each constructor parameter's type, so their order
    // only matters if both parameters share a type.
    single {
        FoldersApi(get(), get())
    }
    single {
        TagsRepository(tagsApi = get())
    }
    single {
        SmsCrudOperationRepository(crudSmsApi = get())
    }
    single {
        JourneyRepository(journeyApi = get())
    }
}


val ktorModule = module {
    // One NetworkService serves the whole process. Its client, parser, payload and token provider
    // are built directly rather than through get(), so Koin cannot override them. androidContext()
    // throws at first resolution unless Koin was started with an Android context.
    single<NetworkService> {
        NetworkService(
            getHttpClient(),
            getJsonParser(),
            getNetworkServicePayload(),
            TokenProviderImpl(androidContext()),
            AppticsNonFatalProvider()
        )
    }
    // The getter reads serviceV3BaseUrl on every call instead of keeping a value from when the
    // provider was created.
    single<BaseUrlProvider> {
        object : BaseUrlProvider {
            override fun getBaseUrl(): String {
                return serviceV3BaseUrl
            }
        }
    }
}

/**
 * Use cases are factories: each injection builds a fresh instance, while the repositories passed
 * in are the shared singletons.
 */
val useCaseModule = module {
    factory {
        GetCurrentUserDetailsUseCase(workspacesRepository = get(), usersRepository = get())
    }
    factory {
        GetLeadsBySourceUseCase(
            listsRepository = get(),
            campaignsRepository = get(),
            segmentsRepository = get()
        )
    }
    factory {
        GetLeadsGrowthUseCase(
            listsRepository = get(),
            segmentsRepository = get(),
            campaignsRepository = get()
        )
    }
    factory {
        GetLeadsStatsUseCase(
            listsRepository = get(), segmentsRepository = get(), campaignsRepository = get(),
            contactsV3Repository = get(), fieldTypeRepository = get()
        )
    }
    factory {
        GetAssociatedJourneysUseCase(journeyRepository = get())
    }
    factory {
        AssociatedSegmentUseCase(
            segmentsRepository = get()
        )
    }
    factory {
        AssociatedTagsUseCase(
            tagsApi = get()
        )
    }
    factory {
        AssociatedSmsCampaignUseCase(
            smsCampaignsRepository = get()
        )
    }
    factory { SmsCampaignDetailUseCase(smsCampaignsRepository = get(), tagsRepository = get()) }
    factory { SmsAssociatedRecipientUseCase(smsCampaignsRepository = get()) }
    factory {
        EmailAssociatedRecipientUseCase(
            campaignsRepository = get(), listsRepository = get(), segmentsRepository = get(),
            contactsV3Repository = get(), fieldTypeRepository = get()
        )
    }
    factory {
        GetEcommerceConversionStatUseCase(
            campaignsRepository = get(),
            listsRepository = get(),
            segmentsRepository = get(),
            contactsV3Repository = get(),
            fieldTypeRepository = get()
        )
    }
    factory {
        GetECommerceProductStatUseCase(
            campaignsRepository = get(),
            listsRepository = get(),
            segmentsRepository = get(),
            contactsV3Repository = get(),
            fieldTypeRepository = get()
        )
    }
    factory {
        JourneyAssociatedRecipientUseCase(journeyRepository = get())
    }
}

/**
 * viewModel definitions are scoped to the requesting ViewModelStoreOwner, so an instance survives
 * configuration changes and is cleared with its owner.
 */
val viewModelModule = module {
    viewModel {
        SegmentListViewModel(
            analyticsHandler = get(),
            segmentsRepository = get(),
            fieldTypeRepository = get()
        )
    }
    viewModel {
        ContactDetailViewModel(
            analyticsHandler = get(),
            associatedSegmentUseCase = get(),
            associatedTagsUseCase = get(),
            associatedSmsCampaignUseCase = get(),
        )
    }
    viewModel {
        CampaignReportViewModel(
            recipientAssociatedRepository = get(),
            analyticsHandler = get(),
            emailAssociatedRecipientUseCase = get(),
            userRepository = get()
        )
    }
    viewModel {
        ImportContactsViewModel(
            analyticsHandler = get(),
            contactsV3Repository = get(),
            fieldTypeRepository = get(),
            listsRepository = get(),
            segmentsRepository = get()
        )
    }
    viewModel {
        ListUIViewModel(
            analyticsHandler = get(),
            listsRepository = get(),
            userTimeLineRepository = get()
        )
    }
    viewModel {
        NotificationViewModel(
            analyticsHandler = get(),
            usersRepository = get(),
            listsRepository = get()
        )
    }
    viewModel {
        ListUIViewModel(
            analyticsHandler = get(),
            userTimeLineRepository = get(),
            listsRepository = get()
        )
    }
    // Registered as single, not viewModel. One instance is shared app-wide and is not cleared
    // along with any screen's ViewModelStore.
    single { DateViewModel(analyticsHandler = get(), userRepository = get()) }
    viewModel {
        CreateSmsCampaignsViewModel(
            analyticsHandler = get()
        )
    }
    viewModel {
        SmsIntegrationViewModel(
            analyticsHandler = get(),
            userRepository = get(),
            integrationRepository = get()
        )
    }
}

val utilModule = module {
    // Bound under UtilInterface only, so callers must request the interface; asking for Util
    // itself does not resolve. The second constructor argument is resolved by its type.
    single<UtilInterface> {
        Util(context = null, get())
    }
}
