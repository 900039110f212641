package com.zoho.campaigns.viewpresenter.main

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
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
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchaseActivity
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
import java.util.HashMap

import viewpresenter.main.OnBoardDialogFragment

/**
 * This activity is the single callback target for every fragment listed here. Screens are either
 * added into R.id.container or shown as dialogs. Later callbacks find earlier screens by the
 * string tag they were added under, so each tag must match between where it is added and where it
 * is looked up.
 */
class MainActivity: BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener, FolderListFragment.FolderFragmentInteractionListener, MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener, MainContract.View, OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener, RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener,SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener, CloneCampaignFragment.Listener, GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener, SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener, AddMailingListFragment.AddMailingListFragmentInteractionListener, ScheduleCampaignFragment.ScheduleCampaignListener,
    CampaignPopupMenuFragment.Listener, UserAgentStatisticsFragment.Listener,CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener,SelectThemeFragment.Listener,PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener,DashboardDataFragment.Listener,InvitedPortalFragment.InvitedPortalListInteractionListener,
    PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener, ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener, AlertScheduleListener,InAppNotificationListener,DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener,CardSizeFragment.CardSizeInterActionListener,NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener,MergeTagListFragment.Listener,AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener, TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener, FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener, MappingFragment.MappingFragmentInteractionListener,
    UnMappingFragment.UnMappingFragmentInteractionListener, AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener, ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener, ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener, ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener {
    override fun onCreateTopic(productId: String?) {
        addDialogFragment(AddTopicFragment.newInstance(productId), AddTopicFragment::class.java.name)
    }

    override fun onMailingListTextClickedFromBulkImport(selectedMailingList: HashMap<String, MailingList>) {
        TODO("Not yet implemented")
    }

    override fun onUploadClick(uploadBulkImport: UploadedFileInfo) {
        // "MAPPING_FRAGMENT" is the tag that onSelectUnMappingItem and both date-format callbacks
        // use to find this screen. Keep it identical wherever MappingFragment is added.
        addFragment(R.id.container, MappingFragment.getInstance(uploadBulkImport), "MAPPING_FRAGMENT")

    }

    override fun onPlanLimitReached(uploadBulkImport: UploadedFileInfo) {
        // The plan-limit screen receives the uploaded file info. This lets it continue to mapping
        // or configuration without uploading again.
        addFragment(R.id.container, PlanLimitReachedFragment.getInstance(uploadBulkImport), "PLAN_LIMIT_REACHED_FRAGMENT")

    }

    override fun onBulkImportConfiguration(uploadBulkImport: UploadedFileInfo) {
        // Configuration is shown as a dialog over the current screen, not placed in the container.
        addDialogFragment(ImportConfigurationFragment.getInstance(uploadBulkImport), "IMPORT_CONFIGURATION_FRAGMENT")

    }

    // Only the values "subscription" and "communication" are acted on. Any other type, including
    // null, is ignored. Because T is unbounded, the comparison is plain equality with a String, so
    // a non-String type never matches.
    override fun <T : Any?> onSingleItemSelectedFromSearch(selectedItem: String, type: T) {
        if(type == "subscription"){
            // Both branches look up the same "subscription_choose_fragment" tag. If no
            // SingleSelectionFragment is attached under it, the safe call drops the selection.
            val fragment = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            fragment?.updateSubscriptionType(selectedItem)
        }else if(type == "communication"){
            val fragment = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            fragment?.updateCommunicationType(selectedItem)
        }
    }

    override fun onSelectUnMappingItem(selectedMappingItem: FileAndAccountMetaData) {
        // This requires a MappingFragment added under "MAPPING_FRAGMENT". A missing fragment, or a
        // different type under that tag, makes the cast throw instead of being ignored.
        val fragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        (fragment as MappingFragment).onSelectUnMappingReceived(selectedMappingItem)
    }
    override fun onClickedDate(selectedMappingItem: FileAndAccountMetaData, dateFormatList: ArrayList<BaseViewItem>) {
        // The date format dialog is given the column being mapped. This lets its choice be routed
        // back through selectedDateFromDateFormat to the matching column.
        addDialogFragment(DateFormatFragment.getInstance(selectedMappingItem, dateFormatList), "IMPORT_DATE_FORMAT_FRAGMENT")
    }

   override fun onClickedAnniversaryDate(selectedMappingItem: FileAndAccountMetaData, anniversaryDateFormatList: ArrayList<DateFormat>) {
        // The anniversary dialog takes a list of DateFormat rather than BaseViewItem. Its result
        // comes back through selectedDateFromAnniversaryDateFormat.
        addDialogFragment(AnniversaryDateFormatFragment.getInstance(selectedMappingItem, anniversaryDateFormatList), "IMPORT_DATE_FORMAT_FRAGMENT")
    }
    override fun selectedDateFromAnniversaryDateFormat(fileColumnMetaData: FileAndAccountMetaData, dateFormat: DateFormat) {
        // Anniversary dates go to the same onSelectedDateFromDateFormat handler as ordinary date
        // formats. The same MappingFragment tag precondition applies.
        val fragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        (fragment as MappingFragment).onSelectedDateFromDateFormat(fileColumnMetaData, dateFormat)
    }

    override fun openMappingFragment(uploadedFileInfo: UploadedFileInfo) {
        // This is another entry point into the mapping screen. It uses the same tag, so the date
        // and unmapping callbacks still reach it.
        addFragment(R.id.container, MappingFragment.getInstance(uploadedFileInfo), "MAPPING_FRAGMENT")
    }

    override fun onProceedAnyway(uploadBulkImport: UploadedFileInfo) {
        // After a plan-limit warning, continuing goes to the same mapping screen, under the same
        // tag, as a normal upload.
        addFragment(R.id.container, MappingFragment.getInstance(uploadBulkImport), "MAPPING_FRAGMENT")
    }

    override  fun onBulkImportConfigurationFromPlanLimit(uploadBulkImport: UploadedFileInfo) {
        // Opening configuration from the plan-limit screen shows the same dialog, under the same
        // tag, as opening it from upload.
        addDialogFragment(ImportConfigurationFragment.getInstance(uploadBulkImport), "IMPORT_CONFIGURATION_FRAGMENT")
    }

    override fun onUpgrade() {
        // Purchasing runs in a separate activity started from here, rather than as a fragment in
        // this container.
        startActivity(Intent(this, InAppPurchaseActivity::class.java))
    }

    override fun selectedDateFromDateFormat(fileAndAccountMetaData: FileAndAccountMetaData, dateFormat: DateFormat) {
        // This has the same precondition as the other MappingFragment lookups. The cast throws if
        // "MAPPING_FRAGMENT" is not present.
        val fragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        (fragment as MappingFragment).onSelectedDateFromDateFormat(fileAndAccountMetaData, dateFormat)
    }

    override fun onClickedImportHistoryItem(importId: String, fileName: String, fileRowsCount: String) {
        // History items open the result summary in the container, tagged
        // "IMPORT_RESULT_SUMMARY_FRAGMENT".
        addFragment(R.id.container, ResultOverviewFragment.getInstance(importId, fileName, fileRowsCount, false), "IMPORT_RESULT_SUMMARY_FRAGMENT")
    }

    override fun onSearchImportHistory() {
        addFragment(R.id.container, ImportHistorySearchFragment.newInstance(), "IMPORT_HISTORY_SEARCH_FRAGMENT")
    }

    override fun openIgnoredContactsFragment(importId:String, fileName: String, fileRowsCount: String, resultSummary: ResultOverview) {
        // Ignored contacts are shown as a dialog. The already loaded ResultOverview is passed
        // along with the import details.
        addDialogFragment(ResultOverviewIgnoredFragment.getInstance(importId, fileName, fileRowsCount, resultSummary), "IMPORT_IGNORED_RESULT_SUMMARY_FRAGMENT")
    }

    override fun openContactListFragment(importId: String, contactType: String) {
        // Both the result summary and the ignored summary open the same ContactListFragment
        // dialog, under one tag.
        addDialogFragment(ContactListFragment.newInstance(importId,contactType), "CONTACT_LIST_FRAGMENT")
    }

    override fun openContactListFragmentFromIgnoredResultSummary(importId:String, contactType: String) {
        addDialogFragment(ContactListFragment.newInstance(importId, contactType), "CONTACT_LIST_FRAGMENT")
    }

    override fun onAssociatedPortalClicked() {
        // Choosing an associated portal starts the initial download instead of opening a screen.
        startInitialDownload()
    }

    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index:Int) {
        // The index is passed through together with the stats for the item that was tapped.
        val fragment: Fragment = UserAgentStatisticsFragment.newInstance(index,userAgentStats)
        addFragment(R.id.container, fragment, "user_agent_detail_fragment")

    }

}
