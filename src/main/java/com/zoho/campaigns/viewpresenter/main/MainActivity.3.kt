package com.zoho.campaigns.viewpresenter.main

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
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
import viewpresenter.main.OnBoardDialogFragment

/**
 * Serves as the one callback target for every listed listener interface. Adding a member to any of
 * these interfaces requires an implementation here, or the class stops compiling.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener, MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener, MainContract.View, OnBoardDialogFragment.OnBoardDialogListener,
    DashboardFragment.Listener, RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener,
    SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener, CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener,
    RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener, SelectThemeFragment.Listener,
    PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener, AlertScheduleListener, InAppNotificationListener,
    DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener,
    CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener,
    AppShortcutFragment.AppShortcutInterActionListener, RecentCampaignListFragment.Listener,
    SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener,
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
    ImportHistorySearchFragment.HistorySearchInteractionListener {

    var privacySnackBar: SmartActionSnackBar? = null
    // Must be assigned before the activity is started, for the same registration rule as the
    // launcher below. Reading it before assignment throws UninitializedPropertyAccessException.
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>
    // These flags are plain fields, so their values last only as long as this activity instance.
    var isLanguageChanged = false
    var isThemeChanged = false
    var isDemoMode = false
    // Activity-scoped and lazily created, so the instance survives configuration changes. Its
    // first access here is inside the result callback, which only runs once the activity is
    // attached, never during construction.
    private val campaignDetailEventsHandlerViewModel by viewModels<CampaignDetailEventsHandlerViewModel>()
    // Registered in a property initializer so registration happens while the activity is being
    // constructed. Activity Result APIs require registration before the activity reaches STARTED,
    // and moving this into a later callback such as onResume would throw IllegalStateException.
    // The callback ignores canceled results and results with no Intent, so a dismissed create flow
    // changes nothing.
    val createCampaignActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // The safe call is still needed after the null check because data is a platform
                // getter, which Kotlin cannot smart cast to non-null.
                val campaignName = result.data?.getStringExtra(IntentData.CAMPAIGN_NAME)
                // A missing or empty name is dropped, so the view model only ever receives a
                // non-blank-length value from this path.
                if (!campaignName.isNullOrEmpty()) {
                    // Results can be delivered after recreation, for example after a rotation
                    // while the create flow was open. Storing the name in the activity-scoped view
                    // model rather than in a field keeps it from being lost when that happens.
                    campaignDetailEventsHandlerViewModel.setCreatedCampaignName(campaignName)
                }
            }
        }

    // Called on API 29 and above whenever this activity gains or loses the top-resumed position,
    // for example between windows in multi-window mode. It can fire several times while the
    // activity stays resumed. The super call must stay so the framework's own handling still runs.
    // Each change is logged at error level.
    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        Log.e("MAIN_ACT", "onTopResumedActivityChanged: $isTopResumedActivity")
    }
}
