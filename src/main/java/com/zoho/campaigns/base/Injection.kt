/*
 * Wires the app together by hand. Each provide method builds a presenter, ViewModel, use case or
 * data-layer service by calling the lower-level provide methods it needs. A screen-level call
 * therefore runs down through use cases, data managers, and database and network services to
 * AppDatabaseService.init, the two network stacks and AuthProvider. Nothing is cached here, so
 * every call runs its whole chain again, and preference values such as org_id and workspace_id are
 * read at that moment. ViewModel providers go through ViewModelProvider, which returns a ViewModel
 * the fragment or activity already holds. Providers named Older wire the earlier screens to their
 * own data classes, using fully qualified names where simple names clash.
 */
package com.zoho.campaigns.base

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.squareup.otto.Bus
import com.zoho.campaigns.authentication.datasource.AuthenticationDataContract
import com.zoho.campaigns.authentication.datasource.AuthenticationDataManager
import com.zoho.campaigns.authentication.datasource.AuthenticationDatabaseContract
import com.zoho.campaigns.authentication.datasource.AuthenticationDatabaseService
import com.zoho.campaigns.authentication.datasource.AuthenticationNetworkContract
import com.zoho.campaigns.authentication.datasource.AuthenticationNetworkService
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.authentication.viewpresenter.PortalViewModel
import com.zoho.campaigns.bus.EventBus
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataManager
import com.zoho.campaigns.campaign.datasource.ZCCampaignDatabaseService
import com.zoho.campaigns.campaign.datasource.ZCCampaignNetworkService
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailContainerPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.absplitdetail.CampaignABSplitDetailPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.campaignreach.CampaignReachPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.campaignreport.CampaignReportPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag.MergeTagsPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.opensbylocation.OpensByLocationPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.recipient.CampaignRecipientPresenter
import com.zoho.campaigns.campaign.detail.viewpresenter.surveydetail.CampaignSurveyDetailPresenter
import com.zoho.campaigns.globalsearch.datasource.SearchResultsDataManager
import com.zoho.campaigns.globalsearch.datasource.SearchResultsDatabaseService
import com.zoho.campaigns.globalsearch.datasource.SearchResultsNetworkService
import com.zoho.campaigns.globalsearch.datasource.localsearch.LocalSearchResultsDataManager
import com.zoho.campaigns.globalsearch.datasource.localsearch.LocalSearchResultsDatabaseService
import com.zoho.campaigns.globalsearch.datasource.showmore.ShowMoreResultsDataManager
import com.zoho.campaigns.globalsearch.datasource.showmore.ShowMoreResultsDatabaseService
import com.zoho.campaigns.globalsearch.datasource.showmore.ShowMoreResultsNetworkService
import com.zoho.campaigns.globalsearch.list.domain.usecase.GetLocalSearchResults
import com.zoho.campaigns.globalsearch.list.domain.usecase.GetSearchResults
import com.zoho.campaigns.globalsearch.list.domain.usecase.GetShowMoreSearchResults
import com.zoho.campaigns.globalsearch.list.viewpresenter.LocalSearchResultsPresenter
import com.zoho.campaigns.globalsearch.list.viewpresenter.SearchResultsPresenter
import com.zoho.campaigns.globalsearch.list.viewpresenter.ShowMoreResultsPresenter
import com.zoho.campaigns.campaign.detail.domain.usecase.CloneCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.GetABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignReach
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignReport
import com.zoho.campaigns.campaign.detail.domain.usecase.GetLastSentCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.GetMergeTags
import com.zoho.campaigns.campaign.detail.domain.usecase.GetOpensByLocations
import com.zoho.campaigns.campaign.detail.domain.usecase.GetSurveyDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.SendCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateABCampaignStatus
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateCampaignStatus
import com.zoho.campaigns.components.ZCImageService
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.AppUrlService
import com.zoho.campaigns.data.remote.MobileProxyUrlFactory
import com.zoho.campaigns.data.remote.NetworkClientProvider
import com.zoho.campaigns.data.remote.RetrofitNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.data.sync.OfflineSyncManager
import com.zoho.campaigns.data.sync.SyncUtils
import com.zoho.campaigns.data.sync.TransactionService
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.datasource.campaigns.CampaignDataManager
import com.zoho.campaigns.datasource.campaigns.CampaignDatabaseContract
import com.zoho.campaigns.datasource.campaigns.CampaignDatabaseService
import com.zoho.campaigns.datasource.campaigns.CampaignNetworkContract
import com.zoho.campaigns.datasource.campaigns.CampaignNetworkService
import com.zoho.campaigns.datasource.campaigns.CampaignSyncContract
import com.zoho.campaigns.datasource.campaigns.CampaignSyncService
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataManger
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignNetworkContract
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignNetworkService
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataContract
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataManager
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactNetworkService
import com.zoho.campaigns.datasource.contacts.ContactDataContract
import com.zoho.campaigns.datasource.contacts.ContactDataManager
import com.zoho.campaigns.datasource.contacts.ContactNetworkService
import com.zoho.campaigns.datasource.contacts.SubscriberSyncContract
import com.zoho.campaigns.datasource.contacts.SubscriberSyncService
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataContract
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDataManager
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDatabaseContract
import com.zoho.campaigns.datasource.contacts.ZCSubscriberDatabaseService
import com.zoho.campaigns.datasource.contacts.ZCSubscriberNetworkService
import com.zoho.campaigns.datasource.dashboard.DashboardDataContract
import com.zoho.campaigns.datasource.dashboard.DashboardDataManager
import com.zoho.campaigns.datasource.dashboard.DashboardDatabaseContract
import com.zoho.campaigns.datasource.dashboard.DashboardDatabaseService
import com.zoho.campaigns.datasource.dashboard.DashboardNetworkContract
import com.zoho.campaigns.datasource.dashboard.DashboardNetworkService
import com.zoho.campaigns.datasource.demo.DemoDataContract
import com.zoho.campaigns.datasource.demo.DemoDataManager
import com.zoho.campaigns.datasource.demo.DemoDataNetworkContract
import com.zoho.campaigns.datasource.demo.DemoDataNetworkService
import com.zoho.campaigns.datasource.demo.DemoDatabaseContract
import com.zoho.campaigns.datasource.demo.DemoDatabaseService
import com.zoho.campaigns.datasource.folder.FolderDataContract
import com.zoho.campaigns.datasource.folder.FolderDataManager
import com.zoho.campaigns.datasource.folder.FolderDatabaseContract
import com.zoho.campaigns.datasource.folder.FolderDatabaseService
import com.zoho.campaigns.datasource.folder.FolderNetworkContract
import com.zoho.campaigns.datasource.folder.FolderNetworkService
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataContract
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataManager
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDatabaseContract
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDatabaseService
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsNetworkContract
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsNetworkService
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.datasource.importcontacts.ImportDataManager
import com.zoho.campaigns.datasource.importcontacts.ImportNetworkContract
import com.zoho.campaigns.datasource.importcontacts.ImportNetworkService
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataManager
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseNetworkContract
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseNetworkService
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.datasource.mailinglist.MailingListDataManager
import com.zoho.campaigns.datasource.mailinglist.MailingListDatabaseContract
import com.zoho.campaigns.datasource.mailinglist.MailingListDatabaseService
import com.zoho.campaigns.datasource.mailinglist.MailingListNetworkContract
import com.zoho.campaigns.datasource.mailinglist.MailingListNetworkService
import com.zoho.campaigns.datasource.mailinglist.MailingListSyncContract
import com.zoho.campaigns.datasource.mailinglist.MailingListSyncService
import com.zoho.campaigns.datasource.org.OrgDataContract
import com.zoho.campaigns.datasource.org.OrgDataManager
import com.zoho.campaigns.datasource.org.OrgNetworkContract
import com.zoho.campaigns.datasource.org.OrgNetworkService
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.datasource.role.RoleDataManager
import com.zoho.campaigns.datasource.role.RoleDatabaseContract
import com.zoho.campaigns.datasource.role.RoleDatabaseService
import com.zoho.campaigns.datasource.role.RoleNetworkContract
import com.zoho.campaigns.datasource.role.RoleNetworkService
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataManager
import com.zoho.campaigns.datasource.synccrm.SyncCRMNetworkContract
import com.zoho.campaigns.datasource.synccrm.SyncCRMNetworkService
import com.zoho.campaigns.datasource.topic.TopicDataContract
import com.zoho.campaigns.datasource.topic.TopicDataManager
import com.zoho.campaigns.datasource.topic.TopicDatabaseContract
import com.zoho.campaigns.datasource.topic.TopicDatabaseService
import com.zoho.campaigns.datasource.topic.TopicNetworkContract
import com.zoho.campaigns.datasource.topic.TopicNetworkService
import com.zoho.campaigns.datasource.user.UserDataContract
import com.zoho.campaigns.datasource.user.UserDataManager
import com.zoho.campaigns.datasource.user.UserDatabaseContract
import com.zoho.campaigns.datasource.user.UserDatabaseService
import com.zoho.campaigns.datasource.user.UserNetworkContract
import com.zoho.campaigns.datasource.user.UserNetworkService
import com.zoho.campaigns.domain.campaign.usecase.CreateCampaign
import com.zoho.campaigns.domain.campaign.usecase.DeleteCampaign
import com.zoho.campaigns.domain.campaign.usecase.GetButtonOptions
import com.zoho.campaigns.domain.campaign.usecase.GetCampaignContent
import com.zoho.campaigns.domain.campaign.usecase.GetCampaignRecipients
import com.zoho.campaigns.domain.campaign.usecase.GetCampaigns
import com.zoho.campaigns.domain.campaign.usecase.GetComponentData
import com.zoho.campaigns.domain.campaign.usecase.GetRecentSentCampaigns
import com.zoho.campaigns.domain.campaign.usecase.GetSenderAddressList
import com.zoho.campaigns.domain.campaign.usecase.GetSocialWidgetConfig
import com.zoho.campaigns.domain.campaign.usecase.GetTemplates
import com.zoho.campaigns.domain.campaign.usecase.LinkTemplate
import com.zoho.campaigns.domain.campaign.usecase.SetComponentData
import com.zoho.campaigns.domain.campaign.usecase.SyncCampaigns
import com.zoho.campaigns.domain.campaign.usecase.UnLinkTemplate
import com.zoho.campaigns.domain.campaign.usecase.UpdateCampaign
import com.zoho.campaigns.domain.cardscanner.AddContactFields
import com.zoho.campaigns.domain.cardscanner.GetContactFields
import com.zoho.campaigns.domain.contacts.usecase.AddContacts
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberDetail
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberImage
import com.zoho.campaigns.domain.contacts.usecase.GetSubscriberList
import com.zoho.campaigns.domain.dashboard.usecase.GetDashboardData
import com.zoho.campaigns.domain.demo.GetDemoData
import com.zoho.campaigns.domain.folder.usecase.GetFolderCountData
import com.zoho.campaigns.domain.folder.usecase.GetFolderData
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults
import com.zoho.campaigns.domain.importandcontacts.usecase.CancelImport
import com.zoho.campaigns.domain.importandcontacts.usecase.ContactListImport
import com.zoho.campaigns.domain.importandcontacts.usecase.FileResultOverView
import com.zoho.campaigns.domain.importandcontacts.usecase.FileUpload
import com.zoho.campaigns.domain.importandcontacts.usecase.GetAnniversaryDateFormat
import com.zoho.campaigns.domain.importandcontacts.usecase.GetDateFormat
import com.zoho.campaigns.domain.importandcontacts.usecase.GetImportHistory
import com.zoho.campaigns.domain.importandcontacts.usecase.MappingFileColumns
import com.zoho.campaigns.domain.inapppurchase.usecase.CreateSubscription
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlanDetails
import com.zoho.campaigns.domain.inapppurchase.usecase.GetSubscriptionPlans
import com.zoho.campaigns.domain.inapppurchase.usecase.SendMailOnCreateSubscriptionFailure
import com.zoho.campaigns.domain.mailinglist.usecase.AddMailingList
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingListDetail
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingLists
import com.zoho.campaigns.domain.mailinglist.usecase.GetSegments
import com.zoho.campaigns.domain.mailinglist.usecase.SyncMailingLists
import com.zoho.campaigns.domain.org.usecase.CreateOrg
import com.zoho.campaigns.domain.org.usecase.GetOrgInfo
import com.zoho.campaigns.domain.org.usecase.GetPortals
import com.zoho.campaigns.domain.org.usecase.GetWorkspaces
import com.zoho.campaigns.domain.role.usecase.GetRole
import com.zoho.campaigns.domain.role.usecase.UpdateRoles
import com.zoho.campaigns.domain.synccrm.usecase.CreateCRMAccountIntegration
import com.zoho.campaigns.domain.synccrm.usecase.CreateMappingSync
import com.zoho.campaigns.domain.synccrm.usecase.CreateSync
import com.zoho.campaigns.domain.synccrm.usecase.GetCRMFields
import com.zoho.campaigns.domain.synccrm.usecase.GetCRMOrgInfo
import com.zoho.campaigns.domain.synccrm.usecase.GetCustomViews
import com.zoho.campaigns.domain.synccrm.usecase.GetModules
import com.zoho.campaigns.domain.synccrm.usecase.GetPreMappingFields
import com.zoho.campaigns.domain.synccrm.usecase.GetSyncAccountInfo
import com.zoho.campaigns.domain.synccrm.usecase.GetSyncDetail
import com.zoho.campaigns.domain.synccrm.usecase.GetSyncList
import com.zoho.campaigns.domain.topic.usecase.AddTopic
import com.zoho.campaigns.domain.topic.usecase.GetTopics
import com.zoho.campaigns.domain.user.usecase.GetUserData
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataContract
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataManager
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadNetworkContract
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadNetworkService
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserDetails
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserImage
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserStatus
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.localcachedataservice.CampaignLocalCacheDataService
import com.zoho.campaigns.localcachedataservice.DashboardLocalCacheDataService
import com.zoho.campaigns.localcachedataservice.MailingListLocalCacheDataService
import com.zoho.campaigns.pushnotification.datasource.PushNotificationDataContract
import com.zoho.campaigns.pushnotification.datasource.PushNotificationDataManager
import com.zoho.campaigns.pushnotification.datasource.PushNotificationNetworkContract
import com.zoho.campaigns.pushnotification.datasource.PushNotificationNetworkService
import com.zoho.campaigns.pushnotification.domain.usecase.DeRegisterPushNotification
import com.zoho.campaigns.pushnotification.domain.usecase.RegisterForPushNotification
import com.zoho.campaigns.recentactivities.datasource.RecentActivityDataManager
import com.zoho.campaigns.recentactivities.datasource.RecentActivityDatabaseService
import com.zoho.campaigns.recentactivities.datasource.RecentActivityNetworkService
import com.zoho.campaigns.recentactivities.domain.usecase.GetRecentActivities
import com.zoho.campaigns.recentactivities.viewpresenter.RecentActivityListPresenter
import com.zoho.campaigns.settings.SettingsPresenter
import com.zoho.campaigns.settings.datasource.SettingsDataManager
import com.zoho.campaigns.settings.datasource.SettingsNetworkService
import com.zoho.campaigns.settings.feedback.domain.model.usecase.SendFeedback
import com.zoho.campaigns.settings.feedback.viewpresenter.FeedbackPresenter
import com.zoho.campaigns.settings.securityandprivacy.SecurityPrivacyPresenter
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetLocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetUserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.MailingListDetailPresenter
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.listoverview.ListOverviewPresenter
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.localsubscribers.LocalSubscribersPresenter
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.relatedcampaigns.RelatedCampaignListPresenter
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.useragentstatistics.UserAgentStatisticsPresenter
import com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter.MailingListsPresenter
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.domain.usecase.AddSubscriber
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.AddSubscriberPresenter
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.MailingListSelectionPresenter
import com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.ZCSubscriberDetailPresenter
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListPresenter
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist.SurveyRecipientListPresenter
import com.zoho.campaigns.util.NetworkPayloadImpl
import com.zoho.campaigns.util.NotificationBroadCastReceiver
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UserAgentUtil
import com.zoho.campaigns.usernotpresent.UserNotPresentContract
import com.zoho.campaigns.usernotpresent.UserNotPresentPresenter
import com.zoho.campaigns.viewpresenter.campaign.CampaignPreviewImageLoader
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonComponentViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.recipients.CampaignRecipientsViewModel
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListPresenter
import com.zoho.campaigns.viewpresenter.contacts.AddContactViewModel
import com.zoho.campaigns.viewpresenter.dashboard.DashboardPresenter
import com.zoho.campaigns.viewpresenter.dashboard.UserImageLoader
import com.zoho.campaigns.viewpresenter.filter.FilterViewModel
import com.zoho.campaigns.viewpresenter.filter.FolderListViewModel
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.contactlist.ContactListViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSearchSelectionViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.MappingViewModel
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewViewModel
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListViewModel
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailViewModel
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentContactListViewModel
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListViewModel
import com.zoho.campaigns.viewpresenter.main.MainContract
import com.zoho.campaigns.viewpresenter.main.MainPresenter
import com.zoho.campaigns.viewpresenter.settings.SettingsActivityViewModel
import com.zoho.campaigns.viewpresenter.settings.SettingsFragmentViewModel
import com.zoho.campaigns.viewpresenter.settings.SignOutViewModel
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionViewModel
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailViewModel
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListViewModel
import com.zoho.campaigns.viewpresenter.synccrm.accounts.CRMAccountInfoViewModel
import com.zoho.campaigns.viewpresenter.synccrm.history.SyncCrmHistoryDetailViewModel
import com.zoho.campaigns.viewpresenter.synccrm.history.SyncCrmHistoryListViewModel
import com.zoho.campaigns.viewpresenter.synccrm.syncsetup.CreateSyncViewModel

/**
 * Has no properties: each provider is a plain function whose result is built from other providers
 * at call time. Two results share an object only if a factory they reach (getInstance, init,
 * newInstance, instance) hands back one it keeps itself.
 */
object Injection {

    /**
     * Most presenters and ViewModels below get their handler through this call, so they all get
     * whatever UseCaseHandler.getInstance returns.
     */
    fun provideUseCaseHandler(): UseCaseHandler {
        return UseCaseHandler.getInstance()
    }

    /**
     * The return type is Otto's Bus, so callers depend on the library type and never see EventBus
     * itself.
     */
    fun provideEventBus(): Bus {
        return EventBus.instance
    }

    /**
     * Called from many places: network stacks, URL factory, image loaders and several presenters.
     * Each of those calls runs AuthProvider.newInstance(context) again.
     */
    fun provideAuthProvider(context: Context): AuthProvider {
        return AuthProvider.newInstance(context)
    }

    /**
     * Some providers below call SharedPreferenceManager.getSharedPreference directly instead. That
     * is the same call this method makes.
     */
    fun providePreferenceManager(context: Context): SharedPreferences {
        return SharedPreferenceManager.getSharedPreference(context)
    }

    /**
     * The Retrofit-based stack, built from the auth provider and preferences. The sync-CRM,
     * bulk-import and topic network services get only this stack. The campaign, org and
     * create-campaign network services get it alongside AppNetworkService.
     */
    fun provideRetrofitNetworkService(context: Context): RetrofitNetworkService {
        return RetrofitNetworkService.newInstance(provideAuthProvider(context), providePreferenceManager(context))
    }

    //***************************  AUTHENTICATION PROVIDERS ************************************//

    private fun provideAppNetworkService(context: Context): AppNetworkService {
        // Builds the OkHttp-based stack, with a payload of user agent, a fixed client string,
        // org_id and workspace_id. Both IDs are read from preferences when this method runs, so a
        // service built before the org or workspace changed was given the earlier values. The
        // one-argument getString is the imported extension. The two-argument call resolves to
        // SharedPreferences' own member, which returns "0" when workspace_id is missing. Each
        // provider that needs this stack calls here again rather than sharing one.
        return AppNetworkService.newInstance(provideAuthProvider(context), providePreferenceManager(context),
                NetworkClientProvider.getOkhttpClient(), AppNetworkService.NetworkServicePayload(UserAgentUtil.getUserAgent(context),
                 "campaigns/android/020017", SharedPreferenceManager.getSharedPreference(context).getString("org_id"), SharedPreferenceManager.getSharedPreference(context).getString("workspace_id", "0")),
                NetworkPayloadImpl(context))
    }

    /**
     * Returns the AppUrlService object itself whatever context is given.
     * provideAuthenticationNetworkContract passes that same object directly.
     */
    fun provideAppUrlService(context: Context): AppUrlService {
        return AppUrlService
    }

    /**
     * SignOut runs on the authentication data contract, so each SignOut handed to a presenter
     * comes with its own run of the database and network authentication chain.
     */
    fun provideSignOut(context: Context): SignOut {
        return SignOut(provideAuthenticationDataContract(context))
    }

    /**
     * Joins the local and remote authentication sides built by the next two providers. The manager
     * is given the database contract first.
     */
    fun provideAuthenticationDataContract(context: Context): AuthenticationDataContract {
        return AuthenticationDataManager.newInstance(provideAuthenticationDatabaseContract(context),
                provideAuthenticationNetworkContract(context))
    }

    /**
     * The local side: AppDatabaseService over this context's ContentResolver, plus the app's
     * SharedPreferences.
     */
    fun provideAuthenticationDatabaseContract(context: Context): AuthenticationDatabaseContract {
        return AuthenticationDatabaseService.newInstance(AppDatabaseService.init(context.contentResolver),
                providePreferenceManager(context))
    }

    /**
     * The remote side gets four parts: the OkHttp-based stack, the mobile-proxy UrlFactory,
     * another AuthProvider, and the raw AppUrlService object next to the factory that already
     * wraps it.
     */
    fun provideAuthenticationNetworkContract(context: Context): AuthenticationNetworkContract {
        return AuthenticationNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context),
                provideAuthProvider(context), AppUrlService)
    }

    /**
     * GetUserStatus, GetUserDetails and GetUserImage each call provideInitialDownloadDataContract
     * separately, so no two of them are handed the same contract call's result.
     */
    fun provideGetUserStatus(context: Context): GetUserStatus {
        return GetUserStatus(provideInitialDownloadDataContract(context))
    }

    fun provideGetUserDetails(context: Context): GetUserDetails {
        return GetUserDetails(provideInitialDownloadDataContract(context))
    }

    fun provideGetUserImage(context: Context): GetUserImage {
        return GetUserImage(provideInitialDownloadDataContract(context))
    }

    /**
     * The presenter's GetUserStatus and SignOut reach the network through separate chains:
     * initial-download and authentication.
     */
    fun provideUserNotPresentPresenter(context: Context): UserNotPresentContract.Presenter {
        return UserNotPresentPresenter(provideUseCaseHandler(), provideGetUserStatus(context), provideSignOut(context))
    }

    /**
     * ResetApp, like SignOut, is built on the authentication data contract and not on any feature
     * data manager.
     */
    fun provideResetApp(context: Context): ResetApp {
        return ResetApp(provideAuthenticationDataContract(context))
    }

    fun provideInitialDownloadDataContract(context: Context): InitialDownloadDataContract {
        // Pairs the initial-download network service with a ZCImageService. Each of the two gets
        // AppNetworkService and UrlFactory from its own provider calls.
        return InitialDownloadDataManager.newInstance(provideInitialDownloadNetworkContract(context),
                ZCImageService.newInstance(provideAppNetworkService(context), provideUrlFactory(context)))
    }

    fun provideInitialDownloadNetworkContract(context: Context): InitialDownloadNetworkContract {
        // Network-only: InitialDownloadDataManager is given no database contract.
        return InitialDownloadNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
    }

    fun provideSettingsFragmentViewModel(fragment: Fragment): SettingsFragmentViewModel {
        // Fragment-scoped: ViewModelProvider.get returns the fragment's stored
        // SettingsFragmentViewModel if it has one, and only otherwise asks the factory to create
        // it. The six dependencies are built before get runs, so their chains are built on every
        // call even when the stored ViewModel comes back. requireContext throws
        // IllegalStateException if the fragment is not attached.
        return ViewModelProvider(fragment, SettingsFragmentViewModel.SettingFragmentViewModelFactory(provideUseCaseHandler(),
                provideRegisterForPushNotification(fragment.requireContext()),
                provideDeRegisterForPushNotification(fragment.requireContext()),
                SharedPreferenceManager.getSharedPreference(fragment.requireContext()),
                provideGetSubscriptionPlanDetails(fragment.requireContext()),
                provideGetOrgInfo(fragment.requireContext()),
                provideGetRoles(fragment.requireContext()))).get(SettingsFragmentViewModel::class.java)
    }

    fun provideSettingsActivityViewModel(activity: FragmentActivity): SettingsActivityViewModel {
        // Activity-scoped, so fragments asking through the same activity get one
        // SettingsActivityViewModel. The activity is itself a Context, so it goes straight into
        // the context-taking providers.
        return ViewModelProvider(activity, SettingsActivityViewModel.SettingActivityViewModelFactory(provideUseCaseHandler(),
                provideDeRegisterForPushNotification(activity), provideSignOut(activity), SharedPreferenceManager.getSharedPreference(activity))).get(SettingsActivityViewModel::class.java)
    }

    fun provideMainPresenter(context: Context): MainContract.Presenter {
        // The newer main screen's presenter takes twelve arguments. Among them, user details, user
        // image, push registration, org info, roles, plan details, sign-out and reset each bring
        // their own data chain.
        return MainPresenter(provideUseCaseHandler(), provideAuthProvider(context),
                provideGetUserDetails(context), provideGetUserImage(context), provideRegisterForPushNotification(context),
                SharedPreferenceManager.getSharedPreference(context), context.resources, provideGetOrgInfo(context), provideUpdateRoles(context), provideGetSubscriptionPlanDetails(context), provideSignOut(context), provideResetApp(context))
    }

    //******************************* PUSH NOTIFICATIONS PROVIDERS************************************************//

    fun provideRegisterForPushNotification(context: Context): RegisterForPushNotification {
        // Registration and deregistration both sit on the push-notification data contract.
        // Settings, sign-out and main-screen objects below take one or both.
        return RegisterForPushNotification(providePushNotificationDataContract(context))
    }

    fun provideDeRegisterForPushNotification(context: Context): DeRegisterPushNotification {
        return DeRegisterPushNotification(providePushNotificationDataContract(context))
    }

    fun providePushNotificationDataContract(context: Context): PushNotificationDataContract {
        // Network-only: PushNotificationDataManager receives no database contract.
        return PushNotificationDataManager.newInstance(providePushNotificationNetworkContract(context))
    }

    fun providePushNotificationNetworkContract(context: Context): PushNotificationNetworkContract {
        return PushNotificationNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
    }

    //******************************* MAIN PROVIDERS ***********************************************//

    fun provideDashboardPresenter(context: Context): DashboardPresenter {
        // The dashboard presenter is given the user-image use case, resources and preferences, but
        // no dashboard-data use case.
        return DashboardPresenter(provideUseCaseHandler(),
                provideGetUserImage(context),
                context.resources,
                providePreferenceManager(context))
    }

    //******************************* CAMPAIGN PRESENTER PROVIDER **********************************//

    fun provideCampaignListPresenter(context: Context): CampaignListPresenter {
        // GetCampaigns and SyncCampaigns each call provideCampaignDataContract themselves, so the
        // presenter holds two separately built campaign chains, plus SignOut and preferences.
        return CampaignListPresenter(provideUseCaseHandler(), provideGetCampaigns(context), provideSignOut(context),
                providePreferenceManager(context), provideSyncCampaigns(context))
    }

    //****************************** SYNC MANAGER PROVIDER *****************************************//

    fun provideOfflineSyncManager(context: Context): SyncUtils.TriggerSyncListener {
        // Hands OfflineSyncManager.init the campaign, mailing-list and subscriber sync contracts
        // and a TransactionService. Each sync contract also calls provideTransactionService inside
        // its own provider, so the manager's and the contracts' transaction services come from
        // separate TransactionService.init calls.
        return OfflineSyncManager.init(provideCampaignSyncContract(context),
                provideMailingListSyncContract(context), provideSubscriberSyncContract(context), provideTransactionService(context))
    }

    //****************************** TRANSACTION SERVICE PROVIDER **********************************//

    fun provideTransactionService(context: Context): TransactionService {
        // Every sync-contract provider and the offline sync manager obtain their transaction
        // service here, each from AppDatabaseService.init over the context's resolver.
        return TransactionService.init(AppDatabaseService.init(context.contentResolver))
    }

    //******************************* USE CASE PROVIDERS *******************************************//

    fun provideGetCampaigns(context: Context): GetCampaigns {
        // Campaign use cases from here to GetLastSentCampaign wrap provideCampaignDataContract,
        // each with its own call into that chain.
        return GetCampaigns(provideCampaignDataContract(context))
    }

    fun provideGetGlobalSearchResults(context: Context): GetGlobalSearchResults {
        // Search use case over the global-search contract, which pairs a database service with a
        // network service.
        return GetGlobalSearchResults(provideGlobalSearchResultsDataContract(context))
    }

    fun provideGetUserData(context: Context): GetUserData {
        // User data for the filter ViewModel. The chain's database service also holds a role data
        // contract.
        return GetUserData(provideUserDataContract(context))
    }

    fun provideGetFolderData(context: Context): GetFolderData {
        // GetFolderData and GetFolderCountData each build their own folder contract.
        // FolderListViewModel takes both.
        return GetFolderData(provideFolderDataContract(context))
    }

    fun provideGetFolderCountData(context: Context): GetFolderCountData {
        return GetFolderCountData(provideFolderDataContract(context))
    }

    fun provideSyncCampaigns(context: Context): SyncCampaigns {
        // Runs on the same campaign contract chain as GetCampaigns. CampaignListPresenter receives
        // both.
        return SyncCampaigns(provideCampaignDataContract(context))
    }

    fun provideSyncMailingLists(context: Context): SyncMailingLists {
        // Sync for mailing lists goes through the full three-part mailing-list contract: database,
        // network and sync service.
        return SyncMailingLists(provideMailingListDataContract(context))
    }

    fun provideGetCampaignDetail(context: Context): GetCampaignDetail {
        // Campaign detail, report, reach, A/B split and survey use cases differ only in type. All
        // five wrap the same newer campaign contract chain.
        return GetCampaignDetail(provideCampaignDataContract(context))
    }

    fun provideGetCampaignReport(context: Context): GetCampaignReport {
        return GetCampaignReport(provideCampaignDataContract(context))
    }

    fun provideGetCampaignReach(context: Context): GetCampaignReach {
        return GetCampaignReach(provideCampaignDataContract(context))
    }

    fun provideGetABSplitDetail(context: Context): GetABSplitDetail {
        return GetABSplitDetail(provideCampaignDataContract(context))
    }

    fun provideGetSurveyDetail(context: Context): GetSurveyDetail {
        return GetSurveyDetail(provideCampaignDataContract(context))
    }

    fun provideGetCampaignRecipients(context: Context): GetCampaignRecipients {
        // Newer recipients use case from the domain.campaign package.
        // provideCampaignRecipientPresenter uses a different class of the same simple name.
        return GetCampaignRecipients(provideCampaignDataContract(context))
    }

    fun provideOpensByLocations(context: Context):GetOpensByLocations{
        return GetOpensByLocations(provideCampaignDataContract(context))
    }

    fun provideUpdateCampaignStatus(context: Context): UpdateCampaignStatus {
        // UpdateCampaignStatus and SendCampaign are also handed to notification-action objects
        // near the end of this object.
        return UpdateCampaignStatus(provideCampaignDataContract(context))
    }

    fun provideSendCampaign(context: Context): SendCampaign {
        return SendCampaign(provideCampaignDataContract(context))
    }

    fun provideCloneCampaign(context: Context): CloneCampaign {
        // Clone and merge-tag use cases feed CloneCampaignPresenter and MergeTagsPresenter through
        // the same campaign contract chain.
        return CloneCampaign(provideCampaignDataContract(context))
    }

    fun provideGetMergeTags(context: Context): GetMergeTags{
        return GetMergeTags(provideCampaignDataContract(context))
    }

    fun provideGetLastSentCampaign(context: Context): GetLastSentCampaign {
        return GetLastSentCampaign(provideCampaignDataContract(context))
    }

    fun provideGetMailingLists(context: Context): GetMailingLists {
        // GetMailingLists, GetMailingListDetail and GetSegments each build the full mailing-list
        // contract. The add-mailing-list flow uses a network-only variant instead.
        return GetMailingLists(provideMailingListDataContract(context))
    }

    fun provideGetMailingListDetail(context: Context): GetMailingListDetail {
        return GetMailingListDetail(provideMailingListDataContract(context))
    }

    fun provideGetSegments(context: Context): GetSegments {
        return GetSegments(provideMailingListDataContract(context))
    }

    fun provideGetSubscriberList(context: Context): GetSubscriberList {
        // Subscriber list, detail and image use cases each build the four-part subscriber
        // contract: database, network, sync and image.
        return GetSubscriberList(provideSubscriberDataContract(context))
    }

    fun provideGetSubscriberDetail(context: Context): GetSubscriberDetail {
        return GetSubscriberDetail(provideSubscriberDataContract(context))
    }

    fun provideGetSubscriberImage(context: Context): GetSubscriberImage {
        return GetSubscriberImage(provideSubscriberDataContract(context))
    }

    fun providePortalViewModel(fragment: Fragment): PortalViewModel {
        // Fragment-scoped PortalViewModel. Its factory gets both GetPortals and CreateOrg.
        return ViewModelProvider(fragment, PortalViewModel.PortalViewModelFactory(provideUseCaseHandler(),
                provideGetPortals(fragment.requireContext()), provideCreateOrg(fragment.requireContext()))).get(PortalViewModel::class.java)
    }

    fun providePortalViewModel(activity: FragmentActivity): PortalViewModel {
        // Activity-scoped overload whose factory gets only GetPortals, so a PortalViewModel
        // created through here has no CreateOrg. Fragment and activity keep separate ViewModel
        // stores, so this and the fragment overload do not hand back each other's instance.
        return ViewModelProvider(activity, PortalViewModel.PortalViewModelFactory(provideUseCaseHandler(),
                provideGetPortals(activity))).get(PortalViewModel::class.java)
    }

    fun provideGetPortals(context: Context): GetPortals {
        // Portal, org creation, org info and workspace use cases share one shape: each wraps
        // provideOrgDataContract, which is network-only.
        return GetPortals(provideOrgDataContract(context))
    }

    fun provideCreateOrg(context: Context): CreateOrg {
        return CreateOrg(provideOrgDataContract(context))
    }

    fun provideGetOrgInfo(context: Context): GetOrgInfo {
        return GetOrgInfo(provideOrgDataContract(context))
    }

    fun provideGetWorkspaces(context: Context): GetWorkspaces {
        return GetWorkspaces(provideOrgDataContract(context))
    }

    //***********************************SUBSCRIPTION USE CASE PROVIDERS**********************************************//

    internal fun provideGetSubscriptionPlan(context: Context): GetSubscriptionPlans {
        // internal, so only this module can reach it. All subscription use cases wrap the
        // network-only in-app-purchase contract, each with its own call.
        return GetSubscriptionPlans(provideInAppPurchaseDataContract(context))
    }

    fun provideGetSubscriptionPlanDetails(context: Context): GetSubscriptionPlanDetails {
        // Public, unlike its neighbours, because settings and main-screen builders above pass it
        // on.
        return GetSubscriptionPlanDetails(provideInAppPurchaseDataContract(context))
    }

    internal fun provideCreateSubscription(context: Context): CreateSubscription {
        return CreateSubscription(provideInAppPurchaseDataContract(context))
    }

    internal fun provideSendMailOnCreateSubscriptionFailure(context: Context): SendMailOnCreateSubscriptionFailure {
        return SendMailOnCreateSubscriptionFailure(provideInAppPurchaseDataContract(context))
    }

    //************************************* ROLE USE CASE PROVIDERS**************************************************//

    fun provideGetRoles(context: Context): GetRole {
        // Role reads and updates share the role contract. That contract is also nested inside the
        // user, campaign and mailing-list database services.
        return GetRole(provideRoleDataContract(context))
    }

    fun provideUpdateRoles(context: Context): UpdateRoles {
        return UpdateRoles(provideRoleDataContract(context))
    }

    //************************************* ADD USE CASE PROVIDERS**************************************************//

    fun provideAddContact(context: Context): AddContacts {
        // Adds contacts through ContactDataManager, which is given only a network service.
        return AddContacts(provideAddContactDataContract(context))
    }

    fun provideAddMailingLists(context: Context): AddMailingList {
        // Uses provideAddMailingListDataContract, the network-only mailing-list manager, not the
        // three-part one that list reading uses.
        return AddMailingList(provideAddMailingListDataContract(context))
    }

    //************************************* SYNC CRM USE CASE PROVIDERS**************************************************//

    fun provideSyncAccountInfoViewModel(fragment: Fragment): CRMAccountInfoViewModel {
        // The factory gets four sync-CRM use cases, each calling provideSyncCRMDataContract on its
        // own. Each call reaches the Retrofit-only network service.
        return ViewModelProvider(fragment, CRMAccountInfoViewModel.SyncAccountInfoViewModelFactory(provideUseCaseHandler(),
                provideGetSyncCrmAccountInfo(fragment.requireContext()), provideGetCrmOrgInfo(fragment.requireContext())
        , provideGetModules(fragment.requireContext()), provideCreateCRMAccountIntegration(fragment.requireContext()))).get(CRMAccountInfoViewModel::class.java)
    }

    fun provideGetSyncCrmAccountInfo(context: Context): GetSyncAccountInfo {
        return GetSyncAccountInfo(provideSyncCRMDataContract(context))
    }

    fun provideGetCrmOrgInfo(context: Context): GetCRMOrgInfo {
        return GetCRMOrgInfo(provideSyncCRMDataContract(context))
    }

    fun provideGetModules(context: Context): GetModules {
        return GetModules(provideSyncCRMDataContract(context))
    }

    fun provideCreateCRMAccountIntegration(context: Context): CreateCRMAccountIntegration {
        return CreateCRMAccountIntegration(provideSyncCRMDataContract(context))
    }

    fun provideSyncCrmHistoryViewModel(fragment: Fragment): SyncCrmHistoryListViewModel {
        // Sync history list. The history detail ViewModel below has a separate GetSyncDetail.
        return ViewModelProvider(fragment, SyncCrmHistoryListViewModel.SyncCrmHistoryListViewModelFactory(provideUseCaseHandler(),
                provideSyncCrmListHistory(fragment.requireContext()))).get(SyncCrmHistoryListViewModel::class.java)
    }

    fun provideSyncCrmListHistory(context: Context): GetSyncList {
        return GetSyncList(provideSyncCRMDataContract(context))
    }

    fun provideCreateSyncViewModel(fragment: Fragment): CreateSyncViewModel {
        // CreateSync and GetCustomViews both reach the Retrofit-only sync-CRM chain.
        return ViewModelProvider(fragment, CreateSyncViewModel.CreateSyncViewModelFactory(provideUseCaseHandler(),
                provideCreateSyncSetup(fragment.requireContext()), provideCustomViews(fragment.requireContext()))).get(CreateSyncViewModel::class.java)
    }

    fun provideCreateSyncSetup(context: Context): CreateSync {
        return CreateSync(provideSyncCRMDataContract(context))
    }

    fun provideCustomViews(context: Context): GetCustomViews {
        return GetCustomViews(provideSyncCRMDataContract(context))
    }

    fun provideSyncMapping(context: Context): CreateMappingSync {
        return CreateMappingSync(provideSyncCRMDataContract(context))
    }

    fun provideGetCRMField(context: Context): GetCRMFields {
        return GetCRMFields(provideSyncCRMDataContract(context))
    }

    fun providePreMappingFields(context: Context): GetPreMappingFields {
        return GetPreMappingFields(provideSyncCRMDataContract(context))
    }

    fun provideSynCrmMappingViewModel(fragment: Fragment): com.zoho.campaigns.viewpresenter.synccrm.mapping.MappingViewModel {
        // Fully qualified because the simple name MappingViewModel is already imported for the
        // bulk-import mapping screen. Besides three sync-CRM use cases, the factory gets
        // GetContactFields from the card-scanner chain.
        return ViewModelProvider(fragment, com.zoho.campaigns.viewpresenter.synccrm.mapping.MappingViewModel.SyncMappingViewModelFactory(provideUseCaseHandler(),
                provideSyncMapping(fragment.requireContext()), provideGetCRMField(fragment.requireContext()),
        provideGetContactField(fragment.requireContext()), providePreMappingFields(fragment.requireContext()))).get(com.zoho.campaigns.viewpresenter.synccrm.mapping.MappingViewModel::class.java)
    }

    fun provideSyncCrmHistoryDetailViewModel(fragment: Fragment): SyncCrmHistoryDetailViewModel {
        // Fragment-scoped ViewModel for one sync's detail, built on GetSyncDetail.
        return ViewModelProvider(fragment, SyncCrmHistoryDetailViewModel.SyncListDetailViewModelFactory(provideUseCaseHandler(),
                provideSyncCrmDetailHistory(fragment.requireContext()))).get(SyncCrmHistoryDetailViewModel::class.java)
    }

    fun provideSyncCrmDetailHistory(context: Context): GetSyncDetail {
        return GetSyncDetail(provideSyncCRMDataContract(context))
    }

    fun provideSyncCRMDataContract(context: Context): SyncCRMDataContract {
        // Network-only manager. Every sync-CRM use case above reaches Retrofit through this.
        return SyncCRMDataManager.newInstance(provideSyncCRMNetworkContract(context))
    }

    fun provideSyncCRMNetworkContract(context: Context): SyncCRMNetworkContract {
        // Gets only the Retrofit stack: no AppNetworkService and no UrlFactory.
        return SyncCRMNetworkService.newInstance(provideRetrofitNetworkService(context))
    }

    //************************************* DATA CONTRACT PROVIDERS **************************************************//

    fun provideCampaignDataContract(context: Context): CampaignDataContract {
        // The manager is handed a local service, a network service and a sync contract.
        // provideCampaignSyncContract calls the local and network providers again, so the manager
        // and the sync service each receive the result of their own calls. Counting the role
        // contract inside the local service, one call here reaches provideAppNetworkService
        // several times.
        return CampaignDataManager.getInstance(provideCampaignLocalDataService(context),
                provideCampaignNetworkDataService(context), provideCampaignSyncContract(context))
    }

    fun provideGlobalSearchResultsDataContract(context: Context): GlobalSearchResultsDataContract {
        // Takes the ContentResolver-based local provider, so it passes context.contentResolver
        // rather than the context.
        return GlobalSearchResultsDataManager.getInstance(provideGlobalSearchResultsLocalDataService(context.contentResolver),
                provideGlobalSearchResultsNetworkDataService(context))
    }

    fun provideFolderDataContract(context: Context): FolderDataContract {
        // The folder pair: local service over the resolver, network service over the OkHttp-based
        // stack.
        return FolderDataManager.getInstance(provideFolderLocalDataService(context.contentResolver),
                provideFolderNetworkDataService(context))
    }

    fun provideUserDataContract(context: Context): UserDataContract {
        // The user database provider takes the whole context, because it also builds a role data
        // contract.
        return UserDataManager.getInstance(provideUserLocalDataService(context),
                provideUserNetworkDataService(context))
    }

    fun provideMailingListDataContract(context: Context): MailingListDataContract {
        // Same three-part pattern as campaigns. The sync contract again builds its own database
        // and network services.
        return MailingListDataManager.getInstance(provideMailingListDatabaseService(context),
                provideMailingListNetworkService(context), provideMailingListSyncContract(context))
    }

    fun provideSubscriberDataContract(context: Context): ZCSubscriberDataContract {
        // Four parts: database, network, sync contract and a ZCImageService. The image service
        // gets its own AppNetworkService and UrlFactory.
        return ZCSubscriberDataManager.getInstance(provideSubscriberDatabaseService(context.contentResolver),
                provideSubscriberNetworkService(context), provideSubscriberSyncContract(context),
                ZCImageService.newInstance(provideAppNetworkService(context), provideUrlFactory(context)))
    }

    /**
     * DATABASE SERVICE PROVIDERS
     */

    fun provideFolderLocalDataService(contentResolver: ContentResolver): FolderDatabaseContract {
        // Database services in this group all wrap AppDatabaseService.init over the given
        // resolver. Folder and global search need nothing else.
        return FolderDatabaseService.getInstance(AppDatabaseService.init(contentResolver))
    }

    fun provideUserLocalDataService(context: Context): UserDatabaseContract {
        // Also given a role data contract, network side included, so building local user storage
        // reaches the network stack too.
        return UserDatabaseService.getInstance(AppDatabaseService.init(context.contentResolver)
                , provideRoleDataContract(context))
    }

    fun provideGlobalSearchResultsLocalDataService(contentResolver: ContentResolver): GlobalSearchResultsDatabaseContract {
        return GlobalSearchResultsDatabaseService.getInstance(AppDatabaseService.init(contentResolver))
    }

    fun provideCampaignLocalDataService(context: Context): CampaignDatabaseContract {
        // Three inputs: the database, a campaign cache data source over preferences, and a role
        // data contract.
        return CampaignDatabaseService.getInstance(AppDatabaseService.init(context.contentResolver)
                , provideCampaignLocalCacheDataSource(providePreferenceManager(context)),provideRoleDataContract(context))
    }

    fun provideFolderNetworkDataService(context: Context): FolderNetworkContract {
        // Folder, user and global-search network services take the same two inputs: the
        // OkHttp-based stack and the mobile-proxy URL factory.
        return FolderNetworkService.newInstance(provideAppNetworkService(context),
                provideUrlFactory(context))
    }

    fun provideUserNetworkDataService(context: Context): UserNetworkContract {
        return UserNetworkService.newInstance(provideAppNetworkService(context),
                provideUrlFactory(context))
    }

    fun provideGlobalSearchResultsNetworkDataService(context: Context): GlobalSearchResultsNetworkContract {
        return GlobalSearchResultsNetworkService.newInstance(provideAppNetworkService(context),
                provideUrlFactory(context))
    }

    //NETWORK PROVIDERS

    fun provideCampaignNetworkDataService(context: Context): CampaignNetworkContract {
        // Gets both network stacks plus the URL factory; the org and create-campaign services do
        // the same.
        return CampaignNetworkService.newInstance(provideAppNetworkService(context),
                provideRetrofitNetworkService(context), provideUrlFactory(context))
    }

    fun provideMailingListDatabaseService(context: Context): MailingListDatabaseContract {
        // The mailing-list database service mirrors the campaign one: the database, a cache over
        // preferences, and a role contract.
        return MailingListDatabaseService.init(AppDatabaseService.init(context.contentResolver),
                provideMailingListLocalCacheDataSource(providePreferenceManager(context)),provideRoleDataContract(context))
    }

    fun provideMailingListNetworkService(context: Context): MailingListNetworkContract {
        // Built the same way as provideAddMailingNetworkService further down.
        return MailingListNetworkService.newInstance(provideAppNetworkService(context),
                provideUrlFactory(context))
    }

    fun provideSubscriberDatabaseService(contentResolver: ContentResolver): ZCSubscriberDatabaseContract {
        // Wraps only the database. The subscriber chain has no cache data source or role contract.
        return ZCSubscriberDatabaseService.getInstance(AppDatabaseService.init(contentResolver))
    }

    fun provideSubscriberNetworkService(context: Context): ZCSubscriberNetworkService {
        // The return type is the concrete ZCSubscriberNetworkService class, not a contract
        // interface.
        return ZCSubscriberNetworkService.newInstance(provideAppNetworkService(context),
                provideUrlFactory(context))
    }

    /**
     * SYNC CONTRACT PROVIDERS
     */

    fun provideCampaignSyncContract(context: Context): CampaignSyncContract {
        // Gives the sync service a local, a network and a transaction service.
        // provideCampaignDataContract and provideOfflineSyncManager both call this.
        return CampaignSyncService.init(provideCampaignLocalDataService(context),
                provideCampaignNetworkDataService(context), provideTransactionService(context))
    }

    fun provideMailingListSyncContract(context: Context): MailingListSyncContract {
        // Same three-part sync wiring for mailing lists, each part from its own provider call.
        return MailingListSyncService.init(provideMailingListDatabaseService(context),
                provideMailingListNetworkService(context), provideTransactionService(context))
    }

    fun provideSubscriberSyncContract(context: Context): SubscriberSyncContract {
        // The subscriber database side goes in through the resolver-only provider.
        return SubscriberSyncService.init(provideSubscriberDatabaseService(context.contentResolver),
                provideSubscriberNetworkService(context), provideTransactionService(context))
    }

    fun provideOrgDataContract(context: Context): OrgDataContract {
        // Network-only org manager, used by the portal, org creation, org info and workspace use
        // cases.
        return OrgDataManager.newInstance(provideOrgNetworkContract(context))
    }

    private fun provideOrgNetworkContract(context: Context): OrgNetworkContract {
        // Private, so only provideOrgDataContract builds it. It gets both network stacks.
        return OrgNetworkService.newInstance(provideAppNetworkService(context), provideRetrofitNetworkService(context), provideUrlFactory(context))
    }

    private fun provideUrlFactory(context: Context): UrlFactory {
        // Private. Every network service, image service and image loader gets its URL factory
        // here: a MobileProxyUrlFactory over the AppUrlService object and another AuthProvider.
        return MobileProxyUrlFactory.newInstance(provideAppUrlService(context), provideAuthProvider(context))
    }

    //***********************************SUBSCRIPTION DATA CONTRACT PROVIDERS**********************************************//

    fun provideInAppPurchaseDataContract(context: Context): InAppPurchaseDataContract {
        // Network-only, so purchase data is never read from the local database on this path.
        return InAppPurchaseDataManager.newInstance(provideInAppPurchaseNetworkContract(context))
    }

    fun provideInAppPurchaseNetworkContract(context: Context): InAppPurchaseNetworkContract {
        return InAppPurchaseNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
    }

    /************************************ROLE DATA CONTRACT PROVIDERS **********************************************/

    fun provideRoleDataContract(context: Context): RoleDataContract {
        // The role pair: a database service over the resolver and a network service. Database
        // services that take roles call this whole method.
        return RoleDataManager.newInstance(provideRoleDatabaseContract(context.contentResolver), provideRoleNetworkContract(context))
    }

    fun provideRoleDatabaseContract(contentResolver: ContentResolver): RoleDatabaseContract {
        return RoleDatabaseService.newInstance(AppDatabaseService.init(contentResolver))
    }

    fun provideRoleNetworkContract(context: Context): RoleNetworkContract {
        return RoleNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
    }
    /************************************ADD DATA CONTRACT PROVIDERS **********************************************/

    fun provideAddContactDataContract(context: Context): ContactDataContract {
        // Network-only contact manager created through getInstance with a single argument.
        return ContactDataManager.getInstance(provideContactNetworkService(context))
    }

    fun provideAddMailingListDataContract(context: Context): MailingListDataContract {
        // Single-argument getInstance on the same MailingListDataManager class that
        // provideMailingListDataContract calls with three. This call passes only a network
        // service.
        return MailingListDataManager.getInstance(provideAddMailingNetworkService(context))
    }

    /************************************ CARD SCANNER PROVIDERS **********************************************/

    fun provideGetContactField(context: Context): GetContactFields {
        // GetContactFields feeds both the sync-CRM mapping ViewModel and the bulk-import mapping
        // ViewModel through the card-scanner contract.
        return GetContactFields(provideContactFieldDataContract(context))
    }

    fun provideAddContactField(context: Context): AddContactFields {
        // Writes contact fields through the same card-scanner contract that GetContactFields
        // reads.
        return AddContactFields(provideContactFieldDataContract(context))
    }

    fun provideContactFieldDataContract(context: Context): CardScannerContactDataContract {
        // Network-only manager for the card-scanner contact fields.
        return CardScannerContactDataManager.getInstance(provideCardScannerContactNetworkService(context))
    }

    fun provideCardScannerContactNetworkService(context: Context): CardScannerContactNetworkService{
        // Returns the concrete network class, built like the other OkHttp-based services.
        return CardScannerContactNetworkService.newInstance(provideAppNetworkService(context),provideUrlFactory(context))
    }

    /************************************ADD  PROVIDERS **********************************************/
    fun provideAddContactViewModel(fragment: Fragment): AddContactViewModel {
        // Fragment-scoped. Its only use case is AddContacts over the network-only contact manager.
        return ViewModelProvider(fragment, AddContactViewModel.AddContactViewModelFactory(provideUseCaseHandler()
        ,provideAddContact(fragment.requireContext()))).get(AddContactViewModel::class.java)
    }
    fun provideContactNetworkService(context: Context):ContactNetworkService {
        return ContactNetworkService.newInstance(provideAppNetworkService(context),provideUrlFactory(context))
    }

    fun provideAddMailingNetworkService(context: Context): MailingListNetworkContract{
        // Same construction as provideMailingListNetworkService, kept under a separate name for
        // the add-mailing-list chain.
        return MailingListNetworkService.newInstance(provideAppNetworkService(context),provideUrlFactory(context))
    }
    fun provideAddMailingListViewModel(fragment: Fragment): AddMailingListViewModel {
        // Fragment-scoped, with AddMailingList over the network-only mailing-list manager.
        return ViewModelProvider(fragment, AddMailingListViewModel.AddMailingListViewModelFactory(provideUseCaseHandler()
                ,provideAddMailingLists(fragment.requireContext()))).get(AddMailingListViewModel::class.java)
    }
    /**
     * CACHE DATASOURCE
     */

    fun provideCampaignLocalCacheDataSource(sharedPreferences: SharedPreferences): CampaignDatabaseService.CampaignLocalCacheDataSource {
        // Wraps the given SharedPreferences. The return type is the nested cache interface that
        // CampaignDatabaseService declares.
        return CampaignLocalCacheDataService(sharedPreferences)
    }

    fun provideMailingListLocalCacheDataSource(sharedPreferences: SharedPreferences): MailingListDatabaseService.MailingListLocalCacheDataSource {
        // The mailing-list counterpart, typed as the nested interface inside
        // MailingListDatabaseService.
        return MailingListLocalCacheDataService(sharedPreferences)
    }

    /************************************ VIEWMODEL PROVIDERS **********************************************/

    fun provideSubscriberDetailViewModel(fragment: Fragment): SubscriberDetailViewModel {
        // Detail and image use cases each build the four-part subscriber contract, so this one
        // call runs that chain twice.
        return ViewModelProvider(fragment, SubscriberDetailViewModel.SubscriberDetailViewModelFactory(provideUseCaseHandler(),
                provideGetSubscriberDetail(fragment.requireContext()),
                provideGetSubscriberImage(fragment.requireContext()))).get(SubscriberDetailViewModel::class.java)
    }

    fun provideSubscriberListViewModel(fragment: Fragment): SubscriberListViewModel {
        // Same GetSubscriberList use case that the segment contact list below uses.
        return ViewModelProvider(fragment, SubscriberListViewModel.SubscriberListViewModelFactory(provideUseCaseHandler(),
                provideGetSubscriberList(fragment.requireContext()))).get(SubscriberListViewModel::class.java)
    }

    fun provideSegmentContactListViewModel(fragment: Fragment): SegmentContactListViewModel {
        // Segment contacts are loaded through GetSubscriberList, not through a segment-specific
        // use case.
        return ViewModelProvider(fragment, SegmentContactListViewModel.SegmentContactListViewModelFactory(provideUseCaseHandler(),
                provideGetSubscriberList(fragment.requireContext()))).get(SegmentContactListViewModel::class.java)
    }

    fun provideSegmentListViewModel(fragment: Fragment): SegmentListViewModel {
        // Segments come from the mailing-list contract, via GetSegments.
        return ViewModelProvider(fragment, SegmentListViewModel.SegmentListViewModelFactory(provideUseCaseHandler(),
                provideGetSegments(fragment.requireContext()))).get(SegmentListViewModel::class.java)
    }

    fun provideGlobalSearchResultsViewModel(fragment: Fragment): GlobalSearchResultsViewModel {
        // Fragment-scoped ViewModel over the global-search use case.
        return ViewModelProvider(fragment, GlobalSearchResultsViewModel.GlobalSearchResultsViewModelFactory(provideUseCaseHandler(),
                provideGetGlobalSearchResults(fragment.requireContext()))).get(GlobalSearchResultsViewModel::class.java)
    }

    fun provideFilterViewModel(fragment: Fragment): FilterViewModel {
        // Combines user data, folder counts and preferences. Each use case builds its own chain
        // before get runs.
        return ViewModelProvider(fragment, FilterViewModel.FilterViewModelFactory(provideUseCaseHandler(),
                provideGetUserData(fragment.requireContext()),
                provideGetFolderCountData(fragment.requireContext()),
                providePreferenceManager(fragment.requireContext()))).get(FilterViewModel::class.java)
    }

    fun provideMailingListDetailViewModel(fragment: Fragment): MailingListDetailViewModel {
        // Mailing-list detail plus preferences; the use case reaches the three-part mailing-list
        // contract.
        return ViewModelProvider(fragment, MailingListDetailViewModel.MailingListDetailViewModelFactory(provideUseCaseHandler(),
                provideGetMailingListDetail(fragment.requireContext()),
                providePreferenceManager(fragment.requireContext()))).get(MailingListDetailViewModel::class.java)
    }

    fun provideFolderListViewModel(fragment: Fragment): FolderListViewModel {
        // Gets both folder use cases and preferences, which are fetched directly from
        // SharedPreferenceManager.
        return ViewModelProvider(fragment, FolderListViewModel.FolderListViewModelFactory(provideUseCaseHandler(),
                provideGetFolderData(fragment.requireContext()),
                provideGetFolderCountData(fragment.requireContext()),
                SharedPreferenceManager.getSharedPreference(fragment.requireContext()))).get(FolderListViewModel::class.java)
    }

    fun provideCampaignRecipientsViewModel(fragment: Fragment): CampaignRecipientsViewModel {
        // Uses the newer GetCampaignRecipients, not the one the older recipient presenter builds.
        return ViewModelProvider(fragment, CampaignRecipientsViewModel.CampaignRecipientsViewModelFactory(provideUseCaseHandler(),
                provideGetCampaignRecipients(fragment.requireContext()))).get(CampaignRecipientsViewModel::class.java)
    }

    fun provideMailingListViewModel(fragment: Fragment): MailingListsSelectionViewModel {
        // MailingListsSelectionViewModel (plural Lists) for adding subscribers. The bulk-import
        // MailingListSelectionViewModel further down is a different class.
        return ViewModelProvider(fragment, MailingListsSelectionViewModel.MailingListsSelectionViewModelFactory(provideUseCaseHandler(),
                provideGetMailingLists(fragment.requireContext()), SharedPreferenceManager.getSharedPreference(fragment.requireContext()))).get(MailingListsSelectionViewModel::class.java)
    }

    fun provideSignOutViewModel(activity: FragmentActivity) : SignOutViewModel {
        // Activity-scoped, so it outlives any single fragment. It holds push deregistration and
        // preferences but no SignOut use case.
        return ViewModelProvider(activity, SignOutViewModel.SignOutViewModelFactory(
                provideUseCaseHandler(), provideDeRegisterForPushNotification(activity)
                , SharedPreferenceManager.getSharedPreference(activity)
        )).get(SignOutViewModel::class.java)
    }

    fun provideGetRecentSentCampaigns(context: Context): GetRecentSentCampaigns {
        // Recently sent campaigns come from the same newer campaign contract as the other campaign
        // use cases.
        return GetRecentSentCampaigns(provideCampaignDataContract(context))
    }

    fun provideGetDashboardData(context: Context): GetDashboardData {
        // The only use case here over the dashboard contract.
        return GetDashboardData(provideDashboardDataContract(context))
    }

    fun provideDashboardDataContract(context: Context): DashboardDataContract {
        // Builds the cache data source from preferences first, passes it into the database
        // contract, and pairs that with the network contract.
        return DashboardDataManager.newInstance(provideDashboardDatabaseContract(context.contentResolver, provideDashboardLocalDataSource(providePreferenceManager(context))), provideDashboardNetworkContract(context))
    }

    fun provideDashboardLocalDataSource(sharedPreferences: SharedPreferences): DashboardDatabaseService.DashboardLocalCacheDataSource {
        // Wraps preferences in the dashboard cache, typed as the nested interface of
        // DashboardDatabaseService.
        return DashboardLocalCacheDataService(sharedPreferences)
    }

    fun provideDashboardDatabaseContract(contentResolver: ContentResolver, dashboardLocalCacheDataSource: DashboardDatabaseService.DashboardLocalCacheDataSource): DashboardDatabaseContract {
        // Takes the cache as a parameter rather than building it, so the caller decides which
        // preferences it wraps.
        return DashboardDatabaseService.newInstance(AppDatabaseService.init(contentResolver),dashboardLocalCacheDataSource)
    }

    fun provideDashboardNetworkContract(context: Context): DashboardNetworkContract {
        // Dashboard network service on the OkHttp-based stack.
        return DashboardNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))

    }

    fun provideUserImageLoader(context: Context): UserImageLoader {
        // Image loaders take only an AuthProvider and the URL factory. No network service is
        // passed.
        return UserImageLoader.newInstance(provideAuthProvider(context), provideUrlFactory(context))
    }

    fun provideCampaignPreviewLoader(context: Context): CampaignPreviewImageLoader {
        // Same two inputs as the user image loader, for campaign previews.
        return CampaignPreviewImageLoader.newInstance(provideAuthProvider(context), provideUrlFactory(context))
    }

    fun provideCampaignSendDetail(context: Context): NotificationBroadCastReceiver.SendCampaignNotification {
        // Nested class of NotificationBroadCastReceiver, built with a handler and SendCampaign.
        return NotificationBroadCastReceiver.SendCampaignNotification(provideUseCaseHandler(), provideSendCampaign(context))
    }

    fun provideCampaignUpdateDetail(context: Context): NotificationBroadCastReceiver.UpdateCampaignStatusNotification {
        // Status-update counterpart, built with UpdateCampaignStatus.
        return NotificationBroadCastReceiver.UpdateCampaignStatusNotification(provideUseCaseHandler(), provideUpdateCampaignStatus(context))
    }

    fun provideABCampaignUpdateDetail(context: Context): NotificationBroadCastReceiver.ABCampaignNotification {
        // A/B counterpart; its use case comes from provideUpdateABCampaignStatus just below.
        return NotificationBroadCastReceiver.ABCampaignNotification(provideUseCaseHandler(), provideUpdateABCampaignStatus(context))
    }

    fun provideUpdateABCampaignStatus(context: Context): UpdateABCampaignStatus {
        // Wraps the same newer campaign contract chain.
        return UpdateABCampaignStatus(provideCampaignDataContract(context))
    }

    /************************************ DEMO PROVIDERS **********************************************/

    fun provideDemoData(context: Context): GetDemoData {
        // GetDemoData over the demo contract, which pairs a database service with a network
        // service.
        return GetDemoData(provideDemoDataContract(context))
    }

    fun provideDemoDataContract(context: Context): DemoDataContract{
        // The database side goes in through the resolver-only provider.
        return DemoDataManager.newInstance(provideDemoDatabaseContract(context.contentResolver),provideDemoNetworkContract(context))
    }

    fun provideDemoDatabaseContract(contentResolver: ContentResolver): DemoDatabaseContract{
        // The extra parentheses around contentResolver change nothing. This is the same
        // AppDatabaseService.init call as elsewhere.
        return DemoDatabaseService.newInstance(AppDatabaseService.init((contentResolver)))
    }

    fun provideDemoNetworkContract(context: Context): DemoDataNetworkContract{
        // Demo network service on the OkHttp-based stack.
        return DemoDataNetworkService.newInstance(provideAppNetworkService(context),provideUrlFactory(context))
    }

    /************************************ CREATE CAMPAIGN PROVIDERS **********************************************/

    fun provideCreateCampaignDataContract(context: Context): CreateCampaignDataContract{
        // Network-only manager for campaign composition. The class name is
        // CreateCampaignDataManger as spelled.
        return CreateCampaignDataManger.newInstance(provideCreateCampaignNetworkDataContract(context))
    }

    fun provideCreateCampaignNetworkDataContract(context: Context): CreateCampaignNetworkContract{
        // Gets both network stacks and the URL factory, like the campaign and org network
        // services.
        return CreateCampaignNetworkService.newInstance(provideAppNetworkService(context), provideRetrofitNetworkService(context), provideUrlFactory(context))
    }

    // Template
    fun provideGetTemplates(context: Context): GetTemplates {
        // Templates, campaign content, component get and set, sender addresses, button options and
        // social widget config go through the create-campaign contract. Update, link, unlink,
        // create and delete go through provideCampaignDataContract.
        return GetTemplates(provideCreateCampaignDataContract(context))
    }

    fun provideGetCampaignContent(context: Context): GetCampaignContent {
        return GetCampaignContent(provideCreateCampaignDataContract(context))
    }

    fun provideUpdateCampaign(context: Context): UpdateCampaign {
        // Unlike GetTemplates above, campaign updates use the full newer campaign contract with
        // database and sync.
        return UpdateCampaign(provideCampaignDataContract(context))
    }

    fun provideLinkTemplate(context: Context): LinkTemplate {
        // Linking a template goes through the campaign contract, while listing templates goes
        // through the create-campaign one.
        return LinkTemplate(provideCampaignDataContract(context))
    }

    fun provideUnLinkTemplate(context: Context): UnLinkTemplate {
        return UnLinkTemplate(provideCampaignDataContract(context))
    }

    fun provideGetComponentData(context: Context): GetComponentData {
        // Component reads and writes both use the network-only create-campaign contract.
        return GetComponentData(provideCreateCampaignDataContract(context))
    }

    fun provideSetComponentData(context: Context): SetComponentData {
        return SetComponentData(provideCreateCampaignDataContract(context))
    }

    // Compose
    fun provideGetSenderAddressList(context: Context): GetSenderAddressList {
        // Sender addresses come from the create-campaign contract.
        return GetSenderAddressList(provideCreateCampaignDataContract(context))
    }

    fun provideGetButtonOptions(context: Context): GetButtonOptions {
        return GetButtonOptions(provideCreateCampaignDataContract(context))
    }

    fun provideButtonComponentViewModel(fragment: Fragment): ButtonComponentViewModel {
        // Fragment-scoped. The only use case is GetButtonOptions.
        return ViewModelProvider(fragment, ButtonComponentViewModel.ButtonComponentViewModelFactory(
                provideUseCaseHandler(), provideGetButtonOptions(fragment.requireContext())
        )).get(ButtonComponentViewModel::class.java)
    }

    fun provideGetSocialWidgetConfig(context: Context): GetSocialWidgetConfig {
        // Social widget configuration over the create-campaign contract.
        return GetSocialWidgetConfig(provideCreateCampaignDataContract(context))
    }

    fun provideCreateCampaign(context: Context): CreateCampaign {
        // Creation and deletion act on the full campaign contract, where local storage and sync
        // are wired in too.
        return CreateCampaign(provideCampaignDataContract(context))
    }

    fun provideDeleteCampaign(context: Context): DeleteCampaign {
        return DeleteCampaign(provideCampaignDataContract(context))
    }

    /************************************COMMON VIEWMODEL PROVIDERS**********************************************************************/

    fun provideMailingSearchSelectionListViewModel(fragment: Fragment): MailingListSearchSelectionViewModel {
        // Mailing-list search during import is served by GetGlobalSearchResults, not by a
        // mailing-list use case.
        return ViewModelProvider(fragment, MailingListSearchSelectionViewModel.MailingListSearchSelectionViewModelFactory(
                provideUseCaseHandler(), provideGetGlobalSearchResults(fragment.requireContext())
        )).get(MailingListSearchSelectionViewModel::class.java)
    }

    /************************************BULKIMPORT DATA CONTRACT PROVIDERS**********************************************************************/

    fun provideBulkImportDataContract(context: Context): ImportDataContract {
        // Network-only import manager. Every bulk-import use case below calls this separately.
        return ImportDataManager.newInstance(provideBulkImportNetworkContract(context))

    }

    fun provideBulkImportNetworkContract(context: Context): ImportNetworkContract {
        // Retrofit-only, like the sync-CRM and topic services.
        return ImportNetworkService.newInstance(provideRetrofitNetworkService(context))
    }

    fun provideMailingListViewModelBulkImport(fragment: Fragment): MailingListSelectionViewModel {
        // Import-flow MailingListSelectionViewModel, distinct from MailingListsSelectionViewModel.
        // It gets both GetMailingLists and SyncMailingLists plus preferences.
        return ViewModelProvider(fragment, MailingListSelectionViewModel.MailingListSelectionViewModelFactory(
                provideUseCaseHandler(), provideGetMailingLists(fragment.requireContext()),
                provideSyncMailingLists(fragment.requireContext()), SharedPreferenceManager.getSharedPreference(fragment.requireContext())
        )).get(MailingListSelectionViewModel::class.java)
    }

    fun provideBulkImportMappedViewModel(fragment: Fragment): MappingViewModel {
        // Imported MappingViewModel for bulk import. The factory gets file-column mapping, two
        // date-format use cases, contact fields from the card-scanner chain, and CancelImport.
        return ViewModelProvider(fragment,MappingViewModel.ImportMappingViewModelFactory(provideUseCaseHandler(),
                provideMappingBulkImportFile(fragment.requireContext()),
                provideDateFormatBulkImport(fragment.requireContext()),
                provideAnniversaryDateFormatBulkImport(fragment.requireContext()),
                provideGetContactField(fragment.requireContext()),
                provideCancelBulkImport(fragment.requireContext()))).get(MappingViewModel::class.java)
    }

    fun provideBulkImportResultSummaryViewModel(fragment: Fragment): ResultOverviewViewModel {
        // Result overview reads the summary through FileResultOverView.
        return ViewModelProvider(fragment,ResultOverviewViewModel.ResultSummaryViewModelFactory(provideUseCaseHandler(),
                provideSummaryBulkImport(fragment.requireContext()))).get(ResultOverviewViewModel::class.java)
    }

    fun provideContactListViewModel(fragment: Fragment): ContactListViewModel {
        // The factory class is BulkImportContactListViewModelFactory, built with
        // ContactListImport.
        return ViewModelProvider(fragment,ContactListViewModel.BulkImportContactListViewModelFactory(provideUseCaseHandler(),
                provideContactListBulkImport(fragment.requireContext()))).get(ContactListViewModel::class.java)
    }

    fun provideBulkImportHistoryViewModel(fragment: Fragment): ImportHistoryViewModel {
        // Import history, on a separate import contract call.
        return ViewModelProvider(fragment,ImportHistoryViewModel.BulkImportHistoryViewModelFactory(provideUseCaseHandler(),
                provideImportHistoryBulkImport(fragment.requireContext()))).get(ImportHistoryViewModel::class.java)
    }

    fun provideImportHistoryBulkImport(context: Context): GetImportHistory {
        // Each bulk-import use case from here on wraps its own provideBulkImportDataContract call.
        return GetImportHistory(provideBulkImportDataContract(context))
    }

    fun provideContactListBulkImport(context: Context): ContactListImport {
        return ContactListImport(provideBulkImportDataContract(context))
    }

    fun provideSummaryBulkImport(context: Context): FileResultOverView {
        return FileResultOverView(provideBulkImportDataContract(context))
    }

    fun provideMappingBulkImportFile(context: Context): MappingFileColumns {
        return MappingFileColumns(provideBulkImportDataContract(context))
    }

    fun provideUploadBulkImport(context: Context): FileUpload {
        // File upload shares the import contract pattern but is not passed to any ViewModel built
        // in this object.
        return FileUpload(provideBulkImportDataContract(context))
    }

    fun provideCancelBulkImport(context: Context): CancelImport {
        // CancelImport is handed to the mapping ViewModel.
        return CancelImport(provideBulkImportDataContract(context))
    }

    fun provideDateFormatBulkImport(context: Context): GetDateFormat{
        // GetDateFormat and GetAnniversaryDateFormat are separate use cases. Both go into the
        // mapping ViewModel.
        return GetDateFormat(provideBulkImportDataContract(context))
    }

    fun provideAnniversaryDateFormatBulkImport(context: Context): GetAnniversaryDateFormat {
        return GetAnniversaryDateFormat(provideBulkImportDataContract(context))
    }

    /**************************************************TOPIC****************************************************************/

    //USE CASE PROVIDERS
    fun provideGetTopics(context: Context): GetTopics {
        // GetTopics and AddTopic each call provideTopicDataManager. That method returns the
        // contract, despite its name.
        return GetTopics(provideTopicDataManager(context))
    }

    fun provideAddTopic(context: Context): AddTopic {
        return AddTopic(provideTopicDataManager(context))
    }

    fun provideTopicDataManager(context: Context): TopicDataContract{
        // Combines the topic database service with the Retrofit-only network service.
        return TopicDataManager.getInstance(provideTopicDatabaseService(context),provideTopicNetworkService(context))
    }

    fun provideTopicDatabaseService(context: Context): TopicDatabaseContract {
        // Same AppDatabaseService.init call as the other database services, through a context.
        return TopicDatabaseService.newInstance(AppDatabaseService.init((context.contentResolver)))
    }

    fun provideTopicNetworkService(context: Context): TopicNetworkContract{
        // Retrofit only: no AppNetworkService and no URL factory.
        return TopicNetworkService.newInstance(provideRetrofitNetworkService(context))
    }

    //******************************* OLDER SCREENS' PRESENTER PROVIDERS ***************************//

    fun provideCampaignDetailContainerPresenter(context: Context): CampaignDetailContainerPresenter {
        // The container presenter gets detail, report, A/B split and sign-out. These use cases run
        // on the newer campaign contract, not provideOlderCampaignDataContract.
        return CampaignDetailContainerPresenter(provideUseCaseHandler(), provideGetCampaignDetail(context),
                provideGetCampaignReport(context), provideGetABSplitDetail(context), provideSignOut(context))
    }

    fun provideCampaignDetailPresenter(context: Context): CampaignDetailPresenter {
        // Detail, status update and send all use the newer campaign contract, plus SignOut.
        return CampaignDetailPresenter(provideUseCaseHandler(), provideGetCampaignDetail(context),
                provideUpdateCampaignStatus(context), provideSendCampaign(context), provideSignOut(context))
    }

    fun provideABSplitDetailPresenter(context: Context): CampaignABSplitDetailPresenter {
        // A/B split detail presenter, over the newer campaign contract.
        return CampaignABSplitDetailPresenter(provideUseCaseHandler(), provideGetABSplitDetail(context))
    }

    fun provideCampaignReachPresenter(context: Context): CampaignReachPresenter {
        // Reach and report presenters each take one use case and no SignOut.
        return CampaignReachPresenter(provideUseCaseHandler(), provideGetCampaignReach(context))
    }

    fun provideCampaignReportPresenter(context: Context): CampaignReportPresenter {
        return CampaignReportPresenter(provideUseCaseHandler(), provideGetCampaignReport(context))
    }

    fun provideCampaignRecipientPresenter(context: Context): CampaignRecipientPresenter {
        // Fully qualified GetCampaignRecipients from the campaign.detail package, fed the newer
        // provideCampaignDataContract. The imported class of the same simple name is a different
        // type.
        return CampaignRecipientPresenter(provideUseCaseHandler(), com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignRecipients(provideCampaignDataContract(context)))
    }

    fun provideCampaignSurveyDetailPresenter(context: Context): CampaignSurveyDetailPresenter {
        // Survey detail presenter over the newer campaign contract.
        return CampaignSurveyDetailPresenter(provideUseCaseHandler(), provideGetSurveyDetail(context))
    }

    fun provideCloneCampaignPresenter(context: Context): CloneCampaignPresenter {
        // Fetches detail and A/B split alongside CloneCampaign, all over the newer campaign
        // contract.
        return CloneCampaignPresenter(provideUseCaseHandler(), provideGetCampaignDetail(context),
                provideGetABSplitDetail(context), provideCloneCampaign(context), provideSignOut(context))
    }

    fun provideMergeTagPresenter(context: Context): MergeTagsPresenter {
        // Merge tags come from the newer campaign contract. SignOut is passed as well.
        return MergeTagsPresenter(provideUseCaseHandler(), provideGetMergeTags(context), provideSignOut(context))
    }

    fun provideOpensByLocationPresenter(context: Context): OpensByLocationPresenter {
        // Opens-by-location presenter, built with GetOpensByLocations.
        return OpensByLocationPresenter(provideUseCaseHandler(), provideOpensByLocations(context))
    }

    /**
     * The older campaign list screen's presenter, over the older campaign data chain
     * (provideOlderCampaignDataContract); provideCampaignListPresenter builds the newer screen's.
     */
    fun provideOlderCampaignListPresenter(context: Context): com.zoho.campaigns.campaign.list.viewpresenter.CampaignListPresenter {
        // Fully qualified presenter and GetCampaigns from the older campaign.list packages, given
        // provideOlderCampaignDataContract.
        return com.zoho.campaigns.campaign.list.viewpresenter.CampaignListPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.campaign.list.domain.usecase.GetCampaigns(provideOlderCampaignDataContract(context)), provideSignOut(context))
    }

    fun provideRelatedCampaignListPresenter(context: Context): RelatedCampaignListPresenter {
        // The related-campaigns dashboard uses the same older GetCampaigns and older contract as
        // the older list presenter.
        return RelatedCampaignListPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.campaign.list.domain.usecase.GetCampaigns(provideOlderCampaignDataContract(context)), provideSignOut(context))
    }

    fun provideSubscriberDetailPresenter(context: Context): ZCSubscriberDetailPresenter {
        // Older detail and image use cases each call provideOlderSubscriberDataContract, so that
        // chain runs twice per call here.
        return ZCSubscriberDetailPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.subscribers.subscriber.detail.domain.usecase.GetSubscriberDetail(provideOlderSubscriberDataContract(context)),
                com.zoho.campaigns.subscribers.subscriber.detail.domain.usecase.GetSubscriberImage(provideOlderSubscriberDataContract(context)),
                provideSignOut(context))
    }

    fun provideSubscriberListPresenter(context: Context): SubscriberListPresenter {
        // Older subscriber list, on the older subscriber contract.
        return SubscriberListPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.subscribers.subscriber.list.domain.usecase.GetSubscriberList(provideOlderSubscriberDataContract(context)),
                provideSignOut(context))
    }

    fun provideSurveyRecipientListPresenter(context: Context): SurveyRecipientListPresenter {
        // Survey recipients also come from the older subscriber contract, through
        // GetSurveyRecipientList.
        return SurveyRecipientListPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.subscribers.subscriber.list.domain.usecase.GetSurveyRecipientList(provideOlderSubscriberDataContract(context)),
                provideSignOut(context))
    }

    fun provideAddSubscriberPresenter(context: Context): AddSubscriberPresenter {
        // Mixes the older subscriber contract, for AddSubscriber, with the older mailing-list
        // contract, for the older AddMailingList.
        return AddSubscriberPresenter(provideUseCaseHandler(), AddSubscriber(provideOlderSubscriberDataContract(context)),
                com.zoho.campaigns.subscribers.subscriber.addsubscriber.domain.usecase.AddMailingList(provideOlderMailingListDataContract(context)),
                provideSignOut(context))
    }

    fun provideMailingListSelectionPresenter(context: Context): MailingListSelectionPresenter {
        // Older GetMailingLists on the older mailing-list contract. This presenter gets no
        // SignOut.
        return MailingListSelectionPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.subscribers.mailinglist.list.domain.usecase.GetMailingLists(provideOlderMailingListDataContract(context)))
    }

    fun provideMailingListsPresenter(context: Context): MailingListsPresenter {
        // Same older use case as the selection presenter, plus resources and SignOut.
        return MailingListsPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.subscribers.mailinglist.list.domain.usecase.GetMailingLists(provideOlderMailingListDataContract(context)),
                context.resources, provideSignOut(context))
    }

    fun provideMailingListDetailPresenter(context: Context): MailingListDetailPresenter {
        // Detail and user-agent statistics each call provideOlderMailingListDataContract.
        return MailingListDetailPresenter(provideUseCaseHandler(),
                com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetMailingListDetail(provideOlderMailingListDataContract(context)),
                GetUserAgentStatistics(provideOlderMailingListDataContract(context)), provideSignOut(context))
    }

    fun provideDashboardListOverviewPresenter(context: Context): ListOverviewPresenter {
        // The list-overview, local-subscribers and user-agent-statistics presenters each take one
        // older mailing-list use case.
        return ListOverviewPresenter(provideUseCaseHandler(), GetListOverview(provideOlderMailingListDataContract(context)))
    }

    fun provideDashboardLocalSubscribersPresenter(context: Context): LocalSubscribersPresenter {
        return LocalSubscribersPresenter(provideUseCaseHandler(), GetLocalSubscribers(provideOlderMailingListDataContract(context)))
    }

    fun provideUserAgentStatisticsPresenter(context: Context): UserAgentStatisticsPresenter {
        return UserAgentStatisticsPresenter(provideUseCaseHandler(), GetUserAgentStatistics(provideOlderMailingListDataContract(context)))
    }

    fun provideSearchResultsPresenter(context: Context): SearchResultsPresenter {
        // Builds its whole data chain inline (search database service, search network service,
        // manager) instead of through separate providers.
        return SearchResultsPresenter(provideUseCaseHandler(), GetSearchResults(SearchResultsDataManager.init(
                SearchResultsDatabaseService.init(AppDatabaseService.init(context.contentResolver)),
                SearchResultsNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context)))))
    }

    fun provideLocalSearchResultsPresenter(context: Context): LocalSearchResultsPresenter {
        // Local search has only a database service. No network service is built on this path.
        return LocalSearchResultsPresenter(provideUseCaseHandler(), GetLocalSearchResults(LocalSearchResultsDataManager.init(
                LocalSearchResultsDatabaseService.init(AppDatabaseService.init(context.contentResolver)))))
    }

    fun provideShowMoreResultsPresenter(context: Context): ShowMoreResultsPresenter {
        // Show-more results: database and network services are assembled inline, like the search
        // results presenter.
        return ShowMoreResultsPresenter(provideUseCaseHandler(), GetShowMoreSearchResults(ShowMoreResultsDataManager.init(
                ShowMoreResultsDatabaseService.init(AppDatabaseService.init(context.contentResolver)),
                ShowMoreResultsNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context)))))
    }

    fun provideRecentActivityListPresenter(context: Context): RecentActivityListPresenter {
        // Recent activities: database and network services are built inline into
        // RecentActivityDataManager, with SignOut added.
        return RecentActivityListPresenter(provideUseCaseHandler(), GetRecentActivities(RecentActivityDataManager.newInstance(
                RecentActivityDatabaseService.newInstance(AppDatabaseService.init(context.contentResolver)),
                RecentActivityNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context)))),
                provideSignOut(context))
    }

    fun provideSettingsPresenter(context: Context): SettingsPresenter {
        // Older settings presenter: deregistration, sign-out, user image, preferences and
        // resources.
        return SettingsPresenter(provideUseCaseHandler(), provideDeRegisterForPushNotification(context), provideSignOut(context),
                provideGetUserImage(context), providePreferenceManager(context), context.resources)
    }

    fun provideSecurityPrivacyPresenter(context: Context): SecurityPrivacyPresenter {
        // Holds both push registration and deregistration, plus preferences and an AuthProvider.
        return SecurityPrivacyPresenter(provideUseCaseHandler(), provideRegisterForPushNotification(context),
                provideDeRegisterForPushNotification(context), providePreferenceManager(context), provideAuthProvider(context))
    }

    fun provideFeedbackPresenter(context: Context): FeedbackPresenter {
        // Builds SendFeedback inline. SettingsNetworkService takes the ContentResolver as well as
        // the network stack and URL factory.
        return FeedbackPresenter(provideUseCaseHandler(), SendFeedback(SettingsDataManager.newInstance(SettingsNetworkService.newInstance(
                provideAppNetworkService(context), provideUrlFactory(context), context.contentResolver))),
                provideSignOut(context), context.resources)
    }

    /**
     * The older main screen's presenter; provideMainPresenter builds the newer one's.
     */
    fun provideOlderMainPresenter(context: Context): com.zoho.campaigns.main.viewpresenter.MainPresenter {
        // Eight arguments, against the newer presenter's twelve: it gets no org info, roles, plan
        // details or ResetApp.
        return com.zoho.campaigns.main.viewpresenter.MainPresenter(provideUseCaseHandler(), provideAuthProvider(context),
                provideGetUserDetails(context), provideGetUserImage(context), provideRegisterForPushNotification(context),
                providePreferenceManager(context), context.resources, provideSignOut(context))
    }

    /**
     * The older screens' data chains, over the older schema's database services.
     */
    fun provideOlderCampaignDataContract(context: Context): ZCCampaignDataContract {
        // Held in a local so the data manager and the sync service receive this same database
        // object.
        val databaseContract = ZCCampaignDatabaseService.getInstance(AppDatabaseService.init(context.contentResolver))
        // Likewise shared between the manager and the sync service, unlike
        // provideCampaignDataContract, where each gets its own provider call.
        val networkContract = ZCCampaignNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
        // The fully qualified CampaignSyncService is the campaign.datasource one, not the imported
        // datasource.campaigns class of the same simple name.
        return ZCCampaignDataManager.getInstance(databaseContract, networkContract,
                com.zoho.campaigns.campaign.datasource.CampaignSyncService.init(databaseContract, networkContract, provideTransactionService(context)))
    }

    fun provideOlderSubscriberDataContract(context: Context): com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataContract {
        // Older subscriber database service, shared through this local by the manager and its sync
        // service.
        val databaseContract = com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDatabaseService.getInstance(AppDatabaseService.init(context.contentResolver))
        // The network service is shared the same way. The image service still gets its own
        // AppNetworkService.
        val networkService = com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
        // Four inputs, like the newer subscriber manager, but every class comes from the
        // subscribers.subscriber.datasource package.
        return com.zoho.campaigns.subscribers.subscriber.datasource.ZCSubscriberDataManager.getInstance(databaseContract, networkService,
                com.zoho.campaigns.subscribers.subscriber.datasource.SubscriberSyncService.init(databaseContract, networkService, provideTransactionService(context)),
                ZCImageService.newInstance(provideAppNetworkService(context), provideUrlFactory(context)))
    }

    fun provideOlderMailingListDataContract(context: Context): com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract {
        // Older mailing-list database service, given only the database: no cache data source or
        // role contract.
        val databaseContract = com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDatabaseService.init(AppDatabaseService.init(context.contentResolver))
        // Shared by the manager and the sync service through this local.
        val networkContract = com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListNetworkService.newInstance(provideAppNetworkService(context), provideUrlFactory(context))
        // The older sync service takes the same database and network objects the manager holds,
        // plus a TransactionService from its own provider call.
        return com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataManager.getInstance(databaseContract, networkContract,
                com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListSyncService.init(databaseContract, networkContract, provideTransactionService(context)))
    }
}
