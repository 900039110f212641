package com.zoho.campaigns.viewpresenter.main

import android.Manifest
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.customsnackbar.PrivacySnackBarView
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UpdateHelper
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

import viewpresenter.main.OnBoardDialogFragment

/**
 * Main activity of the app.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener,
    FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener,
    MailingListDetailFragment.Listener, MainContract.View,
    OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener,
    RecentCampaignFragment.Listener, SubscriberListFragment.SubscriberListInteractionListener,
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
    ScheduleCampaignFragment.ScheduleCampaignListener,
    CampaignPopupMenuFragment.Listener, UserAgentStatisticsFragment.Listener,
    CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener, SelectThemeFragment.Listener,
    PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener,
    DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener,
    PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,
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
    ContactListFragment.ImportContactListInteractionListener, ImportHistoryFragment.ImportHistoryInteractionListener,
    ImportHistorySearchFragment.HistorySearchInteractionListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var presenter: MainContract.Presenter
    private lateinit var settingsRouterDelegate: SettingsRouterDelegate
    private var dialog: ProgressDialog? = null
    // This stays null until a privacy snackbar is created, and also when SmartActionSnackBar.make
    // returns null.
    private var privacySnackBar: SmartActionSnackBar? = null
    // This is lateinit, so it must be assigned before showRestartSnackBar runs, or the access
    // throws.
    private lateinit var updateListener: InstallStateUpdatedListener
    // This must be registered before showOnBoardDialog posts the update check, since that check
    // reads it.
    private lateinit var updateActivityResult: ActivityResultLauncher<IntentSenderRequest>

    private fun showNotificationRegistrationPromptDialog() {
        val prefs = SharedPreferenceManager.getSharedPreference(this)
        // This flag is written as soon as either button is tapped, so the prompt appears at most
        // once for as long as these preferences are kept. After that, every call goes straight to
        // showOnBoardDialog.
        val isNotificationPermissionRequested = prefs.getBoolean("is_notification_permission_requested",false)
        if (!isNotificationPermissionRequested){
            this.showMaterialDialog {
                // The dialog cannot be cancelled, so the user has to pick a button. The flag is
                // only recorded from those buttons.
                this.setCancelable(false)
                this.setTitle(
                    getString(
                        R.string.newuseralerttitle,
                        getString(R.string.campaign_app_name)
                    )
                )
                // The two strings are joined directly, with no separator added between them.
                this.setMessage(
                    getString(R.string.newuseralertmessage)+getString(
                        R.string.push_provider)
                )
                this.setPositiveButton(getString(R.string.allow)) { dialog, which ->
                    // accepting push notification consent
                    run {
                        // The flag is stored before any permission check, so this prompt is not
                        // repeated even if the system permission request is later denied or
                        // dismissed.
                        prefs.edit().putBoolean("is_notification_permission_requested",true).apply()
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
                        // Below that, no request is needed and registration starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        {
                            if (ContextCompat.checkSelfPermission(
                                    this@MainActivity,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                initiatePNSRegistration()
                            } else {
                                // When the permission is not yet granted, this path only launches
                                // the system request and does not start registration itself.
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                        else{
                            initiatePNSRegistration()
                        }

                    }
                }
                // Unlike the allow path, declining moves straight on to the privacy onboarding or
                // update check.
                this.setNegativeButton(getString(R.string.dontallow)) { dialog, which ->
                    // declining push notification consent
                    run {
                        prefs.edit().putBoolean("is_notification_permission_requested",true).apply()
                        showOnBoardDialog(prefs)
                    }
                }
            }
        }
        else{
            showOnBoardDialog(prefs)
        }

    }
    private fun initiatePNSRegistration()
    {
        val editor = SharedPreferenceManager.getSharedPreference(this).edit()
        // A status of 1 is stored before the presenter is asked to register.
        editor.putInt("push_notification_registration_status",1)
        editor.apply()
        presenter.registerPushNotification()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change delivered here rebuilds the whole activity. Any state that
        // must survive has to be restored through the normal recreate path.
        recreate()
    }

    private fun showOnBoardDialog(pref: SharedPreferences, isFirstTimeOnBoarding: Boolean = false){
        // The update check runs instead of the privacy snackbar when this is first-time onboarding
        // or when the snackbar has already been dismissed once.
        if (isFirstTimeOnBoarding || pref.getBoolean("is_privacy_setting_on_board_dialog_shown", false)) {
            // The 200 ms delay lets the fragment transaction settle before the dashboard lookup.
            Handler(Looper.getMainLooper()).postDelayed({
                // The update check runs only if the dashboard was added under its class name as
                // the tag. On any other screen it is skipped.
                if (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) != null) {
                    UpdateHelper.checkAndUpdate(this, updateActivityResult)
                }
            }, 200)

        } else {
            val customPrivacySnackBar = PrivacySnackBarView(this)
            customPrivacySnackBar.binding.titleTextView.text = getString(R.string.onboard_privacy_title)
            customPrivacySnackBar.binding.messageTextView.text = getString(R.string.onboard_privacy_content)
            // The duration is 20000 ms, or 20 seconds. If make returns null, nothing is shown and
            // the flag stays unset, so the snackbar is tried again on the next call.
            privacySnackBar = SmartActionSnackBar.make(
                binding.mainActivityRootView,
                20000,
                customPrivacySnackBar,
                customPrivacySnackBar
            )?.apply {
                customPrivacySnackBar.binding.reviewButton.setOnClickListener {
                    settingsRouterDelegate.onPrivacyAndSecurityClicked()
                    // Dismissing here triggers onDismissed, which records the flag after the
                    // review button opens privacy settings.
                    this.dismiss()
                }
                // Anchoring to the floating action button keeps the snackbar above it instead of
                // covering it.
                setAnchorView(binding.floatingActionButton)
                addCallback(object : BaseTransientBottomBar.BaseCallback<SmartActionSnackBar>() {
                    // onDismissed fires for every way the snackbar goes away, including timeout,
                    // swipe and the review button. So the flag is set no matter how it ends.
                    override fun onDismissed(transientBottomBar: SmartActionSnackBar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // the privacy onboarding is shown only once
                        pref.edit().putBoolean("is_privacy_setting_on_board_dialog_shown", true).apply()
                    }
                })
                show()
            }
        }
    }

    fun showRestartSnackBar() {
        // The duration is 10000 ms, or 10 seconds, for the restart prompt after an update has
        // downloaded.
        val snackbar = Snackbar.make(binding.root, R.string.update_downloaded, 10000)
        snackbar.setAction(R.string.restart) {
            // The restart action hands off to UpdateHelper.completeUpdate before dismissing the
            // snackbar.
            UpdateHelper.completeUpdate()
            snackbar.dismiss()
        }
        snackbar.show()
        // UpdateHelper is given the install listener once the restart prompt is showing.
        UpdateHelper.requestedRestart(updateListener)
    }

    // This dialog is shown only while is_push_notification_consent_shown is unset. Tapping OK is
    // the only place that sets it.
    private fun showNotificationConsentDialog(prefs: SharedPreferences){
        if (!prefs.getBoolean("is_push_notification_consent_shown", false))
        {
            AlertDialog.Builder(this).create().apply {
                // Both cancel paths are disabled, so the dialog can only be closed with OK, which
                // records the flags.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setMessage(getString(R.string.pushalertonupgrade))
                this.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.ui_button_title_ok)
                ) { dialogInterface, i ->
                    run {
                        prefs.edit().putBoolean("is_push_notification_consent_shown", true).apply()
                        // This also marks the notification permission as requested, so
                        // showNotificationRegistrationPromptDialog skips its own prompt
                        // afterwards.
                        prefs.edit().putBoolean("is_notification_permission_requested",true).apply()
                        dialogInterface?.dismiss()
                    }
                }
            }.show()
        }
    }

    companion object
}
