package com.zoho.campaigns.viewpresenter.main

import android.view.MenuItem
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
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

class MainActivity : BaseAppCompatActivity(),
    BaseAppIcon,
    FragmentInteractionListener,
    CampaignListFragment.Listener,
    CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener,
    MainContract.View,
    OnBoardDialogFragment.OnBoardDialogListener,
    DashboardFragment.Listener,
    RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener,
    CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener,
    CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener,
    CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener,
    SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener,
    SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener, AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener, InvitedPortalFragment.InvitedPortalListInteractionListener,
    PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener, AlertScheduleListener,
    InAppNotificationListener,
    DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener,
    CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener,
    MergeTagListFragment.Listener,
    AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener,
    SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener,
    UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener,
    ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener,
    ImportHistorySearchFragment.HistorySearchInteractionListener
{

    override fun onBulkImportResultSummary(importId: String, fileName: String, fileRowsCount: String) {
        // The result summary is added into R.id.container rather than shown as a dialog. The tag
        // "IMPORT_RESULT_SUMMARY_FRAGMENT" is what later lookups must use.
        addFragment(R.id.container, ResultOverviewFragment.getInstance(importId, fileName, fileRowsCount,true),"IMPORT_RESULT_SUMMARY_FRAGMENT")
    }

    override fun onClickedItem(
        isFromUnMapped: Boolean,
        selectedItem: FileAndAccountMetaData,
        unMappedGroupFilter: ArrayList<FileAndAccountMetaData>,
        dateFormatList: ArrayList<BaseViewItem>,
        anniversaryDateFormatList: ArrayList<DateFormat>
    ) {
        // The unmapping screen is shown as a dialog with the current unmapped group, date formats
        // and anniversary formats. Nothing is kept in this activity, so the dialog owns those
        // lists from here on.
        addDialogFragment(UnMappingFragment.getInstance(isFromUnMapped,selectedItem,unMappedGroupFilter,dateFormatList,anniversaryDateFormatList), "IMPORT_UN_MAPPING_FRAGMENT")
    }

    override fun onMailingListSearchItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        // This is a non-null cast. A fragment tagged "mailing_list_selection_fragment" must
        // already be added when search results come back, or this throws. The tag must match the
        // one used when that fragment was added.
        val fragment = supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment") as MailingListSelectionFragment
        fragment.onSearchFilterSelectionData(mailingList)
    }

    override fun onTopicListSearchItemSelectedForBulkImport(topicList: ArrayList<Topic>) {
        // This is a nullable cast, so if the topic selection fragment is gone, the search result
        // is discarded without error.
        val fragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment?
        fragment?.updateTopicSelectionData(topicList)
    }

    override fun <T> onSingleItemSearchClickedForBulkImport(selectedItem: String?, selectedList: ArrayList<String>, type: T) {
        // The generic type is cast to String, so callers must pass a String here or the cast
        // throws. The same type value later comes back through onSingleItemSelectedForBulkImport,
        // where it decides the routing.
        addDialogFragment(SingleSearchSelectionFragment.getInstance(selectedList,selectedItem,type as String), "subscription_communication_search_selection_fragment")
    }

    override fun<T> onSingleItemSelectedForBulkImport(selectedItem: String, type: T) {

        // The generic type is compared with plain strings, so only the values "communication" and
        // "subscription" do anything; any other value makes this call a no-op. In each branch a
        // fragment tagged "ADD_CONTACT_FRAGMENT" takes precedence, and the upload fragment is the
        // fallback. Both lookups use nullable casts, so a selection with no matching fragment is
        // silently dropped.
        if (type == "communication") {
            if (supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") == null) {
                val fragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?
                fragment?.updateCommunicationType(selectedItem)
            }
            else {
                val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment?
                fragment?.updateCommunicationType(selectedItem)
            }
        } else if (type == "subscription") {
            if (supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") == null) {
                val fragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?
                fragment?.updateSubscriptionType(selectedItem)
            } else {
                val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment?
                fragment?.updateSubscriptionType(selectedItem)
            }
        }
    }

    override fun onMailingListItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {

        // The add-contact fragment wins when both fragments exist. Unlike the topic and
        // single-item routing, both casts here are non-null. When no add-contact fragment is
        // present, a fragment tagged "IMPORT_FILE_UPLOAD_FRAGMENT" must exist, or the cast throws.
        if (supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") != null) {
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment
            fragment.updateMailingList(mailingList)
        }
        else {
            // The upload fragment receives the selection through getOnSelectMailingListReceived,
            // not through an update method like the add-contact path.
            val fragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment
            fragment.getOnSelectMailingListReceived(mailingList)
        }
    }

    override fun onMailingListSearchClickedForBulkImport(selectedMailingListData: HashMap<String, MailingList>) {
        // The current selection is passed in so the search dialog can start with those lists
        // already selected.
        addDialogFragment(MultiListSearchSelectionFragment.getMailingInstance(selectedMailingListData), "mailing_list_search_selection_fragment")
    }

    override fun onCreateMailingListForBulkImport() {
        // The new list comes back through the AddMailingListFragment listener, not through this
        // method.
        addDialogFragment(AddMailingListFragment.getInstance(), "ADD_MAILING_LIST_FRAGMENT")
    }

    override fun onTopicAdded(topic: Topic) {
        // This is a non-null cast. The topic selection fragment must still be attached when a new
        // topic is reported.
        val fragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment
        fragment.onTopicAdded(topic)
    }

    // This uses the same precedence as the mailing-list routing, but the casts are nullable, so a
    // missing target fragment just ignores the topics.
    override fun onTopicListItemSelectedForBulkImport(topicList: ArrayList<Topic>) {

        if (supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") != null) {
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment?
            fragment?.updateTopicsList(topicList)
        }
        else {
            val fragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment?
            fragment?.updateTopicsList(topicList)
        }
    }

    override fun onTopicListSearchClickedForBulkImport(selectedTopicListData: ArrayList<Topic>) {
        // The dialog tag here is the fragment class name, while the mailing-list search uses the
        // literal "mailing_list_search_selection_fragment". Any lookup of this dialog must use the
        // class name.
        addDialogFragment(MultiListSearchSelectionFragment.getTopicInstance(selectedTopicListData), MultiListSearchSelectionFragment::class.java.name)
    }

    companion object {
        const val CAMPAIGN_LIST = 1001

        // Handles the filter and search actions of the campaign list toolbar menu
        private fun campaignListCheckMenuId(item: MenuItem, activity: MainActivity) = when (item.itemId) {

            R.id.filter -> {
                // The analytics event is recorded before the filter screen opens, so it is logged
                // even if opening fails.
                AppticsEvents
                    .addEvent(ZAEvents.Campaigns.LV_Filters_Open)
                // Module.CAMPAIGN_LIST tells the shared filter screen which list it is filtering.
                activity.openFilterFragment(Module.CAMPAIGN_LIST)
            }

            // The campaign-list search logs LV_Search before opening global search scoped to
            // campaigns.
            R.id.search -> {
                AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Search)
                activity.openGlobalSearchFragment(Module.CAMPAIGN_LIST)
            }

            else -> {}
        }

        /**
         * This is a thin wrapper with no behaviour of its own. Any change to menu handling belongs
         * in campaignListCheckMenuId.
         */
        private fun campaignListMenuItemClick(item: MenuItem, activity: MainActivity) =
            campaignListCheckMenuId(item, activity)

        // Handles the filter and search actions of the mailing list toolbar menu
        private fun mailingListCheckMenuId(item: MenuItem, activity: MainActivity) = when (item.itemId) {
            R.id.filter -> {
                AppticsEvents
                    .addEvent(ZAEvents.MailingLists.LV_Filters_Open)
                activity.openFilterFragment(Module.MAILING_LIST)
            }

            // Only the campaign-list search logs an analytics event. This branch opens search
            // without recording one.
            R.id.search -> {
                activity.openGlobalSearchFragment(Module.MAILING_LIST)
            }

            else -> {

            }
        }

        /**
         * This delegates unchanged to mailingListCheckMenuId. Handling for new menu ids goes
         * there.
         */
        private fun mailingListMenuItemClick(item: MenuItem, activity: MainActivity) =
            mailingListCheckMenuId(item, activity)
    }
}
