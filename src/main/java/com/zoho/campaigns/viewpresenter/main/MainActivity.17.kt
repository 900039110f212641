package com.zoho.campaigns.viewpresenter.main

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.PushNotificationUtil
import com.zoho.campaigns.util.SharedPreferenceManager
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
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetInfo

import viewpresenter.main.OnBoardDialogFragment

/**
 * Host activity that implements the listener interfaces of its fragments and forwards most
 * navigation to routerDelegate. The casts of routerDelegate to DashboardFragment.Listener rely on
 * RouterDelegate implementing that interface; otherwise they throw ClassCastException at runtime.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon,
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
        AlertScheduleListener, InAppNotificationListener, DefaultBrowserFragment.DefaultBrowserListInteractionListener,
        SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener,
        NotificationSettingsFragment.NotificationSettingsInterActionListener,
        MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener,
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
        ImportHistorySearchFragment.HistorySearchInteractionListener {

    // Must be assigned before handleExternalActions runs. Reading it earlier throws
    // UninitializedPropertyAccessException.
    internal lateinit var binding: ActivityMainBinding

    private var rootedDeviceDialog: AlertDialog? = null

    private var dialog: ProgressDialog? = null

    internal val routerDelegate = RouterDelegate(this)

    companion object {


    }

    private fun showRootedOSWarningDialog() {
        val signOutListener = DialogInterface.OnClickListener { dialog, which ->

            AuthUtil.signOut(Injection.provideUseCaseHandler(), Injection.provideSignOut(this), this)
            dialog.dismiss()

        }

        // Only the cancel path records that the rooted-device alert was prompted. Signing out does
        // not record it.
        val cancelListener = DialogInterface.OnClickListener { dialog, which ->
            AppUtil.setRootedOSAlertPrompted()
            dialog.dismiss()
        }

        // The field is only ever set here and never cleared, so the warning is built and shown at
        // most once per activity instance. Later calls do nothing, even after the dialog was
        // dismissed.
        rootedDeviceDialog ?: kotlin.run {

            rootedDeviceDialog = AlertDialog.Builder(this).create()

            rootedDeviceDialog?.apply {
                setTitle(getString(R.string.notification_title_alert))
                setMessage(getString(R.string.device_validation_message_rootedDeviceSignedIn))
                setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.settings_label_signout), signOutListener)
                setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ui_button_cancel), cancelListener)
                // Back and outside touches cannot close the dialog, so the user has to pick sign
                // out or cancel.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }

        }
    }

    private fun handleExternalActions() {
        // With no extras the activity opens with no external action. Bundle.getBoolean returns
        // false for a missing key, so an absent flag counts as not set.
        intent.extras?.let { intentExtras ->
            val hasComeFromAppShortcut = intentExtras.getBoolean("from_app_shortcut")
            val fromWidget = intentExtras.getBoolean("from_widget")
            val fromExtApp = intentExtras.getBoolean("from_ext_app")
            val fromNotification = intentExtras.getBoolean("from_notification")
            val fromLanguage = intentExtras.getBoolean("from_language")
            val fromTheme = intentExtras.getBoolean("from_theme")
            val previousCampaignKey = intentExtras.getString("campaign_key")
            // The checks form one else-if chain. A campaign_key extra wins over every flag, and
            // the later branches are tried in order: shortcut, widget, notification, external app,
            // language, theme. At most one branch runs.
            if(previousCampaignKey != null){
                binding.bottomAppBar?.visibility = View.GONE
                routerDelegate.openCampaignDetailFragment(previousCampaignKey, false, false, false)
            }
            else if (hasComeFromAppShortcut) {
                val shortcut = intentExtras.getString("shortcut")
                shortcut?.let {
                    // Shortcut extras are matched against these exact labels. Any other string, or
                    // a null shortcut, does nothing.
                    when (shortcut) {
                        "View Last Sent Report" -> {
                            hideFABAndBottomAppBar()
                            addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(), CampaignDetailContainerFragment::class.java.name)
                        }
                        "Open Campaigns" -> openCampaignListFragment()
                        "Open Lists" -> openMailingListsFragment()
                        "Create Campaign" -> routerDelegate.onCreateCampaignCardClicked()
                        "Search" -> {
                            // Hidden before the search screen opens, as for the last sent report
                            // shortcut.
                            hideFABAndBottomAppBar()
                            (routerDelegate as DashboardFragment.Listener).onGlobalSearchBarClicked()
                        }
                        "Add Contacts" -> routerDelegate.onAddContactClicked(0)
                        "Import Contacts" -> {
                            openImportContactsFragment()
                        }
                    }
                }
            } else if (fromWidget) {
                // The event is logged for every widget launch, even when the report carries no
                // campaign key and no screen is opened.
                AppticsEvents.addEvent(ZAEvents.widget.action_lastsentreport)
                val campaignReport = intentExtras.getParcelable<CampaignReportWidgetInfo>("CAMPAIGN_REPORT_WIDGET_INFO")
                campaignReport?.campaignKey?.let {
                    binding.bottomAppBar?.visibility = View.GONE
                    routerDelegate.openCampaignDetailFragment(it, false, false, false)
                }
            }else if (fromNotification) {
                // When both keys are present, campaignkey takes precedence over importId.
                if(intentExtras.containsKey("campaignkey")){
                    val campaignKey = intentExtras.getString("campaignkey")!!
                    // The notification is cleared by the same key that opens the screen, so the
                    // tapped notification disappears once it is handled.
                    PushNotificationUtil.newInstance(this).clearNotification(campaignKey)
                    openCampaignListFragment()
                    // The list is requested first. The detail is opened 200 ms later on the main
                    // thread so it is added on top of the list rather than competing with it.
                    Handler().postDelayed({
                        hideFABAndBottomAppBar()
                        // A missing isScheduled extra reads as false and falls through to the
                        // one-argument overload.
                        if (intentExtras.getBoolean("isScheduled")) {
                            routerDelegate.openCampaignDetailFragment(campaignKey, false, true, false)
                        } else {
                            routerDelegate.openCampaignDetailFragment(campaignKey)
                        }
                    }, 200)
                }else if(intentExtras.containsKey("importId")){
                    // fileName and file_rows are read as strings and passed unchanged to
                    // SettingsMainFragment together with the import id.
                    val importId = intentExtras.getString("importId")!!
                    val fileName = intentExtras.getString("fileName")!!
                    val totalRows = intentExtras.getString("file_rows")!!
                    // Cleared by importId, matching the key used for campaign notifications above.
                    PushNotificationUtil.newInstance(this).clearNotification(importId)
                    hideFABAndBottomAppBar()
                    addFragment(R.id.container, SettingsMainFragment.newInstance(importId, fileName, totalRows), SettingsMainFragment::class.java.name)
                }

            }else if (fromExtApp) {
                // The zuid from the calling app is compared with the one stored in shared
                // preferences. On a mismatch, including a missing extra while a value is stored,
                // only a snack bar is shown and no screen changes.
                if (intentExtras.getString("zuid") != getString(SharedPreferenceManager.getSharedPreference(this), "zuid")) {
                    val view: View = findViewById(R.id.container)
                    showSnackBar(view, getString(R.string.error_alert_message_differentUserSignedIn))
                }
            }else if (fromLanguage) {
                // A language launch hides the bottom app bar before opening settings. The theme
                // branch below opens settings without changing the bar.
                binding.bottomAppBar?.visibility = View.GONE
                (routerDelegate as DashboardFragment.Listener).openSettingsFragment()
            } else if (fromTheme) {
                (routerDelegate as DashboardFragment.Listener).openSettingsFragment()
            }

        }
    }
}
