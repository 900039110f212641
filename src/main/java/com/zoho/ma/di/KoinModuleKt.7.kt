package com.zoho.ma.di

import android.app.Application
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.journey.JourneyRepository
import com.zoho.ma.data.mergetags.MergeTagsUseCase
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignsUseCase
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
import com.zoho.ma.domain.contact.usecase.LeadStageTimelineUseCase
import com.zoho.ma.domain.fieldtype.usecase.GetFieldTypeUseCase
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.search.SearchUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.sms.usecase.GetSmsCampaignsListUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.kmp.common.timezone.TimeZoneRepository
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.customview.CustomViewRepository
import com.zoho.ma.kmp.dashboard.DashboardRepository
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.planner.PlannerRepository
import com.zoho.ma.kmp.sms.SmsRepository
import com.zoho.ma.kmp.topic.TopicsRepository
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsRepository
import com.zoho.ma.pushnotification.PushNotificationHelper
import com.zoho.ma.viewmodel.ContactDetailViewModel
import com.zoho.ma.viewmodel.ContactListViewModel
import com.zoho.ma.viewmodel.ListViewModelV3
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewmodel.SearchViewModel
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.MoreActivityViewModel
import com.zoho.ma.viewpresenter.campaignV3.CampaignListViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import com.zoho.ma.viewpresenter.dashboard.DashboardViewModel
import com.zoho.ma.viewpresenter.jouney.detail.JourneyDetailViewModel
import com.zoho.ma.viewpresenter.planner.PlannerDetailViewModel
import com.zoho.ma.viewpresenter.planner.PlannerListViewModel
import com.zoho.ma.viewpresenter.setting.NotificationViewModel
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.list.SmsCampaignsListViewModel
import com.zoho.ma.viewpresenter.sms.ui.SmsIntegrationViewModel
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsViewModel
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// View model factories used by the Koin module definitions; each one resolves
// its dependencies from the given scope.
private val createSegmentListViewModel: Scope.(ParametersHolder) -> SegmentListViewModel = { SegmentListViewModel(get(), androidContext()) }

/**
 * Each scope.get call needs a matching definition in the module graph. Koin throws at resolution
 * time when one is missing, so adding a constructor dependency also needs a new binding.
 */
private fun createPlannerListViewModel(scope: Scope, params: ParametersHolder): PlannerListViewModel =
    PlannerListViewModel(scope.get<PlannerRepository>())

private fun createPlannerDetailViewModel(scope: Scope, params: ParametersHolder): PlannerDetailViewModel =
    PlannerDetailViewModel(scope.get<PlannerRepository>())

/**
 * Two different JourneyRepository types are passed here. The fully qualified one is the kmp
 * repository and the imported one is the data-layer repository. They go in by position, so
 * swapping them changes which repository fills which constructor slot.
 */
private fun createJourneyDetailViewModel(scope: Scope, params: ParametersHolder): JourneyDetailViewModel =
    JourneyDetailViewModel(
        scope.androidContext(),
        scope.get<com.zoho.ma.kmp.journey.JourneyRepository>(),
        scope.get<JourneyRepository>()
    )

private fun createNotificationViewModel(scope: Scope, params: ParametersHolder): NotificationViewModel =
    NotificationViewModel(scope.get<PushNotificationHelper>())

/**
 * androidContext() only works when Koin was started with androidContext(...). Without it,
 * resolving this view model throws.
 */
private fun createEmailCampaignActionViewModel(scope: Scope, params: ParametersHolder): EmailCampaignActionViewModel =
    EmailCampaignActionViewModel(
        scope.androidContext(),
        scope.get<EmailCampaignRepository>()
    )

private fun createWebsiteAnalyticsViewModel(scope: Scope, params: ParametersHolder): WebsiteAnalyticsViewModel =
    WebsiteAnalyticsViewModel(scope.get<WebsiteAnalyticsRepository>())

private fun createGlobalDataViewModel(scope: Scope, params: ParametersHolder): GlobalDataViewModel =
    GlobalDataViewModel(
        scope.get<TopicsRepository>(),
        scope.get<TimeZoneRepository>()
    )

/**
 * No dependencies are resolved here. Each call builds a fresh instance, and the scope and params
 * are not consulted.
 */
private fun createListUIViewModel(scope: Scope, params: ParametersHolder): ListUIViewModel =
    ListUIViewModel()

private fun createMoreActivityViewModel(scope: Scope, params: ParametersHolder): MoreActivityViewModel =
    MoreActivityViewModel()

private fun createDateViewModel(scope: Scope, params: ParametersHolder): DateViewModel =
    DateViewModel()

/**
 * The context is passed by position after two named arguments. Kotlin accepts this only while each
 * named argument sits in its own declared position, so reordering the named ones stops this from
 * compiling.
 */
private fun createCampaignListViewModel(scope: Scope, params: ParametersHolder): CampaignListViewModel =
    CampaignListViewModel(
        getCampaignsUseCase = scope.get<GetCampaignsUseCase>(),
        emailCampaignRepository = scope.get<EmailCampaignRepository>(),
        scope.androidContext()
    )

/**
 * SendEmailCampaignViewModel is nested inside CampaignDetailContainerFragment, so it must be
 * referenced through the fragment's class name.
 */
private fun createSendEmailCampaignViewModel(scope: Scope, params: ParametersHolder): CampaignDetailContainerFragment.SendEmailCampaignViewModel =
    CampaignDetailContainerFragment.SendEmailCampaignViewModel(
        emailCampaignRepository = scope.get<EmailCampaignRepository>()
    )

/**
 * The context comes last by position after three named arguments. The named arguments must stay in
 * their declared order for this call to compile.
 */
private fun createDashboardViewModel(scope: Scope, params: ParametersHolder): DashboardViewModel =
    DashboardViewModel(
        dashboardRepository = scope.get<DashboardRepository>(),
        emailCampaignRepository = scope.get<EmailCampaignRepository>(),
        smsRepository = scope.get<SmsRepository>(),
        scope.androidContext()
    )

/**
 * The Application is resolved from the scope rather than through androidContext(). An Application
 * binding must therefore exist, which Koin's androidContext provides when it is started with an
 * Application.
 */
private fun createListViewModelV3(scope: Scope, params: ParametersHolder): ListViewModelV3 =
    ListViewModelV3(
        getListsUseCase = scope.get<GetListsUseCase>(),
        getSegmentsUseCase = scope.get<GetSegmentsUseCase>(),
        getAllTagsUseCase = scope.get<GetAllTagsUseCase>(),
        application = scope.get<Application>()
    )

/**
 * This view model needs both the create-side SmsCrudOperationRepository and the kmp SmsRepository,
 * and each must be bound.
 */
private fun createCreateSmsCampaignsViewModel(scope: Scope, params: ParametersHolder): CreateSmsCampaignsViewModel =
    CreateSmsCampaignsViewModel(
        smsCrudOperationRepository = scope.get<SmsCrudOperationRepository>(),
        smsRepository = scope.get<SmsRepository>()
    )

private fun createSmsIntegrationViewModel(scope: Scope, params: ParametersHolder): SmsIntegrationViewModel =
    SmsIntegrationViewModel(
        smsCrudOperationRepository = scope.get<SmsCrudOperationRepository>()
    )

/**
 * WhatsappRepository is referenced by its full package name because it is not imported in this
 * file.
 */
private fun createTemplateSelectionViewModel(scope: Scope, params: ParametersHolder): TemplateSelectionViewModel =
    TemplateSelectionViewModel(
        whatsappRepository = scope.get<com.zoho.ma.kmp.whatsapp.WhatsappRepository>()
    )

private fun createContactListViewModel(scope: Scope, params: ParametersHolder): ContactListViewModel =
    ContactListViewModel(
        getfieldTypeUseCase = scope.get<GetFieldTypeUseCase>(),
        getContactsUseCase = scope.get<GetContactsUseCase>(),
        contactsRepository = scope.get<ContactsRepository>(),
        customViewRepository = scope.get<CustomViewRepository>(),
        application = scope.get<Application>()
    )

/**
 * contactsRepository here takes the data-layer ContactsV3Repository, not the kmp
 * ContactsRepository that the contact list view model receives. A binding for each type must be
 * present.
 */
private fun createContactDetailViewModel(scope: Scope, params: ParametersHolder): ContactDetailViewModel =
    ContactDetailViewModel(
        getContactDetailUseCase = scope.get<GetContactDetailUseCase>(),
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
        contactsRepository = scope.get<ContactsV3Repository>(),
        application = scope.get<Application>()
    )

private fun createMergeTagsViewModel(scope: Scope, params: ParametersHolder): MergeTagsViewModel =
    MergeTagsViewModel(
        mergeTagsUseCase = scope.get<MergeTagsUseCase>()
    )

/**
 * The list use case is passed as getSmsCampaignUseCase, a name that differs from its type
 * GetSmsCampaignsListUseCase. Keep the parameter name as the constructor declares it.
 */
private fun createSmsCampaignsListViewModel(scope: Scope, params: ParametersHolder): SmsCampaignsListViewModel =
    SmsCampaignsListViewModel(
        getSmsCampaignUseCase = scope.get<GetSmsCampaignsListUseCase>(),
        deleteSMSDatabaseUseCase = scope.get<DeleteSMSDatabaseUseCase>()
    )

private fun createSearchViewModel(scope: Scope, params: ParametersHolder): SearchViewModel =
    SearchViewModel(scope.get<SearchUseCase>())
