/*
 * Hosts the main screen: a navigation drawer swaps the campaign, mailing-list and recent-activity
 * lists into R.id.container, and detail fragments are added above them. Settings, subscribers,
 * dashboards, adding subscribers and cloning each open as their own activity. onCreate wires a
 * presenter from Injection, the drawer toggle and a back-stack listener. On a fresh start it also
 * opens the campaign list, dispatches shortcut, widget, notification or external-app extras,
 * publishes launcher shortcuts and starts a chain of first-run dialogs. A drawer tap is only
 * recorded in onNavigationItemSelected and acted on in onDrawerClosed, with isNavMenuItemSelected
 * and the current and last menu items as shared state. The presenter answers through
 * MainContract.View callbacks: onUserImageReceived fills the drawer header and
 * onUserLanguageUpdated restarts the activity.
 */
package com.zoho.campaigns.main.viewpresenter

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.event.OnCampaignClonedEvent
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailContainerFragment
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailInteractionListener
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignActivity
import com.zoho.campaigns.campaign.list.viewpresenter.CampaignListFragment
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.data.sync.SyncUtils
import com.zoho.campaigns.globalsearch.list.viewpresenter.GlobalSearchActivity
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.getCurrentFragmentFromBackStack
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.recentactivities.viewpresenter.RecentActivityListFragment
import com.zoho.campaigns.settings.SettingsActivity
import com.zoho.campaigns.settings.securityandprivacy.SecurityPrivacyActivity
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.MailingListDetailFragment
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity
import com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter.MailingListsFragment
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.AddSubscriberActivity
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberActivity
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.views.RoundedShadowImageView

import java.util.Locale

/**
 * Implements the interaction listeners of the fragments it hosts, the presenter's view contract
 * and the on-board dialog's listener, so all of them route their navigation requests through the
 * methods below.
 */
class MainActivity : BaseAppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, RecentActivityListFragment.RecentActivityListInteractionListener,
    CampaignListFragment.CampaignListInteractionListener, MailingListsFragment.MailingListsInteractionListener, CampaignDetailInteractionListener,
    MailingListDetailFragment.MailingListDetailInteractionListener, MainContract.View, OnBoardDialogFragment.OnBoardDialogListener {

    /**
     * Extra keys and values read by handleExternalActions and written by addAppShortcuts and
     * onUserLanguageUpdated, plus the request code of the clone flow.
     */
    companion object {
        const val ZU_ID = "zuid"
        const val CAMPAIGN_KEY = "campaignkey"
        const val MODULE_NAME = "modulename"
        const val CAMPAIGN_TYPE = "campaigntype"
        const val SUBSCRIBERS = "Subscribers"
        const val CAMPAIGNS = "Campaigns"
        const val FROM_NOTIFICATION = "from_notification"
        const val FROM_EXT_APP = "from_ext_app"
        const val SALES_IQ = "salesiq"
        const val FROM_APP_SHORTCUT = "from_app_shortcut"
        const val SHORTCUT = "shortcut"
        const val LAST_SENT_CAMPAIGN = "last_sent_campaign"
        const val ADD_SUBSCRIBER = "add_subscriber"
        const val RECENT_ACTIVITIES = "recent_activities"
        const val GLOBAL_SEARCH = "global_search"
        const val FROM_WIDGET = "from_widget"
        const val WIDGET = "widget"
        const val REFRESH_USER_DETAILS = "refresh_user_details"
        const val LANGUAGE_CHANGED_DIALOG = "language_changed_dialog"
        /**
         * Request code given to startActivityForResult in onCloneActionClicked; onActivityResult
         * acts only on results carrying this code.
         */
        const val REQUEST_CLONE_CAMPAIGN = 1000
        /**
         * Preference key set when the user answers either notification dialog; while it is true,
         * showNotificationRegistrationPromptDialog skips its prompt.
         */
        const val IS_NOTIFICATION_PERMISSION_REQUESTED = "is_notification_permission_requested"
    }

    /**
     * Item whose screen the container should show; it changes on a drawer tap, and onDrawerClosed
     * reads it to pick the screen.
     */
    private lateinit var currentSelectedNavMenuItem: MenuItem
    /**
     * Item that was current before the latest tap. Settings opens an activity rather than a list,
     * so this item is used to restore the check mark and the tracker afterwards.
     */
    private lateinit var lastSelectedNavMenuItem: MenuItem
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerToggleListener: ActionBarDrawerToggle
    private lateinit var navigationView: NavigationView
    private lateinit var presenter: MainContract.Presenter
    /**
     * True only after a tap on an item other than the current one. onDrawerClosed uses it so a
     * swipe-close or a re-tap does not reload the container.
     */
    private var isNavMenuItemSelected = false
    /**
     * Created only in refreshUserDetails when the locale or time zone is missing. It is dismissed
     * by onUserLanguageUpdated or hideServerChangesDialog, so those callbacks rely on that branch
     * having run first.
     */
    private lateinit var dialog: ProgressDialog
    /**
     * Held so the rooted-device warning is built and shown at most once for this activity
     * instance.
     */
    private var rootedDeviceDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JAnalyticsUtil.migrateCurrentUserToZAnalytics()
        // The sync account is created before SyncUtils.triggerSync runs further down on a fresh
        // start.
        SyncUtils.createSyncAccount(this)
        setTransparentStatusBar()
        setContentView(R.layout.activity_main)
        // The presenter must exist before setUserDetails, which asks it for the user image, and
        // before any dialog button can call it.
        presenter = Injection.provideOlderMainPresenter(this)
        presenter.attach(this)
        // initDrawer must come before the back-stack listener and onPostCreate, both of which use
        // drawerToggleListener and drawerLayout.
        initDrawer()
        navigationView = findViewById(R.id.navigation_view)
        navigationView.setNavigationItemSelectedListener(this)
        // Both trackers start on the campaign item, matching the list opened below, so a first tap
        // on Campaigns counts as a re-tap.
        lastSelectedNavMenuItem = navigationView.menu.findItem(R.id.campaign)
        currentSelectedNavMenuItem = navigationView.menu.findItem(R.id.campaign)
        // This needs navigationView for the header views, so it follows the findViewById above.
        setUserDetails()
        // Registered on every creation. It puts back the hamburger icon and unlocks the
        // drawer once the last detail screen is popped, undoing onAddedToBackStack.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                drawerToggleListener.isDrawerIndicatorEnabled = true
                animateUpNavigation()
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        }
        // Runs only on a fresh start. After recreation the fragment manager restores the container
        // and back stack itself, and reopening the list, re-reading launch extras or showing the
        // dialogs again would duplicate them.
        if(savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.campaign)
            // The campaign list goes in first, so handleExternalActions can then replace it or add
            // a detail screen on top of it.
            openCampaignListFragment()
            handleExternalActions()
            addAppShortcuts()
            refreshUserDetails()
            SyncUtils.triggerSync()

            // Dialog chain, first match wins. A rooted device whose alert was not yet acknowledged
            // gets only the root warning. Otherwise, unless AppUtil.isChinaApp() is true, the
            // notification prompt runs and hands over to the on-board step. In every other case
            // the on-board step runs directly.
            when {
                AppUtil.isDeviceWithRootedOS(this) && !AppUtil.getRootedOSAlertStatus() -> showRootedOSWarningDialog()
                !AppUtil.isChinaApp() -> showNotificationRegistrationPromptDialog()
                else -> showOnBoardDialog(SharedPreferenceManager.getSharedPreference(this))
            }
        }
    }

    /**
     * Shows the allow/don't-allow prompt only when the consent notice was shown before and
     * permission has not yet been asked. Every path ends in showOnBoardDialog, called either
     * directly or from the button listener. Example first launch: consent is false, so
     * showOnBoardDialog runs at once.
     */
    private fun showNotificationRegistrationPromptDialog() {
        val sharedPreference = SharedPreferenceManager.getSharedPreference(this)
        if(sharedPreference.getBoolean("is_push_notification_consent_shown", false)) {
            if(!sharedPreference.getBoolean(IS_NOTIFICATION_PERMISSION_REQUESTED, false)) {
                // Either button marks permission as requested, so this method skips the prompt on
                // later starts. Only the positive button stores the in-progress registration
                // status and asks the presenter to register.
                val onClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                    sharedPreference.edit().putBoolean(IS_NOTIFICATION_PERMISSION_REQUESTED, true).apply()
                    when(i){
                        DialogInterface.BUTTON_POSITIVE -> {
                            sharedPreference.edit().putInt("push_notification_registration_status", Constants.NotificationStatus.PUSH_NOTIFICATION_REGISTRATION_IN_PROGRESS).apply()
                            presenter.registerPushNotification()
                        }
                    }
                    showOnBoardDialog(sharedPreference)
                }
                val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this@MainActivity).create()
                // Back and outside touches are disabled, so the dialog can only be left through a
                // button; that guarantees the listener, and with it the flag and the on-board
                // step, runs.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setTitle(getString(R.string.newuseralerttitle, getString(R.string.app_name)))
                alertDialog.setMessage(getString(R.string.newuseralertmessage))
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.allow), onClickListener)
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dontallow), onClickListener)
                alertDialog.show()
            }
            else {
                showOnBoardDialog(sharedPreference)
            }
        }
        else {
           showOnBoardDialog(sharedPreference)
        }

    }

    /**
     * While the on-board flag in preferences is false, shows the non-cancelable on-board dialog.
     * Otherwise it moves on to the one-time consent notice, unless AppUtil.isChinaApp() is true.
     */
    private fun showOnBoardDialog(sharedPreference: SharedPreferences) {
        if (!sharedPreference.getBoolean("is_privacy_setting_on_board_dialog_shown", false)) {
            //Show the on board dialog
            val onBoardDialog = OnBoardDialogFragment()
            onBoardDialog.isCancelable = false
            onBoardDialog.show(supportFragmentManager, "OnBoardDialog")
        }
        else {
            if (!AppUtil.isChinaApp()) {
                showNotificationConsentDialog(sharedPreference)
            }
        }
    }

    /**
     * Shows an acknowledgement-only notice. Its OK button sets both the consent flag and the
     * permission-requested flag, so on later starts showNotificationRegistrationPromptDialog sees
     * consent shown and permission requested and goes straight to the on-board step.
     */
    private fun showNotificationConsentDialog(sharedPreference: SharedPreferences) {
        if(!sharedPreference.getBoolean("is_push_notification_consent_shown", false)){
            val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this@MainActivity).create()
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setMessage(getString(R.string.pushalertonupgrade))
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ui_button_title_ok), { dialogInterface, i ->
                sharedPreference.edit().putBoolean("is_push_notification_consent_shown", true).apply()
                sharedPreference.edit().putBoolean(IS_NOTIFICATION_PERMISSION_REQUESTED, true).apply()
                dialogInterface.dismiss()
            })
            alertDialog.show()
        }
    }

    /**
     * Warns about a rooted device. The positive button signs out through the auth provider and
     * runs the post-sign-out steps on success. The negative button records the alert as prompted,
     * so onCreate's check passes it on later starts. Both buttons dismiss the dialog.
     */
    private fun showRootedOSWarningDialog() {
        val buttonListener = DialogInterface.OnClickListener { dialogInterface, buttonType ->
            when(buttonType) {
                DialogInterface.BUTTON_POSITIVE -> {
                    //sign out from the application
                    Injection.provideAuthProvider(this).signOut(object : AuthProvider.OnSignOutListener {

                        override fun onSignOutSuccessful() {
                            AppUtil.performPostSignOutProcedures()
                        }

                        override fun onSignOutFailed() {

                        }
                    })
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    AppUtil.setRootedOSAlertPrompted()
                }
            }
            dialogInterface.dismiss()
        }
        // Guard so a repeated call cannot stack a second warning on this activity instance; the
        // dialog itself is not cancelable by Back or outside touches.
        if(rootedDeviceDialog == null) {
            rootedDeviceDialog = AlertDialog.Builder(this).create()
            rootedDeviceDialog?.apply {
                setTitle(getString(R.string.notification_title_alert))
                setMessage(getString(R.string.device_validation_message_rootedDeviceSignedIn))
                setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.settings_label_signout), buttonListener)
                setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ui_button_cancel), buttonListener)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    override fun registerSuccessful() {

    }

    override fun registerFailed() {

    }

    override fun onDialogCancelled() {

    }

    override fun startRelatedActivity() {
        startActivity(Intent(this, SecurityPrivacyActivity::class.java))
    }

    override fun onLastSentCampaignClicked() {
        openLastSentCampaignDetailFragment()
    }

    /**
     * Lets the layout draw under a transparent status bar; below Lollipop the bar keeps its
     * default look.
     */
    private fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Reads the launch extras once and routes by source in a fixed order: app shortcut, then
     * widget, then notification, then external app. Only the first true flag is acted on. Missing
     * boolean extras read as false, so a launch without these flags leaves the campaign list from
     * onCreate in place.
     */
    private fun handleExternalActions() {
        if (intent != null && intent.extras != null) {
            val intent = intent
            val bundle = intent.extras

            val isFromAppShortcut = bundle!!.getBoolean(FROM_APP_SHORTCUT)
            val isFromWidget = bundle.getBoolean(FROM_WIDGET)
            val isFromExternalApplication = bundle.getBoolean(FROM_EXT_APP)
            val isFromNotification = bundle.getBoolean(FROM_NOTIFICATION)
            // For list screens, the drawer check, currentSelectedNavMenuItem and the container are
            // updated together, so a later drawer tap compares against the list that is actually
            // shown.
            if (isFromAppShortcut) {
                when (bundle.getString(SHORTCUT)) {
                    GLOBAL_SEARCH -> {
                        JAnalyticsUtil.addEvent("Access_GlobalSearch", "CampaignList")
                        GlobalSearchActivity.startActivity(this@MainActivity)
                    }
                    ADD_SUBSCRIBER -> {
                        navigationView.setCheckedItem(R.id.mailing_list)
                        currentSelectedNavMenuItem = navigationView.menu.findItem(R.id.mailing_list)
                        openMailingListsFragment()
                        // Passing false marks this as not coming from a mailing-list detail, and
                        // the overload sends a null list key to AddSubscriberActivity.
                        onAddSubscriberClicked(false)
                    }
                    LAST_SENT_CAMPAIGN -> {
                        navigationView.setCheckedItem(R.id.recent)
                        currentSelectedNavMenuItem = navigationView.menu.findItem(R.id.recent)
                        openRecentActivityListFragment()
                        // Opened after the recent list, so the detail is added on top of it in the
                        // container rather than replacing it.
                        openLastSentCampaignDetailFragment()
                    }
                    RECENT_ACTIVITIES -> {
                        navigationView.setCheckedItem(R.id.recent)
                        currentSelectedNavMenuItem = navigationView.menu.findItem(R.id.recent)
                        openRecentActivityListFragment()
                    }
                }
            } else if (isFromWidget) {
                // Widgets currently dispatch only LAST_SENT_CAMPAIGN; any other WIDGET value
                // leaves the campaign list as it is.
                when (bundle.getString(WIDGET)) {
                    LAST_SENT_CAMPAIGN -> {
                        navigationView.setCheckedItem(R.id.recent)
                        currentSelectedNavMenuItem = navigationView.menu.findItem(R.id.recent)
                        openRecentActivityListFragment()
                        openLastSentCampaignDetailFragment()
                    }
                }
            } else if (isFromNotification) {
                // The notification carries the campaign key and a type string mapped through
                // CampaignTypeMapper; the detail opens above the campaign list added in onCreate.
                val bundleCampaignKey = bundle.getString(CAMPAIGN_KEY)
                val bundleCampaignType = CampaignTypeMapper.getCampaignType(bundle.getString(CAMPAIGN_TYPE))
                openCampaignDetailFragment(bundleCampaignKey, bundleCampaignType)
            } else if (isFromExternalApplication) {
                val appShredPreference = SharedPreferenceManager.getSharedPreference(this)
                val bundleZuid = bundle.getString(ZU_ID)
                // A link from another app opens only for the signed-in user: the zuid extra must
                // equal the stored one. Otherwise a snackbar reports that a different user is
                // signed in, and nothing opens.
                if (bundleZuid == appShredPreference.getString("zuid")) {
                    openCampaignDetailFragment(bundle.getString(CAMPAIGN_KEY),
                        CampaignTypeMapper.getCampaignType(bundle.getString(CAMPAIGN_TYPE)), true)
                } else {
                    showSnackBar(findViewById<View>(R.id.container),
                        getString(R.string.error_alert_message_differentUserSignedIn))
                }
            }
        }
    }

    /**
     * Fills the drawer header from preferences. The name comes from the "username" key, then
     * "userName", then a placeholder string; the email falls back to its own placeholder. The
     * avatar is requested only when a zuid is stored, and it arrives later through
     * onUserImageReceived.
     */
    private fun setUserDetails() {
        val sharedPreference = SharedPreferenceManager.getSharedPreference(this)
        var userName = sharedPreference.getString("username", sharedPreference.getString("userName",
            getString(R.string.settings_info_noNameFound)))
        val userEmail = sharedPreference.getString("emailid",
            getString(R.string.settings_info_noMailIdFound))
        val headerView = navigationView.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.user_name).text = userName
        headerView.findViewById<TextView>(R.id.user_email_id).text = userEmail
        sharedPreference.getString("zuid", null)?.let { zuid ->
            presenter.getUserImage(zuid)
        }
    }

    /**
     * Builds the toggle that draws the hamburger/arrow icon and carries out drawer selections once
     * the drawer has closed.
     */
    private fun initDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout)
        drawerToggleListener = object : ActionBarDrawerToggle(this, drawerLayout, R.string.open_drawer, R.string.close_drawer) {
            // Selections recorded by onNavigationItemSelected are applied here, after the close
            // animation ends, not at tap time.
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                if(isNavMenuItemSelected) {
                    // Settings opens an activity, so the check mark returns to the previous item
                    // and the back stack is left alone. Any other item first clears the detail
                    // fragments, then its list replaces the container.
                    if (currentSelectedNavMenuItem.itemId == R.id.settings) {
                        navigationView.setCheckedItem(lastSelectedNavMenuItem.itemId)
                    } else {
                        navigationView.setCheckedItem(currentSelectedNavMenuItem.itemId)
                        clearFragmentStack()
                    }
                    when (currentSelectedNavMenuItem.itemId) {
                        R.id.campaign -> openCampaignListFragment()
                        R.id.mailing_list -> openMailingListsFragment()
                        R.id.recent -> openRecentActivityListFragment()
                        R.id.settings -> openSettingsActivity()
                    }
                    // Restores the tracker so it names the visible list again. Example: Campaigns,
                    // then Settings, leaves both trackers on Campaigns, and tapping Campaigns next
                    // is treated as a re-tap.
                    if (currentSelectedNavMenuItem.itemId == R.id.settings) {
                        currentSelectedNavMenuItem = lastSelectedNavMenuItem
                    }
                }
                // Reset on every close, so a later swipe-close without a new tap changes nothing.
                isNavMenuItemSelected = false
            }
        }
        drawerToggleListener.isDrawerIndicatorEnabled = true
        drawerLayout.addDrawerListener(drawerToggleListener)
        drawerToggleListener.syncState()
    }

    /**
     * Pops once per entry counted at the start. popBackStack is asynchronous, so the count is read
     * once up front and each call queues one pop.
     */
    private fun clearFragmentStack() {
        val backStackEntries = supportFragmentManager.backStackEntryCount
        for (i in 0 until backStackEntries) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Only closes the drawer and records the choice; onDrawerClosed does the work. Re-tapping the
     * current item returns true without setting the flag, so nothing reloads. Returning true keeps
     * the item shown as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        if (currentSelectedNavMenuItem == menuItem) {
            return true
        }
        isNavMenuItemSelected = true
        lastSelectedNavMenuItem = currentSelectedNavMenuItem
        currentSelectedNavMenuItem = menuItem
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle handles the home button first, opening or closing the drawer; other
        // items go to the default handling.
        if (drawerToggleListener.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each list replaces the container contents under its own tag; detail screens, by contrast,
     * are added on top.
     */
    private fun openMailingListsFragment() {
        replaceFragment(R.id.container, MailingListsFragment.newInstance(), "MAILING_LISTS_FRAGMENT")
    }

    private fun openRecentActivityListFragment() {
        replaceFragment(R.id.container, RecentActivityListFragment.newInstance(), RecentActivityListFragment.TAG)
    }

    private fun openCampaignListFragment() {
        replaceFragment(R.id.container, CampaignListFragment.newInstance(), "CAMPAIGN_LIST_FRAGMENT")
    }

    private fun openSettingsActivity() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun onCampaignListItemSelected(campaignKey: String, campaignType: CampaignType) {
        openCampaignDetailFragment(campaignKey, campaignType)
    }

    /**
     * Detail screens are added over the current list instead of replacing it. Every campaign
     * detail variant uses the same tag, which refreshCampaignDetail looks up.
     */
    private fun openCampaignDetailFragment(campaignKey: String, campaignType: CampaignType, isFromExtApp: Boolean = false) {
        addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(campaignKey, campaignType, isFromExtApp), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT")
    }

    private fun openLastSentCampaignDetailFragment() {
        // This overload takes no campaign key; CampaignDetailContainerFragment itself decides
        // which campaign it loads.
        addFragment(R.id.container, CampaignDetailContainerFragment.newInstance(true), "CAMPAIGN_DETAIL_CONTAINER_FRAGMENT")
    }

    override fun onMailingListClicked(mailingListKey: String, name: String) {
        openMailingListDetailFragment(mailingListKey, name)
    }

    private fun openMailingListDetailFragment(mailingListKey: String, mailingListName: String) {
        addFragment(R.id.container, MailingListDetailFragment.getInstance(mailingListKey, mailingListName), "mailing_list_detail_fragment")
    }

    /**
     * Subscriber screens are separate activities. SUBSCRIBER_LIST_TYPE picks the source, and the
     * other extras follow from it: a mailing-list key here, segment id and name for segments, or a
     * campaign key for report stats.
     */
    override fun onSubscriberStatusSelected(subscriberType: SubscriberType, mailingListKey: String) {
        val intent = Intent(this@MainActivity, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.MAILING_LIST_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
        intent.putExtra(SubscriberActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(intent)
    }

    override fun onSegmentSelected(segmentId: String, segmentName: String) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.SEGMENT.name)
        intent.putExtra(SubscriberActivity.SEGMENT_ID, segmentId)
        intent.putExtra(SubscriberActivity.SEGMENT_NAME, segmentName)
        startActivity(intent)
    }

    override fun onDashboardItemSelected(mailingListDashboardType: MailingListDashboardType, mailingListKey: String) {
        val intent = Intent(this@MainActivity, MailingListDashboardActivity::class.java)
        intent.putExtra(MailingListDashboardActivity.DASHBOARD_TYPE, mailingListDashboardType.name)
        intent.putExtra(MailingListDashboardActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(intent)
    }

    override fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, subscriberType.name)
        startActivity(intent)
    }

    /**
     * Same report-stat list as onRecipientTypeClicked, with the subscriber type fixed to survey
     * participants.
     */
    override fun onSurveyRecipientClicked(campaignKey: String) {
        val intent = Intent(this, SubscriberActivity::class.java)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
        intent.putExtra(SubscriberActivity.CAMPAIGN_KEY, campaignKey)
        intent.putExtra(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.SURVEY_PARTICIPANT.name)
        startActivity(intent)
    }

    override fun onAddSubscriberClicked(fromMailingListDetail: Boolean) {
        // Delegates to the two-argument overload with no mailing-list key.
        onAddSubscriberClicked(fromMailingListDetail, null)
    }

    override fun onAddSubscriberClicked(fromMailingListDetail: Boolean, mailingListKey: String?) {
        val intent = Intent(this@MainActivity, AddSubscriberActivity::class.java)
        intent.putExtra(AddSubscriberActivity.FROM_MAILING_LIST_DETAIL, fromMailingListDetail)
        intent.putExtra(AddSubscriberActivity.MAILING_LIST_KEY, mailingListKey)
        startActivity(intent)
    }

    /**
     * Back first closes an open drawer. Otherwise it pops one stacked screen, but a BaseFragment
     * can consume the press through isBackNavigationHandled. Only at list level does it remove the
     * stored campaign status position and fall back to the default behaviour, which leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if(supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.getCurrentFragmentFromBackStack().let { currentFragment ->
                    if(currentFragment is BaseFragment) {
                        if(!currentFragment.isBackNavigationHandled()) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                    else {
                        supportFragmentManager.popBackStack()
                    }
                }
            }
            else if (supportFragmentManager.backStackEntryCount == 0) {
                // The key is removed before leaving, so its value does not carry into the next
                // launch of the list.
                SharedPreferenceManager.getSharedPreference(this).edit().apply {
                    remove("current_campaign_status_position")
                }.apply()
                super.onBackPressed()
            }
        }
    }

    /**
     * Starts cloning for a result; the new campaign's key and type come back in onActivityResult
     * under the same extra names.
     */
    override fun onCloneActionClicked(key: String, campaignType: CampaignType) {
        startActivityForResult(
            Intent(this, CloneCampaignActivity::class.java).apply {
                putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_KEY, key)
                putExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_TYPE, campaignType.name)
            },
            REQUEST_CLONE_CAMPAIGN
        )
    }

    /**
     * Drives the toggle's slide from 1 to 0 over 500 ms with deceleration, turning the back arrow
     * back into the hamburger. The back-stack listener calls it once the stack is empty.
     */
    private fun animateUpNavigation() {
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        valueAnimator.addUpdateListener { valueAnimator ->
            val slideOffset = valueAnimator.animatedValue as Float
            drawerToggleListener.onDrawerSlide(drawerLayout, slideOffset)
        }
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = 500
        valueAnimator.start()
    }

    /**
     * Called when a detail screen is stacked: the drawer icon is hidden and the drawer is locked
     * closed, so a swipe cannot open it over the detail.
     */
    override fun onAddedToBackStack() {
        drawerToggleListener.isDrawerIndicatorEnabled = false
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * With a detail stacked, the toolbar icon behaves like Back and goes through onBackPressed's
     * handling; at list level it opens the drawer.
     */
    override fun onNavigationIconClicked() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            onBackPressed()
        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * If the locale or time zone is missing, shows a blocking progress dialog and asks the
     * presenter to refresh; a presenter callback dismisses the dialog later. With both stored, a
     * relaunch carrying LANGUAGE_CHANGED_DIALOG shows a notice naming the current language.
     */
    private fun refreshUserDetails() {
        val appSharedPreference = SharedPreferenceManager.getSharedPreference(this)
        val userLocale = appSharedPreference.getString("userLocale", null)
        val userTimeZone = appSharedPreference.getString("user_timezone", null)

        if (userLocale == null || userTimeZone == null) {
            dialog = ProgressDialog(this)
            dialog.apply {
                isIndeterminate = true
                setMessage(getString(R.string.migration_message_updatingChanges))
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
            presenter.refreshUserDetails()
        } else {
            val isLanguageChanged = intent?.extras?.getBoolean(LANGUAGE_CHANGED_DIALOG, false) ?: false
            if (isLanguageChanged) {
                // The stored code is shown by its English display name; for example a locale code
                // "fr" renders as "French".
                val currentLanguageCode = SharedPreferenceManager.getSharedPreference(this).getString("userLocale")
                val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.ui_dialog_title_hello)
                    .setMessage(getString(R.string.ui_dialog_info_languageChangeInfo, Locale(currentLanguageCode).getDisplayName(Locale.ENGLISH)))
                    .setPositiveButton(R.string.ui_button_title_ok, null)
                    .show()
                dialog.findViewById<TextView>(android.R.id.message)?.textSize = 16.0f
            }
        }
    }

    /**
     * Restarts this activity without animation and with LANGUAGE_CHANGED_DIALOG set, so the new
     * instance's refreshUserDetails can show the language notice. finish() removes this instance
     * so only the restarted one remains.
     */
    override fun onUserLanguageUpdated(newLanguage: String?) {
        dialog.dismiss()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra(REFRESH_USER_DETAILS, false)
        intent.putExtra(LANGUAGE_CHANGED_DIALOG, true)
        startActivity(intent)
        finish()
    }

    override fun hideServerChangesDialog() {
        dialog.dismiss()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Synced after the restored drawer state is applied, so the icon matches whether the
        // drawer is open.
        drawerToggleListener.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded so the toggle can re-read its icon and sizes after a configuration change.
        drawerToggleListener.onConfigurationChanged(newConfig)
    }

    /**
     * Rebuilds the three dynamic launcher shortcuts on each fresh start. Each one relaunches
     * MainActivity with FROM_APP_SHORTCUT and a SHORTCUT value that handleExternalActions
     * dispatches on; each shortcut id equals its SHORTCUT value, for example LAST_SENT_CAMPAIGN.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun addAppShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getSystemService(ShortcutManager::class.java) else null
            val shortcuts: MutableList<ShortcutInfo> = ArrayList()

            // Add last sent campaign shortcut
            val lastSentCampaignLaunchIntent = Intent(this, MainActivity::class.java)
            lastSentCampaignLaunchIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            lastSentCampaignLaunchIntent.action = Intent.ACTION_VIEW
            lastSentCampaignLaunchIntent.putExtra(FROM_APP_SHORTCUT, true)
            lastSentCampaignLaunchIntent.putExtra(SHORTCUT, LAST_SENT_CAMPAIGN)
            val lastSentCampaign = ShortcutInfo.Builder(this, LAST_SENT_CAMPAIGN)
                .setShortLabel(resources.getString(R.string.app_shortcut_label_lastSentCampaign))
                .setLongLabel(resources.getString(R.string.app_shortcut_label_lastSentCampaign))
                .setIcon(Icon.createWithResource(this, R.drawable.shortcut_recent_report))
                .setIntent(lastSentCampaignLaunchIntent)
                .build()
            shortcuts.add(lastSentCampaign)

            // Add add recipients shortcut
            val addSubscriberLaunchIntent = Intent(this, MainActivity::class.java)
            addSubscriberLaunchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            addSubscriberLaunchIntent.action = Intent.ACTION_VIEW
            addSubscriberLaunchIntent.putExtra(FROM_APP_SHORTCUT, true)
            addSubscriberLaunchIntent.putExtra(SHORTCUT, ADD_SUBSCRIBER)
            val addSubscribers = ShortcutInfo.Builder(this, ADD_SUBSCRIBER)
                .setShortLabel(resources.getString(R.string.app_shortcut_label_addSubscribers))
                .setLongLabel(resources.getString(R.string.app_shortcut_label_addSubscribers))
                .setIcon(Icon.createWithResource(this, R.drawable.shortcut_add_mailinglist))
                .setIntent(addSubscriberLaunchIntent)
                .build()
            shortcuts.add(addSubscribers)

            // Global Search shortcut
            val globalSearchLaunchIntent = Intent(this, MainActivity::class.java)
            globalSearchLaunchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            globalSearchLaunchIntent.action = Intent.ACTION_VIEW
            globalSearchLaunchIntent.putExtra(FROM_APP_SHORTCUT, true)
            globalSearchLaunchIntent.putExtra(SHORTCUT, GLOBAL_SEARCH)
            val globalSearch = ShortcutInfo.Builder(this, GLOBAL_SEARCH)
                .setShortLabel(resources.getString(R.string.ui_label_search))
                .setLongLabel(resources.getString(R.string.ui_label_search))
                .setIcon(Icon.createWithResource(this, R.drawable.search))
                .setIntent(globalSearchLaunchIntent)
                .build()
            shortcuts.add(globalSearch)

            // Clearing first means the published set is exactly these three shortcuts, not a merge
            // with earlier ones.
            shortcutManager?.removeAllDynamicShortcuts()
            shortcutManager?.addDynamicShortcuts(shortcuts)
        }
    }

    override fun signOut(isManuallySignedOut: Boolean) {
        AppUtil.performPostSignOutProcedures(isManuallySignedOut = isManuallySignedOut)
    }

    override fun showNoNetworkSnackBar() {
        showSnackBar(findViewById(R.id.container), getString(R.string.widget_label_offlineText))
    }

    override fun showTimeoutSnackBar() {
        showSnackBar(findViewById(R.id.container), getString(R.string.error_info_connectionTimeOut))
    }

    override fun onUserImageReceived(imageBitmap: Bitmap) {
        // Fills the header avatar requested by setUserDetails.
        navigationView.getHeaderView(0).findViewById<RoundedShadowImageView>(R.id.user_image).setImageBitmap(imageBitmap)
    }

    override fun showErrorSnackBar(resourceId: Int) {
        showSnackBar(findViewById(R.id.container), getString(resourceId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onCreate.
        presenter.detach()
    }

    /**
     * Acts only on the clone request code when data is present. It opens the new campaign's detail
     * and posts OnCampaignClonedEvent on the event bus. CampaignType.valueOf throws if the
     * returned type string is not a constant name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CLONE_CAMPAIGN && data != null) {
            val campaignKey = data.getStringExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_KEY)
            val campaignType =
                CampaignType.valueOf(data.getStringExtra(CloneCampaignActivity.EXTRA_CAMPAIGN_TYPE))
            openCampaignDetailFragment(campaignKey, campaignType)
            val instance = Injection.provideEventBus()
            instance.post(OnCampaignClonedEvent(campaignKey))
        }
    }

    override fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType) {
        openCampaignDetailFragment(clonedCampaignKey, campaignType)
    }

    override fun refreshCampaignDetail(requestType: RequestType) {
        // Looks the detail up by the tag shared by every campaign detail screen; when none is
        // attached, the safe call does nothing.
        val campaignDetailContainerFragment =
            supportFragmentManager.findFragmentByTag("CAMPAIGN_DETAIL_CONTAINER_FRAGMENT") as CampaignDetailContainerFragment?
        campaignDetailContainerFragment?.getCampaignDetail(requestType)
    }

    /**
     * Builds a mailto: SENDTO intent, so only email apps match. The HTML body is converted to
     * styled text, using the legacy mode flag on N and above. If no app resolves the intent,
     * nothing is started and no message is shown.
     */
    override fun shareCampaignReport(campaignName: String, messageBody: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, campaignName)
        emailIntent.putExtra(Intent.EXTRA_TEXT, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(messageBody, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(messageBody)
        })
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        }
    }
}
