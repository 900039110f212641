package com.zoho.ma.di

import com.zoho.ma.data.mergetags.MergeTagsUseCase
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.data.report.JourneyAssociatedRecipientUseCase
import com.zoho.ma.data.report.ListAssociatedRecipientUseCase
import com.zoho.ma.data.report.SegmentAssociatedRecipientUseCase
import com.zoho.ma.data.report.SmsAssociatedRecipientUseCase
import com.zoho.ma.domain.campaignV3.usecase.ABInfoUseCase
import com.zoho.ma.domain.campaignV3.usecase.CampaignReportUseCases
import com.zoho.ma.domain.campaignV3.usecase.GetAdvancedCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignDetailUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignReportUseCase
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignsUseCase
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
import com.zoho.ma.domain.list.usecase.GetAssociatedCampaignsUseCase
import com.zoho.ma.domain.list.usecase.GetAssociatedJourneysUseCase
import com.zoho.ma.domain.list.usecase.GetEmailClientStatsUseCase
import com.zoho.ma.domain.list.usecase.GetGroupReportsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadStageStatsUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsBySourceUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsGrowthUseCase
import com.zoho.ma.domain.list.usecase.GetLeadsStatsUseCase
import com.zoho.ma.domain.list.usecase.GetListDetailUseCase
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.list.usecase.GetUsageStatsUseCase
import com.zoho.ma.domain.portal.usecase.GetPortalsUseCase
import com.zoho.ma.domain.search.SearchUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.segment.usecase.SegmentDetailUseCases
import com.zoho.ma.domain.sms.usecase.ClickHistoryUseCase
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.sms.usecase.DeliveryStatsUseCase
import com.zoho.ma.domain.sms.usecase.GetSmsCampaignsListUseCase
import com.zoho.ma.domain.sms.usecase.LocationHistoryUseCase
import com.zoho.ma.domain.sms.usecase.SmsCampaignDetailUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.domain.users.usecase.GetCurrentUserDetailsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacePermissionsUseCase
import com.zoho.ma.domain.workspace.usecase.GetWorkspacesUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Every use case is registered as a factory, so each injection gets a fresh instance.
val useCaseModule = module {
    // Portal UseCases
    factoryOf(::GetPortalsUseCase)
    // factoryOf resolves each constructor parameter by type when the use case is requested, so
    // every parameter type must be bound in a loaded module; a missing binding fails at injection
    // time, not when this module is loaded.
    factoryOf(::GetWorkspacesUseCase)
    factoryOf(::GetWorkspacePermissionsUseCase)
    factoryOf(::GetCurrentUserDetailsUseCase)

    // List UseCases
    factoryOf(::GetListsUseCase)
    // Definitions resolve lazily, so their order inside the module does not matter and one use
    // case may depend on another listed further down.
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
    // Because this is a factory, each consumer gets its own instance, and any state held inside it
    // is never shared between screens.
    factoryOf(::CampaignReportUseCases)
    factoryOf(::RecipientCountUseCases)
    factoryOf(::ABInfoUseCase)
    factoryOf(::GetFieldTypeUseCase)
    factoryOf(::GetContactsUseCase)
    factoryOf(::ChangeSubscriptionTypeUsecase)
    factoryOf(::DeleteContactUseCase)
    factoryOf(::GetContactDetailUseCase)
    factoryOf(::AssociatedListUseCase)
    // factoryOf binds only the concrete class named here, so consumers must ask for this exact
    // type; a request for an interface or supertype will not find it.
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
    // Each type should be defined once across all loaded modules; a second definition for the same
    // class would replace or clash with this one.
    factoryOf(::SegmentDetailUseCases)
    factoryOf(::GetSenderAddressDetailUseCase)
    factoryOf(::ValidateCampaignUseCase)
    // These four recipient use cases are distinct types, so adding a fourth channel means adding
    // its own line here and importing it above.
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
    // Nothing is created when the module is loaded, so a constructor that throws only surfaces
    // when that use case is first injected.
    factoryOf(::JourneyAssociatedRecipientUseCase)
    factoryOf(::GetAllTagsUseCase)
}
