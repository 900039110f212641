/*
 * Runs the app's main screen: one fragment container whose top back-stack entry decides whether
 * the floating action button (FAB) and the bottom app bar show. The FAB's Int tag selects
 * dashboard, campaign list or mailing list mode, and changeActionViews rebuilds the bottom bar
 * menu and the mini FAB menu for that tag. Most of the many listener callbacks forward to
 * RouterDelegate or SettingsRouterDelegate, which initializeRouterMainActivity binds to this
 * activity during onCreate, onStart, onRestart and onResume. onCreate wires bindings, insets,
 * overlay fades, result launchers, a presenter and a plan-detail view model. On a fresh start it
 * picks the first fragment, handles intent extras and runs the first-launch prompts; on recreation
 * it restores FAB and bottom sheet state from the saved bundle. EventBus subscribers handle
 * organisation deletion, privilege errors, account updates and created campaigns, while
 * bulk-import callbacks reach their target fragments through fixed string tags.
 */
package com.zoho.campaigns.viewpresenter.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.authentication.viewpresenter.PortalListFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.AssociatedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.InvitedPortalFragment
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalMainFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBar
import com.zoho.campaigns.databinding.AccountInformationLayoutBinding
import com.zoho.campaigns.databinding.ActivityMainBinding
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.pushnotification.NotificationInterceptor
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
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
import android.Manifest
import android.Manifest.permission
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.android.play.core.install.model.InstallStatus
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FABEmitHelper
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.components.customsnackbar.PrivacySnackBarView
import com.zoho.campaigns.components.customsnackbar.SmartActionSnackBarView
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.data.sync.SyncUtils
import com.zoho.campaigns.databinding.LayoutCustomSnackbarSmartActionBinding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.domain.user.model.User
import com.zoho.campaigns.ktextensions.addDialogFragment
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isLargeLayout
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.ktextensions.removeOtherAppTasks
import com.zoho.campaigns.ktextensions.removeSharedPrefForDemoFilter
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showFeedback
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.PushNotificationUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UpdateHelper
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.AppShortcutHelper
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.CreateCampaignActivity
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusFragment
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignCreatedEvent
import com.zoho.campaigns.viewpresenter.common.ListViewMenuHelper
import com.zoho.campaigns.viewpresenter.filter.FilterPreferences
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportActivity
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationBottomSheetFragment
import com.zoho.campaigns.viewpresenter.inappnotificationhandlers.InAppNotificationDialogFragment
import com.zoho.campaigns.viewpresenter.inapppurchase.InAppPurchaseActivity
import com.zoho.campaigns.viewpresenter.main.events.OnAccountInfoUpdatedEvent
import com.zoho.campaigns.viewpresenter.main.events.OnOrgDeletedEvent
import com.zoho.campaigns.viewpresenter.main.events.OnPrivilegeErrorEvent
import com.zoho.campaigns.viewpresenter.org.OrgViewModel
import com.zoho.campaigns.viewpresenter.settings.AppticsHelper
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity
import com.zoho.campaigns.viewpresenter.synccrm.SyncCrmActivity
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetInfo
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetProvider
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject


/**
 * Back-stack entry name checked in onBackStackChangedListener. While this entry is on top,
 * popUpFragmentInserted is set so that the stack emptying as the popup closes does not reset the
 * FAB and bottom bar.
 */
const val POP_UP_MENU_FRAGMENT: String = "campaign_popup_menu_fragment"

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * the platform can use to instantiate the activity. Both delegates start unbound and only receive
 * this activity through onStart in initializeRouterMainActivity.
 */
class MainActivity(
    internal val routerDelegate: RouterDelegate = RouterDelegate(),
    private val settingsRouterDelegate: SettingsRouterDelegate = SettingsRouterDelegate()
) : BaseAppCompatActivity(),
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
    // Keys here serve as intent extras, saved-state keys and FAB tags. Many of them match string
    // literals used directly elsewhere in this class (for example "miniFABModule" in
    // onSaveInstanceState and "isFABExpanded" in onOrientationChanged), so changing a value here
    // does not change those reads and writes.
    companion object {
        /**
         * FAB tag values that changeActionViews switches on. CAMPAIGN_LIST and MAILING_LISTS hold
         * the same numbers as the private module ids below, which openCampaignListFragment and
         * openMailingListsFragment write into the tag.
         */
        const val CAMPAIGN_LIST = 1001
        const val MAILING_LISTS = 1002
        const val DASHBOARD = 1003
        const val MODULE_NAME = "modulename"
        /**
         * Request code matched in onRequestPermissionsResult; a granted result opens the bulk
         * import through openImportFragment.
         */
        const val EXTERNAL_STORAGE_PERMISSION_CODE = 1
        /**
         * Passed by requestCallPermission and matched in onRequestPermissionsResult, where a grant
         * makes SubscriberDetailFragment place the call.
         */
        const val PHONE_CALL_PERMISSION_CODE = 1000
        const val REQUEST_CODE_DEMO_MODE = 1000
        const val RESULT_CODE_DEMO_MODE = 2000
        const val CAMPAIGN_KEY = "campaignkey"
        const val CAMPAIGN_TYPE = "campaigntype"
        const val CAMPAIGNS = "Campaigns"
        const val SUBSCRIBERS = "Subscribers"
        const val IS_ACCOUNT_DIALOG_SHOWN = "IsAccountDialogShown"
        const val REFRESH_USER_DETAILS = "refresh_user_details"
        /**
         * These codes are compared as literals in OnPrivilegeError, so each string must match the
         * code carried by OnPrivilegeErrorEvent exactly.
         */
        const val CAMPAIGN_PRIVILEGE_ERROR_CODE = "6601"
        const val MERGE_TAG_PRIVILEGE_ERROR_CODE = "2705"
        const val CONTACT_PRIVILEGE_ERROR_CODE = "2701"
        const val MAILING_LIST_PRIVILEGE_ERROR_CODE = "2706"
        const val SUB_PLAN_DETAILS = "subPlanDetails"
        const val LANGUAGE_CHANGED_DIALOG = "language_changed_dialog"
        const val FROM_WIDGET = "from_widget"
        const val WIDGET = "widget"
        const val FROM_APP_SHORTCUT = "from_app_shortcut"
        const val SHORTCUT = "shortcut"
        const val FROM_NOTIFICATION = "from_notification"
        const val FROM_EXT_APP = "from_ext_app"
        /**
         * OnPrivilegeError compares these paths as literals. The contacts path pops only the top
         * entry, and the recent-campaigns path sends the error to the dashboard card instead of a
         * snackbar.
         */
        const val RECENT_SENT_CAMPAIGNS_API_URI = "/api/recentsentcampaigns"
        const val CONTACTS_API_URI = "/api/getlistsubscribers"
        const val MINI_FAB_MODULE = "miniFABModule"
        const val IS_FAB_EXPANDED = "isFABExpanded"
        const val ZU_ID = "zuid"
        const val FROM_LANGUAGE = "from_language"
        const val FROM_THEME = "from_theme"
        const val IS_BOTTOM_SHEET_EXPANDED = "isBottomSheetExpanded"
        const val IS_BOTTOM_APP_BAR_HIDE = "isBottomAppBarVisible"
        const val IS_DEMO_MODE = "is_demo_mode"
        const val IS_NOTIFICATION_PERMISSION_REQUESTED = "is_notification_permission_requested"
        const val LAST_SENT_CAMPAIGN = "last_sent_campaign"
    
        /**
         * Written into the FAB tag before it is hidden with addVisibilityChanged.
         * floatingActionButtonClickListener compares the tag with CAMPAIGN_LIST_MODULE_ID to
         * decide between creating a campaign and toggling the mini FAB menu.
         */
        private const val CAMPAIGN_LIST_MODULE_ID = 1001
        private const val MAILING_LIST_MODULE_ID = 1002
    }

    // Created and attached in onCreate and detached in onDestroy. It serves org info, user-detail
    // refresh, push registration and app reset, and reports back through the MainContract.View
    // methods below.
    private lateinit var presenter: MainContract.Presenter

    // Assigned only in refreshUserDetails, when the stored locale or timezone is missing outside
    // demo mode. onDestroy checks isInitialized before dismissing it.
    private lateinit var dialog: ProgressDialog

    // Views reached with ?. here (bottomAppBar, accountInformationBottomSheet, shadow) are
    // nullable in the binding. The phone-only paths use !! on them instead.
    lateinit var binding: ActivityMainBinding

    // Holds the privacy snackbar created in showOnBoardDialog. It is dismissed when campaign
    // lists, mailing lists or a campaign detail open, so it does not sit over the new screen.
    internal var privacySnackBar: SmartActionSnackBar? = null

    // Shared view model whose click flows listenForEvents collects for the life of the activity.
    private val campaignDetailEventsHandlerViewModel: CampaignDetailEventsHandlerViewModel by viewModels()

    // AnimatorSets that each wrap a single animator, built in setFadeInAnimatorSet and
    // setFadeOutAnimatorSet after the animators exist, and started by startFadeIn and
    // startFadeOut.
    private lateinit var fadeInAnimationSet: AnimatorSet

    private lateinit var fadeOutAnimationSet: AnimatorSet

    // Alpha animators on miniFabOverlay, created in onCreate: fadeIn runs 0.0 to 0.9 and fadeOut
    // runs 0.9 to 0.0, each over 80 ms.
    private lateinit var fadeIn: ObjectAnimator

    private lateinit var fadeOut: ObjectAnimator

    // Inflated on tablets only, where the account information shows in an alert dialog.
    private lateinit var accountInformationLayoutBinding: AccountInformationLayoutBinding

    // Non-null only on tablets, where initAccountInfoAlertDialog builds it. On phones every ?.
    // call on it does nothing, so shared paths can dismiss it without checking the device type.
    private var accountInfoAlertDialog: AlertDialog? = null

    private var isLanguageChanged: Boolean = false

    // Read once during a fresh onCreate; when true, settings open after the first fragment and the
    // flag is cleared.
    internal var isThemeChanged: Boolean = false

    // Created in initNotificationInterceptor and added as a lifecycle observer. The campaign
    // status callbacks call resetCardVisibility on it, so it must exist before any fragment can
    // raise them.
    private lateinit var notificationInterceptor: NotificationInterceptor

    private var isConfigurationChanged: Boolean = false

    // Set while the popup menu entry is on top. It tells the empty-stack branch of
    // onBackStackChangedListener to skip its FAB reset once, then gets cleared.
    private var popUpFragmentInserted = false

    // True while the mini FAB menu is open. The FAB click listener flips it, and many actions call
    // performClick on the FAB first to close the menu before doing their own work.
    private var isFABExpanded = false

    // Set when the overlay hides the bottom sheet. The sheet's STATE_HIDDEN callback then skips
    // its own fade out, because the overlay listener has already started one.
    private var isClickFromOverlay = false

    private lateinit var planDetailViewModel: PlanDetailViewModel

    // True only in the demo app. It is restored from saved state so a recreated activity stays in
    // its earlier mode.
    internal var isDemoMode = false

    // Built on the first showRootedOSWarningDialog call and reused afterwards, so that method
    // never stacks a second warning dialog.
    private var rootedDeviceDialog: android.app.AlertDialog? = null

    // Launcher for the READ_CONTACTS request made by setImportDeviceContactModule; it is
    // registered in initRequestPermissionLauncher.
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    // Registered in onCreate, before the activity is started, as the activity result API requires.
    // The launch happens later from the notification prompt on Android 13 and above.
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    // Registered in a field initializer, which runs before onCreate and so meets the result API's
    // rule of registering before STARTED. On RESULT_OK with a "campaign_key" extra, an open detail
    // container reloads from the network; otherwise the detail screen opens for that key. Any
    // other result, or a missing key, is ignored.
    internal val createCampaignActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val campaignKey = it.data?.getStringExtra("campaign_key")
                if (campaignKey != null) {
                    val frag = supportFragmentManager.findFragmentByTag(CampaignDetailContainerFragment::class.java.name) as CampaignDetailContainerFragment?
                    if (frag != null) {
                        frag.getCampaignDetail(RequestType.NETWORK_ONLY)
                    } else {
                        routerDelegate.openCampaignDetailFragment(campaignKey)
                    }
                }
            }
        }

    // Receives the result of the in-app update intent sender. A non-OK result goes to
    // resultUnSuccessful, and RESULT_OK passes updateListener on so the download can be watched.
    internal val updateActivityResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode != RESULT_OK) {
                UpdateHelper.resultUnSuccessful(this)
            } else {
                UpdateHelper.resultSuccessful(updateListener)
            }
        }

    // Declared after updateActivityResult, but that callback only reads this field when it runs,
    // by which time field initialization has finished. On DOWNLOADED it offers a restart. It is
    // registered in onStart and unregistered in onStop.
    private val updateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackBar()
        }
    }

    //  Permission launcher for notification
    private val notificationPermissionCallback = ActivityResultCallback<Boolean> { isGranted ->
        if (isGranted) {
            // A denied permission does nothing here, so neither push registration nor the privacy
            // prompt follows. On grant, initiatePNSRegistration records status 1 before calling
            // the presenter, and showOnBoardDialog runs with isFirstTimeOnBoarding left at false.
            initiatePNSRegistration()
            showOnBoardDialog(
                SharedPreferenceManager.getSharedPreference(this)
            )
        }
    }

    // Shows or hides the FAB and the bottom app bar depending on the fragment on top of the back stack
    private val onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
        // performShow and performHide animate the bottom bar; where the layout has no bottom bar
        // the binding field is null and these calls do nothing.
        fun showBottomAppBar() {
            binding.bottomAppBar?.performShow()
        }

        fun hideBottomAppBar() {
            binding.bottomAppBar?.performHide()
        }

        // Only the topmost entry's name is examined. The campaign list and mailing list names
        // bring the FAB and bottom bar back. The popup menu name only sets popUpFragmentInserted
        // and leaves both as they were. Any other name hides both and clears the flag.
        if (supportFragmentManager.backStackEntryCount >= 1 ) {
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            when (backStackEntry) {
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
                    popUpFragmentInserted = false
                    binding.floatingActionButton.hide()
                    hideBottomAppBar()
                }
            }
            // Re-reads the top entry's name to set DashboardFragment.isDragAllowed, which is true
            // only when "MAILING_LISTS_FRAGMENT" is on top. The dashboard found here stays in the
            // container under pushed fragments.
            val frag =
                supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name)
            val backStackEntry2 =  supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            frag?.let { (frag as DashboardFragment).isDragAllowed = backStackEntry2 == "MAILING_LISTS_FRAGMENT" }
        }

        // When the stack empties right after the popup menu entry, only the flag is cleared.
        // Otherwise, with the dashboard present, the FAB is tagged DASHBOARD and hidden through
        // addVisibilityChanged, whose onHidden shows it again and rebuilds the dashboard menu.
        // Without a dashboard, for example during onboarding, both the FAB and the bar stay
        // hidden.
        if(supportFragmentManager.backStackEntryCount == 0) {
            if (popUpFragmentInserted){
                popUpFragmentInserted = false
            }else{
                val frag =
                    supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name)

                frag?.let {
                    // Calling show() first means the FAB is not already hidden when hide() runs,
                    // so the hide goes through and onHidden in addVisibilityChanged is reached.
                    binding.floatingActionButton.show()
                    binding.floatingActionButton.tag = DASHBOARD
                    binding.floatingActionButton.hide(addVisibilityChanged)
                    (frag as DashboardFragment).isDragAllowed = true
                    showBottomAppBar()
                }?:run {
                    hideFABAndBottomAppBar()
                }
            }
        }
    }

    // With tag 1001 the FAB creates a campaign, otherwise it toggles the mini FAB menu
    private val floatingActionButtonClickListener = View.OnClickListener {

        // In the demo app, creating a campaign is replaced by a snackbar and no other state
        // changes.
        if (binding.floatingActionButton.tag == CAMPAIGN_LIST_MODULE_ID) {
            if(!BaseApplication.isDemoApp){
                createCampaignActivityResult.launch(CreateCampaignActivity.newIntent(this, null, true))
            }else{
                showSnackBar(R.string.campaigns_demo_action_message)
            }
        } else {
            // Any other tag (dashboard or mailing lists) toggles the mini FAB menu. The animated
            // drawable plays add-to-close on opening and close-to-add on closing.
            isFABExpanded = !isFABExpanded

            if (isFABExpanded) {

                // A forward shared-axis transition on the Y axis animates miniFabContainer
                // becoming visible.
                val transition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
                TransitionManager.beginDelayedTransition((binding.mainActivityRootView as ViewGroup), transition)
                binding.miniFabContainer.visible()
                binding.floatingActionButton.setImageResource(R.drawable.add_close_24dp)
                (binding.floatingActionButton.drawable as Animatable).start()
                if (isBottomSheetStateExpanded()) binding.miniFabOverlay.performClick() // closing the bottom sheet if it is expanded
                // startFadeIn also makes the overlay clickable, so a tap outside the menu reaches
                // the overlay listener and closes it.
                startFadeIn()
            } else {
                binding.miniFabContainer.inVisible()
                binding.floatingActionButton.setImageResource(R.drawable.close_add_24dp)
                (binding.floatingActionButton.drawable as Animatable).start()
                // The overlay stops taking taps as soon as the menu closes. startFadeOut clears
                // the same flag again, so the order of these two steps does not matter.
                binding.miniFabOverlay.isClickable = false
                startFadeOut()
            }
        }

    }

    // FAB hide callback used whenever the mode changes. It casts the tag to Int, so the tag must
    // be set before hide() is called. For example, openCampaignListFragment sets 1001 and hides
    // the FAB; onHidden shows it again and calls changeActionViews(1001), which puts in the
    // campaign list menu and clears the mini FABs.
    private val addVisibilityChanged = object : FloatingActionButton.OnVisibilityChangedListener() {
        override fun onHidden(fab: FloatingActionButton?) {
            super.onHidden(fab)
            val tag = fab?.tag as Int
            fab?.show()
            changeActionViews(tag)
        }
    }

    // Handles dashboard bottom-bar menu items; the create campaign item launches
    // CreateCampaignActivity, or shows a snackbar in the demo app.
    private val dashboardMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        fun checkMenuId() {
            when (it.itemId) {
                R.id.create_campaign_toolbar_menu -> {// Create campaign
                    if (!BaseApplication.isDemoApp) {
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

        // With the mini FAB menu open, the FAB click starts closing it and the menu action runs
        // 120 ms later, so the action does not compete with the collapse animation.
        if (isFABExpanded) {
            binding.floatingActionButton.performClick()
            Handler().postDelayed({ checkMenuId() }, 120)
        } else {
            checkMenuId()
        }
        // The lambda always returns true, so the bottom bar treats every item click as handled.
        true
    }

    // Campaign list menu items are not handled here: each one goes to the onOptionsItemSelected of
    // the fragment found under CampaignListFragment.TAG. Any list fling is stopped first.
    private val campaignListMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        fun checkMenuId() {
            supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG)
                ?.onOptionsItemSelected(it)
        }

        // Stopping the list scroll first means the fragment handles the menu item against a list
        // that is no longer moving.
        stopCampaignListRecyclerViewScroll()
        if (isFABExpanded) {
            binding.floatingActionButton.performClick()
            Handler().postDelayed({ checkMenuId() }, 120)
        } else {
            checkMenuId()
        }
        true
    }

    // Same flow as the campaign list listener, but items go to the fragment under
    // MailingListsFragment.TAG after its list scroll has stopped.
    private val mailingListMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        fun checkMenuId() {
            supportFragmentManager.findFragmentByTag(MailingListsFragment.TAG)
                ?.onOptionsItemSelected(it)
        }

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

        // On error, only the phone bottom-sheet binding gets the error view. The tablet dialog's
        // accountInformationLayoutBinding is left as it was.
        if(it is DataState.Error) {
            binding.accountInformationBottomSheet?.let {viewBinding ->
                AccountInfoHelper.setErrorView(viewBinding)
            }
            System.out.print("Plan Detail Error")

        }else if(it is DataState.Loading) {
            System.out.print("Plan Detail Error")
        }else if(it is DataState.Success) {
            // A success goes through onGetPlanDetailsSuccessful, the same path that
            // OnAccountInfoUpdatedEvent uses, so the stored plan and the account views update the
            // same way in both cases.
            onGetPlanDetailsSuccessful(it.data)
        }

    }

    // Only logs changes in top-resumed state; no other state depends on it.
    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        Log.e("MAIN_ACT", "onTopResumedActivityChanged: $isTopResumedActivity")
    }

    // The order here matters: routers are bound, bindings set up and result launchers registered
    // before anything that might navigate or launch. After that, the fresh-start and recreation
    // branches differ.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the activity's whole life, including while it is stopped.
        EventBus.getDefault().register(this)
        // Bound first so that router calls made later in onCreate, such as opening settings or
        // handling intent extras, already have an activity.
        initializeRouterMainActivity()
        SyncUtils.createSyncAccount(this)
        // A saved value wins on recreation. On a fresh start the missing bundle defaults to true,
        // so the demo app always opens in demo mode, while a non-demo app always gets false.
        isDemoMode = BaseApplication.isDemoApp && (savedInstanceState?.getBoolean("is_demo_mode") ?: true)
        if (isDemoMode) {
            // In demo mode, organisation info is requested right away through OrgViewModel.
            updateGDPREnabled()
        }
        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        listenForEvents()
        // Registers the contacts permission launcher now, while the activity is still before
        // STARTED.
        initRequestPermissionLauncher()
        // Content draws behind the system bars; the insets listener below applies the bar sizes by
        // hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Passes the insets to each child of the container and then positions the views outside
        // it, so that views inside and outside the container all react to the system bars.
        binding.container.setOnApplyWindowInsetsListener { v, insets ->
            val vGroup = v as ViewGroup
            var consumed = false
            // If any child consumes the insets, the container reports them as consumed too.
            // Children still each get the original, unconsumed insets.
            for (i in 0 until vGroup.childCount) {
                val child = vGroup.getChildAt(i)
                val bottom = insets.systemWindowInsetBottom
                DebugUtil.logD("MAINACT_SEARCHFRAG -> $bottom")
                val childInsets = child.dispatchApplyWindowInsets(insets)
                if (childInsets.isConsumed) {
                    consumed = true
                }
            }
            // The bottom bar is not a child of the container, so it gets the insets directly.
            binding.bottomAppBar?.dispatchApplyWindowInsets(insets)
            // Pads the bottom of the account bottom sheet by the navigation bar height, keeping
            // its content above the bar.
            binding.accountInformationBottomSheet?.bottomSheet?.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    insets.systemWindowInsetBottom
                );
            }
            // Puts the demo chip just below the status bar by using the top inset as its top
            // margin.
            binding.demoIndicationChip.layoutParams =
                (binding.demoIndicationChip.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.systemWindowInsetTop
                }
            if(isTablet()) {
                // On tablets the FAB's bottom margin is 16dp plus the bottom inset. For example,
                // on a 2.0-density screen with a 48 px navigation bar that is 32 + 48 = 80 px.
                binding.floatingActionButton.layoutParams = (binding.floatingActionButton.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    bottomMargin = this@MainActivity.resources.getDimension(R.dimen.dp16).toInt() + insets.systemWindowInsetBottom
                }
            }
            // Returns consumed insets only when some child consumed them; otherwise the insets
            // pass on unchanged.
            if (consumed) insets.consumeSystemWindowInsets()
            else insets

        }
        // Both animators target miniFabOverlay's alpha. startFadeIn and startFadeOut toggle its
        // clickability alongside them.
        fadeOut = ObjectAnimator.ofFloat(binding.miniFabOverlay, "alpha", 0.9f, 0.0f)
        fadeOut.duration = 80L
        fadeIn = ObjectAnimator.ofFloat(binding.miniFabOverlay, "alpha", 0.0f, 0.9f).also {
            it.duration = 80L
        }
        setFadeInAnimatorSet()
        setFadeOutAnimatorSet()
        // Registered during onCreate, before the activity is started, as the result API requires.
        notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), notificationPermissionCallback)
        // The observer is tied to this activity's lifecycle, so plan results only arrive while it
        // is at least started.
        planDetailViewModel = ViewModelProvider(this).get(PlanDetailViewModel::class.java)
        planDetailViewModel.planDetailLiveData.observe(this, planDetailObserver)
        // Created after the bindings exist, because the presenter's View callbacks touch views and
        // dialogs.
        presenter = Injection.provideMainPresenter(this)
        presenter.attach(this)
        // Phones get the bottom app bar and the account bottom sheet; tablets get the account
        // dialog instead. Both show the cached BaseApplication.planDetails right away, until fresh
        // details arrive through planDetailObserver.
        if (!isTablet()) {
            initBottomAppBar()
            initBottomSheet()
            binding.accountInformationBottomSheet?.let {
                AccountInfoHelper.initAccountInfoViews(it, this)
                AccountInfoHelper.setPlanDetails(this, it, BaseApplication.planDetails)
            }
        } else {
            accountInformationLayoutBinding = AccountInformationLayoutBinding.inflate(layoutInflater)
            // Reopens the dialog automatically if it was showing before recreation, based on the
            // saved "IsAccountDialogShown" flag.
            initAccountInfoAlertDialog(
                accountInformationLayoutBinding.root,
                savedInstanceState?.getBoolean("IsAccountDialogShown") ?: false
            )
            AccountInfoHelper.initAccountInfoViews(accountInformationLayoutBinding, this)
            AccountInfoHelper.setPlanDetails(
                this,
                accountInformationLayoutBinding,
                BaseApplication.planDetails
            )
        }
        // The overlay closes whatever it is covering. An open mini FAB menu collapses through the
        // FAB's own click handler. Otherwise, on phones, the bottom sheet is hidden and
        // isClickFromOverlay stops the sheet callback from starting a second fade out.
        binding.miniFabOverlay.setOnClickListener {
            // Clickability is switched off first, so a second tap during the fade does nothing.
            binding.miniFabOverlay.isClickable = false
            if (isFABExpanded) {
                binding.floatingActionButton.performClick()
            } else if (!isTablet()) {
                isClickFromOverlay = true
                // Phone-only branch: it relies on the bottom sheet existing in the phone layout,
                // hence the !!.
                BottomSheetBehavior.from(binding.accountInformationBottomSheet?.bottomSheet!!).state = BottomSheetBehavior.STATE_HIDDEN
                startFadeOut()
            }
        }
        // The overlay starts out letting taps through; it only takes taps once a fade in has
        // started.
        binding.miniFabOverlay.isClickable = false
        initNotificationInterceptor()
        // A null bundle means a fresh start. Otherwise the activity is being recreated, and the
        // fragments and their back stack are restored by the framework.
        if (savedInstanceState == null) {
            // Clears the drag-and-drop cache directory and the device contacts export files left
            // from an earlier session.
            File(cacheDir, Constants.DragAndDropConstants.SUB_DIRECTORY_NAME).deleteRecursively()
            File(this.filesDir.path + "/devicecontactsfiles").deleteRecursively()
            val sharedPreferences = SharedPreferenceManager.getSharedPreference(this@MainActivity)
            val isFirstTimeOnBoarding = sharedPreferences.getBoolean("isFirstTimeOnBoarding", true)
            val isChinaDC = sharedPreferences.getBoolean("is_china_dc")
            // The demo app always opens the dashboard; otherwise the first launch shows onboarding
            // and later launches show the dashboard.
            if (BaseApplication.isDemoApp) {
                openDashboardFragment()
            } else if (isFirstTimeOnBoarding) {
                openInitialOnBoardFragment()
            } else {
                openDashboardFragment()
            }
            if(isThemeChanged) {
                routerDelegate.openSettingsFragment()
                isThemeChanged = false
            }
            // Runs after the first fragment is chosen, so any fragment that the extras open stacks
            // above it.
            handleExternalActions()
            AppShortcutHelper.createAppShortcut()
            AppShortcutHelper.updateInAppShortcutManager(AppShortcutHelper.getAppShortcutListFromSharedPreference())

            // Without a stored locale and timezone, this shows a blocking progress dialog until
            // the presenter refreshes the user details.
            refreshUserDetails()
            SyncUtils.triggerSync()
            // Prompt order: the rooted-device warning replaces every other prompt. Otherwise,
            // China builds or data centres and first launches skip the notification prompt and go
            // straight to showOnBoardDialog; the rest see the notification prompt first.
            if (!BaseApplication.isDemoApp) {
                if (AppUtil.isDeviceWithRootedOS(this@MainActivity) && !AppUtil.getRootedOSAlertStatus()) {
                    showRootedOSWarningDialog()
                } else {
                    // With isFirstTimeOnBoarding true, showOnBoardDialog skips the privacy
                    // snackbar and only schedules the update check.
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
            // The tag must be DASHBOARD before initDashboardMiniFABs, because
            // initMiniFABsClickListener wires children 8 and 9 only for that tag.
            binding.floatingActionButton.tag = DASHBOARD
            initDashboardMiniFABs()
            binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            if (!BaseApplication.isDemoApp) {
                // Organisation info is fetched only outside the demo app; the demo path already
                // asked OrgViewModel for it above.
                updateDataOnAppLaunch()
            }
            planDetailViewModel.getPlanDetails()
        } else {
            // On recreation the saved FAB tag and menu state come back. The back-stack listener is
            // then called by hand, because restoring the stack raises no change event. An
            // interrupted update is also resumed.
            onOrientationChanged(savedInstanceState)
            isConfigurationChanged = true
            onBackStackChangedListener.onBackStackChanged()
            if (UpdateHelper.isUpdateInterrupted) {
                UpdateHelper.checkAndUpdate(this, updateActivityResult)
            }
        }
        // Added at the end of onCreate. On recreation the call above has already applied the
        // restored top entry to the FAB and bottom bar.
        supportFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener)
        // Lottie animation for the drag overlay; onImportFileDragStarted sets it to loop, and the
        // end of the drag stops it by setting repeatCount to 0.
        binding.fileDropAnimationView.setAnimation("lottie_anim_import_contacts.json")
    }

    // Once the permission is granted, a pending incomplete import mapping is offered first;
    // otherwise the device contacts import opens directly.
    private fun initRequestPermissionLauncher() {
        val context = this
        // Only the presence of the "bulk_import_incomplete_mapping" key matters; its stored value
        // is never read.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if(isGranted) {
                if(SharedPreferenceManager.getSharedPreference(context).contains("bulk_import_incomplete_mapping")) {
                    AlertDialog.Builder(context).showDialog(MainActivityInitRequestPermissionLauncherDialog(this))
                } else {
                    openImportDeviceContactsFragment()
                }
            }else {
                // A denial shows a toast and nothing more; the next mini FAB tap asks for the
                // permission again.
                Toast.makeText(this, R.string.idv_error_msg_ungrantedPermission, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Starts ImportActivity with mode 1 and the device-contacts flag. This activity stays
    // underneath, and nothing comes back as a result.
    fun openImportDeviceContactsFragment() {

        val intent = Intent(
            this,
            ImportActivity::class.java
        )
        intent.putExtra("mode", 1)
        intent.putExtra("from_import_device_contacts", true)
        startActivity(intent)
    }

    // Forwards campaign detail events from the shared view model to the detail container fragment.
    // SmartActionSnackBar.make takes the snackbar's content callback type; the custom views
    // implement the newer ContentViewCallback, so their animations are handed on through this.
    private fun snackBarContentCallback(view: com.google.android.material.snackbar.ContentViewCallback) =
        object : BaseTransientBottomBar.ContentViewCallback {
            // Both methods pass delay and duration on unchanged, so the custom view runs its own
            // enter and exit animation.
            override fun animateContentIn(delay: Int, duration: Int) = view.animateContentIn(delay, duration)
            override fun animateContentOut(delay: Int, duration: Int) = view.animateContentOut(delay, duration)
        }

    // Starts one coroutine per flow. A collect on a flow that does not complete suspends until its
    // scope ends, so each flow needs its own launch to keep one collector from blocking the next.
    // Each collector object is given this activity so it can navigate.
    private fun listenForEvents() {
        performCoroutine {
            // Each collector class opens the screen that its event asks for.
            campaignDetailEventsHandlerViewModel.openClickUnOpenedCardClicked.collect(MainActivityOpenClickUnOpenedCardCollector(this@MainActivity))
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.reachCardClickListener.collect(MainActivityReachCardClickCollector(this@MainActivity))
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.opensByLocationClicked.collect(MainActivityOpensByLocationClickCollector(this@MainActivity))
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.deliveredBouncedUnsentClickEvent.collect(MainActivityDeliveredBouncedUnsentClickCollector(this@MainActivity))
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.contactClicked.collect(MainActivityContactClickCollector(this@MainActivity))
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.mailingListClicked.collect(MainActivityMailingListClickCollector(this@MainActivity))
        }

        performCoroutine {
            campaignDetailEventsHandlerViewModel.segmentClicked.collect(MainActivitySegmentClickCollector(this@MainActivity))
        }
    }

    // Forwards every activity result to the in-app update library, which checks the request code
    // itself.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    // Fetches organisation info through an OrgViewModel scoped to this activity; nothing in this
    // class observes the result.
    private fun updateGDPREnabled() {
        ViewModelProvider(this).get(OrgViewModel::class.java).getOrgInfo()
    }

    // Places the tablet account dialog at the top-end corner. With END gravity, x counts inward
    // from the right edge, so the dialog sits 32dp from that edge and 72dp from the top.
    private fun initAccountInfoAlertDialog(view: View, autoShow: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        accountInfoAlertDialog = builder.create()
        accountInfoAlertDialog?.run {
            val window = window
            // Anchor the dialog to the top end corner of the screen
            val layoutParams = window!!.attributes
            layoutParams.gravity = Gravity.TOP or Gravity.END
            layoutParams.x = ViewUtils.dpToPx(32f).toInt()
            layoutParams.y = ViewUtils.dpToPx(72f).toInt()
            window.attributes = layoutParams
            if (autoShow) {
                showAccountInfoAlertDialog()
            }
        }
    }

    // The size is set after show(), because the dialog window applies its own layout when it is
    // shown. The width is half the screen, for example 800 px on a 1600 px wide tablet.
    fun showAccountInfoAlertDialog() {
        accountInfoAlertDialog?.run {
            show()
            val window = window
            window!!.setLayout((ViewUtils.getScreenWidth(this@MainActivity) * 0.5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ContextCompat.getDrawable(this@MainActivity, R.drawable.light_dialog_background))
        }
    }

    // The interceptor observes this lifecycle and delivers each in-app notification to
    // onNotificationReceived.
    private fun initNotificationInterceptor() {
        notificationInterceptor = NotificationInterceptor(this,lifecycle,::onNotificationReceived)
        lifecycle.addObserver(notificationInterceptor)
    }

    // Onboarding replaces the container's content without adding to the back stack, so the FAB and
    // bottom bar are hidden here by hand.
    private fun openInitialOnBoardFragment() {
        hideFABAndBottomAppBar()
        replaceFragment(R.id.container,InitialOnBoardFragment.newInstance(),InitialOnBoardFragment::class.java.simpleName)
    }

    // Tablets have no bottom bar to hide, so only the FAB changes there.
    private fun hideFABAndBottomAppBar() {
        if (!isTablet()) binding.bottomAppBar?.hide()
        binding.floatingActionButton.hide()
    }

    private fun showFABAndBottomAppBar() {
        if (!isTablet()) binding.bottomAppBar?.visible()
        binding.floatingActionButton.visible()
    }

    // Turns off the transition animation before recreating, so the restart after a configuration
    // change does not flash.
    override fun recreate() {
        overridePendingTransition(0, 0)
        super.recreate()
    }

    // Sends one update broadcast for each campaign report widget instance, each carrying its own
    // widget id and the "widgetFromTryDemo" marker. onResume calls it once after leaving demo
    // mode.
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
                val intent = Intent(this, CampaignReportWidgetProvider::class.java)
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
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

    // Runs on every resume: it resumes update flows, rebinds the routers, applies the touch block
    // and handles the one-shot flags left by demo mode.
    override fun onResume() {
        super.onResume()
        UpdateHelper.resumeUpdateProcess(updateActivityResult)
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(this)
        binding.demoIndicationChip.visibility = if(BaseApplication.isDemoApp && BaseApplication.showDemoBadge) View.VISIBLE else View.GONE
        initializeRouterMainActivity()
         // The touch block is lifted only when no fragment action is still pending; otherwise the
         // window stays untouchable until removeFlagNotTouchable runs.
         if (!shouldEnableFlagNotTouchable) {
              window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
         }
        // The "isTryDemo" flag is cleared only outside the demo app. While still in demo mode it
        // stays set, so the widget refresh happens on the first resume after leaving.
        if(sharedPreferences.getBoolean("isTryDemo", false)) {
            if(!BaseApplication.isDemoApp) {
                updateWidget()

                val editor = sharedPreferences.edit()
                editor.putBoolean("isTryDemo", false)
                editor.apply()
            }
        }
        // Set in onBackPressed when the demo app is exited. It is cleared first so the review flow
        // is tried at most once, one second later.
        if(sharedPreferences.getBoolean("is_demo_mode_exited", false)) {

            val editor = sharedPreferences.edit()
            editor.putBoolean("is_demo_mode_exited", false)
            editor.apply()

            Handler(Looper.getMainLooper()).postDelayed({
                launchInAppReviewFlowOnFulfillingCriteria()
            }, 1000)

        }
        // Checks for a version alert on each resume and re-registers the callback that offers to
        // install a downloaded flexible update.
        AppticsInAppUpdates.checkAndShowVersionAlert(this)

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

    // The update listener is registered for the time the activity is visible, and any update
    // already downloaded is installed through it.
    override fun onStart() {
        super.onStart()
        UpdateHelper.registerListener(updateListener)
        UpdateHelper.installDownloadedUpdate(this, updateListener)
        initializeRouterMainActivity()
    }

    override fun onStop() {
        super.onStop()
        UpdateHelper.unRegisterListener(updateListener)
        // onStart, onRestart and onResume rebind through initializeRouterMainActivity, which only
        // calls onStart while routerDelegate.mainActivity is null.
        routerDelegate.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        initializeRouterMainActivity()
        // Reminds the user of demo mode each time the activity returns from the stopped state.
        if(isDemoMode){
            Toast.makeText(this, getString(R.string.demo_demoToastMessage), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the custom popup menu when the activity pauses, so it does not come back
        // positioned over a changed layout.
        popCustomPopupMenuIfOnTop()
    }

    // Undoes the onCreate registrations and dismisses any dialog still showing, so no window
    // outlives the activity.
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        presenter.detach()
        accountInfoAlertDialog?.dismiss()
        if (::dialog.isInitialized) dialog.dismiss()
    }

    // Back is handled in priority order: close the mini FAB menu, then the account bottom sheet,
    // then ignore the press while touch is blocked. After that it pops the back stack, and
    // finally, on an empty stack, either leaves onboarding or exits.
    override fun onBackPressed() {
        when {
            isFABExpanded -> { // Floating Action Button is expanded
                binding.floatingActionButton.performClick()
            }
            isBottomSheetStateExpanded() -> { // Bottom sheet is in expanded state
                binding.miniFabOverlay.performClick()
            }
            shouldEnableFlagNotTouchable -> { // Flag to disable touch is enabled
                DebugUtil.logD("Do not react to backPressed, since some action from some fragment is pending")
            }
            supportFragmentManager.backStackEntryCount > 0 -> { // Fragments are in backStack
                // A BaseFragment or BaseDialogFragment may handle back itself; if it does not, it
                // plays its close animation and the entry is popped only when that animation
                // finishes.
                val fragment = supportFragmentManager.getCurrentFragmentFromBackStack()
                when (fragment) {
                    is BaseFragment -> {
                        if (!fragment.isBackNavigationHandled()) {
                            fragment.performCloseAnimation(object : BaseFragment.OnCloseAnimationCompletedListener {
                                override fun onCloseAnimationCompleted() {
                                    supportFragmentManager.popBackStack()
                                }
                            })
                        }
                    }
                    is CardSizeFragment -> {
                        // These settings fragments close themselves through finishFragment instead
                        // of a plain pop.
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
                        supportFragmentManager.popBackStack()
                    }
                }
            }
            // An empty stack without a dashboard means onboarding is showing. Back then ends
            // onboarding for good and opens the dashboard instead of leaving the app.
            supportFragmentManager.backStackEntryCount == 0 -> {
                // To open dashboard by default, if its not opened already
                if (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) == null) {

                    val context = this
                    // Prompts run 200 ms later, after the dashboard transaction below has had time
                    // to commit; showOnBoardDialog's update check needs the dashboard to be
                    // present.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val isChinaDataCenter = SharedPreferenceManager.getSharedPreference(context)
                            .getBoolean("is_china_dc")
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
                    // Written at once, so onboarding is never shown again even if the activity is
                    // killed before the delayed prompt runs.
                    SharedPreferenceManager.getSharedPreference(this).edit() {
                        putBoolean("isFirstTimeOnBoarding", false)
                    }
                    openDashboardFragment()
                } else {

                    // Leaving the demo app clears demo filters and other app tasks, and sets
                    // "is_demo_mode_exited" so the next onResume can offer the in-app review.
                    if (BaseApplication.isDemoApp) {
                        AppticsEvents.addEvent(ZAEvents.Settings.Exit_Demo)
                        this.removeSharedPrefForDemoFilter(this)   // remove shared prefs for demo filters
                        this.removeOtherAppTasks()   // remove other app tasks

                        SharedPreferenceManager.getSharedPreference(this)
                            .edit {
                                putBoolean(
                                    "is_demo_mode_exited",
                                    true
                                )
                            }
                    }

                    // The demo flag is reset before finishing, so the app does not stay in demo
                    // mode after the demo activity is gone.
                    BaseApplication.isDemoApp = false
                    super.onBackPressed()
                }
            }
        }
    }

    // These keys are read back by onCreate and onOrientationChanged. The tag is cast to Int, so it
    // must hold one of the module values, which both onCreate branches set.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putBoolean("isFABExpanded", isFABExpanded)
            putInt("miniFABModule", binding.floatingActionButton.tag as Int)
            putBoolean("isBottomSheetExpanded", isBottomSheetStateExpanded())
            putBoolean("IsAccountDialogShown",accountInfoAlertDialog?.isShowing ?: false )
            putBoolean("is_demo_mode",isDemoMode)
        }
    }

    // Opens the result summary as a full fragment. The last argument is true here and false when
    // the summary opens from import history.
    override fun onBulkImportResultSummary(importId: String, fileName: String, fileRowsCount: String) {
        addFragment(R.id.container, ResultOverviewFragment.getInstance(importId, fileName, fileRowsCount,true),"IMPORT_RESULT_SUMMARY_FRAGMENT")
    }

    override fun onClickedItem(
        isFromUnMapped: Boolean,
        selectedItem: FileAndAccountMetaData,
        unMappedGroupFilter: ArrayList<FileAndAccountMetaData>,
        dateFormatList: ArrayList<BaseViewItem>,
        anniversaryDateFormatList: ArrayList<DateFormat>
    ) {
        // The unmapped-column picker opens as a dialog fragment. Its selection returns through
        // onSelectUnMappingItem, which reaches the MappingFragment by its tag.
        addDialogFragment(UnMappingFragment.getInstance(isFromUnMapped,selectedItem,unMappedGroupFilter,dateFormatList,anniversaryDateFormatList), "IMPORT_UN_MAPPING_FRAGMENT")
    }

    // Hands the search result back to the MailingListSelectionFragment opened under
    // "mailing_list_selection_fragment".
    override fun onMailingListSearchItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {
        val fragment = supportFragmentManager.findFragmentByTag("mailing_list_selection_fragment") as MailingListSelectionFragment
        fragment.onSearchFilterSelectionData(mailingList)
    }

    override fun onTopicListSearchItemSelectedForBulkImport(topicList: ArrayList<Topic>) {
        val fragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment?
        fragment?.updateTopicSelectionData(topicList)
    }

    // The generic type is cast to String for the search fragment; the callers pass the strings
    // "subscription" or "communication".
    override fun <T> onSingleItemSearchClickedForBulkImport(selectedItem: String?, selectedList: ArrayList<String>, type: T) {
        addDialogFragment(SingleSearchSelectionFragment.getInstance(selectedList,selectedItem,type as String), "subscription_communication_search_selection_fragment")
    }

    // The target depends on which screen asked. If "ADD_CONTACT_FRAGMENT" exists, the add contact
    // form gets the value; otherwise the file upload fragment does. For example, type
    // "communication" with no add contact form updates FileUploadFragment's communication type.
    // Any other type value is ignored.
    override fun<T> onSingleItemSelectedForBulkImport(selectedItem: String, type: T) {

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

    // Same routing rule: the add contact form wins whenever it exists, otherwise the selection
    // goes to the file upload fragment.
    override fun onMailingListItemSelectedForBulkImport(mailingList: HashMap<String, MailingList>) {

        if (supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") != null) {
            val fragment = supportFragmentManager.findFragmentByTag("ADD_CONTACT_FRAGMENT") as AddContactFragment
            fragment.updateMailingList(mailingList)
        }
        else {
            val fragment = supportFragmentManager.findFragmentByTag("IMPORT_FILE_UPLOAD_FRAGMENT") as FileUploadFragment
            fragment.getOnSelectMailingListReceived(mailingList)
        }
    }

    // The search picker opens as a dialog fragment and gets the current selection, so it starts
    // with those lists checked.
    override fun onMailingListSearchClickedForBulkImport(selectedMailingListData: HashMap<String, MailingList>) {
        addDialogFragment(MultiListSearchSelectionFragment.getMailingInstance(selectedMailingListData), "mailing_list_search_selection_fragment")
    }

    override fun onCreateMailingListForBulkImport() {
        addDialogFragment(AddMailingListFragment.getInstance(), "ADD_MAILING_LIST_FRAGMENT")
    }

    // The newly created topic is pushed into the open topic selection list found under
    // "topic_list_selection_fragment".
    override fun onTopicAdded(topic: Topic) {
        val fragment = supportFragmentManager.findFragmentByTag("topic_list_selection_fragment") as TopicsListSelectionFragment
        fragment.onTopicAdded(topic)
    }

    // Same rule as the mailing lists: the add contact form gets the topics when it is open,
    // otherwise the file upload fragment does.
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
        addDialogFragment(MultiListSearchSelectionFragment.getTopicInstance(selectedTopicListData), MultiListSearchSelectionFragment::class.java.name)
    }

    override fun onCreateTopic(productId: String?) {
        addDialogFragment(AddTopicFragment.newInstance(productId), AddTopicFragment::class.java.name)
    }

    override fun onMailingListTextClickedFromBulkImport(selectedMailingList: HashMap<String, MailingList>) {
        TODO("Not yet implemented")
    }

    // Every path into mapping uses the "MAPPING_FRAGMENT" tag, which the date and unmapping
    // callbacks rely on to find it.
    override fun onUploadClick(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, MappingFragment.getInstance(uploadBulkImport), "MAPPING_FRAGMENT")

    }

    // Opens the plan-limit screen instead of mapping; onProceedAnyway and
    // onBulkImportConfigurationFromPlanLimit continue the import from there.
    override fun onPlanLimitReached(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, PlanLimitReachedFragment.getInstance(uploadBulkImport), "PLAN_LIMIT_REACHED_FRAGMENT")

    }

    override fun onBulkImportConfiguration(uploadBulkImport: UploadedFileInfo) {
        addDialogFragment(ImportConfigurationFragment.getInstance(uploadBulkImport), "IMPORT_CONFIGURATION_FRAGMENT")

    }

    override fun <T : Any?> onSingleItemSelectedFromSearch(selectedItem: String, type: T) {
        if(type == "subscription"){
            val fragment = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            fragment?.updateSubscriptionType(selectedItem)
        }else if(type == "communication"){
            val fragment = supportFragmentManager.findFragmentByTag("subscription_choose_fragment") as SingleSelectionFragment?
            fragment?.updateCommunicationType(selectedItem)
        }
    }

    // Sends the picked column back into the MappingFragment found by its tag.
    override fun onSelectUnMappingItem(selectedMappingItem: FileAndAccountMetaData) {
        val fragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        (fragment as MappingFragment).onSelectUnMappingReceived(selectedMappingItem)
    }

    override fun onClickedDate(selectedMappingItem: FileAndAccountMetaData, dateFormatList: ArrayList<BaseViewItem>) {
        addDialogFragment(DateFormatFragment.getInstance(selectedMappingItem, dateFormatList), "IMPORT_DATE_FORMAT_FRAGMENT")
    }

   // Uses the same tag as the plain date format picker, so at most one of the two pickers can be
   // found under it at a time.
   override fun onClickedAnniversaryDate(selectedMappingItem: FileAndAccountMetaData, anniversaryDateFormatList: ArrayList<DateFormat>) {
        addDialogFragment(AnniversaryDateFormatFragment.getInstance(selectedMappingItem, anniversaryDateFormatList), "IMPORT_DATE_FORMAT_FRAGMENT")
    }

    // Anniversary and plain date formats both end up in the same MappingFragment method.
    override fun selectedDateFromAnniversaryDateFormat(fileColumnMetaData: FileAndAccountMetaData, dateFormat: DateFormat) {
        val fragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        (fragment as MappingFragment).onSelectedDateFromDateFormat(fileColumnMetaData, dateFormat)
    }

    override fun openMappingFragment(uploadedFileInfo: UploadedFileInfo) {
        addFragment(R.id.container, MappingFragment.getInstance(uploadedFileInfo), "MAPPING_FRAGMENT")
    }

    override fun onProceedAnyway(uploadBulkImport: UploadedFileInfo) {
        addFragment(R.id.container, MappingFragment.getInstance(uploadBulkImport), "MAPPING_FRAGMENT")
    }

    override  fun onBulkImportConfigurationFromPlanLimit(uploadBulkImport: UploadedFileInfo) {
        addDialogFragment(ImportConfigurationFragment.getInstance(uploadBulkImport), "IMPORT_CONFIGURATION_FRAGMENT")
    }

    override fun onUpgrade() {
        startActivity(Intent(this, InAppPurchaseActivity::class.java))
    }

    override fun selectedDateFromDateFormat(fileAndAccountMetaData: FileAndAccountMetaData, dateFormat: DateFormat) {
        val fragment = supportFragmentManager.findFragmentByTag("MAPPING_FRAGMENT")
        (fragment as MappingFragment).onSelectedDateFromDateFormat(fileAndAccountMetaData, dateFormat)
    }

    // Opening a summary from history passes false as the last argument; the bulk-import result
    // path passes true.
    override fun onClickedImportHistoryItem(importId: String, fileName: String?, fileRowsCount: String?) {
        addFragment(R.id.container, ResultOverviewFragment.getInstance(importId, fileName, fileRowsCount, false), "IMPORT_RESULT_SUMMARY_FRAGMENT")
    }

    override fun onSearchImportHistory() {
        addFragment(R.id.container, ImportHistorySearchFragment.newInstance(), "IMPORT_HISTORY_SEARCH_FRAGMENT")
    }

    // The ignored-contacts summary opens as a dialog fragment on top of the main summary.
    override fun openIgnoredContactsFragment(importId:String, fileName: String, fileRowsCount: String, resultSummary: ResultOverview) {
        addDialogFragment(ResultOverviewIgnoredFragment.getInstance(importId, fileName, fileRowsCount, resultSummary), "IMPORT_IGNORED_RESULT_SUMMARY_FRAGMENT")
    }

    // Both summary screens open the same ContactListFragment under one tag, with the contact type
    // selecting which contacts it lists.
    override fun openContactListFragment(importId: String, contactType: String) {
        addDialogFragment(ContactListFragment.newInstance(importId,contactType), "CONTACT_LIST_FRAGMENT")
    }

    override fun openContactListFragmentFromIgnoredResultSummary(importId:String, contactType: String) {
        addDialogFragment(ContactListFragment.newInstance(importId, contactType), "CONTACT_LIST_FRAGMENT")
    }

    // Choosing an associated portal restarts through the login activity, which does the initial
    // download again.
    override fun onAssociatedPortalClicked() {
        startInitialDownload()
    }

    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index:Int) {
        val fragment: Fragment = UserAgentStatisticsFragment.newInstance(index,userAgentStats)
        addFragment(R.id.container, fragment, "user_agent_detail_fragment")

    }

    // The navigation icon follows the full back logic, including the pending-action guard.
    override fun onNavigationIconClicked() {
        onBackPressed()
    }

    // Restarts the current main activity class without animation. "refresh_user_details" is false,
    // and "language_changed_dialog" makes refreshUserDetails show the language notice on the next
    // start.
    override fun onUserLanguageUpdated(newLanguage: String) {
        dialog.dismiss()
        val intent = Intent(this, AppUtil.getCurrentMainActivityClass(this))
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("refresh_user_details", false)
        intent.putExtra("language_changed_dialog", true)
        startActivity(intent)
        finish()
    }

    override fun hideServerChangesDialog() {
        dialog.dismiss()
    }

    // Posted to the UI thread and skipped while finishing, so a late callback does not try to show
    // a dialog on a closing window.
    override fun onRolesUpdated() {
        runOnUiThread {
            if(!isFinishing) {
            showMaterialDialog(MainActivityOnRolesUpdatedDialog(this))
            }
        }
    }

    // Stores the plan name, then keeps a JSON object mapping each user id to its last plan name,
    // so an analytics event is sent only when a user's plan changes. For example, with stored
    // {"u1":"FREE"} and current user u1, a new plan "PROF" updates the entry and logs
    // Professional, while "FREE" again logs nothing. A null result shows the error view instead.
    override fun onGetPlanDetailsSuccessful(subscriptionPlanDetails: SubscriptionPlanDetails?) {

        if (subscriptionPlanDetails != null) {
            val sharedPreferences = SharedPreferenceManager.getSharedPreference(this)
            val editor = sharedPreferences.edit()
            editor.putString("subscription_type", subscriptionPlanDetails.planName)
            editor.apply()

            // Plan names are kept per user; an analytics event is sent only when it changes
            val currentZuid = sharedPreferences.getString("zuid")
            val planTypesString = sharedPreferences.getString("plan_types")
            // An empty stored string starts a fresh object, so a user's first result always counts
            // as a change.
            val planTypes: JSONObject = if (planTypesString.isEmpty()) {
                JSONObject()
            } else {
                JSONObject(planTypesString)
            }

            if (planTypes.has(currentZuid)) {
                val prevPlanName: String = planTypes.optString(currentZuid)
                if (subscriptionPlanDetails.planName != prevPlanName) {
                    planTypes.put(currentZuid, subscriptionPlanDetails.planName)
                    addPlanNameEvent(subscriptionPlanDetails.planName)
                }
            } else {
                planTypes.put(currentZuid, subscriptionPlanDetails.planName)
                addPlanNameEvent(subscriptionPlanDetails.planName)
            }
            val editor1 = sharedPreferences.edit()
            editor1.putString("plan_types", planTypes.toString())
            editor1.apply()

            // The account views live in the dialog layout on tablets and in the bottom sheet on
            // phones; the phone binding may be null, so it is checked first.
            if (isTablet()) {
                AccountInfoHelper.setPlanDetails(this, accountInformationLayoutBinding, subscriptionPlanDetails)
            } else {
                if (binding.accountInformationBottomSheet != null) {
                    AccountInfoHelper.setPlanDetails(this, binding.accountInformationBottomSheet!!, subscriptionPlanDetails)
                }
            }
        } else {
            if (isTablet()) {
                AccountInfoHelper.setErrorView(accountInformationLayoutBinding)
            } else {
                if (binding.accountInformationBottomSheet != null) {
                    AccountInfoHelper.setErrorView(binding.accountInformationBottomSheet!!)
                }
            }
        }
    }

    // Known plan codes map to their own events. Any other name is logged as Other with the raw
    // name under "plan_name".
    private fun addPlanNameEvent(planName: String) {
        when (planName) {
            "EC" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.PayAsYouUse)
            "SUB" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.SubscriberBased)
            "FREE" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Free)
            "PROF" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Professional)
            "TRIAL" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Trial)
            "STANDARD" -> AppticsEvents.addEvent(ZAEvents.SubscriptionType.Standard)
            else -> {
                val map = HashMap<String, Any>()
                map["plan_name"] = planName
                AppticsEvents.addEvent(ZAEvents.SubscriptionType.Other, map)
            }
        }
    }

    // Closes the dialog, or through the overlay the bottom sheet, then waits 120 ms so feedback
    // opens after the close has begun.
    override fun openSendFeedback() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        Handler().postDelayed({
            showFeedback()
        }, 120)
    }

    // Same close-then-delay pattern, opening settings with the help and support flag set.
    override fun openHelpAndSupport() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        Handler().postDelayed({
            routerDelegate.openSettingsFragment(true)
        }, 120)
    }

    // The purchase screen opens 120 ms after the overlay click has started closing the sheet.
    override fun openInAppPurchaseActivity() {
        binding.miniFabOverlay.performClick()
        Handler().postDelayed({
            routerDelegate.openInAppPurchaseActivity()
        }, 120)
    }

    override fun onDemoModeClicked() {
        routerDelegate.onDemoModeClicked()
    }

    override fun getPlanDetails() {
        planDetailViewModel.getPlanDetails()
    }

    override fun openSettingsFragment() {
        accountInfoAlertDialog?.dismiss()
        routerDelegate.openSettingsFragment()
    }

    // Closes the account views before switching modes; openCampaignListFragment then retags the
    // FAB after its own delay.
    override fun openCampaignsFragment() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        openCampaignListFragment(null)
    }

    override fun openMailingListsFragment() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
        openMailingListsFragment(null)
    }

    // The dashboard sits under every pushed fragment, so closing the account views is all this
    // does.
    override fun openDashBoardFragment() {
        accountInfoAlertDialog?.dismiss()
        binding.miniFabOverlay.performClick()
    }

    override fun onIntervalSwitchClicked(optionList: ArrayList<Option>, view: View,
                                         onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener) {
        routerDelegate.onIntervalSwitchClicked(optionList, view, onOptionSelectedListener)
    }

    // Clears the analytics user and goes to the login page; the isManuallySignedOut argument is
    // not used here.
    override fun signOut(isManuallySignedOut: Boolean) {
        AppticsHelper.removeUser(this)
        AuthUtil.openLoginPage(this, false)
    }

    // Both network error snackbars are attached to the fragment container.
    override fun showNoNetworkSnackBar() = showSnackBar(findViewById(R.id.container), getString(R.string.widget_label_offlineText))

    override fun showTimeoutSnackBar() {
        showSnackBar(findViewById(R.id.container), getString(R.string.error_info_connectionTimeOut))
    }

    // Status 0 is recorded after a successful registration; initiatePNSRegistration writes 1
    // before the request is made.
    override fun registerSuccessful() {
        SharedPreferenceManager.getSharedPreference(this).edit()
            .putInt("push_notification_registration_status", 0).apply()
    }

    // Restarts through the login activity, keeping the original extras and adding the reset and
    // widget refresh flags, then finishes this activity.
    private fun startInitialDownload() {
        val intent = Intent(this, AppUtil.getCurrentLoginActivityClass(this))
        if (this.intent != null && this.intent.extras != null) {
            val extras = this.intent.extras
            intent.putExtras(extras!!)
        }
        intent.putExtra("is_reset_app", true)
        intent.putExtra("refresh_widget", true)
        startActivity(intent)
        finish()
    }

    // Restores the FAB mode from the bundle. For an open menu, isFABExpanded is set to false and
    // performClick flips it back to true, replaying the open steps; the overlay alpha of 0.9
    // matches the end of the fade in.
    private fun onOrientationChanged(savedInstanceState: Bundle) {
        val module = savedInstanceState.getInt("miniFABModule")
        binding.floatingActionButton.tag = module
        changeActionViews(module)
        if (savedInstanceState.getBoolean("isFABExpanded")) {
            binding.miniFabOverlay.alpha = 0.90f
            binding.miniFabOverlay.isClickable = true
            isFABExpanded = false
            binding.floatingActionButton.performClick()
        }
        // A restored expanded bottom sheet needs a clickable, dimmed overlay to close it, and the
        // sheet shows the cached plan details again.
        if (!isTablet()) {
            if (savedInstanceState.getBoolean("isBottomSheetExpanded")) {
                binding.miniFabOverlay.alpha = 0.90f
                binding.miniFabOverlay.isClickable = true
            }
            binding.accountInformationBottomSheet?.let {
                AccountInfoHelper.setPlanDetails(this, it, BaseApplication.planDetails)
            }
        }
    }

    // Always false on tablets, which use a dialog instead of the sheet; on phones it is false when
    // the sheet view is missing.
    private fun isBottomSheetStateExpanded(): Boolean {
        return if (!isTablet()) {
            binding.accountInformationBottomSheet?.bottomSheet?.let {
                BottomSheetBehavior.from(it).state == BottomSheetBehavior.STATE_EXPANDED
            } ?: false
        } else false
    }

    private fun setFadeInAnimatorSet() {
        fadeInAnimationSet = AnimatorSet()
        fadeInAnimationSet.play(this.fadeIn)
    }

    private fun setFadeOutAnimatorSet() {
        fadeOutAnimationSet = AnimatorSet()
        fadeOutAnimationSet.play(this.fadeOut)
    }

    // The overlay takes taps only while it is faded in, so a tap on it closes the menu or sheet it
    // covers.
    private fun startFadeIn() {
        binding.miniFabOverlay.isClickable = true
        fadeInAnimationSet.start()
    }

    private fun startFadeOut() {
        binding.miniFabOverlay.isClickable = false
        fadeOutAnimationSet.start()
    }

    // Five entries, each turned into two views by FABEmitHelper, give ten children;
    // initMiniFABsClickListener relies on that layout by index.
    private fun initDashboardMiniFABs() {
        val fabs = ArrayList<Pair<String, Int>>()
        fabs.add(Pair(getString(R.string.title_label_text_addSubscribers), R.drawable.ic_add_contacts))
        fabs.add(Pair(getString(R.string.title_text_scan_business_card), R.drawable.ic_scan_business_card_24dp))
        fabs.add(Pair(getString(R.string.title_label_text_importDeviceContacts), R.drawable.import_device_contact))
        fabs.add(Pair(getString(R.string.contacts_bulkImport_bulkImport), R.drawable.ic_import_contacts_24dp))
        fabs.add(Pair(getString(R.string.title_text_create_campaign), R.drawable.ic_create_campaign_24dp))

        if (!isTablet()) FABEmitHelper.constraintMiniFab(binding.miniFabContainer, fabs, this, 1004)
        else FABEmitHelper.constraintMiniFab(binding.miniFabContainer, fabs, this, 1005, false)

        initMiniFABsClickListener()
    }

    // Closes the overlay before routing, so the import screen does not open under an open menu.
    fun openImportContactsFragment() {
        binding.miniFabOverlay.performClick()
        routerDelegate.openImportContactsFragment()
    }

    // In the demo app only a snackbar shows. In both cases the overlay click afterwards closes the
    // mini FAB menu.
    private fun setImportDeviceContactModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp)
            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        else
            activity.showSnackBar(R.string.campaigns_demo_action_message)
        binding.miniFabOverlay.performClick()
    }

    // On large layouts, add contact opens as a dialog fragment under "ADD_CONTACT_FRAGMENT", the
    // tag the bulk-import selection callbacks look for. Other layouts route through the router
    // with mode 0.
    private fun setAddContactModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp) {
            binding.miniFabOverlay.performClick()
            AppticsEvents.addEvent(ZAEvents.MailingLists.LV_AddContacts)
            if (activity.isLargeLayout()) activity.addDialogFragment(
                AddContactFragment.getInstance(null, false),
                "ADD_CONTACT_FRAGMENT"
            )
            else activity.routerDelegate.onAddContactClicked(0)
        } else activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    // Scanning starts with the onboarding flag set to false, and the overlay closes the menu
    // afterwards.
    private fun setScannerModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp) {
            activity.routerDelegate.onScanBusinessCardClicked(false)
        } else activity.showSnackBar(R.string.campaigns_demo_action_message)
        binding.miniFabOverlay.performClick()
    }

    // An incomplete mapping from an earlier import is confirmed first. OK continues through
    // openImportContactsFragment, which closes the overlay itself; cancel leaves the menu open.
    private fun setImportModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp) {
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

    // The launch goes through createCampaignActivityResult, so a created campaign then opens or
    // refreshes its detail screen.
    private fun setCreateCampaignModule(activity: MainActivity) {
        if (!BaseApplication.isDemoApp) {
            createCampaignActivityResult.launch( CreateCampaignActivity.newIntent(activity, null, true))
            binding.miniFabOverlay.performClick()

        }else
            activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    private fun setSyncCRMModule(activity: MainActivity) {
        if(!BaseApplication.isDemoApp) {
            val syncCrmIntent = Intent(activity, SyncCrmActivity::class.java)
            activity.startActivity(syncCrmIntent)
            binding.miniFabOverlay.performClick()
        } else activity.showSnackBar(R.string.campaigns_demo_action_message)
    }

    // Mini FAB children are wired in pairs, both views of a pair running the same action.
    private fun initMiniFABsClickListener() {
        // Indexes assume two views per entry in list order: 0–1 add contacts, 2–3 scan card, 4–5
        // device contacts, 6–7 bulk import, 8–9 create campaign. The mailing lists menu has four
        // entries, so children 8 and 9 exist only for the dashboard, hence the tag check below.
        val activity = this
        binding.miniFabContainer.getChildAt(0).setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Dashboard.AddContacts_Open)
            setAddContactModule(activity)
        }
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
        if (binding.floatingActionButton.tag == DASHBOARD) {
            binding.miniFabContainer.getChildAt(8).setOnClickListener {
                setCreateCampaignModule(activity)
            }
            binding.miniFabContainer.getChildAt(9).setOnClickListener {
                setCreateCampaignModule(activity)
            }
        }

    }

    // The fragment is looked up by tag and the call is skipped when it is absent.
    private fun stopMailingListsRecyclerViewScroll() {
        val fragment = supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT") as MailingListsFragment?
        fragment?.stopRecyclerViewScroll()
    }

    private fun stopCampaignListRecyclerViewScroll() {
        val fragment = supportFragmentManager.findFragmentByTag("CAMPAIGN_LIST_FRAGMENT") as CampaignListFragment?
        fragment?.stopRecyclerViewScroll()
    }

    // Opens bulk import with mode 1 once storage access has been granted.
    private fun openImportFragment()
    {
        routerDelegate.openBulkImportActivity(1)
    }

    // Both branches require a non-empty result whose first entry is granted; an empty array, which
    // is possible when the request is cancelled, counts as a denial.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode)
        {
            // Storage access, needed for the bulk import
            EXTERNAL_STORAGE_PERMISSION_CODE->
            {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openImportFragment()
                else Toast.makeText(this,resources.getString(R.string.device_storage_access_denied),Toast.LENGTH_SHORT).show()
            }
            // Call access, needed to call a subscriber
            PHONE_CALL_PERMISSION_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The call goes to the subscriber detail screen that asked for the permission,
                    // found by its class-name tag.
                    val subscriberDetailFragment = supportFragmentManager.findFragmentByTag(SubscriberDetailFragment::class.java.name) as SubscriberDetailFragment
                    subscriberDetailFragment.performActionCall()
                }
                else Toast.makeText(this,resources.getString(R.string.device_call_access_denied),Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Phone-only: fragments call this while scrolling, and it relies on the bottom bar existing.
    internal fun onScrolledActionOnBottomAppBar(shouldHide:Boolean)
    {
        val bottomAppBar = this.binding.bottomAppBar!!
        if (shouldHide)  bottomAppBar.performHide()
        else bottomAppBar.performShow()
    }

    // The snackbar is anchored to the FAB, so it shows above the button rather than under it.
    fun showSnackBar(errorMessageId:Int) {
        this.binding.mainActivityRootView.showSnackBarOnAnchorView(
            message = this.resources.getString(errorMessageId),
            anchorView = this.binding.floatingActionButton
        )
    }

    // Four entries, so eight children and no create-campaign pair. On tablets the only difference
    // is that the helper is told there is no bottom app bar.
    private fun initMailingListMiniFABs()
    {
        val fabList = arrayListOf<Pair<String,Int>>()
        fabList.add(Pair(this.getString(R.string.title_label_text_addSubscribers),R.drawable.ic_add_contacts))
        fabList.add(Pair(this.getString(R.string.title_text_scan_business_card),R.drawable.ic_scan_business_card_24dp))
        fabList.add(Pair(this.getString(R.string.title_label_text_importDeviceContacts),R.drawable.import_device_contact))
        fabList.add(Pair(this.getString(R.string.contacts_bulkImport_bulkImport),R.drawable.ic_import_contacts_24dp))

        val isTabletLayout = this.isTablet()
        if(!isTabletLayout) {
            FABEmitHelper.constraintMiniFab(
                this.binding.miniFabContainer,
                fabList,
                this,
                1005
            )
        }
        else {
            // Same mini-FABs and position as the phone branch. Tablets differ only in having no
            // bottom app bar.
            FABEmitHelper.constraintMiniFab(
                this.binding.miniFabContainer,
                fabList,
                this,
                1005,
                isBottomAppBarAvailable = false
            )
        }

        this.initMiniFABsClickListener()
    }

    // Shows the shadow and fades the overlay in before expanding, so a tap outside the sheet
    // reaches the overlay listener.
    private fun openBottomSheet() {
        this.binding.shadow?.visible()
        val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(this.binding.accountInformationBottomSheet?.bottomSheet!!)
        this.startFadeIn()

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Starts hidden and draggable. Whenever the sheet becomes hidden, the shadow goes away, and
    // the overlay fades out unless the overlay listener already did that.
    private fun initBottomSheet() {
        val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(this.binding.accountInformationBottomSheet?.bottomSheet!!)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    if (!this@MainActivity.isClickFromOverlay) this@MainActivity.startFadeOut()
                    this@MainActivity.binding.shadow?.gone()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.isDraggable = true
    }

    // Sets up the dashboard menu. The navigation button closes an open mini FAB menu before
    // opening the account sheet, so both never show at once.
    private fun initBottomAppBar() {
        val bottomAppBar = binding.bottomAppBar!!
        bottomAppBar.inflateMenu(R.menu.menu_dashboard)
        bottomAppBar.setOnMenuItemClickListener(dashboardMenuItemClickListener)
        bottomAppBar.setNavigationOnClickListener {
            this.isClickFromOverlay = false
            if(this.isFABExpanded) this.binding.floatingActionButton.performClick()
            this.openBottomSheet()
        }

        bottomAppBar.setOnMenuItemClickListener(dashboardMenuItemClickListener)
    }

    // Rebuilds the bottom bar for list modules only; any other module leaves the bar as it is.
    fun refreshActionViews(module: Module)
    {
        when(module)
        {
            Module.CAMPAIGN_LIST -> bottomBarMenuChange(null,R.menu.menu_campaign_list, BottomAppBar.FAB_ALIGNMENT_MODE_END,campaignListMenuItemClickListener)
            Module.MAILING_LIST -> bottomBarMenuChange(navigationIcon = null,menuId = R.menu.menu_subscribers,gravity = BottomAppBar.FAB_ALIGNMENT_MODE_END,toolbarMenuItemClickListener = mailingListMenuItemClickListener)
            else -> {

            }
        }
    }

    // Campaign list mode has no mini FABs, since the FAB creates a campaign directly. Mailing
    // lists get four mini FABs and the dashboard five. Both list modes align the FAB at the end,
    // the dashboard centres it and shows the hamburger icon, and any unknown id changes nothing.
    private fun changeActionViews(pageId: Int) {
        when (pageId) {
            CAMPAIGN_LIST -> {
                bottomBarMenuChange(
                    null,
                    R.menu.menu_campaign_list,
                    BottomAppBar.FAB_ALIGNMENT_MODE_END,
                    campaignListMenuItemClickListener
                )
                binding.miniFabContainer.removeAllViews()
                binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            }
            // mailing lists
            MAILING_LISTS -> {
                bottomBarMenuChange(
                    null,
                    R.menu.menu_subscribers,
                    BottomAppBar.FAB_ALIGNMENT_MODE_END,
                    mailingListMenuItemClickListener
                )
                binding.miniFabContainer.removeAllViews()
                initMailingListMiniFABs()
                binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            }
            // dashboard
            DASHBOARD -> {
                bottomBarMenuChange(
                    ContextCompat.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_menu_hamburger
                    ), R.menu.menu_dashboard, BottomAppBar.FAB_ALIGNMENT_MODE_CENTER, dashboardMenuItemClickListener
                )
                binding.miniFabContainer.removeAllViews()
                initDashboardMiniFABs()
                binding.floatingActionButton.setOnClickListener(floatingActionButtonClickListener)
            }
        }
    }

    // Phone-only: swaps the menu, FAB alignment, navigation icon and item listener, then attaches
    // the sort and cell-type handlers for the list menus.
    private fun bottomBarMenuChange(
        navigationIcon: Drawable?,
        menuId: Int,
        gravity: Int,
        toolbarMenuItemClickListener: Toolbar.OnMenuItemClickListener
    ) {
        if (!isTablet()) {
            binding.bottomAppBar?.apply {
                replaceMenu(menuId)
                // The alignment is set only when it differs, so an unchanged mode does not move
                // the FAB.
                if (fabAlignmentMode != gravity) {
                    fabAlignmentMode = gravity
                }
                this.navigationIcon = navigationIcon
                setOnMenuItemClickListener(toolbarMenuItemClickListener)
                when (menuId) {
                    R.menu.menu_campaign_list -> {
                        // The sort choice goes to the campaign list fragment on top of the back
                        // stack, after which refreshActionViews inflates the menu again.
                        ListViewMenuHelper.handleSortActionMenuItem(
                            this@MainActivity,
                            menuId,
                            menu
                        ) { sortByItem ->
                            val currentFragment =
                                supportFragmentManager.getCurrentFragmentFromBackStack() as CampaignListFragment?
                            currentFragment?.onFilterReceived(sortByItem, false)
                            refreshActionViews(Module.CAMPAIGN_LIST)
                        }
                        ListViewMenuHelper.handleCellTypeActionMenuItem(
                            this@MainActivity,
                            menu
                        ) { cellType ->
                            (supportFragmentManager.getCurrentFragmentFromBackStack() as CampaignListFragment?)?.onFilterReceived(
                                cellType,
                                false
                            )
                            refreshActionViews(Module.CAMPAIGN_LIST)
                        }
                    }
                    R.menu.menu_subscribers -> {
                        // For mailing lists, the sort choice also logs whether the new order is
                        // alphabetical or recently created.
                        ListViewMenuHelper.handleSortActionMenuItem(
                            this@MainActivity,
                            menuId,
                            menu
                        ) { sortByItem ->
                            val currentFragment =
                                supportFragmentManager.getCurrentFragmentFromBackStack() as MailingListsFragment?
                            if (sortByItem.selectedSortByType == SortByType.ALPHABETICAL_ORDER) AppticsEvents.addEvent(
                                ZAEvents.MailingLists.LV_Filters_SortChange_Alphabetical
                            ) else AppticsEvents.addEvent(
                                ZAEvents.MailingLists.LV_Filters_SortChange_RecentlyCreated
                            )
                            currentFragment?.onFilterReceived(sortByItem)
                            refreshActionViews(Module.MAILING_LIST)
                        }
                    }
                }
            }
        }
    }

    private fun openFilterFragment(module: Module) {
        routerDelegate.openFilterFragment(module)
    }

    private fun openGlobalSearchFragment(module: Module) {
        routerDelegate.openGlobalSearchFragment(module, false)
    }

    // Outside demo mode the presenter fetches organisation info on each fresh launch.
    private fun updateDataOnAppLaunch() {
       presenter.getOrgInfo()
    }

    // Scroll offset and recent-campaign position come from the launch intent and default to 0, so
    // a restart can put the dashboard back where it was.
    private fun openDashboardFragment() {
       replaceFragment(
           container = R.id.container,
           fragment = DashboardFragment.newInstance(
               intent?.extras?.getInt("scrollY") ?: 0,
               intent?.extras?.getInt("recentCampaignItemPosition") ?: 0),
           tag = DashboardFragment::class.java.name
       )
    }

    // Asks for push consent once. Either answer records that the question was asked, and later
    // launches go straight to showOnBoardDialog.
    private fun showNotificationRegistrationPromptDialog() {
        val prefs = SharedPreferenceManager.getSharedPreference(this)
        val isNotificationPermissionRequested = prefs.getBoolean("is_notification_permission_requested",false)
        if (!isNotificationPermissionRequested){
            this.showMaterialDialog {
                this.setCancelable(false)
                this.setTitle(
                    getString(
                        R.string.newuseralerttitle,
                        getString(R.string.campaign_app_name)
                    )
                )
                this.setMessage(
                    getString(R.string.newuseralertmessage)+getString(
                        R.string.push_provider)
                )
                this.setPositiveButton(getString(R.string.allow)) { dialog, which ->
                    // accepting push notification consent
                    run {
                        prefs.edit().putBoolean("is_notification_permission_requested",true).apply()
                        // From Android 13, posting notifications needs a runtime permission.
                        // Registration starts directly if it is already granted; otherwise the
                        // launcher asks and its callback registers on grant.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        {
                            if (ContextCompat.checkSelfPermission(
                                    this@MainActivity,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                initiatePNSRegistration()
                            } else {
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                        else{
                            initiatePNSRegistration()
                        }

                    }
                }
                // Declining skips registration but still moves on to the privacy prompt.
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

    // Status 1 is written before the request; registerSuccessful later writes 0.
    private fun initiatePNSRegistration()
    {
        val editor = SharedPreferenceManager.getSharedPreference(this).edit()
        editor.putInt("push_notification_registration_status",1)
        editor.apply()
        presenter.registerPushNotification()
    }

    // Any configuration change handled by this activity triggers a full recreate, which restores
    // state through onSaveInstanceState.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recreate()
    }

    // After onboarding, or once the privacy snackbar has been seen, only the update check runs,
    // 200 ms later and only if the dashboard exists. Otherwise the privacy snackbar shows for 20
    // seconds, anchored to the FAB.
    private fun showOnBoardDialog(pref: SharedPreferences, isFirstTimeOnBoarding: Boolean = false){
        if (isFirstTimeOnBoarding || pref.getBoolean("is_privacy_setting_on_board_dialog_shown", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) != null) {
                    UpdateHelper.checkAndUpdate(this, updateActivityResult)
                }
            }, 200)

        } else {
            val customPrivacySnackBar = PrivacySnackBarView(this)
            customPrivacySnackBar.binding.titleTextView.text = getString(R.string.onboard_privacy_title)
            customPrivacySnackBar.binding.messageTextView.text = getString(R.string.onboard_privacy_content)
            privacySnackBar = SmartActionSnackBar.make(
                binding.mainActivityRootView,
                20000,
                customPrivacySnackBar,
                snackBarContentCallback(customPrivacySnackBar)
            )?.apply {
                customPrivacySnackBar.binding.reviewButton.setOnClickListener {
                    settingsRouterDelegate.onPrivacyAndSecurityClicked()
                    this.dismiss()
                }
                setAnchorView(binding.floatingActionButton)
                // Whichever way the snackbar closes (timeout, swipe or review), it is marked as
                // shown and does not come back.
                addCallback(object : BaseTransientBottomBar.BaseCallback<SmartActionSnackBar>() {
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

    // Offers a restart for 10 seconds. The helper is told a restart was requested whether or not
    // the user taps.
    fun showRestartSnackBar() {
        val snackbar = Snackbar.make(binding.root, R.string.update_downloaded, 10000)
        snackbar.setAction(R.string.restart) {
            UpdateHelper.completeUpdate()
            snackbar.dismiss()
        }
        snackbar.show()
        UpdateHelper.requestedRestart(updateListener)
    }

    private fun showNotificationConsentDialog(prefs: SharedPreferences){
        if (!prefs.getBoolean("is_push_notification_consent_shown", false))
        {
            AlertDialog.Builder(this).create().apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setMessage(getString(R.string.pushalertonupgrade))
                this.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.ui_button_title_ok)
                ) { dialogInterface, i ->
                    run {
                        prefs.edit().putBoolean("is_push_notification_consent_shown", true).apply()
                        prefs.edit().putBoolean("is_notification_permission_requested",true).apply()
                        dialogInterface?.dismiss()
                    }
                }
            }.show()
        }
    }

    // Sign out leaves through AuthUtil; cancel records that the alert was answered and keeps the
    // session.
    private fun showRootedOSWarningDialog() {
        val signOutListener = DialogInterface.OnClickListener { dialog, which ->

            AuthUtil.signOut(Injection.provideUseCaseHandler(), Injection.provideSignOut(this), this)
            dialog.dismiss()

        }

        val cancelListener = DialogInterface.OnClickListener { dialog, which ->
            AppUtil.setRootedOSAlertPrompted()
            dialog.dismiss()
        }

        rootedDeviceDialog ?: kotlin.run {

            rootedDeviceDialog = android.app.AlertDialog.Builder(this).create()

            rootedDeviceDialog?.apply {
                setTitle(getString(R.string.notification_title_alert))
                setMessage(getString(R.string.device_validation_message_rootedDeviceSignedIn))
                setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.settings_label_signout), signOutListener)
                setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ui_button_cancel), cancelListener)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }

        }
    }

    // Only the first matching extra acts, in this order: previous campaign key, app shortcut,
    // widget, notification, external app, language change, theme change.
    private fun handleExternalActions() {
        intent.extras?.let { intentExtras ->
            val hasComeFromAppShortcut = intentExtras.getBoolean("from_app_shortcut")
            val fromWidget = intentExtras.getBoolean("from_widget")
            val fromExtApp = intentExtras.getBoolean("from_ext_app")
            val fromNotification = intentExtras.getBoolean("from_notification")
            val fromLanguage = intentExtras.getBoolean("from_language")
            val fromTheme = intentExtras.getBoolean("from_theme")
            val previousCampaignKey = intentExtras.getString("campaign_key")
            // A campaign key passed back in the intent reopens that campaign's detail with the
            // bottom bar hidden.
            if(previousCampaignKey != null){
                binding.bottomAppBar?.visibility = View.GONE
                routerDelegate.openCampaignDetailFragment(previousCampaignKey, false, false, false)
            }
            else if (hasComeFromAppShortcut) {
                val shortcut = intentExtras.getString("shortcut")
                shortcut?.let {
                    // Shortcuts are matched by their exact label strings; an unknown label does
                    // nothing.
                    when (shortcut) {
                        "View Last Sent Report" -> {
                            hideFABAndBottomAppBar()
                            addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(), CampaignDetailContainerFragment::class.java.name)
                        }
                        "Open Campaigns" -> openCampaignListFragment()
                        "Open Lists" -> openMailingListsFragment()
                        "Create Campaign" -> routerDelegate.onCreateCampaignCardClicked()
                        "Search" -> {
                            hideFABAndBottomAppBar()
                            routerDelegate.onGlobalSearchBarClicked()
                        }
                        "Add Contacts" -> routerDelegate.onAddContactClicked(0)
                        "Import Contacts" -> {
                            openImportContactsFragment()
                        }
                    }
                }
            } else if (fromWidget) {
                AppticsEvents.addEvent(ZAEvents.widget.action_lastsentreport)
                val campaignReport = intentExtras.getParcelable<CampaignReportWidgetInfo>("CAMPAIGN_REPORT_WIDGET_INFO")
                campaignReport?.campaignKey?.let {
                    binding.bottomAppBar?.visibility = View.GONE
                    routerDelegate.openCampaignDetailFragment(it, false, false, false)
                }
            }else if (fromNotification) {
                // Campaign notifications clear the system notification and open the list, then the
                // detail 200 ms later on top of it, as scheduled or not. Import notifications open
                // SettingsMainFragment with the import id, file name and row count.
                if(intentExtras.containsKey("campaignkey")){
                    val campaignKey = intentExtras.getString("campaignkey")!!
                    PushNotificationUtil.newInstance(this).clearNotification(campaignKey)
                    openCampaignListFragment()
                    Handler().postDelayed({
                        hideFABAndBottomAppBar()
                        if (intentExtras.getBoolean("isScheduled")) {
                            routerDelegate.openCampaignDetailFragment(campaignKey, false, true, false)
                        } else {
                            routerDelegate.openCampaignDetailFragment(campaignKey)
                        }
                    }, 200)
                }else if(intentExtras.containsKey("importId")){
                    val importId = intentExtras.getString("importId")!!
                    val fileName = intentExtras.getString("fileName")!!
                    val totalRows = intentExtras.getString("file_rows")!!
                    PushNotificationUtil.newInstance(this).clearNotification(importId)
                    hideFABAndBottomAppBar()
                    addFragment(R.id.container, SettingsMainFragment.newInstance(importId, fileName, totalRows), SettingsMainFragment::class.java.name)
                }

            }else if (fromExtApp) {
                // Only warns when the external app's user id differs from the signed-in one;
                // nothing else happens.
                if (intentExtras.getString("zuid") != SharedPreferenceManager.getSharedPreference(this).getString("zuid")) {
                    val view: View = findViewById(R.id.container)
                    showSnackBar(view, getString(R.string.error_alert_message_differentUserSignedIn))
                }
            }else if (fromLanguage) {
                binding.bottomAppBar?.visibility = View.GONE
                routerDelegate.openSettingsFragment()
            } else if (fromTheme) {
                routerDelegate.openSettingsFragment()
            }

        }
    }

    // With both a locale and a timezone stored, the only work is an optional language notice. The
    // demo app with neither stored gets the defaults "en" and "USA". Any other partial or missing
    // state blocks the UI with a progress dialog while the presenter refreshes.
    private fun refreshUserDetails() {
        val sp = SharedPreferenceManager.getSharedPreference(this)
        val locale = sp.getString("userLocale", null)
        val timezone = sp.getString("user_timezone", null)
        if (locale != null && timezone != null) {
            val languageChanged = intent?.extras?.getBoolean("language_changed_dialog", false) ?: false
            if (languageChanged) {
                /**
                 * Show language change info dialog
                 **/
                AlertDialog.Builder(this)
                        .setTitle(R.string.ui_dialog_title_hello)
                        .setMessage(getString(R.string.ui_dialog_info_languageChangeInfo, Locale(sp.getString("userLocale")).getDisplayName(Locale.ENGLISH)))
                        .setPositiveButton(R.string.ui_button_title_ok, null)
                        .show().findViewById<TextView?>(android.R.id.message)?.setTextSize(16f)
            }
        } else {
            if (locale == null && timezone == null && BaseApplication.isDemoApp) {
                sp.edit().putString("userLocale", "en").apply()
                sp.edit().putString("user_timezone", "USA").apply()
            } else {
                dialog = ProgressDialog(this@MainActivity).apply {
                    isIndeterminate = true
                    setMessage(getString(R.string.migration_message_updatingChanges))
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    show()
                }
                presenter.refreshUserDetails()
            }
        }
    }

    // Binds both routers together, and only while routerDelegate.mainActivity is null, so repeated
    // lifecycle calls do not bind twice.
    private fun initializeRouterMainActivity() {
        if (routerDelegate.mainActivity == null) {
            routerDelegate.onStart(this)
            settingsRouterDelegate.onStart(this)
        }
    }

    // The FAB is retagged 300 ms later, once the router's transaction has put an entry on the
    // stack; with an empty stack the dashboard mode stays.
    fun openCampaignListFragment(view: View? = null) {
        privacySnackBar?.dismiss()
        Handler().postDelayed({
            if (supportFragmentManager.backStackEntryCount != 0){
                binding.floatingActionButton.tag=CAMPAIGN_LIST_MODULE_ID
                binding.floatingActionButton.hide(addVisibilityChanged)
            }
        }, 300)
        routerDelegate.openCampaignListFragment(null)
    }

    // Same as the campaign list flow but with a 200 ms delay and the mailing list module id.
    internal fun openMailingListsFragment(view: View? = null) {
        privacySnackBar?.dismiss()
        Handler().postDelayed({
            if (supportFragmentManager.backStackEntryCount != 0){
                binding.floatingActionButton.tag=MAILING_LIST_MODULE_ID
                binding.floatingActionButton.hide(addVisibilityChanged)
            }
        }, 200)
        routerDelegate.openMailingListsFragment(view)
    }

    // Checks the fragment showing in the container, not the top entry's name, and pops once if it
    // is the popup menu.
    private fun popCustomPopupMenuIfOnTop() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is CampaignPopupMenuFragment) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    // The organisation-deleted event may arrive off the main thread; onOrgDeletionActions moves
    // its work onto the UI thread.
    @Subscribe
    fun onOrgDeletion(event: OnOrgDeletedEvent) {
        onOrgDeletionActions()
    }

    @Subscribe
    fun onAccountInfoUpdated(onAccountInfoUpdatedEvent: OnAccountInfoUpdatedEvent){
        onGetPlanDetailsSuccessful(onAccountInfoUpdatedEvent.subscriptionPlanDetails)
    }

    // Offers setting up a new organisation, which clears all preferences, resets the app and
    // restarts login, or a sign-out that starts a new task. The dialog cannot be cancelled, so the
    // user must choose one.
    private fun onOrgDeletionActions() {
        runOnUiThread {
            val dialog = AlertDialog.Builder(this@MainActivity).run {
                setMessage(getString(R.string.campaign_organisation_error))
                setCancelable(false)
                setPositiveButton(getString(R.string.campaign_setup_org)) { _, _ ->
                    val editor = SharedPreferenceManager.getSharedPreference(this@MainActivity).edit()
                    editor.clear()
                    editor.apply()
                    presenter.resetApp()
                    intent = Intent(applicationContext, AppUtil.getCurrentLoginActivityClass(this@MainActivity))
                    intent.putExtra("isSetUpOrganization", true)
                    startActivity(intent)
                    finish()
                }
                setNegativeButton(this@MainActivity.getString(R.string.settings_label_signout)) { dialog, _ ->
                    dialog.dismiss()
                    val signoutIntent = SignOutActivity.newIntent(BaseApplication.getInstance())
                    signoutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    signoutIntent.putExtra("is_normal_logout_flow", false)
                    BaseApplication.getInstance().startActivity(signoutIntent)
                    finish()
                }
                create()
            }
            // Button colours are applied in the show listener, because AlertDialog buttons exist
            // only after the dialog is shown.
            dialog.setOnShowListener { _ ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.actionIconColor))
                }
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.actionIconColor))
                }
            }
            if(!isFinishing) {
                dialog.show()
            }
        }
    }

    // Refreshes organisation info, then clears screens: a contacts error pops only the top entry,
    // and every other URI pops the whole stack. The message is chosen by code, and a campaign
    // error from the recent-campaigns API goes to the dashboard card instead of a snackbar.
    @Subscribe
    fun  OnPrivilegeError(onPrivilegeErrorEvent: OnPrivilegeErrorEvent) {
        presenter.getOrgInfo()
        if(onPrivilegeErrorEvent.uri == "/api/getlistsubscribers") {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.popBackStack(null,POP_BACK_STACK_INCLUSIVE)
        }
        if(!isFinishing) {
            runOnUiThread {
                when(onPrivilegeErrorEvent.code) {
                    "2701" ->   showSnackBarOnAnchorView(binding.mainActivityRootView,
                        getString(R.string.subscriber_list_message_privilegeError),
                        anchorView = binding.floatingActionButton
                    )

                    "2706" -> showSnackBarOnAnchorView(binding.mainActivityRootView,
                        getString(R.string.mailing_lists_message_privilegeError),
                        anchorView = binding.floatingActionButton
                    )

                    "6601" -> {
                        if(onPrivilegeErrorEvent.uri != "/api/recentsentcampaigns"){
                            showSnackBarOnAnchorView(binding.mainActivityRootView,
                                getString(R.string.campaigns_list_message_privilegeError),
                                anchorView = binding.floatingActionButton
                            )

                        } else {
                            (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) as? DashboardFragment)?.onRecentCampaignErrorText(R.string.dashboard_recentcampaigns_noprivilege)
                        }
                    }

                }
            }
        }

    }

    // Campaigns created elsewhere and posted on EventBus take the same route as the listener
    // callback onCampaignCreated.
    @Subscribe
    fun onCampaignCreated(event: OnCampaignCreatedEvent) {
        routerDelegate.onCampaignCreated(event.campaignKey)
    }

   // Builds a smart-action snackbar from the notification JSON. A missing field becomes an empty
   // string through optString, and tapping opens the full notification as a dialog on tablets or a
   // bottom sheet on phones.
   private fun onNotificationReceived(category: String,
                                      contentJSONObject: JSONObject) {
        val context = this
        val customSnackbarView = SmartActionSnackBarView(context)
        val binding: LayoutCustomSnackbarSmartActionBinding = customSnackbarView.binding
        binding.titleTextView.text = contentJSONObject.optString("title")
        binding.messageTextView.text = contentJSONObject.optString("campaignname")
        binding.iconImageView.setImageDrawable(
            ContextCompat.getDrawable(
                context, when{
                    // Scheduled-start and A/B conflict categories get their own icons; every other
                    // category uses the bell.
                    category == "SCHEDULEDCAMPAIGN_STARTED" -> R.drawable.ic_sent_on_schedule
                    category == "ABWINNER_CONFLICT" -> R.drawable.ic_smart_action_ab_conflict
                    else -> R.drawable.ic_smart_action_default_bell
                }
            )
        )
        SmartActionSnackBar.make(
            this.binding.mainActivityRootView,
            content = customSnackbarView,
            contentViewCallback = snackBarContentCallback(customSnackbarView)
        )?.apply {
            // Tablets open the notification as a dialog, phones as a bottom sheet.
            customSnackbarView.setOnClickListener {
                if (context.isTablet()) {
                    InAppNotificationDialogFragment.newInstance(
                        campaignKey = contentJSONObject.optString("campaignkey"),
                        campaignName = contentJSONObject.optString("campaignname"),
                        campaignStatus = contentJSONObject.optString("campaignstatus"),
                        campaignType = contentJSONObject.optString("campaigntype"),
                        category = category
                    ).show(
                        supportFragmentManager,
                        InAppNotificationDialogFragment::class.java.name
                    )
                } else {
                        InAppNotificationBottomSheetFragment.newInstance(
                            campaignKey = contentJSONObject.optString("campaignkey"),
                            campaignName = contentJSONObject.optString("campaignname"),
                            campaignStatus = contentJSONObject.optString("campaignstatus"),
                            campaignType = contentJSONObject.optString("campaigntype"),
                            category = category
                        ).show(
                            supportFragmentManager,
                            InAppNotificationBottomSheetFragment::class.java.name
                        )
                }
                // The snackbar closes once the full notification view has been shown.
                dismiss()
            }
            setAnchorView(this@MainActivity.binding.floatingActionButton)
            show()
        }
    }

    override fun onAccountInfoContainerClicked() {
        settingsRouterDelegate.onAccountInfoContainerClicked()
    }

    override fun onAddContactClicked(mode: Int) {
        routerDelegate.onAddContactClicked(mode)
    }

    override fun onAddContactsCardClicked() {
        routerDelegate.onAddContactsCardClicked()
    }

    override fun onAddedToBackStack() {
    }

    override fun onAppIconClicked() {
        settingsRouterDelegate.onAppIconClicked()
    }

    override fun onAppShortcutClicked() {
        settingsRouterDelegate.onAppShortcutClicked()
    }

    override fun onAppThemeChanged(scrollY: Int, recentCampaignItemPosition: Int) {
        routerDelegate.onAppThemeChanged(scrollY, recentCampaignItemPosition)
    }

    override fun onBackgroundClicked() {
        routerDelegate.onBackgroundClicked()
    }

    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: String) {
        routerDelegate.onCampaignCloned(clonedCampaignKey, campaignType)
    }

   // Resets the in-app notification card before showing the send-or-schedule sheet: a dialog on
   // tablets, a bottom sheet fragment on phones.
   override fun onSendButtonClicked(campaignKey: String, winner: String?) {
        notificationInterceptor.resetCardVisibility()
        if(isTablet()){
            UpdateCampaignStatusDialogFragment.newInstance(campaignKey, CampaignAction.SEND_OR_SCHEDULE, winner)
                .show(supportFragmentManager, UpdateCampaignStatusDialogFragment::class.java.name)
        } else {
            UpdateCampaignStatusFragment.newInstance(campaignKey, CampaignAction.SEND_OR_SCHEDULE, winner)
                .show(supportFragmentManager, UpdateCampaignStatusFragment::class.java.name)
        }
    }

    override fun onScheduleButtonClicked(bundle: Bundle) {
        notificationInterceptor.resetCardVisibility()
        routerDelegate.onScheduleCampaignClicked(bundle)
    }

    // Uses the same tablet and phone split as onSendButtonClicked, with the action passed on
    // unchanged.
    override fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction?) {
        notificationInterceptor.resetCardVisibility()

        if(isTablet()) {
            UpdateCampaignStatusDialogFragment.newInstance(campaignKey, campaignAction)
                .show(supportFragmentManager, UpdateCampaignStatusDialogFragment::class.java.name)
        } else {
            UpdateCampaignStatusFragment.newInstance(campaignKey, campaignAction)
                .show(supportFragmentManager, UpdateCampaignStatusFragment::class.java.name)
        }
    }

    // The flag makes onBackPressed ignore back and keeps onResume from lifting the block until
    // removeFlagNotTouchable runs.
    override fun setFlagNotTouchable() {
        shouldEnableFlagNotTouchable = true
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun removeFlagNotTouchable() {
        shouldEnableFlagNotTouchable = false
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    // Attaches a fresh badge each time it is called, on the bottom bar's filter item; without a
    // bottom bar nothing happens.
    override fun addBadgeToFilterMenuItem() {
       binding.bottomAppBar?.let { bottomAppBar->
           val badge = BadgeDrawable.create(this)
           BadgeUtils.attachBadgeDrawable(badge, bottomAppBar, R.id.filter)
       }
    }

    // The privacy snackbar is dismissed first so it does not cover the detail screen.
    override fun onCampaignListItemSelected(campaign: Campaign, itemView: View) {
        privacySnackBar?.dismiss()
        routerDelegate.openCampaignDetailFragment(campaign, itemView, true)
    }

    // Sort and cell-type items are looked up in the current bottom bar menu; a menu without them
    // is left as it is.
    override fun setListViewAlteringMenuItemsVisible(visibilityState: Boolean) {
        binding.bottomAppBar?.menu?.findItem(R.id.sort)?.isVisible = visibilityState
        binding.bottomAppBar?.menu?.findItem(R.id.cellType)?.isVisible = visibilityState
    }

    // The result arrives in onRequestPermissionsResult under PHONE_CALL_PERMISSION_CODE.
    fun requestCallPermission() {
        requestPermissions(arrayOf(permission.CALL_PHONE), PHONE_CALL_PERMISSION_CODE)
    }

    // Shows the drop target and loops the animation until the drag ends.
    override fun onImportFileDragStarted() {
        binding.droppedLayoutListener.visible()
        binding.fileDropAnimationView.visible()
        with(binding.fileDropAnimationView){
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    // Resets the background to its drag-started gradient and stops the loop by setting repeatCount
    // to 0. An error snackbar shows only when the caller asks for it.
    override fun onImportFileDragEnded(showErrorMsg: Boolean) {
        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_started)
        binding.droppedLayoutListener.gone()
        binding.fileDropAnimationView.gone()
        binding.fileDropAnimationView.repeatCount = 0
        if (showErrorMsg) showSnackBar(binding.root, resources.getString(R.string.error_message_dragOneFile))
    }

    // Entering and leaving the drop area only switch the background gradient.
    override fun onImportFileDragEntered() {
        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_entered)
    }

    override fun onImportFileDragExited() {
        binding.droppedLayoutListener.setBackgroundResource(R.drawable.import_file_background_gradient_drag_started)
    }

    // The listener path and the EventBus path both end in routerDelegate.onCampaignCreated.
    override fun onCampaignCreated(campaignKey: String) {
        routerDelegate.onCampaignCreated(campaignKey)
    }

    // From here on, most callbacks pass their arguments unchanged to RouterDelegate, or to
    // SettingsRouterDelegate for settings and portal screens.
    override fun onCampaignItemClicked(campaign: Campaign) {
        routerDelegate.onCampaignItemClicked(campaign)
    }

    override fun onRecentCampaignClicked(campaign: Campaign, itemView: View) {
        routerDelegate.onRecentCampaignClicked(campaign,itemView)
    }

    // The router decides how list scrolling affects the bottom bar; onScrolledActionOnBottomAppBar
    // above does the hiding itself.
    override fun onCampaignListScrolled(shouldHide: Boolean) {
        routerDelegate.onCampaignListScrolled(shouldHide)
    }

    override fun onCampaignSearchItemSelected(campaign: Campaign) {
        routerDelegate.onCampaignSearchItemSelected(campaign)
    }

    override fun onCampaignShareClicked(campaignName: String?, messageBody: String) {
        routerDelegate.onCampaignShareClicked(campaignName, messageBody)
    }

    override fun onCampaignEditClicked(campaignDetail: CampaignDetail) {
        routerDelegate.onCampaignEditClicked(campaignDetail)
    }

    override fun onCloneCampaignComplete(clonedCampaignKey: String) {
        routerDelegate.onCloneCampaignComplete(clonedCampaignKey)
    }

    override fun onCloneActionClicked(campaignKey: String) {
        routerDelegate.onCloneActionClicked(campaignKey)
    }

    override fun onMailingListClicked(mailingList: MailingList) {
        routerDelegate.onMailingListClicked(mailingList)
    }

    override fun onMailingListItemClicked(mailingList: MailingList) {
        routerDelegate.onMailingListItemClicked(mailingList)
    }

    override fun onCreateMailingList() {
        routerDelegate.onCreateMailingList()
    }

    override fun onRelatedCampaignsCardClicked(mailingListKey:String) {
        routerDelegate.onRelatedCampaignsCardClicked(mailingListKey)
    }

    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        routerDelegate.onRecipientTypeClicked(campaignKey, subscriberType)
    }

    override fun onCreateCampaignCardClicked() {
        routerDelegate.onCreateCampaignCardClicked()
    }

    override fun onContactStatCardClicked(view: View?) {
        routerDelegate.onContactStatCardClicked(view)
    }

    override fun onCampaignStatCardClicked(view: View?) {
        routerDelegate.onCampaignStatCardClicked(view)
    }

    override fun onSeeAllRecentCampaignsClicked() {
        routerDelegate.onSeeAllRecentCampaignsClicked()
    }

    override fun onCampaignStatusUpdated() {}

    override fun onMailingListTextClicked(selectedMailingListKey: String) {
        routerDelegate.onMailingListTextClicked(selectedMailingListKey)
    }

    override fun onMultiMailingListTextClicked(selectedMailingListKey:Map<String,MailingList>) {
        routerDelegate.onMultiMailingListTextClicked(selectedMailingListKey)
    }

    override fun onImportContactsCardClicked() {
        routerDelegate.onImportContactsCardClicked()
    }

    override fun onManualEntryCardClicked() {
        routerDelegate.onManualEntryCardClicked()
    }

    override fun onScanBusinessCardClicked(fromOnBoarding: Boolean) {
        routerDelegate.onScanBusinessCardClicked(fromOnBoarding)
    }

    override fun onDialogCancelled() {
        routerDelegate.onDialogCancelled()
    }

    // Filter, search and popup requests carry the Module so the router opens the screen for the
    // right list.
    override fun onCampaignListFilterClicked(module: Module) {
        routerDelegate.onCampaignListFilterClicked(module)
    }

    override fun onMailingListFilterItemClicked(mailingList: MailingList) {
        routerDelegate.onMailingListFilterItemClicked(mailingList)
    }

    // Passes the widths and options through unchanged; the router places the popup, whose entry
    // name is POP_UP_MENU_FRAGMENT.
    override fun onMoreOptionClicked(optionList: ArrayList<Option>,measuredWidth: Int, statusBarHeight: Int, onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener) {
        routerDelegate.onMoreOptionClicked(optionList,measuredWidth,statusBarHeight,onOptionSelectedListener)
    }

    override fun onListFilterApplyClicked(filterPreferences: FilterPreferences, module: Module) {
        routerDelegate.onListFilterApplyClicked(filterPreferences,module)
    }

    override fun onListFilterFolderClicked(folderModule: FolderModule, selectedFolderId: String) {
        routerDelegate.onListFilterFolderClicked(folderModule, selectedFolderId)
    }

    override fun onListFilterSeeAllUsersClicked(bundle: Bundle, userList: ArrayList<User>) {
        routerDelegate.onListFilterSeeAllUsersClicked(bundle,userList)
    }

    override fun onGlobalSearchBarClicked(
        isFromPen: Boolean,
        word: String
    ) {
        routerDelegate.onGlobalSearchBarClicked(isFromPen,word)
    }

    // The parentheses around these router calls do not change anything; each call's result is the
    // method's result.
    override fun onFilterClicked(module: Module) {
        (routerDelegate.onFilterClicked(module))
    }

    override fun onMailingListSearchClicked(module: Module) {
        (routerDelegate.onMailingListSearchClicked(module))
    }

    override fun onScheduleCampaignClicked(bundle: Bundle) {
        (routerDelegate.onScheduleCampaignClicked(bundle))
    }

    override fun onScheduleApproved(campaignKey: String, timeInMillis: Long, recipientTimeZone: Boolean, recipientOptimalTime: Boolean, winner: String?) {
        (routerDelegate.onScheduleApproved(campaignKey, timeInMillis, recipientTimeZone, recipientOptimalTime, winner))
    }

    override fun onMergeTagSelected(mergeTag: MergeTag, invokedFrom: String) {
        (routerDelegate.onMergeTagSelected(mergeTag, invokedFrom))
    }

    override fun onMergeTagGroupSelected(selectedGroup: String, displayName: String?, invokedFrom: String) {
        (routerDelegate.onMergeTagGroupSelected(selectedGroup, displayName, invokedFrom))
    }

    override fun onMergeTagViewClicked(allowedCategories:Array<String>?) {
        (routerDelegate.onMergeTagViewClicked(allowedCategories))
    }

    override fun onCampaignListSearchSelected(module: Module,isCampaign:Boolean) {
        (routerDelegate.onCampaignListSearchSelected(module, isCampaign))
    }

    override fun onMailingListSearchItemSelected(mailingList: MailingList) {
        routerDelegate.onMailingListSearchItemSelected(mailingList)
    }

    override fun onMailingListSearchSelected(module: Module,isCampaign:Boolean) {
        (routerDelegate.onMailingListSearchSelected(module, isCampaign))
    }

    override fun onMailingListSearchItemClicked(mailingList: MailingList) {
        routerDelegate.onMailingListSearchItemClicked(mailingList)
    }

    // Settings entries all go to SettingsRouterDelegate, which onStart binds together with the
    // main router.
    override fun onPrivacyAndSecurityClicked() {
        (settingsRouterDelegate.onPrivacyAndSecurityClicked())
    }

    override fun onPushNotificationClicked() {
        (settingsRouterDelegate.onPushNotificationClicked())
    }

    override fun onLanguageClicked() {
        (settingsRouterDelegate.onLanguageClicked())
    }

    override fun onMailingListsScrolled(shouldHide: Boolean) {
        (routerDelegate.onMailingListsScrolled(shouldHide))
    }

    override fun onFolderClicked(folder: Folder) {
        routerDelegate.onFolderClicked(folder)
    }

    override fun onDashboardDataClicked() {
        (settingsRouterDelegate.onDashboardDataClicked())
    }

    override fun onCardSizeClicked() {
        (settingsRouterDelegate.onCardSizeClicked())
    }

    override fun onDefaultBrowserClicked() {
        (settingsRouterDelegate.onDefaultBrowserClicked())
    }

    override fun onPersonalisationSelected() {
        (settingsRouterDelegate.onPersonalisationSelected())
    }

    override fun onImportFileDragDropped() {

    }

    override fun onSegmentClicked(segment: Segment) {
        routerDelegate.onSegmentClicked(segment)
    }

    override fun onSegmentListItemClicked(segment: Segment) {
        routerDelegate.onSegmentListItemClicked(segment)
    }

    override fun onSegmentSubscriberClicked(subscriber: Subscriber) {
        routerDelegate.onSegmentSubscriberClicked(subscriber)
    }

    override fun onSegmentViewMoreClicked(mailingListKey: String) {
        routerDelegate.onSegmentViewMoreClicked(mailingListKey)
    }

    override fun onShowMoreClicked(moduleType: Int, searchString: String, isFromPen: Boolean) {
        routerDelegate.onShowMoreClicked(moduleType,searchString,isFromPen)
    }

    override fun onSmartActionClicked() {
        settingsRouterDelegate.onSmartActionClicked()
    }

    override fun onSubscriberCardClicked(mailingListKey: String, subscriberType: SubscriberType) {
        routerDelegate.onSubscriberCardClicked(mailingListKey,subscriberType)
    }

    override fun onSubscriberClicked(subscriber: Subscriber) {
        routerDelegate.onSubscriberClicked(subscriber)
    }

    override fun onSubscriberSearchItemClicked(subscriber: Subscriber) {
        routerDelegate.onSubscriberSearchItemClicked(subscriber)
    }

    override fun onSubscriptionOrCommunicationTypeClicked(subscriptionType: String, currentFrag: String) {
        routerDelegate.onSubscriptionOrCommunicationTypeClicked(subscriptionType,currentFrag)
    }

    override fun onSurveyRecipientClicked(campaignKey: String) {
        routerDelegate.onSurveyRecipientClicked(campaignKey)
    }

    override fun onSyncFromZohoCRMCardClicked() {
        routerDelegate.onSyncFromZohoCRMCardClicked()
    }

    override fun onThemeChanged() {
        settingsRouterDelegate.onThemeChanged()
    }

    override fun onTopicsClicked(selectedTopicList: ArrayList<Topic>) {
        routerDelegate.onTopicsClicked(selectedTopicList)
    }

    override fun onUserImageClicked() {
        routerDelegate.onUserImageClicked()
    }

    override fun onUserImageReceived(imageBitmap: Bitmap) {
    }

    override fun onUserListFragmentInteraction() {
        routerDelegate.onUserListFragmentInteraction()
    }

    override fun onUserViewChanged() {
        settingsRouterDelegate.onUserViewChanged()
    }

    override fun onViewMoreRecipientsClicked(campaignKey: String) {
        routerDelegate.onViewMoreRecipientsClicked(campaignKey)
    }

    override fun onWorkspaceClicked() {
        settingsRouterDelegate.onWorkspaceClicked()
    }

    // Portal choices from the portal screens are handled by the settings router.
    override fun openAssociatePortal(portalInfo: PortalInfo) {
        settingsRouterDelegate.openAssociatePortal(portalInfo)
    }

    // Bulk import opens through the router with the given mode and an optional file URI.
    override fun openBulkImportActivity(mode: Int,uriString:String?) {
        routerDelegate.openBulkImportActivity(mode,uriString)
    }

    override fun openBulkImportActivityForBanner(mode: Int) {
        routerDelegate.openBulkImportActivityForBanner(mode)
    }

    override fun openCampaignInSplitScreen(campaignKey: String) {
        routerDelegate.openCampaignInSplitScreen(campaignKey)
    }

    override fun openImportContactsFragmentFromDrop(uri: Uri) {
        routerDelegate.openImportContactsFragmentFromDrop(uri)
    }

    override fun openImportDeviceContactsActivity() {
    }

    override fun openInvitedPortal(portalInfo: PortalInfo) {
        settingsRouterDelegate.openInvitedPortal(portalInfo)
    }

    override fun openPortalTab(portalInfo: PortalInfo) {
        settingsRouterDelegate.openPortalTab(portalInfo)
    }

    override fun openSegmentContactListFragment(segment: Segment) {
        routerDelegate.openSegmentContactListFragment(segment)
    }

    // The help and support flag is passed through; openHelpAndSupport sends true from the account
    // views.
    override fun openSettingsFragment(isFromHelpAndSupport: Boolean) {
        routerDelegate.openSettingsFragment(isFromHelpAndSupport)
    }

    override fun openSubscriberListFragment(mailingListKey: String, subscriberType: SubscriberType,
                                            mailingListName: String?) {
        routerDelegate.openSubscriberListFragment(mailingListKey,subscriberType,mailingListName)
    }

    // Campaign detail refreshes go through the router with the caller's request type.
    override fun refreshCampaignDetail(requestType: RequestType) {
        routerDelegate.refreshCampaignDetail(requestType)
    }

    override fun registerFailed() {
    }

    override fun returnCreateMailingListData(mailingList: MailingList) {
        routerDelegate.returnCreateMailingListData(mailingList)
    }

    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        routerDelegate.shareCampaignReport(campaignName,messageBody)
    }

    // List-specific snackbars are shown by the router for whichever list is open.
    override fun showSnackBarForCampaignList(errorMessageId: Int) {
        routerDelegate.showSnackBarForCampaignList(errorMessageId)
    }

    override fun showSnackBarForMailingLists(errorMessageId: Int) {
        routerDelegate.showSnackBarForMailingLists(errorMessageId)
    }

    // Starting related activities is also left to the router.
    override fun startRelatedActivity() {
        routerDelegate.startRelatedActivity()
    }
}
