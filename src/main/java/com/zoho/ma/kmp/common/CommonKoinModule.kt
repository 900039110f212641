/*
 * Registers Koin dependency-injection definitions for the shared layer: a base module with a JSON
 * parser and the network service, then modules of API clients, repositories and data-model
 * converters. Each singleOf entry builds its class once, on first request, by calling its
 * constructor and resolving every parameter by type from the loaded graph. Because definitions are
 * resolved lazily, the order of entries does not decide construction order. commonKoinModules
 * gathers these modules into one list.
 */
package com.zoho.ma.kmp.common

import com.zoho.ma.kmp.Folder.FolderApi
import com.zoho.ma.kmp.Folder.FolderRepository
import com.zoho.ma.kmp.Notification.NotificationApi
import com.zoho.ma.kmp.Notification.NotificationDataModelConverter
import com.zoho.ma.kmp.Notification.NotificationRepository
import com.zoho.ma.kmp.User.UserAPI
import com.zoho.ma.kmp.User.UserDataModelConverter
import com.zoho.ma.kmp.User.UserRepository
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerAPI
import com.zoho.ma.kmp.associatedplanner.AssociatedPlannerRepository
import com.zoho.ma.kmp.common.timezone.TimeZoneApi
import com.zoho.ma.kmp.common.timezone.TimeZoneRepository
import com.zoho.ma.kmp.contacts.ContactsApi
import com.zoho.ma.kmp.contacts.ContactsDataModelConverter
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.customview.CustomViewApi
import com.zoho.ma.kmp.customview.CustomViewRepository
import com.zoho.ma.kmp.dashboard.DashboardApi
import com.zoho.ma.kmp.dashboard.DashboardDataModelConverter
import com.zoho.ma.kmp.dashboard.DashboardRepository
import com.zoho.ma.kmp.emailcampaign.EmailCampaignApi
import com.zoho.ma.kmp.emailcampaign.EmailCampaignDataModelConverter
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.journey.JourneyApi
import com.zoho.ma.kmp.journey.JourneyRepository
import com.zoho.ma.kmp.list.ListsApi
import com.zoho.ma.kmp.list.ListsRepository
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.planner.PlannerApi
import com.zoho.ma.kmp.planner.PlannerRepository
import com.zoho.ma.kmp.pushnotifications.PushNotificationsApi
import com.zoho.ma.kmp.pushnotifications.PushNotificationsRepository
import com.zoho.ma.kmp.segment.SegmentApi
import com.zoho.ma.kmp.segment.SegmentRepository
import com.zoho.ma.kmp.sms.SMSCampaignDataModelConverter
import com.zoho.ma.kmp.sms.SmsCampaignsApi
import com.zoho.ma.kmp.sms.SmsRepository
import com.zoho.ma.kmp.topic.TopicsApi
import com.zoho.ma.kmp.topic.TopicsRepository
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsApi
import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsRepository
import com.zoho.ma.kmp.whatsapp.WhatsappApi
import com.zoho.ma.kmp.whatsapp.WhatsappDataModelConverter
import com.zoho.ma.kmp.whatsapp.WhatsappRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The lambda returns the existing jsonParser value, so Koin binds it under that value's type and
 * every consumer shares that one instance instead of building its own parser.
 */
val base = module {
    single {
        jsonParser
    }
    // The service is built on its first request; each constructor parameter must have a matching
    // definition in some loaded module, or resolution throws at that point.
    singleOf(::NetworkService)
}

/**
 * Each API client is a singleton keyed by its class, so every consumer asking for the same API
 * type receives the same instance.
 */
val apis = module {
    singleOf(::JourneyApi)
    singleOf(::PlannerApi)
    singleOf(::WebsiteAnalyticsApi)
    singleOf(::ContactsApi)
    singleOf(::ListsApi)
    singleOf(::SegmentApi)
    singleOf(::TopicsApi)
    singleOf(::WebsiteAnalyticsApi)
    singleOf(::EmailCampaignApi)
    singleOf(::ContactsApi)
    singleOf(::NotificationApi)
    singleOf(::FolderApi)
    singleOf(::SmsCampaignsApi)
    singleOf(::WhatsappApi)
    singleOf(::TimeZoneApi)
    singleOf(::DashboardApi)
    singleOf(::AssociatedPlannerAPI)
    singleOf(::UserAPI)
    singleOf(::PushNotificationsApi)
    singleOf(::CustomViewApi)
}

/**
 * Repositories are created on first use, with their constructor arguments taken from whatever the
 * loaded modules register.
 */
val repositories = module {
    singleOf(::JourneyRepository)
    singleOf(::PlannerRepository)
    singleOf(::WebsiteAnalyticsRepository)
    singleOf(::ContactsRepository)
    singleOf(::ListsRepository)
    singleOf(::SegmentRepository)
    singleOf(::TopicsRepository)
    singleOf(::WebsiteAnalyticsRepository)
    singleOf(::EmailCampaignRepository)
    singleOf(::ContactsRepository)
    singleOf(::SmsRepository)
    singleOf(::WhatsappRepository)
    singleOf(::NotificationRepository)
    singleOf(::FolderRepository)
    singleOf(::TimeZoneRepository)
    singleOf(::DashboardRepository)
    singleOf(::UserRepository)
    singleOf(::AssociatedPlannerRepository)
    singleOf(::PushNotificationsRepository)
    singleOf(::CustomViewRepository)
}

/**
 * Registering converters as singletons lets any constructor that needs one receive it by type
 * rather than creating it inline.
 */
val dataModelConverter = module {
    singleOf(::EmailCampaignDataModelConverter)
    singleOf(::ContactsDataModelConverter)
    singleOf(::NotificationDataModelConverter)
    singleOf(::DashboardDataModelConverter)
    singleOf(::SMSCampaignDataModelConverter)
    singleOf(::UserDataModelConverter)
    singleOf(::WhatsappDataModelConverter)
}

/**
 * As a getter, each access builds a fresh list: listOf(base, apis) plus the two other modules, in
 * the order base, apis, repositories, dataModelConverter.
 */
val commonKoinModules
    get() = listOf(
        base,
        apis
    ) + repositories + dataModelConverter
