package com.zoho.campaigns.viewpresenter.main

import android.graphics.Bitmap
import android.net.Uri
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignReachFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.ScheduleCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleListener
import com.zoho.campaigns.viewpresenter.campaign.detail.clone.CloneCampaignFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.opensbylocation.OpensByLocationFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.recipients.CampaignRecipientsFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusListener
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.campaign.recentcampaigns.RecentCampaignListFragment
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentStatisticsFragment
import com.zoho.campaigns.viewpresenter.contacts.AddContactFragment
import com.zoho.campaigns.viewpresenter.contacts.MultiListSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSearchSelectionFragment
import com.zoho.campaigns.viewpresenter.contacts.SingleSelectionFragment
import com.zoho.campaigns.viewpresenter.dashboard.DashboardFragment
import com.zoho.campaigns.viewpresenter.dashboard.RecentCampaignFragment
import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon
import com.zoho.campaigns.viewpresenter.filter.FilterFragment
import com.zoho.campaigns.viewpresenter.filter.FolderListFragment
import com.zoho.campaigns.viewpresenter.filter.UserListFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportConfigurationFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.PlanLimitReachedFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.anniversarydateformat.AnniversaryDateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.contactlist.ContactListFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.dateformat.DateFormatFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.FileUploadFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistorySearchFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListSelectionFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.MappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.mapping.UnMappingFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewFragment
import com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary.ResultOverviewIgnoredFragment
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationListener
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchasedDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.MailingListsFragment
import com.zoho.campaigns.viewpresenter.mailinglist.add.AddMailingListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.CampaignQuickDetail
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.RelatedCampaignListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentContactListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagGroupsFragment
import com.zoho.campaigns.viewpresenter.mergetags.MergeTagListFragment
import com.zoho.campaigns.viewpresenter.onboard.ContactOnBoardFragment
import com.zoho.campaigns.viewpresenter.onboard.InitialOnBoardFragment
import com.zoho.campaigns.viewpresenter.settings.AppShortcutFragment
import com.zoho.campaigns.viewpresenter.settings.CardSizeFragment
import com.zoho.campaigns.viewpresenter.settings.DashboardDataFragment
import com.zoho.campaigns.viewpresenter.settings.DefaultBrowserFragment
import com.zoho.campaigns.viewpresenter.settings.NotificationSettingsFragment
import com.zoho.campaigns.viewpresenter.settings.SelectThemeFragment
import com.zoho.campaigns.viewpresenter.settings.SettingsFragmentV2
import com.zoho.campaigns.viewpresenter.settings.SettingsMainFragment
import com.zoho.campaigns.viewpresenter.settings.SmartActionsFragment
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListsSelectionFragment
import com.zoho.campaigns.viewpresenter.subscriber.detail.SubscriberDetailFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.SubscriberListFragment
import com.zoho.campaigns.viewpresenter.subscriber.list.campaignsummarycontactlist.CampaignSummaryContactListContainerFragment
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import java.util.ArrayList
import viewpresenter.main.OnBoardDialogFragment

/**
 * Hosts the callbacks of every fragment listed here and handles none of them itself: each override
 * forwards its arguments unchanged, in the same order, to one of two delegates. Changing where a
 * screen's callbacks go only needs the matching override edited.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener,
    CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener,
    MainContract.View, OnBoardDialogFragment.OnBoardDialogListener,DashboardFragment.Listener,
    RecentCampaignFragment.Listener,SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener,
    CloneCampaignFragment.Listener, GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener,CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener,
    CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener,
    SettingsFragmentV2.Listener, SettingsMainFragment.Listener,
    SelectThemeFragment.Listener,
    PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener, InvitedPortalFragment.InvitedPortalListInteractionListener,
    PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener, AlertScheduleListener,InAppNotificationListener,
    DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener,CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener,MergeTagListFragment.Listener,
    AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener,
    SingleSelectionFragment.SubscriptionTypeSelectionListener,TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener,MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener,
    UnMappingFragment.UnMappingFragmentInteractionListener, AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener,ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener,ImportHistorySearchFragment.HistorySearchInteractionListener  {

    // Built with this during field initialisation, which runs in the constructor before onCreate.
    // Anything the delegate reads from the activity at construction time is not yet set up.
    // Internal rather than private, so other classes in this module can route through the same
    // instance.
    internal val routerDelegate = RouterDelegate(this)

    // Settings, portal, theme, workspace, smart action and user view callbacks go here; everything
    // else goes to routerDelegate. It is also built before onCreate, and it is private, so only
    // these overrides reach it.
    private val settingsRouterDelegate = SettingsRouterDelegate(this)

    override fun onSegmentClicked(segment: Segment) {
        routerDelegate.onSegmentClicked(segment)
    }

    override fun onSegmentListItemClicked(segment: Segment) {
        routerDelegate.onSegmentListItemClicked(segment)
    }

    override fun onSegmentSubscriberClicked(subscriber: Subscriber) {
        routerDelegate.onSegmentSubscriberClicked(subscriber)
    }

    override fun onSegmentViewMoreClicked(mailingListKey: String) {
        routerDelegate.onSegmentViewMoreClicked(mailingListKey)
    }

    // moduleType, searchString and isFromPen are forwarded unchanged in the same order.
    override fun onShowMoreClicked(moduleType: Int, searchString: String, isFromPen: Boolean) {
        routerDelegate.onShowMoreClicked(moduleType,searchString,isFromPen)
    }

    override fun onSmartActionClicked() {
        settingsRouterDelegate.onSmartActionClicked()
    }

    // Both the list key and the subscriber type are needed to pick which subscribers to show.
    override fun onSubscriberCardClicked(mailingListKey: String, subscriberType: SubscriberType) {
        routerDelegate.onSubscriberCardClicked(mailingListKey,subscriberType)
    }

    override fun onSubscriberClicked(subscriber: Subscriber) {
        routerDelegate.onSubscriberClicked(subscriber)
    }

    override fun onSubscriberSearchItemClicked(subscriber: Subscriber) {
        routerDelegate.onSubscriberSearchItemClicked(subscriber)
    }

    // subscriptionType may be null and is passed on as is. currentFrag is never null.
    override fun onSubscriptionOrCommunicationTypeClicked(subscriptionType: String?, currentFrag: String) {
        routerDelegate.onSubscriptionOrCommunicationTypeClicked(subscriptionType,currentFrag)
    }

    override fun onSurveyRecipientClicked(campaignKey: String) {
        routerDelegate.onSurveyRecipientClicked(campaignKey)
    }

    override fun onSyncFromZohoCRMCardClicked() {
        routerDelegate.onSyncFromZohoCRMCardClicked()
    }

    // Forwarded with no arguments, so the delegate decides how the new theme is applied.
    override fun onThemeChanged() {
        settingsRouterDelegate.onThemeChanged()
    }

    // The caller's list object itself is handed over; no copy is made here.
    override fun onTopicsClicked(selectedTopicList: ArrayList<Topic>) {
        routerDelegate.onTopicsClicked(selectedTopicList)
    }

    override fun onUserImageClicked() {
        routerDelegate.onUserImageClicked()
    }

    override fun onUserImageReceived(imageBitmap: Bitmap) {
    }

    override fun onUserListFragmentInteraction() {
        routerDelegate.onUserListFragmentInteraction()
    }

    override fun onUserViewChanged() {
        settingsRouterDelegate.onUserViewChanged()
    }

    override fun onViewMoreRecipientsClicked(campaignKey: String) {
        routerDelegate.onViewMoreRecipientsClicked(campaignKey)
    }

    override fun onWorkspaceClicked() {
        settingsRouterDelegate.onWorkspaceClicked()
    }

    // All three portal entry points (associated, invited, portal tab) pass the same PortalInfo to
    // the settings delegate.
    override fun openAssociatePortal(portalInfo: PortalInfo) {
        settingsRouterDelegate.openAssociatePortal(portalInfo)
    }

    // uriString may be null and is not checked here. The delegate receives exactly what the caller
    // sent.
    override fun openBulkImportActivity(mode: Int,uriString:String?) {
        routerDelegate.openBulkImportActivity(mode,uriString)
    }

    // Same import entry as openBulkImportActivity but with no uri, for the banner path.
    override fun openBulkImportActivityForBanner(mode: Int) {
        routerDelegate.openBulkImportActivityForBanner(mode)
    }

    override fun openCampaignInSplitScreen(campaignKey: String) {
        routerDelegate.openCampaignInSplitScreen(campaignKey)
    }

    // The dropped Uri is forwarded directly, with no conversion to a string as in
    // openBulkImportActivity.
    override fun openImportContactsFragmentFromDrop(uri: Uri) {
        routerDelegate.openImportContactsFragmentFromDrop(uri)
    }

    override fun openImportDeviceContactsActivity() {
    }

    override fun openInvitedPortal(portalInfo: PortalInfo) {
        settingsRouterDelegate.openInvitedPortal(portalInfo)
    }

    override fun openPortalTab(portalInfo: PortalInfo) {
        settingsRouterDelegate.openPortalTab(portalInfo)
    }

    override fun openSegmentContactListFragment(segment: Segment) {
        routerDelegate.openSegmentContactListFragment(segment)
    }

    // Opening the settings screen goes through routerDelegate, not settingsRouterDelegate. Only
    // actions taken from within settings use the settings delegate.
    override fun openSettingsFragment(isFromHelpAndSupport: Boolean) {
        routerDelegate.openSettingsFragment(isFromHelpAndSupport)
    }

    // mailingListName may be null, while mailingListKey and subscriberType are required.
    override fun openSubscriberListFragment(mailingListKey: String, subscriberType: SubscriberType,
                                            mailingListName: String?) {
        routerDelegate.openSubscriberListFragment(mailingListKey,subscriberType,mailingListName)
    }

    // requestType is passed through so the delegate can tell which kind of refresh was asked for.
    override fun refreshCampaignDetail(requestType: RequestType) {
        routerDelegate.refreshCampaignDetail(requestType)
    }

    override fun registerFailed() {
    }

    override fun returnCreateMailingListData(mailingList: MailingList) {
        routerDelegate.returnCreateMailingListData(mailingList)
    }

    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        routerDelegate.shareCampaignReport(campaignName,messageBody)
    }

    // errorMessageId is a resource id, not message text; the delegate resolves it.
    override fun showSnackBarForCampaignList(errorMessageId: Int) {
        routerDelegate.showSnackBarForCampaignList(errorMessageId)
    }

    // Same resource id contract as showSnackBarForCampaignList.
    override fun showSnackBarForMailingLists(errorMessageId: Int) {
        routerDelegate.showSnackBarForMailingLists(errorMessageId)
    }

    override fun startRelatedActivity() {
        routerDelegate.startRelatedActivity()
    }

    // Has no members, but declaring it lets extension functions and properties be attached to
    // MainActivity.Companion.
    companion object;
}
