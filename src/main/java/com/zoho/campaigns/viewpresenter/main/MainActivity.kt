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

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * the framework uses that one to create the activity. Dropping either default stops the activity
 * from launching.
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

    companion object {
        /**
         * Module identifiers must stay distinct from each other (1001, 1002, 1003), because a
         * single value selects one module.
         */
        const val CAMPAIGN_LIST = 1001
        const val MAILING_LISTS = 1002
        const val DASHBOARD = 1003
        /**
         * The strings, not the constant names, are the keys. Renaming a constant is harmless, but
         * changing a string loses anything already stored or passed under the old value.
         */
        const val MODULE_NAME = "modulename"
        /**
         * Permission request codes come back in the result callback and must fit in 16 bits (0 to
         * 65535). The values 1 and 1000 are within that range.
         */
        const val EXTERNAL_STORAGE_PERMISSION_CODE = 1
        const val PHONE_CALL_PERMISSION_CODE = 1000
        const val REQUEST_CODE_DEMO_MODE = 1000
        /**
         * Kept apart from RESULT_OK (-1) and RESULT_CANCELED (0), so a returning screen can report
         * this outcome distinctly.
         */
        const val RESULT_CODE_DEMO_MODE = 2000
        const val CAMPAIGN_KEY = "campaignkey"
        const val CAMPAIGN_TYPE = "campaigntype"
        const val CAMPAIGNS = "Campaigns"
        const val SUBSCRIBERS = "Subscribers"
        const val IS_ACCOUNT_DIALOG_SHOWN = "IsAccountDialogShown"
        const val REFRESH_USER_DETAILS = "refresh_user_details"
        /**
         * Privilege error codes are kept as strings, so they must be compared with string error
         * codes, not with numbers.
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
         * Relative paths starting with a slash. They are appended to a host, not used as complete
         * URLs.
         */
        const val RECENT_SENT_CAMPAIGNS_API_URI = "/api/recentsentcampaigns"
        const val CONTACTS_API_URI = "/api/getlistsubscribers"
        /**
         * These keys name state entries. Each string must stay unique within the set, or two
         * values would overwrite each other.
         */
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
    }

    // Must be assigned before any callback uses it. An earlier read throws
    // UninitializedPropertyAccessException.
    private lateinit var presenter: MainContract.Presenter

    private var dialog: ProgressDialog? = null
    lateinit var binding: ActivityMainBinding
    private var privacySnackBar: SmartActionSnackBar? = null
    private val campaignDetailEventsHandlerViewModel by lazy { }

    // The animators are lateinit and must be built before the first fade runs.
    private lateinit var fadeInAnimationSet: AnimatorSet
    private lateinit var fadeOutAnimationSet: AnimatorSet
    private lateinit var fadeIn: ObjectAnimator
    private lateinit var fadeOut: ObjectAnimator

    // Nullable so the account information layout and its dialog can be released and later rebuilt.
    private var accountInformationLayoutBinding: AccountInformationLayoutBinding? = null
    private var accountInfoAlertDialog: AlertDialog? = null
    private var isLanguageChanged: Boolean = false
    private var isThemeChanged: Boolean = false
    private var notificationInterceptor: NotificationInterceptor? = null
    private var isConfigurationChanged: Boolean = false
    private var popUpFragmentInserted = false
    private var isFABExpanded = false
    private var isClickFromOverlay = false
    private var planDetailViewModel: PlanDetailViewModel? = null

    private var isDemoMode = false
    // Fully qualified because androidx.appcompat.app.AlertDialog is already imported under the
    // same simple name. This field is the platform dialog class.
    private var rootedDeviceDialog: android.app.AlertDialog? = null

    // Both permission launchers must be assigned via registerForActivityResult before the activity
    // is started. Reading either one before assignment throws
    // UninitializedPropertyAccessException.
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    // Registered in a property initializer, so it runs while the activity is constructed, before
    // onCreate. A launcher must be registered before the activity reaches STARTED; registering
    // later throws IllegalStateException.
    private val createCampaignActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // IntentSenderRequest is required by StartIntentSenderForResult. A plain Intent cannot be
    // launched through this launcher.
    internal val updateActivityResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    // Kept as a single stored instance so the same object can be passed to both register and
    // unregister. A fresh lambda at each call would never match the registered one and would stay
    // attached.
    private val updateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { }

    // The Boolean matches the ActivityResultContracts.RequestPermission result, which is true when
    // the permission is granted.
    private val notificationPermissionCallback: ActivityResultCallback<Boolean> = ActivityResultCallback { }

    // Stored once for the same reason: removeOnBackStackChangedListener only removes the exact
    // instance that was added.
    private val onBackStackChangedListener: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener { }

    private val floatingActionButtonClickListener: View.OnClickListener = View.OnClickListener { }

    // OnVisibilityChangedListener is an abstract class, not an interface, so it needs an object
    // expression with a constructor call. With no overrides, onShown and onHidden do nothing.
    private val addVisibilityChanged: FloatingActionButton.OnVisibilityChangedListener =
        object : FloatingActionButton.OnVisibilityChangedListener() {}

    // Returning false tells the Toolbar the menu click was not handled.
    private val dashboardMenuItemClickListener: Toolbar.OnMenuItemClickListener =
        Toolbar.OnMenuItemClickListener { false }

    private val campaignListMenuItemClickListener: Toolbar.OnMenuItemClickListener =
        Toolbar.OnMenuItemClickListener { false }

    private val mailingListMenuItemClickListener: Toolbar.OnMenuItemClickListener =
        Toolbar.OnMenuItemClickListener { false }

    // One stored observer, so removeObserver can detach exactly this instance from the plan
    // details LiveData.
    private val planDetailObserver: Observer<DataState<SubscriptionPlanDetails>> = Observer { }

}
