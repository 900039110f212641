package com.zoho.campaigns.viewpresenter.main

import android.Manifest
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.CreateCampaignActivity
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
import com.zoho.campaigns.viewpresenter.synccrm.SyncCrmActivity
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment

import viewpresenter.main.OnBoardDialogFragment

/**
 * The activity implements the listener interface of every fragment it hosts. Each fragment can
 * then call back to it, and most calls are forwarded to routerDelegate.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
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
    SelectThemeFragment.Listener,
    PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener,
    PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener,
    UpdateCampaignStatusListener,
    AlertScheduleListener,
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
    TopicsListSelectionFragment.TopicListSelectionInteractionListener, MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener, SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener, PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener, DateFormatFragment.DateFormatFragmentInteractionListener,
    ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener, ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener, ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener {

    companion object

    private lateinit var binding: ActivityMainBinding

    // Must be assigned before the user taps mini FAB child 4 or 5. Launching it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    // Built while the activity object is being constructed, so it receives this before onCreate
    // has run and before binding exists.
    private val routerDelegate = RouterDelegate(this)

    // Reached both from the import dialog's OK button and directly from setImportModule. The
    // overlay click here is the only overlay click on the import path.
    fun openImportContactsFragment() {
        binding.miniFabOverlay.performClick()
        routerDelegate.openImportContactsFragment()
    }

    // Outside demo mode this asks for READ_CONTACTS through the launcher; in demo mode it shows
    // the demo snackbar instead. The overlay is clicked in both cases, after the launch or
    // snackbar.
    private fun setImportDeviceContactModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp())
            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        else
            activity.showSnackBar(R.string.campaigns_demo_action_message)
        binding.miniFabOverlay.performClick()
    }

    // Unlike the scanner and device-contact actions, the overlay is clicked only outside demo
    // mode, and before routing. On a large layout the form opens as a dialog fragment tagged
    // "ADD_CONTACT_FRAGMENT". Otherwise it goes through routerDelegate with 0.
    private fun setAddContactModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp()) {
            binding.miniFabOverlay.performClick()
            AppticsEvents.addEvent(ZAEvents.MailingLists.LV_AddContacts)
            if (activity.isLargeLayout) activity.addDialogFragment(
                AddContactFragment.getInstance(null, false),
                "ADD_CONTACT_FRAGMENT"
            )
            else activity.routerDelegate.onAddContactClicked(0)
        } else activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    // The overlay is clicked whether or not the app is in demo mode, after the scan route or the
    // snackbar.
    private fun setScannerModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp()) {
            activity.routerDelegate.onScanBusinessCardClicked(false)
        } else activity.showSnackBar(R.string.campaigns_demo_action_message)
        binding.miniFabOverlay.performClick()
    }

    // In demo mode nothing opens and the overlay is not clicked; only the snackbar appears.
    private fun setImportModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp()) {
            // The mere presence of this key triggers the confirmation, whatever value it holds.
            // Only OK proceeds to the import. Cancel leaves the overlay unclicked because the
            // overlay click lives inside openImportContactsFragment.
            if (SharedPreferenceManager.getSharedPreference(activity).contains("bulk_import_incomplete_mapping")) {
                AlertDialog.Builder(activity).showDialog {
                    setPositiveButton(android.R.string.ok) { _, _ -> activity.openImportContactsFragment() }
                    setNegativeButton(android.R.string.cancel, null)
                }
            }else {
                activity.openImportContactsFragment()
            }

        }
        else
            activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    // Registered as a property initializer so it happens before the activity reaches STARTED,
    // which registerForActivityResult requires. The callback is empty, so the result of
    // CreateCampaignActivity is ignored.
    private val createCampaignActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    // The overlay is clicked after the launch and only outside demo mode. Demo mode shows only the
    // snackbar.
    private fun setCreateCampaignModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp()) {
            createCampaignActivityResult.launch( CreateCampaignActivity.newIntent(activity, null, true))
            binding.miniFabOverlay.performClick()

        }else
            activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    // The same pattern as the create-campaign action: start SyncCrmActivity, then click the
    // overlay, skipping both in demo mode.
    private fun setSyncCRMModule(activity: MainActivity) {
        if(!BaseApplication.isDemoApp()) {
            val syncCrmIntent = Intent(activity, SyncCrmActivity::class.java)
            activity.startActivity(syncCrmIntent)
            binding.miniFabOverlay.performClick()
        } else activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    // Mini FAB children are wired in pairs, both views of a pair running the same action.
    private fun initMiniFABsClickListener() {
        val activity = this
        // getChildAt returns null for an index past the end, and calling setOnClickListener on
        // that null throws. The container must therefore hold at least eight children, or ten when
        // the tag check below passes.
        binding.miniFabContainer.getChildAt(0).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.AddContacts_Open)
            setAddContactModule(activity)
        }
        // Children 0 and 1 both log AddContacts_Open before running the add-contact action.
        // Changing one of the pair without the other makes the two views diverge.
        binding.miniFabContainer.getChildAt(1).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.AddContacts_Open)
            setAddContactModule(activity)
        }
        binding.miniFabContainer.getChildAt(2).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.ScanCard_Open)
            setScannerModule(activity)
        }
        binding.miniFabContainer.getChildAt(3).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.ScanCard_Open)
            setScannerModule(activity)
        }
        // This pair logs no analytics event, unlike the other pairs.
        binding.miniFabContainer.getChildAt(4).setOnClickListener {
            setImportDeviceContactModule(activity)
        }
        binding.miniFabContainer.getChildAt(5).setOnClickListener {
            setImportDeviceContactModule(activity)
        }
        binding.miniFabContainer.getChildAt(6).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.ContactCard_ImportContacts)
            setImportModule(activity)
        }
        binding.miniFabContainer.getChildAt(7).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.ContactCard_ImportContacts)
            setImportModule(activity)
        }
        // The tag is compared by value, so only an Int tag of 1003 matches; a String "1003" does
        // not. When it doesn't match, children 8 and 9 keep whatever listener they already had, or
        // none.
        if (binding.floatingActionButton.tag == 1003) {
            binding.miniFabContainer.getChildAt(8).setOnClickListener {
                setCreateCampaignModule(activity)
            }
            binding.miniFabContainer.getChildAt(9).setOnClickListener {
                setCreateCampaignModule(activity)
            }
        }

    }

}
