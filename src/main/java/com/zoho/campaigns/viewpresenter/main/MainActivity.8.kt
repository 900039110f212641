package com.zoho.campaigns.viewpresenter.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.removeOtherAppTasks
import com.zoho.campaigns.ktextensions.removeSharedPrefForDemoFilter
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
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
import org.greenrobot.eventbus.EventBus
import viewpresenter.main.OnBoardDialogFragment

class MainActivity : BaseAppCompatActivity(), BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener, CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener, FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener, MainContract.View,
    OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener, RecentCampaignFragment.Listener,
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
    SettingsMainFragment.Listener, SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener, UpdateCampaignStatusListener,
    AlertScheduleListener, InAppNotificationListener, DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener, MergeTagGroupsFragment.Listener,
    MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener,
    SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener,
    ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener,
    ImportHistorySearchFragment.HistorySearchInteractionListener {

    private lateinit var presenter: MainContract.Presenter
    private var isFABExpanded: Boolean = false
    private var isDemoMode: Boolean = false

    private lateinit var binding: ActivityMainBinding
    private lateinit var routerDelegate: RouterDelegate
    private var isConfigurationChanged = false
    private lateinit var updateListener: InstallStateUpdatedListener
    private var accountInfoAlertDialog: AlertDialog?= null

    override fun onStop() {
        super.onStop()
        // updateListener must be assigned before the first stop, since an unassigned lateinit
        // throws here.
        UpdateHelper.unRegisterListener(updateListener)
        routerDelegate.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // onStop stopped routerDelegate, so a restart runs router setup again. The demo toast
        // repeats on each return while demo mode is on.
        initializeRouterMainActivity()
        if(isDemoMode){
            Toast.makeText(this, getString(R.string.demo_demoToastMessage), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // A custom popup menu left on top of the back stack is removed whenever the activity
        // pauses.
        popCustomPopupMenuIfOnTop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps events from reaching a destroyed activity. Dismissing the dialog
        // keeps its window from outliving the activity.
        EventBus.getDefault().unregister(this)
        presenter.detach()
        accountInfoAlertDialog?.dismiss()
    }

    override fun onBackPressed() {
        when {
            // Order matters. An expanded FAB menu, then an open bottom sheet, is collapsed before
            // any fragment or the activity sees the press, so one press closes one overlay.
            isFABExpanded -> { // Floating Action Button is expanded
                binding.floatingActionButton.performClick()
            }
            isBottomSheetStateExpanded() -> { // Bottom sheet is in expanded state
                binding.miniFabOverlay.performClick()
            }
            // While the not-touchable flag is set, back is swallowed entirely, so a pending
            // fragment action is never cut short by a pop or by leaving the activity.
            getShouldEnableFlagNotTouchable() -> { // Flag to disable touch is enabled
                DebugUtil.logD("Do not react to backPressed, since some action from some fragment is pending")
            }
            supportFragmentManager.backStackEntryCount > 0 -> { // Fragments are in backStack
                val fragment = supportFragmentManager.getCurrentFragmentFromBackStack()
                when (fragment) {
                    is BaseFragment -> {
                        // A fragment that handles back itself keeps anything from being popped.
                        // Otherwise the pop waits for its close animation to finish, so the
                        // fragment is not removed mid-animation.
                        if (!fragment.isBackNavigationHandled()) {
                            fragment.performCloseAnimation(object : BaseFragment.OnCloseAnimationCompletedListener {
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    }
                    is CardSizeFragment -> {
                        // These two settings screens close themselves instead of being popped
                        // here.
                        fragment.finishFragment()
                    }
                    is NotificationSettingsFragment ->{
                        fragment.finishFragment()
                    }
                    is BaseDialogFragment -> {
                        if (!fragment.isBackNavigationHandled()) {
                            fragment.performCloseAnimation(object : BaseFragment.OnCloseAnimationCompletedListener {
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    }
                    else -> {
                        // Fragments outside the base classes are popped at once, with no close
                        // animation.
                        supportFragmentManager.popBackStack()
                    }
                }
            }
            // With an empty back stack, the dashboard's presence decides between opening it and
            // leaving the activity.
            supportFragmentManager.backStackEntryCount == 0 -> {
                // To open dashboard by default, if its not opened already
                if (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) == null) {

                    val context = this
                    // This runs 200 ms later, after openDashboardFragment below has already been
                    // called. It shows the FAB and bottom bar and exactly one prompt: the
                    // onboarding dialog for the China app or data center, the notification prompt
                    // otherwise.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val isChinaDataCenter = SharedPreferenceManager.getSharedPreference(context)
                            .getBoolean("is_china_dc")
                        // The cast always holds, since context is this activity.
                        with(context as MainActivity) {
                            showFABAndBottomAppBar()

                            if (AppUtil.isChinaApp() || isChinaDataCenter)
                                context.showOnBoardDialog(
                                    SharedPreferenceManager.getSharedPreference(context)
                                )
                            else {
                                context.showNotificationRegistrationPromptDialog()
                            }

                        }

                    }, 200)
                    // Written before the dashboard opens, so onboarding counts as done from this
                    // point.
                    SharedPreferenceManager.getSharedPreference(this).edit() {
                        putBoolean("isFirstTimeOnBoarding", false)
                    }
                    openDashboardFragment()
                } else {

                    // Back with only the dashboard left exits the activity. In demo mode the demo
                    // filter prefs and other app tasks are cleared and is_demo_mode_exited is
                    // recorded first.
                    if (BaseApplication.isDemoApp()) {
                        AppticsEvents.addEvent(ZAEvents.Settings.Exit_Demo)
                        removeSharedPrefForDemoFilter(this, this)   // remove shared prefs for demo filters
                        removeOtherAppTasks(this)   // remove other app tasks

                        SharedPreferenceManager.getSharedPreference(this)
                            .edit {
                                putBoolean(
                                    "is_demo_mode_exited",
                                    true
                                )
                            }
                    }

                    // The demo flag is reset on every exit, whether or not demo mode was on.
                    BaseApplication.setDemoApp(false)
                    super.onBackPressed()
                }
            }
        }
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putBoolean("isFABExpanded", isFABExpanded)
            // The FAB tag must hold an Int; a null or other tag makes this cast throw.
            putInt("miniFABModule", binding.floatingActionButton.tag as Int)
            putBoolean("isBottomSheetExpanded", isBottomSheetStateExpanded())
            // Records only whether the dialog is showing at save time; false when it was never
            // created.
            putBoolean("IsAccountDialogShown",accountInfoAlertDialog?.isShowing ?: false )
            putBoolean("is_demo_mode",isDemoMode)
        }
    }



    companion object {

        /**
         * Only phones get bottom app bar handling; on tablets both helpers do nothing.
         */
        private fun showBottomAppBar(activity: MainActivity) {
            if (!isTablet(activity)) {
                val bottomAppBar = activity.binding.bottomAppBar
                // After a configuration change the bar is made visible without animation and the
                // flag is cleared. hideBottomAppBar never clears it, so a hide that comes before
                // the next show is also unanimated.
                if (activity.isConfigurationChanged) {
                    bottomAppBar.visible()
                    activity.isConfigurationChanged = false
                } else if (bottomAppBar.visibility == View.VISIBLE) {
                    // The bar is already VISIBLE, so performShow animates it back into place
                    // instead of toggling visibility.
                    bottomAppBar.performShow()
                } else {
                    bottomAppBar.visibility = View.VISIBLE
                }
            }
        }

        private fun hideBottomAppBar(activity: MainActivity) {
            if (!isTablet(activity)) {
                val bottomAppBar = activity.binding.bottomAppBar
                if (activity.isConfigurationChanged) {
                    bottomAppBar.hide()
                } else {
                    bottomAppBar.performHide()
                }
            }
        }


        private fun MenuItem.onDashboardMenuItemClick(activity: MainActivity) {
            this.checkMenuId(activity)
        }

        /**
         * routerDelegate must implement DashboardFragment.Listener or this cast throws. Items
         * other than settings are ignored.
         */
        private fun MenuItem.checkMenuId(activity: MainActivity){
            if (itemId == R.id.settings) {
                ((activity.routerDelegate) as DashboardFragment.Listener).openSettingsFragment()
            }
        }
    }
}
