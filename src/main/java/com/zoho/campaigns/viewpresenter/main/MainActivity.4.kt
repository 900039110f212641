package com.zoho.campaigns.viewpresenter.main

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.data.sync.SyncUtils
import com.zoho.campaigns.databinding.AccountInformationLayoutBinding
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UpdateHelper
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.AppShortcutHelper
import com.zoho.campaigns.viewpresenter.DataState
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
import com.zoho.campaigns.viewpresenter.inapppurchase.PlanDetailViewModel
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
import com.zoho.campaigns.viewpresenter.settings.AppticsHelper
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
import com.zoho.deskportalsdk.android.util.DeskUtil
import java.io.File
import org.greenrobot.eventbus.EventBus
import viewpresenter.main.OnBoardDialogFragment

/**
 * Single host activity for the app's fragments. It implements each fragment's listener interface
 * so fragments can call back into it, and routing goes through routerDelegate.
 */
class MainActivity : BaseAppCompatActivity(), BaseAppIcon,
    FragmentInteractionListener, CampaignListFragment.Listener, CampaignDetailContainerFragment.Listener,
    CampaignRecipientsFragment.Listener, FilterFragment.FilterInteractionListener, FolderListFragment.FolderFragmentInteractionListener,
    MailingListsFragment.MailingListsInteractionListener, MailingListDetailFragment.Listener, MainContract.View,
    OnBoardDialogFragment.OnBoardDialogListener, DashboardFragment.Listener, RecentCampaignFragment.Listener,
    SubscriberListFragment.SubscriberListInteractionListener, SubscriberDetailFragment.OnSubscriberDetailFragmentListener,
    UserListFragment.OnUserListFragmentInteractionListener, CloneCampaignFragment.Listener,
    GlobalSearchResultsFragment.GlobalSearchResultsListener, RelatedCampaignListFragment.MailingListRelatedCampaignsInteractionListener,
    CampaignQuickDetail.CampaignQuickDetailInteractionListener, SegmentListFragment.SegmentListFragmentInteractionListener,
    SegmentContactListFragment.SegmentContactListFragmentInteractionListener, CampaignSummaryContactListContainerFragment.Listener,
    MailingListsSelectionFragment.MailingListsSelectionInteractionListener, AddContactFragment.AddContactFragmentInteractionListener,
    AddMailingListFragment.AddMailingListFragmentInteractionListener, ScheduleCampaignFragment.ScheduleCampaignListener, CampaignPopupMenuFragment.Listener, UserAgentStatisticsFragment.Listener, CampaignReachFragment.CampaignReachInteractionListener, OpensByLocationFragment.OpenByLocationListInteractionListener,
    SettingsFragmentV2.Listener, SettingsMainFragment.Listener, SelectThemeFragment.Listener, PortalListFragment.PortalListInteractionListener, AssociatedPortalFragment.AssociatedPortalListInteractionListener, DashboardDataFragment.Listener, InvitedPortalFragment.InvitedPortalListInteractionListener, PortalMainFragment.Listener, AccountInfoHelper.AccountInfoInteractionListener,
    InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener, InitialOnBoardFragment.InitialOnBoardFragmentInteractionListener,
    ContactOnBoardFragment.ContactOnBoardFragmentInteractionListener, UpdateCampaignStatusListener, AlertScheduleListener,
    InAppNotificationListener,DefaultBrowserFragment.DefaultBrowserListInteractionListener,
    SmartActionsFragment.SmartActionInterActionListener, CardSizeFragment.CardSizeInterActionListener, NotificationSettingsFragment.NotificationSettingsInterActionListener,
    MergeTagGroupsFragment.Listener, MergeTagListFragment.Listener, AppShortcutFragment.AppShortcutInterActionListener, RecentCampaignListFragment.Listener,
    SingleSelectionFragment.SubscriptionTypeSelectionListener, TopicsListSelectionFragment.TopicListSelectionInteractionListener,
    MultiListSearchSelectionFragment.ListSearchSelectionInteractionListener, AddTopicFragment.Listener,
    MailingListSelectionFragment.MailingListSelectionInteractionListener, FileUploadFragment.FileUploadFragmentInteractionListener, SingleSearchSelectionFragment.SubscriptionAndCommunicationInteractionListener, MappingFragment.MappingFragmentInteractionListener, UnMappingFragment.UnMappingFragmentInteractionListener, AnniversaryDateFormatFragment.AnniversaryDateFormatFragmentInteractionListener,
    PlanLimitReachedFragment.PlanLimitReachedFragmentInteractionListener, ImportConfigurationFragment.ImportConfigurationFragmentInteractionListener,
    DateFormatFragment.DateFormatFragmentInteractionListener, ResultOverviewFragment.ImportResultSummaryFragmentInteractionListener,
    ResultOverviewIgnoredFragment.ImportIgnoredResultSummaryFragmentInteractionListener, ContactListFragment.ImportContactListInteractionListener,
    ImportHistoryFragment.ImportHistoryInteractionListener, ImportHistorySearchFragment.HistorySearchInteractionListener {

    private lateinit var presenter : MainContract.Presenter

    private lateinit var binding: ActivityMainBinding

    private lateinit var accountInformationLayoutBinding: AccountInformationLayoutBinding

    private var isFABExpanded = false
    private var isClickFromOverlay = false
    private lateinit var fadeIn: ObjectAnimator
    private lateinit var fadeOut: ObjectAnimator
    private var isConfigurationChanged = false
    private var isThemeChanged = false
    private var isDemoMode = false

    // Built during property initialisation with this activity, before onCreate runs, so it must
    // not touch views or the binding when it is created.
    val routerDelegate: RouterDelegate = RouterDelegate(this)

    // Launchers must be registered before the activity reaches STARTED, which is why this is a
    // property initialiser and not created on demand.
    val updateActivityResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    private val onBackStackChangedListener = FragmentManager.OnBackStackChangedListener { }

    private val floatingActionButtonClickListener = View.OnClickListener { }

    // A grant is stored, the permission section on the dashboard is hidden, and the dashboard is
    // refreshed. A denial clears any stored status instead of storing false.
    private val notificationPermissionCallback = ActivityResultCallback<Boolean> { isGranted: Boolean ->
        if (isGranted) {
            UserFeaturesSharedHelper.storeNotificationPermissionStatus(true)
            HomeScreenConfigHelper.showPermissionSection(false)
            HomeScreenConfigHelper.refreshDashboard()
        } else {
            UserFeaturesSharedHelper.clearNotificationPermissionStatus()
        }
    }

    // Plan details apply to whichever account view exists: the bottom sheet on phones or the
    // dialog layout on tablets. States with null data are ignored and keep the observer attached.
    private val planDetailObserver: Observer<DataState<SubscriptionPlanDetails>> = Observer { dataState ->
        dataState.data?.let { planDetails ->
            binding.apply {
                AccountInfoHelper.setPlanDetails(
                    this@MainActivity,
                    accountInformationBottomSheet
                        ?: accountInformationLayoutBinding,
                    planDetails
                )
            }
            // Detaches after the first state carrying data, so the details are applied at most
            // once per observe call. Later emissions do not update the account views.
            planDetailViewModel.planDetailLiveData.removeObserver(planDetailObserver)
        }
    }

    private lateinit var planDetailViewModel: PlanDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        EventBus.getDefault().register(this)
        initializeRouterMainActivity()
        SyncUtils.createSyncAccount(this)
        // A fresh start (null bundle) defaults to demo mode in the demo app. A recreated activity
        // uses the saved flag, and Bundle.getBoolean returns false if the key was never saved.
        isDemoMode = BaseApplication.isDemoApp() && (savedInstanceState?.getBoolean("is_demo_mode") ?: true)
        if (isDemoMode) {
            updateGDPREnabled()
        }
        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        listenForEvents()
        initRequestPermissionLauncher()
        // Content is laid out behind the system bars, together with the transparent status bar
        // above. Every inset adjustment in the listener below is therefore needed, or views would
        // sit under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The same insets are offered to every child. They count as consumed if any single child
        // consumed them.
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            val vGroup = v as ViewGroup
            var consumed = false
            for (i in 0 until vGroup.childCount) {
                val child = vGroup.getChildAt(i)
                val bottom = insets.systemWindowInsetBottom
                DebugUtil.logD("MAINACT_SEARCHFRAG -> $bottom")
                val childInsets = child.dispatchApplyWindowInsets(insets)
                if (childInsets.isConsumed) {
                    consumed = true
                }
            }
            // The bottom app bar and the account sheet get the original insets whatever the
            // children did.
            binding.bottomAppBar?.dispatchApplyWindowInsets(insets)
            binding.accountInformationBottomSheet?.bottomSheet?.apply {
                // Only the bottom padding follows the navigation bar inset. Left, top and right
                // padding are kept as they are.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    insets.systemWindowInsetBottom
                );
            }
            // Pushes the demo chip below the status bar by its inset height.
            binding.demoIndicationChip.layoutParams =
                (binding.demoIndicationChip.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.systemWindowInsetTop
                }
            // On tablets the FAB margin is 16dp plus the bottom inset. For example, if dp16
            // resolves to 42px and the inset is 63px, the margin is 105px.
            if(isTablet()) {
                binding.floatingActionButton.layoutParams = (binding.floatingActionButton.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    bottomMargin = this@MainActivity.resources.getDimension(R.dimen.dp16).toInt() + insets.systemWindowInsetBottom
                }
            }
            // Consuming here stops ancestors from applying the system window insets a second time.
            if (consumed) insets.consumeSystemWindowInsets()
            else insets

        }
        // The overlay fades between 0.9 and 0 alpha. Each direction takes 80 ms.
        fadeOut = ObjectAnimator.ofFloat(binding.miniFabOverlay, "alpha", 0.9f, 0.0f)
        fadeOut.duration = 80L
        fadeIn = ObjectAnimator.ofFloat(binding.miniFabOverlay, "alpha", 0.0f, 0.9f).also {
            it.duration = 80L
        }
        setFadeInAnimatorSet()
        setFadeOutAnimatorSet()
        // Registered in onCreate for the same lifecycle reason as updateActivityResult.
        setNotificationPermissionLauncher(registerForActivityResult(ActivityResultContracts.RequestPermission(), notificationPermissionCallback))
        planDetailViewModel = ViewModelProvider(this).get(PlanDetailViewModel::class.java)
        // Tied to the activity lifecycle, so no updates arrive after destruction, even if the
        // observer never removed itself.
        planDetailViewModel.planDetailLiveData.observe(this, planDetailObserver)
        presenter = Injection.provideMainPresenter(this)
        presenter.attach(this)
        // Phones show account info in a bottom sheet. Tablets inflate a separate layout for an
        // alert dialog and restore whether the dialog was showing.
        if (!isTablet()) {
            initBottomAppBar()
            initBottomSheet()
            binding.accountInformationBottomSheet?.let {
                AccountInfoHelper.initAccountInfoViews(it, this)
                AccountInfoHelper.setPlanDetails(this, it, BaseApplication.getPlanDetails())
            }
        } else {
            accountInformationLayoutBinding = AccountInformationLayoutBinding.inflate(layoutInflater)
            initAccountInfoAlertDialog(
                accountInformationLayoutBinding.root,
                savedInstanceState?.getBoolean("IsAccountDialogShown") ?: false
            )
            AccountInfoHelper.initAccountInfoViews(accountInformationLayoutBinding, this)
            AccountInfoHelper.setPlanDetails(
                this,
                accountInformationLayoutBinding,
                BaseApplication.getPlanDetails()
            )
        }
        binding.miniFabOverlay.setOnClickListener {
            // Made non-clickable first, so repeated taps during the fade do nothing.
            binding.miniFabOverlay.isClickable = false
            if (isFABExpanded) {
                // If the mini FABs are open, the FAB's own click handler collapses them.
                binding.floatingActionButton.performClick()
            } else if (!isTablet()) {
                // Set before the sheet is hidden so later code can tell the hide came from the
                // overlay. On tablets the tap only disables the overlay.
                isClickFromOverlay = true
                BottomSheetBehavior.from(binding.accountInformationBottomSheet?.bottomSheet!!).state = BottomSheetBehavior.STATE_HIDDEN
                startFadeOut()
            }
        }
        // The overlay starts non-clickable until something shows it.
        binding.miniFabOverlay.isClickable = false
        initNotificationInterceptor()
        // Only on a fresh launch. On recreation the fragment manager restores the screens, so
        // reopening them here would stack duplicates.
        if (savedInstanceState == null) {
            // Leftover temporary files from earlier sessions are removed. A missing directory is
            // not an error, and the result of deleteRecursively is ignored.
            File(DeskUtil.getCacheDir(), Constants.DragAndDropConstants.SUB_DIRECTORY_NAME).deleteRecursively()
            File(this.filesDir.path + "/devicecontactsfiles").deleteRecursively()
            val sharedPreferences = SharedPreferenceManager.getSharedPreference(this@MainActivity)
            // Defaults to true, so a first install with no stored flag goes to onboarding.
            val isFirstTimeOnBoarding = sharedPreferences.getBoolean("isFirstTimeOnBoarding", true)
            val isChinaDC = sharedPreferences.getBoolean("is_china_dc")
            // The demo app always opens the dashboard and never shows onboarding.
            if (BaseApplication.isDemoApp()) {
                openDashboardFragment()
            } else if (isFirstTimeOnBoarding) {
                openInitialOnBoardFragment()
            } else {
                openDashboardFragment()
            }
            if(isThemeChanged) {
                (routerDelegate as DashboardFragment.Listener).openSettingsFragment()
                isThemeChanged = false
            }
            // Runs after the first screen is opened, so any screen it opens sits on top of it.
            handleExternalActions()
            AppShortcutHelper.createAppShortcut()
            AppShortcutHelper.updateInAppShortcutManager(AppShortcutHelper.getAppShortcutListFromSharedPreference())

            refreshUserDetails()
            // Relies on the sync account created near the top of onCreate.
            SyncUtils.triggerSync()
            if (!BaseApplication.isDemoApp()) {
                // The rooted-device warning shows until its alert status is set. While it shows,
                // the onboarding or notification prompt is skipped and the Apptics user is not
                // set.
                if (AppUtil.isDeviceWithRootedOS(this@MainActivity) && !AppUtil.getRootedOSAlertStatus()) {
                    showRootedOSWarningDialog()
                } else {
                    // The China app, first-time users and China DC accounts get the onboarding
                    // dialog. Everyone else gets the notification registration prompt.
                    if (AppUtil.isChinaApp() || isFirstTimeOnBoarding || isChinaDC) {
                        showOnBoardDialog(
                            SharedPreferenceManager.getSharedPreference(this@MainActivity),
                            isFirstTimeOnBoarding
                        )
                    } else {
                        showNotificationRegistrationPromptDialog()
                    }
                    AppticsHelper.setUser(this@MainActivity)
                }
            }
            binding.floatingActionButton.tag = 1003
            initDashboardMiniFABs()
            binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            if (!BaseApplication.isDemoApp()) {
                // The launch data refresh is skipped in the demo app.
                updateDataOnAppLaunch()
            }
            // The result reaches the account views through planDetailObserver.
            planDetailViewModel.getPlanDetails()
        } else {
            // On recreation, the listener is called once by hand because it is only registered
            // below and restored fragments would otherwise never be processed by it.
            onOrientationChanged(savedInstanceState)
            isConfigurationChanged = true
            onBackStackChangedListener.onBackStackChanged()
            // Resumes an app update interrupted by the recreation, using the launcher registered
            // at construction.
            if (UpdateHelper.isUpdateInterrupted()) {
                UpdateHelper.checkAndUpdate(this, updateActivityResult)
            }
        }
        // Registered after the initial navigation above, so only later back stack changes reach it
        // through the fragment manager.
        supportFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener)
        binding.fileDropAnimationView.setAnimation("lottie_anim_import_contacts.json")
    }

    companion object

}
