/*
 * Hosts the app's main screen: a navigation host for the fragments, a custom FAB, and a module bar
 * driven by AKNavigationManager whose selection and order are kept in userPrefs. onCreate wires
 * things in order: binding and insets, NavControlViewModel observers that slide the bar in or out,
 * the bar and FAB, a destination listener that decides bar visibility, then the start destination
 * chosen from sign-in and initial-download state. For a signed-in user with downloaded data it
 * refreshes scopes and shared data and starts a dialog chain: rooted-device alert, then
 * notification consent, then a one-time privacy snackbar. Results from MoreActivity return through
 * activityResultLauncher and can switch the module or rebuild the bar.
 */
package com.zoho.ma.viewpresenter

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akNavigationbar.AKNavigationBarItem
import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AnticipateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.akNavigationbar.AKNavigationBarMoreOption
import com.zoho.akNavigationbar.AKNavigationManager
import com.zoho.akNavigationbar.listeners.AKNavigationDataProvider
import com.zoho.akNavigationbar.listeners.AKNavigationInteractionListener
import com.zoho.akNavigationbar.util.ViewUtils
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.ma.NavConstants
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.base.Globals
import com.zoho.ma.components.customsnackbar.PrivacySnackBarView
import com.zoho.ma.components.customsnackbar.SmartActionSnackBar
import com.zoho.ma.databinding.ActivityNewMainBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.formatToMonthDayYearFromYMD
import com.zoho.ma.ktextensions.getBoolean
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.logout
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.pushnotification.MaNotificationUtil
import com.zoho.ma.pushnotification.PushNotificationHelper
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.navigateAndPopCurrent
import com.zoho.ma.viewpresenter.setting.SettingViewModel
import com.zoho.ma.viewpresenter.subscription.SubscriptionConstants
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Maps each bar item to a ModuleItem with its display name, icon and ID, keeping list order; an
 * empty list yields an empty ArrayList.
 */
fun List<AKNavigationBarItem>.convertToModuleItemList(): ArrayList<AllModuleListViewItem> {
    return ArrayList<AllModuleListViewItem>().apply {
        this@convertToModuleItemList.forEach {
            this.add(AllModuleListViewItem.ModuleItem(it.displayName, it.iconRes, it.id))
        }
    }

}

class MainActivity : BaseActivity() {

    /**
     * Feeds AKNavigationManager. The item list is read from the saved module order once, when
     * initNavManager constructs the provider, and is not refreshed later; order changes reach the
     * bar through updateNavigationBar calls instead.
     */
    inner class NavDataProvider : AKNavigationDataProvider {

        private val itemList: ArrayList<AKNavigationBarItem> =
            NavUtil.getAKNavItems(this@MainActivity, getModuleOrderFromPref())

        override fun getAllItems(): ArrayList<AKNavigationBarItem> = itemList

        /**
         * Only the first three items are editable, via getEditableItems.
         */
        override fun getEditableItems(): ArrayList<AKNavigationBarItem> =
            this@MainActivity.getEditableItems(itemList)

        /**
         * The same fixed English text in every locale, since it is a literal rather than a string
         * resource.
         */
        override fun getEditNavigationToolBarTitle(): String = "Edit Navigation"
    }

    companion object {
        val TAG: String = MainActivity::class.java.name
        /**
         * Used both as the result extra key from MoreActivity and as the userPrefs key for the
         * saved module.
         */
        const val SELECTED_MODULE = "selected_module"
        /**
         * Result extra set when the module order changed; it is read with a false default.
         */
        const val IS_ORDER_CHANGED = "is_order_changed"
        const val MORE_ACTIVITY_RESULT = 100
    }

    /**
     * Assigned in onCreate right after super.onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewMainBinding
    /**
     * The privacy snackbar last shown, kept so the destination listener can dismiss it on any
     * navigation.
     */
    private var privacyBar: BaseTransientBottomBar<*>? = null
    /**
     * Set in onCreate before initNavManager reads it; false until then.
     */
    private var isDeviceATablet = false
    /**
     * Resolved from Koin during construction with the same qualifier as userPrefs, and written
     * only by getSubscriptionDetail.
     */
    private val sharedPreferences: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    private val settingViewModel : SettingViewModel by viewModel()
    /**
     * Activity-scoped and kept across recreate(), so the nav and FAB state it holds survive
     * configuration changes.
     */
    private val navControlViewModel: NavControlViewModel by viewModels()
    private val globalDataViewModel: GlobalDataViewModel by viewModel()

    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Assigned in initNavManager; the MoreActivity result callback and refreshNavigationBar use
     * it, so both need onCreate to have run.
     */
    private lateinit var navManager: AKNavigationManager
    /**
     * Registered in onCreate, before the activity reaches STARTED as registerForActivityResult
     * requires, and launched by the notification consent dialog.
     */
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Handles MoreActivity's result. A returned module name is navigated to, saved and highlighted
     * in the bar; an order change rebuilds the bar from the saved order, taking its first three
     * items. Both can apply to one result, selection first. A result with no intent data meets
     * neither check and changes nothing.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data: Intent? = result.data

            val selectedModule = data?.getStringExtra(SELECTED_MODULE)
            if (selectedModule != null) {
                val akNavItem = NavUtil.getAKNavItem(this, selectedModule)
                onNavItemClicked(akNavItem)
                saveSelectedModule(selectedModule)
                navManager.updateNavigationBar(akNavItem)
            }

            if (data?.getBooleanExtra(IS_ORDER_CHANGED, false) == true) {
                val akNavItems = NavUtil.getAKNavItems(this, getModuleOrderFromPref())
                navManager.updateNavigationBar(getEditableItems(akNavItems))
            }
        }

    /**
     * Menu taps go to onNavItemClicked and the more option opens MoreActivity; long press and
     * double tap on the more option do nothing.
     */
    private val navInteractionListener = object : AKNavigationInteractionListener {
        override fun onMenuItemClicked(item: AKNavigationBarItem) {
            onNavItemClicked(item)
        }

        override fun onMoreOptionClicked(moreOption: AKNavigationBarMoreOption) {
            this@MainActivity.onMoreOptionClicked()
        }

        override fun onMoreOptionLongPressed(moreOption: AKNavigationBarMoreOption) {}

        override fun onMoreOptionDoubleTapped(moreOption: AKNavigationBarMoreOption) {}
    }

    /**
     * Either outcome ends in showPrivacySnackBar: a grant goes through initiatePNSRegistration,
     * which calls it after starting registration.
     */
    private val notificationPermissionCallback = ActivityResultCallback<Boolean> {
        if(it){
            initiatePNSRegistration()
        } else {
            showPrivacySnackBar()
        }
    }

    // Dark status-bar icons when isLight is true, light icons over a dark bar otherwise.
    private fun setLightStatusBar(window: android.view.Window, isLight: Boolean) {
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    /**
     * Copies the first min(3, size) items into a new list: five items give the first three, two
     * give both, none give an empty list. subList only views the source, so addAll makes the copy.
     */
    private fun getEditableItems(items: List<AKNavigationBarItem>) : ArrayList<AKNavigationBarItem> {
        val editableItems = arrayListOf<AKNavigationBarItem>()
        if(items.size < 3){
            editableItems.addAll(items.subList(0, items.size))
        }else {
            editableItems.addAll(items.subList(0, 3))
        }
        return editableItems
    }

    /**
     * Reads the comma-separated module order, falling back to the default order; "a,b,c" becomes
     * [a, b, c]. Each call re-reads userPrefs, so the result follows the latest saved order.
     */
    private fun getModuleOrderFromPref(): List<String>? = userPrefs.getString("module_order", NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER())?.split(",")

    /**
     * Looks the NavHostFragment up on every access. The cast fails if the container holds no
     * NavHostFragment, so it is usable only after setContentView in onCreate.
     */
    private val navController: NavController
        get() {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView) as NavHostFragment
            return navHostFragment.navController
        }

    /**
     * The saved module, or the first entry of the default order when none is saved, as before the
     * first bar tap or after saveSelectedModule(null).
     */
    private val selectedModuleName: String
        get() {
            val savedModule = userPrefs.getString(SELECTED_MODULE, null)
            if (savedModule != null) {
                return savedModule
            } else {
                val moduleOrderList = NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",")
                return moduleOrderList.first()
            }
        }

    /**
     * Runs only once Globals has a portal ID. The request runs in lifecycleScope, so it is
     * cancelled if the activity is destroyed first; only a Success response writes anything, and
     * other states are ignored.
     */
    private fun getSubscriptionDetail() {
        if (Globals.isPortalIdInitialized()) {
            lifecycleScope.launch {
                val response = settingViewModel.getSubscriptionDetail(Globals.portalId, Globals.workspaceId)
                when (response) {
                    is DataState.Success -> {
                        val subscriptionDetail = (response.data as SettingViewModel.PlanModel?)?.subscriptionModel?.subscriptionDetails
                        val planType = subscriptionDetail?.planType

                        // A missing license type or plan name becomes an empty string and a
                        // missing plan type becomes 0 for getPlanName, while the stored plan type
                        // falls back to -1 below.
                        val planName = SubscriptionConstants.getPlanName(
                            subscriptionDetail?.licenseType ?: "",
                            subscriptionDetail?.planName ?: "",
                            planType ?: 0L
                        )
                        val date = subscriptionDetail?.planExpiryDate

                        val formattedDate = date?.formatToMonthDayYearFromYMD()

                        val totalContacts = subscriptionDetail?.totalContactsCount.toString().getFormattedString(this@MainActivity)
                        val contactLeft = subscriptionDetail?.utilizedContactsCount.toString().getFormattedString(this@MainActivity)
                        // All keys go through one editor, applied asynchronously with apply().
                        sharedPreferences.edit {
                            putString("subscription_plan_name", planName)
                            putString("subscription_expiry_date", formattedDate)
                            putString("subscription_total_contacts", totalContacts)
                            putString("subscription_contacts_left", contactLeft)
                            putString("subscription_license_type", subscriptionDetail?.licenseType)
                            putLong("subscription_plan_type", planType ?: -1L)

                            // A missing count removes its key so an older value is not read as
                            // current; a missing isActive, by contrast, leaves any earlier stored
                            // flag in place.
                            subscriptionDetail?.totalContactsCount?.let { putLong("subscription_total_contacts_count", it.toLong()) } ?: remove("subscription_total_contacts_count")
                            subscriptionDetail?.utilizedContactsCount?.let { putLong("subscription_utilised_contacts_count", it.toLong()) } ?: remove("subscription_utilised_contacts_count")
                            subscriptionDetail?.totalUserCount?.let { putLong("subscription_total_users_count", it.toLong()) } ?: remove("subscription_total_users_count")
                            subscriptionDetail?.utilizedUserCount?.let { putLong("subscription_utilised_users_count", it.toLong()) } ?: remove("subscription_utilised_users_count")
                            subscriptionDetail?.isActive?.let { putBoolean("subscription_is_active", it) }
                        }
                    }
                }
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A tapped campaign notification opens that campaign for a signed-in user with data
        // downloaded; the key is then dropped so a recreation does not open it again.
        val campaignKey = intent?.getStringExtra(MaNotificationUtil.EXTRA_CAMPAIGN_KEY)
        if (intent?.getBooleanExtra(MaNotificationUtil.EXTRA_FROM_NOTIFICATION, false) == true && !campaignKey.isNullOrBlank()
            && IAMOAuth2SDK.getInstance(this).isUserSignedIn && userPrefs.getBoolean("initial_download_completed")) {
            // The campaign detail is pushed with an empty created date and time and a null
            // activity state; only key, name and status come from the notification.
            navController.navigate(NavGraphDirections.toEmailCampaignDetail(campaignKey, intent.getStringExtra(MaNotificationUtil.EXTRA_CAMPAIGN_NAME) ?: "", "", "",
                intent.getStringExtra(MaNotificationUtil.EXTRA_CAMPAIGN_STATUS) ?: "", null))
            intent.removeExtra(MaNotificationUtil.EXTRA_CAMPAIGN_KEY)
        }
        // Checked separately, so an intent with both notification extras and addInfo first
        // navigates, then hands off to AccountRecoveryActivity and finishes this activity.
        val addInfo = intent?.getStringExtra("addInfo")
        if (!addInfo.isNullOrBlank()) {
            // Navigate to AccountRecoveryActivity
            val accountRecoveryIntent = Intent(this, AccountRecoveryActivity::class.java).apply {
                putExtra("addInfo", addInfo)
            }
            startActivity(accountRecoveryIntent)
            finish() // close current activity
        }
    }

    /**
     * Each FAB tap opens showMoreActionsDialogFragment on the host's controller.
     */
    private fun initFab() {
        binding.createCampaignFab.setOnClickListener {
            val navController = findNavController(R.id.mainFragmentContainerView)
            navController.navigate(R.id.showMoreActionsDialogFragment)
        }
    }

    /**
     * Needs binding and isDeviceATablet set first. The selected item comes from the saved module,
     * and the more option is built from NavUtil.getMoreItem with a null second value.
     */
    private fun initNavManager() {
        val navDataProvider = NavDataProvider()
        navManager = AKNavigationManager(
            context = this,
            navigationView = binding.navView,
            dataProvider = navDataProvider,
            navBarInteractionListener = navInteractionListener,
            selectedItem = NavUtil.getAKNavItem(this, selectedModuleName),
            viewModelStoreOwner = this,
            moreOption = AKNavigationBarMoreOption(
                NavUtil.getMoreItem(this),
                null
            ),
            isTabletDevice = isDeviceATablet
        )
        navManager.setUpNavigationBar()
    }

    /**
     * Registration runs on Dispatchers.IO in a new CoroutineScope not tied to the activity, so it
     * keeps going after the activity is destroyed; the privacy snackbar is shown at once, without
     * waiting for it.
     */
    private fun initiatePNSRegistration() {
        val pushNotificationHelper = getKoin().get<PushNotificationHelper>()
        CoroutineScope(Dispatchers.IO).launch {
            pushNotificationHelper.register("register")
        }
        showPrivacySnackBar()
    }

    /**
     * Any non-null hideFabAlone, true or false, returns at once, so only items with hideFabAlone
     * null change the bar. Otherwise the checks run in order: isVisible shows it; hide flags for
     * both, tablet only on a tablet, or mobile only on a phone hide it. Example: not visible with
     * hide-for-tablet set, on a phone: no branch matches and the bar keeps its current visibility.
     */
    private fun isNavVisible(item: NavVisibilityItem) {
        if(item.hideFabAlone == true || item.hideFabAlone == false)
            return
        if(item.isVisible) {
            binding.navView.visibility = View.VISIBLE
        } else if(item.isHideNavForMobile && item.isHideNavForTablet) {
            binding.navView.visibility = View.GONE
        } else if(item.isHideNavForTablet && isTablet()) {
            binding.navView.visibility = View.GONE
        } else if(item.isHideNavForMobile && !isTablet())
            binding.navView.visibility = View.GONE
    }

    /**
     * Asks at most once, since either button sets is_notification_permission_requested. On API 33
     * and up, Allow registers directly if POST_NOTIFICATIONS is already granted and otherwise asks
     * through the launcher; below 33 there is no runtime permission, so it registers at once.
     * Don't allow, or any later call, goes straight to the privacy snackbar. The dialog cannot be
     * cancelled, so one button must be pressed.
     */
    private fun showNotificationRegisterDialog() {
        if (!userPrefs.getBoolean("is_notification_permission_requested", false)) {
            val onClickListener = DialogInterface.OnClickListener { _, which ->
                userPrefs.edit {
                    putBoolean("is_notification_permission_requested", true)
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            initiatePNSRegistration()
                        } else {
                            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        initiatePNSRegistration()
                    }
                } else {
                    showPrivacySnackBar()
                }
            }
            showMaterialDialog {
                setCancelable(false)
                setTitle(
                    getString(
                        R.string.app_would_like_to_send_notifications_param0,
                        getString(R.string.app_name)
                    )
                )
                setMessage(getString(R.string.notifications_received_by_app_through) + getString(R.string.push_provider))
                setPositiveButton(getString(R.string.allow), onClickListener)
                setNegativeButton(getString(R.string.dont_allow), onClickListener)
            }
        } else {
            showPrivacySnackBar()
        }
    }

    /**
     * Entry to the onboarding chain: rooted devices get the rooted alert first, which itself leads
     * on to the notification dialog.
     */
    private fun showOnBoardDialog() {
        if (AppUtil.isDeviceWithRootedOs(this)) {
            showRootedOSDialog()
        } else {
            showNotificationRegisterDialog()
        }
    }

    /**
     * Shown until one dismissal is recorded: onDismissed sets the flag whatever the cause,
     * including timeout after 20000 ms, a swipe, the review link or the destination listener. If
     * make returns null nothing is shown and the flag stays false, so a later call tries again.
     */
    private fun showPrivacySnackBar() {
        if (!userPrefs.getBoolean("is_privacy_setting_on_board_dialog_shown_v2", false)) {
            val privacySnackbarView = PrivacySnackBarView(this)
            SmartActionSnackBar.make(
                binding.root, 20000,
                view = privacySnackbarView,
                contentView = object : BaseTransientBottomBar.ContentViewCallback {
                    override fun animateContentIn(delay: Int, duration: Int) = privacySnackbarView.animateContentIn(delay, duration)
                    override fun animateContentOut(delay: Int, duration: Int) = privacySnackbarView.animateContentOut(delay, duration)
                }
            )?.let { snackbar ->
                privacyBar = snackbar
                // The review link navigates to privacy settings first; the dismissal that follows
                // counts as seen.
                privacySnackbarView.binding.reviewTextView.setOnClickListener {
                    navController.navigate(NavGraphDirections.toPrivacyAndSecurityFragment())
                    snackbar.dismiss()
                }

                // Anchored to the nav bar so it appears above the bar rather than over it.
                snackbar.anchorView = binding.navView
                snackbar.addCallback(object :
                    BaseTransientBottomBar.BaseCallback<SmartActionSnackBar>() {
                    override fun onDismissed(
                        transientBottomBar: SmartActionSnackBar?,
                        event: Int
                    ) {
                        userPrefs.edit {
                            putBoolean("is_privacy_setting_on_board_dialog_shown_v2", true)
                        }
                    }
                })
                snackbar.show()
            }
        }
    }

    /**
     * Shown until Cancel records the prompt. Sign out logs the user out and resets preferences
     * only in the success callback; the failure callback does nothing, and the notification dialog
     * is not reached on that path. If the alert was already prompted, it goes straight to the
     * notification dialog.
     */
    private fun showRootedOSDialog() {
        if (!AppUtil.getRootedOSAlertStatus()) {
            val onClickListener = DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    IAMOAuth2SDK.getInstance(this).logout(
                        { userPrefs.resetPreference(isSignOut = true) },
                        {}
                    )
                } else {
                    AppUtil.setRootedOSAlertPrompted()
                    showNotificationRegisterDialog()
                }
                dialog.dismiss()
            }
            showMaterialDialog {
                setCancelable(false)
                setTitle(getString(R.string.common_alert))
                setMessage(getString(R.string.device_validation_message_rootedDeviceSignedIn))
                setPositiveButton(getString(R.string.action_sign_out), onClickListener)
                setNegativeButton(getString(R.string.action_cancel), onClickListener)
                setCancelable(false)
            }
        } else {
            showNotificationRegisterDialog()
        }
    }

    /**
     * Writing null through putString removes the key, after which selectedModuleName falls back to
     * the default first module.
     */
    private fun saveSelectedModule(selected: String?) {
        userPrefs.edit {
            putString(SELECTED_MODULE, selected)
        }
    }

    /**
     * API 31 and up only. The fade waits for the rest of the icon animation: with a 1000 ms
     * animation started 400 ms ago, remainingMillis is 600, so the 300 ms fade starts after 600
     * ms. A negative remainder, or missing timing, gives 0; the splash view is removed when the
     * fade ends.
     */
    private fun setSplashExitAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                val iconAnimationDuration = splashScreenView.iconAnimationDuration
                val iconAnimationStart = splashScreenView.iconAnimationStart
                val remainingMillis = if (iconAnimationDuration != null && iconAnimationStart != null)
                    (iconAnimationDuration.minus(Duration.between(iconAnimationStart, Instant.now())).toMillis()).takeIf { it >= 0 } ?: 0L
                else 0L

                ObjectAnimator.ofFloat(splashScreenView, View.ALPHA, 1f, 0f).apply {
                    interpolator = AnticipateInterpolator()
                    duration = 300
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) =
                            splashScreenView.remove()
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    startDelay = remainingMillis
                    start()
                }
            }
        }
    }

    /**
     * Runs on every onStart. The pending flag is cleared before anything else, so one set flag
     * gives at most one attempt; registration happens only when the system allows notifications
     * and the helper reports them off.
     */
    private fun registerPushNotificationIfNeeded() {
        if (userPrefs.getBoolean("is_notification_device_settings_pending", false)) {
            userPrefs.edit { putBoolean("is_notification_device_settings_pending", false) }
            val pushNotificationHelper = getKoin().get<PushNotificationHelper>()
            val isAppNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (isAppNotificationEnabled && !pushNotificationHelper.isNotificationEnabled()) {
                CoroutineScope(Dispatchers.IO).launch {
                    pushNotificationHelper.register("register")
                }
            }
        }
    }

    /**
     * On first launch it routes: no sign-in goes to login, an unfinished download to the initial
     * download screen, and otherwise it restores portal and workspace IDs into Globals, opens the
     * saved module and refreshes the subscription. On recreation it navigates nowhere, because the
     * controller restores its own stack, but still reloads the IDs into Globals when the download
     * is done.
     */
    private fun updateStartDestination(isFirstLaunch: Boolean) {
        val initialDownloadCompleted =
            userPrefs.getBoolean("initial_download_completed")

        if (isFirstLaunch) {
            if (!IAMOAuth2SDK.getInstance(this).isUserSignedIn) {
                navigate(R.id.loginFragment)
            } else if (!initialDownloadCompleted) {
                navigate(R.id.initialDownloadFragment)
            } else {
                Globals.portalId = userPrefs.getString("portal_id")
                Globals.workspaceId = userPrefs.getString("workspace_id")

                navigate(NavUtil.getNavDestination(selectedModuleName))
                getSubscriptionDetail()

            }
        } else {
            if (initialDownloadCompleted) {
                Globals.portalId = userPrefs.getString("portal_id")
                Globals.workspaceId = userPrefs.getString("workspace_id")
            }
        }

    }

    /**
     * onCreate passes the sign-in state, so the version alert is checked only for signed-in users.
     */
    fun checkAndShowAppUpdate(shouldProceed: Boolean) {
        if (shouldProceed) {
            AppticsInAppUpdates.checkAndShowVersionAlert(this)
        }
    }

    /**
     * Forwards results to AppticsInAppUpdates; results for the registered launchers go to their
     * own callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    /**
     * Called only for changes the activity handles itself; recreate() then rebuilds it with saved
     * state, so updateStartDestination skips first-launch routing and the ViewModels are kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The status bar is transparent over the content, with light icons from
        // setLightStatusBar(false).
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityNewMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBar(window, false)


        // The custom FAB sits 16dp above the nav bar plus the bottom system-bar inset. Example:
        // with 42 px for 16dp, a 150 px bar and a 60 px inset, bottomMargin is 252 px. API 30 and
        // up read the systemBars type; older levels use systemWindowInsetBottom.
        binding.mainFragmentContainerView.doOnApplyWindowInsets { _, insets ->
            val systemBarPadding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }
            val navHeight = resources.getDimensionPixelSize(R.dimen.bottom_nav_height)
            binding.customFab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = ViewUtils.convertDpToPixel(16f) + navHeight + systemBarPadding
            }
        }



        // Must precede initNavManager, which passes it to the bar.
        isDeviceATablet = ViewUtils.isTabletDevice(this)
        setSplashExitAnimation()

        // The bar's tag holds the last visibility applied, read as true when unset, and an
        // animation runs only on a change. doOnPreDraw waits until the bar is measured so
        // measuredHeight is real; hiding slides it down by its full height.
        navControlViewModel.getNavState().observe(this) { event ->
            event?.let { state ->
                val current = binding.navView.tag ?: true
                if (current != state.isVisible) {
                    binding.navView.tag = state.isVisible

                    // Translation is a fraction of the nav bar height: 0 shown, 1 hidden
                    val (startValue, endValue) = if (state.isVisible) {
                        1f to 0f
                    } else {
                        0f to 1f
                    }

                    binding.navView.doOnPreDraw {
                        ValueAnimator.ofFloat(startValue, endValue).apply {
                            addUpdateListener { animator ->
                                val value = animator.animatedValue as Float
                                binding.navView.translationY = binding.navView.measuredHeight * value
                            }
                            start()
                        }
                    }
                }
            }
        }

        // Same animation, driven by the Boolean that the destination listener sets. Its first
        // value is false, so on a fresh start the unset tag (read as true) differs and the bar
        // slides out until a listed destination sets true. Both observers share the tag, so the
        // later change wins.
        navControlViewModel.getNewNavState().observe(this) { navState ->
            val isVisible = navState

            val current = binding.navView.tag ?: true
                if (current != isVisible) {
                    binding.navView.tag = isVisible

                    val (startValue, endValue) = if (isVisible == true) {
                        1f to 0f
                    } else {
                        0f to 1f
                    }

                    binding.navView.doOnPreDraw {
                        ValueAnimator.ofFloat(startValue, endValue).apply {
                            addUpdateListener { animator ->
                                val value = animator.animatedValue as Float
                                binding.navView.translationY =
                                    binding.navView.measuredHeight * value
                            }
                            start()
                        }
                    }
                }
            }

        navControlViewModel.getFabState().observe(this) { }


        initNavManager()
        initFab()
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(), notificationPermissionCallback)
            // Navigation calls this for the current destination as soon as it is added, if there
            // is one, and on each change after. Every change dismisses the privacy snackbar, hides
            // customFab, clears FAB state and shows the bar only on the listed top-level screens.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                privacyBar?.dismiss()
                val shouldShowNav = when (destination.id) {
                    R.id.campaignListFragment,
                    R.id.contactListFragment,
                    R.id.dashboardFragment,
                    R.id.journeyListFragment,
                    R.id.listListFragment,
                    R.id.plannerListFragment,
                    R.id.segmentListFragment,
                    R.id.showMoreActionsDialogFragment,
                    R.id.smsCampaignsList,
                    R.id.sortFieldList,
                    R.id.websiteAnalyticsFragment,
                    R.id.whatsappListFragment -> true

                    else -> false
                }
                binding.customFab.visibility = View.GONE
                navControlViewModel.setNavVisibility(shouldShowNav)
                navControlViewModel.setFabVisibility(false)
            }


        // Runs after the listener is added, so the first navigation already sets bar visibility; a
        // null savedInstanceState marks a first launch.
        updateStartDestination(isFirstLaunch = savedInstanceState == null)
        val isUserSignedIn = IAMOAuth2SDK.getInstance(this).isUserSignedIn
        val isInitialDownloadCompleted = userPrefs.getBoolean("initial_download_completed")
        // Scope checks, lawful-basis and time-zone fetches and the onboarding chain start only
        // with both sign-in and a finished download; otherwise onInitialDownloadCompleted starts
        // the chain later.
        if(isUserSignedIn && isInitialDownloadCompleted) {
            AuthProvider.checkAndEnhanceScopes(this)
            globalDataViewModel.fetchLawfulBasis()
            globalDataViewModel.fetchTimeZones()
            showOnBoardDialog()
        }
        // Runs after the start destination is set, so a campaign opened from a notification lands
        // on top of it.
        handleIntent(intent)
        checkAndShowAppUpdate(isUserSignedIn)
        // When a flexible update finishes downloading, a snackbar above the bar offers Install.
        AppticsInAppUpdates.setOnFlexibleUpdateDownloaded {
            // Show snackbar to prompt user to install the downloaded update
            val snackbar = Snackbar.make(binding.root, "Update downloaded", Snackbar.LENGTH_LONG)
            snackbar.anchorView = binding.navView
            snackbar.setAction("Install") {
                AppticsInAppUpdates.installFlexibleUpdate()
            }
            snackbar.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Starts the onboarding chain for a user whose download finished after onCreate.
     */
    fun onInitialDownloadCompleted() {
        showOnBoardDialog()
    }

    override fun onStart() {
        super.onStart()
        registerPushNotificationIfNeeded()
    }

    /**
     * string is a string resource ID; the snackbar is anchored above the nav bar.
     */
    fun makeSnackBar(string: Int, duration: Int = Snackbar.LENGTH_LONG) {
        val snackBar =
            Snackbar.make(binding.root, binding.root.resources.getText(string), duration)
        snackBar.anchorView = binding.navView
        snackBar.show()
    }

    /**
     * All navigation from this activity goes through navigateAndPopCurrent with an optional
     * argument bundle.
     */
    fun navigate(destination: Int, bundle: Bundle? = null) {
        navController.navigateAndPopCurrent(destination, bundle)
    }

    /**
     * Rebuilds the bar from the saved order, as the MoreActivity result does when the order
     * changed.
     */
    fun refreshNavigationBar() {
        val akNavItems = NavUtil.getAKNavItems(this, getModuleOrderFromPref())
        navManager.updateNavigationBar(getEditableItems(akNavItems))
    }

    /**
     * V2 orgs open MoreActivity with extra_open_settings set to true; the result reaches
     * activityResultLauncher either way.
     */
    private fun onMoreOptionClicked() {
        if (AppUtil.isV2Org) {
            val intent = Intent(this, MoreActivity::class.java)
            intent.putExtra("extra_open_settings", true)
            activityResultLauncher.launch(intent)
        } else {
            activityResultLauncher.launch(Intent(this, MoreActivity::class.java))
        }
    }

    /**
     * The module is saved even when it is already shown; the early return only skips a repeat
     * navigation to the current destination.
     */
    private fun onNavItemClicked(navItem: AKNavigationBarItem) {
        saveSelectedModule(navItem.id)
        val navDestination = NavUtil.getNavDestination(navItem.id)
        if (navController.currentDestination?.id == navDestination) return
        navigate(navDestination)
    }

    }
