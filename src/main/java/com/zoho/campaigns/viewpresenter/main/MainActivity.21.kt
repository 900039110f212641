package com.zoho.campaigns.viewpresenter.main

import android.os.Bundle
import android.view.View
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.user.model.User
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
import com.zoho.campaigns.viewpresenter.filter.FilterPreferences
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

// Holds the router fields and the callbacks that forward user actions from the
// list, detail, search, settings and import screens to the matching router.
class MainActivity :BaseAppCompatActivity(), MainContract.View,
        DashboardFragment.Listener,RecentCampaignFragment.Listener ,
        CampaignListFragment.Listener, CloneCampaignFragment.Listener ,
        CampaignDetailContainerFragment.Listener , MailingListsFragment.MailingListsInteractionListener,
        MailingListDetailFragment.Listener, CampaignRecipientsFragment.Listener , CampaignQuickDetail.CampaignQuickDetailInteractionListener,
        RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener
        ,BaseAppIcon,FragmentInteractionListener ,
        SubscriberListFragment.SubscriberListInteractionListener , SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
        SegmentListFragment.SegmentListFragmentInteractionListener ,
        SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
        CampaignSummaryContactListContainerFragment.Listener,
        MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
        OnBoardDialogFragment.OnBoardDialogListener,FilterFragment.FilterInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener , AddMailingListFragment.AddMailingListFragmentInteractionListener
    , GlobalSearchResultsFragment.GlobalSearchResultsListener
    ,UserListFragment.OnUserListFragmentInteractionListener
        ,FolderListFragment.FolderFragmentInteractionListener
        , ScheduleCampaignFragment.ScheduleCampaignListener
        , MergeTagGroupsFragment.Listener
        , MergeTagListFragment.Listener
        , CampaignPopupMenuFragment.Listener
        , UserAgentStatisticsFragment.Listener
        , SettingsFragmentV2.Listener
        , SettingsMainFragment.Listener
        , CampaignReachFragment.CampaignReachInteractionListener
        , OpensByLocationFragment.OpenByLocationListInteractionListener
        , DashboardDataFragment.Listener
        , PortalListFragment.PortalListInteractionListener
        ,AssociatedPortalFragment.AssociatedPortalListInteractionListener
        ,InvitedPortalFragment.InvitedPortalListInteractionListener
        , SelectThemeFragment.Listener
        , PortalMainFragment.Listener
        ,InAppNotificationListener
        ,AccountInfoHelper.AccountInfoInteractionListener
        ,InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener
        ,InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener
        ,ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener
        ,UpdateCampaignStatusListener
        , DefaultBrowserFragment.DefaultBrowserListInteractionListener
        , AlertScheduleListener
        , SmartActionsFragment.SmartActionInterActionListener
        , CardSizeFragment.CardSizeInterActionListener
        ,NotificationSettingsFragment.NotificationSettingsInterActionListener
        ,AppShortcutFragment.AppShortcutInterActionListener
        ,RecentCampaignListFragment.Listener
        ,SingleSelectionFragment.SubscriptionTypeSelectionListener
        ,TopicsListSelectionFragment.TopicListSelectionInteractionListener
        ,MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener
        , AddTopicFragment.Listener
        ,MailingListSelectionFragment.MailingListSelectionInteractionListener
        ,FileUploadFragment.FileUploadFragmentInteractionListener
        ,SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener
        ,MappingFragment.MappingFragmentInteractionListener
        ,UnMappingFragment.UnMappingFragmentInteractionListener
        ,AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener
        ,PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener
    ,ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener
        ,DateFormatFragment.DateFormatFragmentInteractionListener
        ,ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener
        ,ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener
        ,ContactListFragment.ImportContactListInteractionListener
        , ImportHistoryFragment.ImportHistoryInteractionListener
        , ImportHistorySearchFragment.HistorySearchInteractionListener{

    // Both routers are built by property initializers, which run when the activity object is
    // constructed and before any lifecycle callback, so every forwarding method below can reach
    // them without a null check. Being internal, this one is visible to other classes in the same
    // module, while the settings router stays private to this activity.
    internal val routerDelegate = RouterDelegate()
    // Only the settings callbacks use this router: privacy and security, push notifications,
    // language, dashboard data, card size, default browser and personalisation. All other actions
    // go to routerDelegate, so a new settings entry must be wired here rather than there.
    private val settingsRouterDelegate = SettingsRouterDelegate()


    // The key is forwarded without validation, so an empty key reaches the router as it is.
    override fun onCampaignCreated(campaignKey: String) {
        routerDelegate.onCampaignCreated(campaignKey)
    }

    override fun onCampaignItemClicked(campaign: Campaign) {
        routerDelegate.onCampaignItemClicked(campaign)
    }

    // The clicked item view is forwarded together with the campaign, so the router gets the exact
    // view the user touched.
    override fun onRecentCampaignClicked(campaign: Campaign, itemView: View) {
        routerDelegate.onRecentCampaignClicked(campaign,itemView)
    }

    override fun onCampaignListScrolled(shouldHide: Boolean) {
        routerDelegate.onCampaignListScrolled(shouldHide)
    }

    // Search selections use a separate router entry from plain list clicks, so the two paths can
    // be handled differently.
    override fun onCampaignSearchItemSelected(campaign: Campaign) {
        routerDelegate.onCampaignSearchItemSelected(campaign)
    }

    override fun onCampaignShareClicked(campaignName: String, messageBody: String) {
        routerDelegate.onCampaignShareClicked(campaignName, messageBody)
    }

    override fun onCampaignEditClicked(campaignDetail: CampaignDetail) {
        routerDelegate.onCampaignEditClicked(campaignDetail)
    }

    // Only the cloned campaign's key is passed on. Any lookup of its details is left to the
    // router.
    override fun onCloneCampaignComplete(clonedCampaignKey: String) {
        routerDelegate.onCloneCampaignComplete(clonedCampaignKey)
    }

    // The key of the campaign being cloned is forwarded unchanged.
    override fun onCloneActionClicked(campaignKey: String) {
        routerDelegate.onCloneActionClicked(campaignKey)
    }

    override fun onMailingListClicked(mailingList: MailingList) {
        routerDelegate.onMailingListClicked(mailingList)
    }

    override fun onMailingListItemClicked(mailingList: MailingList) {
        routerDelegate.onMailingListItemClicked(mailingList)
    }

    override fun onCreateMailingList() {
        routerDelegate.onCreateMailingList()
    }

    override fun onRelatedCampaignsCardClicked(mailingListKey:String) {
        routerDelegate.onRelatedCampaignsCardClicked(mailingListKey)
    }

    // The campaign key and recipient type travel together, so the router receives both in one
    // call.
    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        routerDelegate.onRecipientTypeClicked(campaignKey, subscriberType)
    }

    override fun onCreateCampaignCardClicked() {
        routerDelegate.onCreateCampaignCardClicked()
    }

    // The view may be null and is passed on without a check, so the router must cope with a
    // missing view.
    override fun onContactStatCardClicked(view: View?) {
        routerDelegate.onContactStatCardClicked(view)
    }

    // As with the contact card, a null view is forwarded unchanged.
    override fun onCampaignStatCardClicked(view: View?) {
        routerDelegate.onCampaignStatCardClicked(view)
    }

    override fun onSeeAllRecentCampaignsClicked() {
        routerDelegate.onSeeAllRecentCampaignsClicked()
    }

    // This callback has no body, so a campaign status change reaches neither router and the
    // activity does not react to it.
    override fun onCampaignStatusUpdated() {}

    override fun onMailingListTextClicked(selectedMailingListKey: String) {
        routerDelegate.onMailingListTextClicked(selectedMailingListKey)
    }

    // The map is nullable and is forwarded without a check, so a null or empty selection reaches
    // the router as it is.
    override fun onMultiMailingListTextClicked(selectedMailingListKey:Map<String,MailingList>?) {
        routerDelegate.onMultiMailingListTextClicked(selectedMailingListKey)
    }

    override fun onImportContactsCardClicked() {
        routerDelegate.onImportContactsCardClicked()
    }

    override fun onManualEntryCardClicked() {
        routerDelegate.onManualEntryCardClicked()
    }

    // The onboarding flag is passed through, so the same scan action serves both the onboarding
    // flow and the normal one.
    override fun onScanBusinessCardClicked(fromOnBoarding: Boolean) {
        routerDelegate.onScanBusinessCardClicked(fromOnBoarding)
    }

    override fun onDialogCancelled() {
        routerDelegate.onDialogCancelled()
    }

    override fun onCampaignListFilterClicked(module: Module) {
        routerDelegate.onCampaignListFilterClicked(module)
    }

    override fun onMailingListFilterItemClicked(mailingList: MailingList) {
        routerDelegate.onMailingListFilterItemClicked(mailingList)
    }

    // The width and status bar height are passed on as measured by the caller, with no adjustment
    // here. The activity keeps no reference to the option listener; it only hands it to the
    // router.
    override fun onMoreOptionClicked(optionList: ArrayList<Option>,measuredWidth: Int, statusBarHeight: Int, onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener) {
        routerDelegate.onMoreOptionClicked(optionList,measuredWidth,statusBarHeight,onOptionSelectedListener)
    }

    // The filter preferences and the module they apply to are forwarded as a pair. Any change to
    // one must keep the other in step.
    override fun onListFilterApplyClicked(filterPreferences: FilterPreferences, module: Module) {
        routerDelegate.onListFilterApplyClicked(filterPreferences,module)
    }

    // The selected folder id is forwarded unchecked, so an empty id reaches the router as it is.
    override fun onListFilterFolderClicked(folderModule: FolderModule, selectedFolderId: String) {
        routerDelegate.onListFilterFolderClicked(folderModule, selectedFolderId)
    }

    // The bundle and user list are handed on as received, and this method makes no copy of either.
    override fun onListFilterSeeAllUsersClicked(bundle: Bundle, userList: ArrayList<User>) {
        routerDelegate.onListFilterSeeAllUsersClicked(bundle,userList)
    }

    // Both the pen flag and the search word are forwarded as given, including an empty word.
    override fun onGlobalSearchBarClicked(
        isFromPen: Boolean,
        word: String
    ) {
        routerDelegate.onGlobalSearchBarClicked(isFromPen,word)
    }

    // The parentheses only group the call. The statement's value is discarded, so this behaves the
    // same as a plain call.
    override fun onFilterClicked(module: Module) {
        (routerDelegate.onFilterClicked(module))
    }

    override fun onMailingListSearchClicked(module: Module) {
        (routerDelegate.onMailingListSearchClicked(module))
    }

    override fun onScheduleCampaignClicked(bundle: Bundle) {
        (routerDelegate.onScheduleCampaignClicked(bundle))
    }

    // The schedule time is forwarded without any unit or time zone conversion. Winner may be null
    // and is also passed through untouched.
    override fun onScheduleApproved(campaignKey: String, timeInMillis: Long, recipientTimeZone: Boolean, recipientOptimalTime: Boolean, winner: String?) {
        (routerDelegate.onScheduleApproved(campaignKey, timeInMillis, recipientTimeZone, recipientOptimalTime, winner))
    }

    // The invokedFrom value passes through unchanged, so the router sees the same origin the list
    // reported.
    override fun onMergeTagSelected(mergeTag: MergeTag, invokedFrom: String) {
        (routerDelegate.onMergeTagSelected(mergeTag, invokedFrom))
    }

    // The group key, display name and origin are forwarded in the order the router expects.
    // Swapping the two string arguments would still compile.
    override fun onMergeTagGroupSelected(selectedGroup: String, displayName: String, invokedFrom: String) {
        (routerDelegate.onMergeTagGroupSelected(selectedGroup, displayName, invokedFrom))
    }

    // The allowed categories array is forwarded as is, and this method makes no copy of it.
    override fun onMergeTagViewClicked(allowedCategories:Array<String>) {
        (routerDelegate.onMergeTagViewClicked(allowedCategories))
    }

    // The module and the campaign flag go on together, so a single router entry can handle more
    // than one kind of search.
    override fun onCampaignListSearchSelected(module: Module,isCampaign:Boolean) {
        (routerDelegate.onCampaignListSearchSelected(module, isCampaign))
    }

    override fun onMailingListSearchItemSelected(mailingList: MailingList) {
        routerDelegate.onMailingListSearchItemSelected(mailingList)
    }

    // This takes the same parameters as the campaign search callback but goes to a separate router
    // entry.
    override fun onMailingListSearchSelected(module: Module,isCampaign:Boolean) {
        (routerDelegate.onMailingListSearchSelected(module, isCampaign))
    }

    override fun onMailingListSearchItemClicked(mailingList: MailingList) {
        routerDelegate.onMailingListSearchItemClicked(mailingList)
    }

    // Like the other settings entries, this one goes to the settings router and not to the main
    // one.
    override fun onPrivacyAndSecurityClicked() {
        (settingsRouterDelegate.onPrivacyAndSecurityClicked())
    }

    override fun onPushNotificationClicked() {
        (settingsRouterDelegate.onPushNotificationClicked())
    }

    override fun onLanguageClicked() {
        (settingsRouterDelegate.onLanguageClicked())
    }

    override fun onMailingListsScrolled(shouldHide: Boolean) {
        (routerDelegate.onMailingListsScrolled(shouldHide))
    }

    override fun onFolderClicked(folder: Folder) {
        routerDelegate.onFolderClicked(folder)
    }

    override fun onDashboardDataClicked() {
        (settingsRouterDelegate.onDashboardDataClicked())
    }

    override fun onCardSizeClicked() {
        (settingsRouterDelegate.onCardSizeClicked())
    }

    override fun onDefaultBrowserClicked() {
        (settingsRouterDelegate.onDefaultBrowserClicked())
    }

    override fun onPersonalisationSelected() {
        (settingsRouterDelegate.onPersonalisationSelected())
    }

    override fun onImportFileDragDropped() {

    }
}
