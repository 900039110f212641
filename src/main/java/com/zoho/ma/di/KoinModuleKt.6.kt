package com.zoho.ma.di

import android.app.Application
import android.content.SharedPreferences
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.data.campaignsV3.CampaignsRepository
import com.zoho.ma.data.folders.FoldersRepository
import com.zoho.ma.data.integration.IntegrationRepository
import com.zoho.ma.data.journey.JourneyRepository
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.data.report.JourneyAssociatedRecipientUseCase
import com.zoho.ma.data.report.ListAssociatedRecipientUseCase
import com.zoho.ma.data.report.SegmentAssociatedRecipientUseCase
import com.zoho.ma.data.report.SmsAssociatedRecipientUseCase
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.tags.TagsRepository
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.data.whatsapp.WhatsappRepository
import com.zoho.ma.data.workspace.WorkspacesRepository
import com.zoho.ma.domain.campaignV3.usecase.ABInfoUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetAdvancedCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceProductStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetECommerceTimeLineUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetEcommerceConversionStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSenderAddressDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyScoreUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveySourceStatUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyStatsUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetSurveyTimeLineUseCase
import com.zoho.ma.domain.campaignV3.usecase.RecipientCountUseCases
import com.zoho.ma.domain.campaignV3.usecase.ValidateCampaignUseCase
import com.zoho.ma.domain.fieldtype.usecase.GetFieldTypeUseCase
import com.zoho.ma.domain.list.usecase.GetEmailClientStatsUseCase
import com.zoho.ma.domain.list.usecase.GetGroupReportsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadStageStatsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsBySourceUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsGrowthUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsStatsUseCase
import com.zoho.ma.domain.list.usecase.GetListDetailUseCase
import com.zoho.ma.domain.list.usecase.GetUsageStatsUseCase
import com.zoho.ma.domain.portal.usecase.GetPortalsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentDetailUseCases
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.sms.usecase.SmsCampaignDetailUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerRepository
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.topic.TopicsRepository
import com.zoho.ma.viewmodel.ReportsViewModel
import com.zoho.ma.viewmodel.WhatsappViewModel
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.EcommerceDetailViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.EmailCampaignSharedViewModel
import com.zoho.ma.viewpresenter.campaignV3.detail.ZohoSurveyDetailViewModel
import com.zoho.ma.viewpresenter.contactcontainer.list.ListDetailViewModel
import com.zoho.ma.viewpresenter.contactcontainer.list.ListListViewModel
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentDetailViewModel
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import com.zoho.ma.viewpresenter.filter.filterv2.FilterViewModel
import com.zoho.ma.viewpresenter.filter.filterv2.FolderListViewModel
import com.zoho.ma.viewpresenter.jouney.list.JourneyListViewModel
import com.zoho.ma.viewpresenter.org.workspace.SelectWorkspaceViewModel
import com.zoho.ma.viewpresenter.setting.SelectPortalViewModel
import com.zoho.ma.viewpresenter.setting.SettingViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel
import dn.ParametersHolder
import en.StringQualifier
import gn.Scope
import zb.DateShifter

/**
 * Each factory has the (Scope, ParametersHolder) shape of a definition lambda, but none of them
 * reads parameters. Callers therefore need to pass no arguments, and any they pass are ignored.
 * Every dependency is resolved on each call, so a missing binding shows up when the view model is
 * created, not when the module is loaded.
 */
private fun createListListViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ListListViewModel = ListListViewModel(
  dateShifter = DateShifter.from(scope),
)

/**
 * dateShifter is built with DateShifter.from(scope) instead of scope.get, so it is not resolved by
 * type like the other arguments.
 */
private fun createCampaignDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignDetailViewModel = CampaignDetailViewModel(
  getCampaignDetailUseCase = scope.get<GetCampaignDetailUseCase>(),
  emailCampaignRepository = scope.get<EmailCampaignRepository>(),
  associatedPlannerRepository = scope.get<AssociatedPlannerRepository>(),
  dateShifter = DateShifter.from(scope),
)

/**
 * This needs an Application binding in the container. Without it, this factory fails, as do the
 * SelectPortalViewModel and ReportsViewModel factories.
 */
private fun createCampaignReportViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignReportViewModel = CampaignReportViewModel(
  emailCampaignRepository = scope.get<EmailCampaignRepository>(),
  campaignsRepository = scope.get<CampaignsRepository>(),
  application = scope.get<Application>(),
)

private fun createSmsReportsViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SmsReportsViewModel = SmsReportsViewModel(
  smsCampaignsRepository = scope.get<SmsCampaignsRepository>(),
)

/**
 * SmsCampaignsRepository is passed as smsCampaignRepository, a singular name that differs from the
 * type. Keep it in step with the constructor's parameter name, since the argument is passed by
 * name.
 */
private fun createSmsCampaignDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SmsCampaignDetailViewModel = SmsCampaignDetailViewModel(
  smsCampaignDetailUseCase = scope.get<SmsCampaignDetailUseCase>(),
  deleteSMSDatabaseUseCase = scope.get<DeleteSMSDatabaseUseCase>(),
  smsCampaignRepository = scope.get<SmsCampaignsRepository>(),
  associatedPlannerRepository = scope.get<AssociatedPlannerRepository>(),
)

/**
 * This is the widest factory, with ten constructor arguments each resolved separately from the
 * scope. All arguments are named, so reordering the constructor's parameters needs no change here,
 * but renaming one does.
 */
private fun createCampaignConfigurationViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignConfigurationViewModel = CampaignConfigurationViewModel(
  getCampaignDetailUseCase = scope.get<GetCampaignDetailUseCase>(),
  abInfoUseCase = scope.get<ABInfoUseCase>(),
  recipientCountUseCases = scope.get<RecipientCountUseCases>(),
  campaignReportUseCase = scope.get<GetCampaignReportUseCase>(),
  emailCampaignRepository = scope.get<EmailCampaignRepository>(),
  dateShifter = DateShifter.from(scope),
  getSenderAddressDetailUseCase = scope.get<GetSenderAddressDetailUseCase>(),
  validateCampaignUseCase = scope.get<ValidateCampaignUseCase>(),
  advancedCampaignDetailUseCase = scope.get<GetAdvancedCampaignDetailUseCase>(),
  campaignsRepository = scope.get<CampaignsRepository>(),
)

private fun createSegmentDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SegmentDetailViewModel = SegmentDetailViewModel(
  detailUseCases = scope.get<SegmentDetailUseCases>(),
  dateShifter = DateShifter.from(scope),
)

private fun createSelectWorkspaceViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SelectWorkspaceViewModel = SelectWorkspaceViewModel(
  workspacesUseCase = scope.get<GetWorkspacesUseCase>(),
  dateShifter = DateShifter.from(scope),
)

private fun createSelectPortalViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): SelectPortalViewModel = SelectPortalViewModel(
  portalsUseCase = scope.get<GetPortalsUseCase>(),
  application = scope.get<Application>(),
)

/**
 * This view model has no constructor dependencies. Scope and parameters are accepted only to keep
 * the shared factory signature.
 */
private fun createCampaignSharedViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): CampaignSharedViewModel = CampaignSharedViewModel()

private fun createReportsViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ReportsViewModel = ReportsViewModel(
  smsAssociatedRecipientUseCase = scope.get<SmsAssociatedRecipientUseCase>(),
  emailAssociatedRecipientUseCase = scope.get<EmailAssociatedRecipientUseCase>(),
  listAssociatedRecipientUseCase = scope.get<ListAssociatedRecipientUseCase>(),
  segmentAssociatedRecipientUseCase = scope.get<SegmentAssociatedRecipientUseCase>(),
  journeyAssociatedRecipientUseCase = scope.get<JourneyAssociatedRecipientUseCase>(),
  getFieldTypeUseCase = scope.get<GetFieldTypeUseCase>(),
  whatsappRepository = scope.get<WhatsappRepository>(),
  application = scope.get<Application>(),
)

/**
 * The SharedPreferences is looked up under the "com.zoho.campaigns_preferences" string qualifier.
 * That string must match the qualifier of the SharedPreferences definition exactly, or this lookup
 * finds no binding and creating the view model fails.
 */
private fun createListDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ListDetailViewModel = ListDetailViewModel(
  listDetailUseCase = scope.get<GetListDetailUseCase>(),
  growthUseCase = scope.get<GetLeadsGrowthUseCase>(),
  emailClientUseCase = scope.get<GetEmailClientStatsUseCase>(),
  leadsBySourceUseCase = scope.get<GetLeadsBySourceUseCase>(),
  stageUseCase = scope.get<GetLeadStageStatsUseCase>(),
  leadsStatsUseCase = scope.get<GetLeadsStatsUseCase>(),
  usageStatsUseCase = scope.get<GetUsageStatsUseCase>(),
  getGroupReportsUseCase = scope.get<GetGroupReportsUseCase>(),
  preferences = scope.get<SharedPreferences>(StringQualifier("com.zoho.campaigns_preferences")),
  dateShifter = DateShifter.from(scope),
)

private fun createZohoSurveyDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): ZohoSurveyDetailViewModel = ZohoSurveyDetailViewModel(
  getSurveyStatsUseCase = scope.get<GetSurveyStatsUseCase>(),
  getSurveyScoreUseCase = scope.get<GetSurveyScoreUseCase>(),
  getSurveySourceStatUseCase = scope.get<GetSurveySourceStatUseCase>(),
  getSurveyTimeLineUseCase = scope.get<GetSurveyTimeLineUseCase>(),
  dateShifter = DateShifter.from(scope),
)

private fun createEcommerceDetailViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): EcommerceDetailViewModel = EcommerceDetailViewModel(
  eCommerceStatUseCase = scope.get<GetECommerceStatUseCase>(),
  eCommerceConversionStatUseCase = scope.get<GetEcommerceConversionStatUseCase>(),
  eCommerceTimeLineUseCase = scope.get<GetECommerceTimeLineUseCase>(),
  eCommerceProductStatUseCase = scope.get<GetECommerceProductStatUseCase>(),
  dateShifter = DateShifter.from(scope),
)

/**
 * Like CampaignSharedViewModel, this one is created without dependencies, so each call returns a
 * fresh instance with nothing resolved from the scope.
 */
private fun createEmailCampaignSharedViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): EmailCampaignSharedViewModel = EmailCampaignSharedViewModel()

/**
 * Two different types share the simple name WhatsappRepository. The imported name refers to the
 * one in com.zoho.ma.data.whatsapp, so the kmp one has to be written out in full. Resolution is by
 * type, so each needs its own binding.
 */
private fun createWhatsappViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): WhatsappViewModel = WhatsappViewModel(
  whatsappRepository = scope.get<WhatsappRepository>(),
  kMPWhatsappRepository = scope.get<com.zoho.ma.kmp.whatsapp.WhatsappRepository>(),
  integrationRepository = scope.get<IntegrationRepository>(),
)

private fun createSettingViewModel(scope: Scope, parameters: ParametersHolder): SettingViewModel =
  SettingViewModel(
    userRepo = scope.get<UsersRepository>(),
    workspaceRepo = scope.get<WorkspacesRepository>(),
  )

private fun createFilterViewModel(scope: Scope, parameters: ParametersHolder): FilterViewModel =
  FilterViewModel()

private fun createFolderListViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): FolderListViewModel = FolderListViewModel(
  repository = scope.get<FoldersRepository>(),
  sharedPreferences = DateShifter.from(scope),
)

/**
 * The full name selects the kmp ListsRepository. The other three repositories here come from
 * imports, so only this one needs its package spelled out.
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

private fun createListUIViewModel(scope: Scope, parameters: ParametersHolder): ListUIViewModel =
  ListUIViewModel()

/**
 * dateShifter is listed before repository here. Named arguments mean this order need not follow
 * the constructor's.
 */
private fun createJourneyListViewModel(
  scope: Scope,
  parameters: ParametersHolder,
): JourneyListViewModel = JourneyListViewModel(
  dateShifter = DateShifter.from(scope),
  repository = scope.get<JourneyRepository>(),
)
