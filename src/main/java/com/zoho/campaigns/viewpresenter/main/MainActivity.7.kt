package com.zoho.campaigns.viewpresenter.main

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.zoho.apptics.appupdates.AppticsInAppUpdates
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
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.pushnotification.NotificationInterceptor
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UpdateHelper
import com.zoho.campaigns.util.ViewUtils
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
import com.zoho.campaigns.viewpresenter.org.OrgViewModel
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
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetProvider
import viewpresenter.main.OnBoardDialogFragment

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

    // Null until initAccountInfoAlertDialog runs. Until then showAccountInfoAlertDialog does
    // nothing.
    private var accountInfoAlertDialog: AlertDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the request and result codes on to the in-app update library so it can see how an
        // update flow it started ended.
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    private fun updateGDPREnabled() {
        // ViewModelProvider(this) returns the same OrgViewModel for the activity's lifetime,
        // configuration changes included, so repeated calls reuse one instance.
        ViewModelProvider(this).get(OrgViewModel::class.java).getOrgInfo()
    }

    private fun initAccountInfoAlertDialog(view: View, autoShow: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        accountInfoAlertDialog = builder.create()
        accountInfoAlertDialog?.run {
            val window = window
            // Anchor the dialog to the top end corner of the screen
            val layoutParams = window!!.attributes
            layoutParams.gravity = Gravity.TOP or Gravity.END
            // With gravity set, x and y are offsets inward from the anchored edges: 32 dp from the
            // end edge and 72 dp from the top.
            layoutParams.x = ViewUtils.dpToPx(32f).toInt()
            layoutParams.y = ViewUtils.dpToPx(72f).toInt()
            window.attributes = layoutParams
            if (autoShow) {
                showAccountInfoAlertDialog()
            }
        }
    }

    fun showAccountInfoAlertDialog() {
        accountInfoAlertDialog?.run {
            show()
            val window = window
            // Set after show() so the dialog's own sizing on show does not replace it. The width
            // is half the screen, for example 1080 px gives 540 px, and the height wraps the
            // content.
            window!!.setLayout((ViewUtils.getScreenWidth(this@MainActivity) * 0.5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ContextCompat.getDrawable(this@MainActivity, R.drawable.light_dialog_background))
        }
    }

    private lateinit var notificationInterceptor : NotificationInterceptor

    private fun initNotificationInterceptor() {
        notificationInterceptor = NotificationInterceptor(this,lifecycle,::onNotificationReceived)
        // The interceptor is given the lifecycle and also observes it, so it follows the
        // activity's lifecycle events.
        lifecycle.addObserver(notificationInterceptor)
    }

    private fun openInitialOnBoardFragment() {
        hideFABAndBottomAppBar()
        replaceFragment(R.id.container,InitialOnBoardFragment.newInstance(),InitialOnBoardFragment::class.java.simpleName)
    }

    private fun hideFABAndBottomAppBar() {
        // bottomAppBar is nullable in the binding, so at least one layout has none. Tablets skip
        // it entirely, while the FAB is always present.
        if (!isTablet()) binding.bottomAppBar?.hide()
        binding.floatingActionButton.hide()
    }

    private fun showFABAndBottomAppBar() {
        if (!isTablet()) binding.bottomAppBar?.visible()
        binding.floatingActionButton.visible()
    }

    override fun recreate() {
        // Passing 0, 0 removes the transition animation, so recreating the activity (for example
        // after a theme change) has no visible swap.
        overridePendingTransition(0, 0)
        super.recreate()
    }

    // Sends one ACTION_APPWIDGET_UPDATE broadcast per placed campaign report widget, each carrying
    // a single id in EXTRA_APPWIDGET_ID. With no widgets placed, nothing is sent.
    private fun updateWidget() {

            val appWidgetManager = AppWidgetManager.getInstance(this)
            val appWidgetIds =
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        this,
                        CampaignReportWidgetProvider::class.java
                    )
                )

            for (appWidgetId in appWidgetIds) {
                val intent = Intent()
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // The extra keyed by the action string carries the "widgetFromTryDemo" marker, so
                // the receiver can tell this refresh came after the demo.
                intent.putExtra(
                    AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                    "widgetFromTryDemo"
                )
                intent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId
                )
                sendBroadcast(intent)
            }

    }

    override fun onResume() {
        super.onResume()
        // Resumes any update flow already in progress on each resume, using the launcher for the
        // update intent.
        UpdateHelper.resumeUpdateProcess(updateActivityResult)
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(this)
        // The demo chip shows only when this is the demo app and the badge is enabled. Otherwise
        // it is GONE and takes no space.
        binding.demoIndicationChip.visibility = if(BaseApplication.isDemoApp && BaseApplication.showDemoBadge) View.VISIBLE else View.GONE
        // This runs from both onStart and onResume, so a normal return to the foreground calls it
        // twice. It must tolerate being called again.
        initializeRouterMainActivity()
         // Unless shouldEnableFlagNotTouchable is set, the window is made touchable again on every
         // resume.
         if (!shouldEnableFlagNotTouchable) {
              window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
         }
        // The flag is cleared only when this is no longer the demo app. While still in the demo it
        // stays set, so the widgets are refreshed once on the first resume after leaving it.
        if(sharedPreferences.getBoolean("isTryDemo", false)) {
            if(!BaseApplication.isDemoApp) {
                updateWidget()

                val editor = sharedPreferences.edit()
                editor.putBoolean("isTryDemo", false)
                editor.apply()
            }
        }
        // This is a one-shot marker that is cleared before the review flow is posted. Each exit
        // from demo mode therefore leads to one review attempt, even if several resumes follow.
        if(sharedPreferences.getBoolean("is_demo_mode_exited", false)) {

            val editor = sharedPreferences.edit()
            editor.putBoolean("is_demo_mode_exited", false)
            editor.apply()

            // The review flow starts 1000 ms later on the main thread. It is not cancelled if the
            // activity pauses in that time.
            Handler(Looper.getMainLooper()).postDelayed({
                launchInAppReviewFlowOnFulfillingCriteria()
            }, 1000)

        }
        // Checked on every resume, not just once per launch.
        AppticsInAppUpdates.checkAndShowVersionAlert(this)

        // The callback is registered again on every resume. When a flexible update finishes
        // downloading, a long Snackbar offers to install it.
        AppticsInAppUpdates.setOnFlexibleUpdateDownloaded {
            Snackbar.make(
                binding.mainActivityRootView,
                "Update downloaded",
                Snackbar.LENGTH_LONG
            ).also {
                it.setAction("Install") {
                    AppticsInAppUpdates.installFlexibleUpdate()
                }
                it.show()
            }
        }
    }

    // Neither launcher nor listener is assigned in this code, but onStart and onResume read them,
    // so both must be set before onStart runs. Otherwise the lateinit access throws
    // UninitializedPropertyAccessException.
    private lateinit var updateActivityResult: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var updateListener: InstallStateUpdatedListener

    override fun onStart() {
        super.onStart()
        // The listener is registered before installDownloadedUpdate runs, so install-state events
        // raised during that call reach it.
        UpdateHelper.registerListener(updateListener)
        UpdateHelper.installDownloadedUpdate(this, updateListener)
        initializeRouterMainActivity()
    }

    private lateinit var binding: ActivityMainBinding

    companion object
}
