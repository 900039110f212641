package com.zoho.campaigns.viewpresenter.main

import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transition.MaterialSharedAxis
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UpdateHelper
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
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
import com.zoho.campaigns.viewpresenter.topic.AddTopicFragment
import com.zoho.campaigns.viewpresenter.topic.TopicsListSelectionFragment
import viewpresenter.main.OnBoardDialogFragment

/**
 * This is the back stack entry name for the popup menu, matched in onBackStackChangedListener.
 */
const val POP_UP_MENU_FRAGMENT: String = "campaign_popup_menu_fragment"
class MainActivity(
    private val routerDelegate: RouterDelegate,
    private val settingsRouterDelegate: SettingsRouterDelegate
) : BaseAppCompatActivity(), MainContract.View, BaseAppIcon, FragmentInteractionListener,
    CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener, CampaignRecipientsFragment.Listener,
    FilterFragment.FilterInteractionListener, FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener,
    OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener, RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener, SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener, CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener, RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener,
    SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener,
    CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener,
    AddContactFragment.AddContactFragmentInteractionListener, AddMailingListFragment.AddMailingListFragmentInteractionListener,
    ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener,
    UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener,
    OpensByLocationFragment.OpenByLocationListInteractionListener, SettingsFragmentV2.Listener,
    SettingsMainFragment.Listener, SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener,
    AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener,
    InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener,
    AccountInfoHelper.AccountInfoInteractionListener, InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
    InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener, UpdateCampaignStatusListener,
    AlertScheduleListener, InAppNotificationListener, DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener,
    NotificationSettingsFragment.NotificationSettingsInterActionListener, MergeTagGroupsFragment.Listener,
    MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener,
    RecentCampaignListFragment.Listener, SingleSelectionFragment.SubscriptionTypeSelectionListener,
    TopicsListSelectionFragment.TopicListSelectionInteractionListener, MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener,
    AddTopicFragment.Listener, MailingListSelectionFragment.MailingListSelectionInteractionListener,
    FileUploadFragment.FileUploadFragmentInteractionListener, SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener,
    MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener,
    AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener,
    ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener, ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener,
    ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener {

    private lateinit var binding: ActivityMainBinding
    // This is true while the mini FAB menu is open. The toolbar listeners check it and close the
    // menu before acting.
    private var isFABExpanded = false

    private val campaignDetailEventsHandlerViewModel: CampaignDetailEventsHandlerViewModel by viewModels()

    // Launchers are registered in field initializers because registerForActivityResult must be
    // called before the activity is started.
    private val createCampaignActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val campaignKey = it.data?.getStringExtra("campaign_key")
                if (campaignKey != null) {
                    val frag = supportFragmentManager.findFragmentByTag(CampaignDetailContainerFragment::class.java.name) as CampaignDetailContainerFragment?
                    if (frag != null) {
                        // The fragment already on screen reloads its own campaign from the
                        // network; campaignKey is not passed to it.
                        frag.getCampaignDetail(RequestType.NETWORK_ONLY)
                    } else {
                        // No detail screen exists yet, so one is opened for the returned key. A
                        // missing key or a result other than RESULT_OK does nothing.
                        routerDelegate.openCampaignDetailFragment(campaignKey)
                    }
                }
            }
        }

    private val updateActivityResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode != RESULT_OK) {
                // A cancelled or failed update flow goes to the failure handler; only RESULT_OK
                // passes the install listener on.
                UpdateHelper.resultUnSuccessful(this)
            } else {
                // updateListener is declared below this launcher. This still works because the
                // callback reads it only when a result arrives, well after the activity is
                // constructed.
                UpdateHelper.resultSuccessful(updateListener)
            }
        }

    private val updateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackBar()
        }
    }

    //  Permission launcher for notification
    private val notificationPermissionCallback = ActivityResultCallback<Boolean> { isGranted ->
        if (isGranted) {
            // Both push registration and the onboarding dialog run only after permission is
            // granted; a denial does neither.
            initiatePNSRegistration()
            showOnBoardDialog(
                SharedPreferenceManager.getSharedPreference(this)
            )
        }
    }

    // This is set when the popup menu becomes the top entry, and consumed when the stack next
    // becomes empty.
    private var popUpFragmentInserted = false

    // Shows or hides the FAB and the bottom app bar depending on the fragment on top of the back stack
    private val onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
        fun showBottomAppBar() {
            binding.bottomAppBar.performShow()
        }

        fun hideBottomAppBar() {
            binding.bottomAppBar.performHide()
        }

        // The name of the top back stack entry decides whether the FAB and bottom app bar are
        // visible.
        if (supportFragmentManager.backStackEntryCount >= 1 ) {
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            when (backStackEntry) {
                // A popup menu over a screen leaves the FAB and bottom bar as they are and only
                // records that it was pushed. The empty-stack branch below uses this to skip one
                // reset.
                POP_UP_MENU_FRAGMENT -> popUpFragmentInserted = true
                "CAMPAIGN_LIST_FRAGMENT" -> {
                    binding.floatingActionButton.show()
                    showBottomAppBar()
                }
                "MAILING_LISTS_FRAGMENT" -> {
                    binding.floatingActionButton.show()
                    showBottomAppBar()
                }
                else -> {
                    // Any other screen on top clears the popup flag, so an earlier popup cannot
                    // suppress a later reset.
                    popUpFragmentInserted = false
                    binding.floatingActionButton.hide()
                    hideBottomAppBar()
                }
            }
            val frag =
                supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name)
            val backStackEntry2 =  supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            // The dashboard allows dragging only while the mailing lists screen is on top;
            // otherwise dragging is turned off.
            frag?.let { (frag as DashboardFragment).setDragAllowed(backStackEntry2 == "MAILING_LISTS_FRAGMENT") }
        }

        if(supportFragmentManager.backStackEntryCount == 0) {
            // The popup menu was the last entry popped, so FAB, bottom bar and drag state stay as
            // they were; the flag is used up here so the next empty stack resets them again.
            if (popUpFragmentInserted){
                popUpFragmentInserted = false
            }else{
                // With an empty stack, the dashboard (if present) gets the FAB, the bottom bar and
                // dragging back. Without a dashboard, the FAB and bottom bar are both hidden.
                val frag =
                    supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name)

                frag?.let {
                    // The button is shown first so the hide() below has something to animate out;
                    // a hide on an already hidden button may skip the listener, and then tag 1003
                    // would never be applied.
                    binding.floatingActionButton.show()
                    // addVisibilityChanged reads this value back once the hide animation ends.
                    binding.floatingActionButton.tag = 1003
                    binding.floatingActionButton.hide(addVisibilityChanged)
                    (frag as DashboardFragment).setDragAllowed(true)
                    showBottomAppBar()
                }?:run {
                    hideFABAndBottomAppBar()
                }
            }
        }
    }

    // With tag 1001 the FAB creates a campaign, otherwise it toggles the mini FAB menu
    private val floatingActionButtonClickListener = View.OnClickListener {

        // Tag 1001 marks the create-campaign state; any other tag makes the button toggle the mini
        // FAB menu.
        if (binding.floatingActionButton.tag == 1001) {
            // The demo app shows a message instead of opening the editor.
            if(!BaseApplication.isDemoApp()){
                createCampaignActivityResult.launch(CreateCampaignActivity.newIntent(this, null, true))
            }else{
                showSnackBar(R.string.campaigns_demo_action_message)
            }
        } else {
            // Expanded and collapsed states alternate on every click that is not a create-campaign
            // click.
            isFABExpanded = !isFABExpanded

            if (isFABExpanded) {

                val transition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
                // The transition has to begin before the visibility change so that the change is
                // animated.
                TransitionManager.beginDelayedTransition((binding.mainActivityRootView as ViewGroup), transition)
                binding.miniFabContainer.visible()
                binding.floatingActionButton.setImageResource(R.drawable.add_close_24dp)
                (binding.floatingActionButton.drawable as Animatable).start()
                if (isBottomSheetStateExpanded()) binding.miniFabOverlay.performClick() // closing the bottom sheet if it is expanded
                startFadeIn()
            } else {
                binding.miniFabContainer.inVisible()
                binding.floatingActionButton.setImageResource(R.drawable.close_add_24dp)
                (binding.floatingActionButton.drawable as Animatable).start()
                // When collapsed, the overlay stops taking clicks so it does not block the screen
                // underneath.
                binding.miniFabOverlay.isClickable = false
                startFadeOut()
            }
        }

    }

    private val addVisibilityChanged = object : FloatingActionButton.OnVisibilityChangedListener() {
        override fun onHidden(fab: FloatingActionButton?) {
            super.onHidden(fab)
            // The tag was set just before hide() was called. onHidden shows the button again and
            // applies the action views for that tag, so the change happens while the button is out
            // of sight.
            val tag = fab?.tag as Int
            fab?.show()
            changeActionViews(tag)
        }
    }

    private val dashboardMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        fun checkMenuId() {
            when (it.itemId) {
                R.id.create_campaign_toolbar_menu -> {// Create campaign
                    // The demo app shows a message instead of opening the editor.
                    if (!BaseApplication.isDemoApp()) {
                        createCampaignActivityResult.launch(CreateCampaignActivity.newIntent(this, null, true))
                    }else{
                        showSnackBar(R.string.campaigns_demo_action_message)
                    }
                }
                R.id.quick_setup_toolbar_menu -> {// Quick setup

                }
                R.id.mail_mobile_menu -> {// Mail Mobile

                }
                R.id.import_contact -> {// Import contact

                }
                R.id.compatible_app -> {// Compatible apps

                }
            }
        }

        // While the mini FAB menu is open, the click collapses it before the item is handled.
        if (isFABExpanded) {
            binding.floatingActionButton.performClick()
            // performClick above collapses the mini FAB menu. The menu action runs 120 ms later on
            // the main thread, so the collapse animation starts first.
            Handler().postDelayed({ checkMenuId() }, 120)
        } else {
            checkMenuId()
        }
        true
    }

    private val campaignListMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        fun checkMenuId() {
            supportFragmentManager.findFragmentByTag(CampaignListFragment::class.java.name)
                ?.onOptionsItemSelected(it)
        }

        // Scrolling is stopped before the item is passed to the list fragment. If no fragment has
        // that tag, the item is ignored.
        stopCampaignListRecyclerViewScroll()
        if (isFABExpanded) {
            binding.floatingActionButton.performClick()
            Handler().postDelayed({ checkMenuId() }, 120)
        } else {
            checkMenuId()
        }
        true
    }

    private val mailingListMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        fun checkMenuId() {
            supportFragmentManager.findFragmentByTag(MailingListsFragment::class.java.name)
                ?.onOptionsItemSelected(it)
        }

        // Scrolling is stopped before the item is passed to the mailing lists fragment. If no
        // fragment has that tag, the item is ignored.
        stopMailingListsRecyclerViewScroll()
        if (isFABExpanded) {
            binding.floatingActionButton.performClick()
            Handler().postDelayed({ checkMenuId() }, 120)
        } else {
            checkMenuId()
        }
        true
    }

    /*
        Observer for account information
     */

    private val planDetailObserver = Observer<DataState<SubscriptionPlanDetails>> {

        if(it is DataState.Error) {
            // The bottom sheet binding is nullable, so the error view is set only when that layout
            // contains the sheet.
            binding.accountInformationBottomSheet?.let {viewBinding ->
                AccountInfoHelper.setErrorView(viewBinding)
            }
            System.out.print("Plan Detail Error")

        }else if(it is DataState.Loading) {
            System.out.print("Plan Detail Error")
        }else if(it is DataState.Success) {
            // Only a successful result carries plan data to display.
            onGetPlanDetailsSuccessful(it.data)
        }

    }

    companion object


}
