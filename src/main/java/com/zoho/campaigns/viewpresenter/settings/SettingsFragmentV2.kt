/*
 * Shows the settings screen as a list of rows, each with a label, an icon and often a current
 * value, and sends taps on those rows to the host activity's Listener. Setup runs in
 * onActivityCreated in a fixed order: it reads preferences and flags, registers with EventBus,
 * styles the rows, fills their values, wires the click handlers and then attaches the LiveData
 * observers. After that, row values stay current through observers on the activity-scoped
 * SettingsSharedViewModel, which other settings screens in the same activity can update. Plan
 * details come from three places: the BaseApplication cache, a SettingsViewModel fetch, and
 * OnAccountInfoUpdatedEvent posts. The portal row loads its data through PortalViewModel and
 * passes the result to the Listener.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.animation.LayoutTransition
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.applock.AppLock
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.authentication.viewpresenter.PortalViewModel
import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.AccountInformationLayoutBinding
import com.zoho.campaigns.databinding.FragmentSettingsV2Binding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showAlertDialog
import com.zoho.campaigns.ktextensions.showFeedback
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.settings.applock.CampaignAppLockListener
import com.zoho.campaigns.settings.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportActivity
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.main.events.OnAccountInfoUpdatedEvent
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetProvider

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Also implements AccountInfoHelper.Listener, so the account information block can call back into
 * openInAppPurchaseActivity and getPlanDetails below.
 */
class SettingsFragmentV2 : BaseDialogFragment(), AccountInfoHelper.Listener {

    /**
     * Assigned in onActivityCreated and read in onResume and in the app lock row's click handler.
     * Fragment lifecycle order guarantees the assignment happens before either read.
     */
    private lateinit var appLock: AppLock
    /**
     * Fragment-scoped (ViewModelProvider(this)), so it survives configuration changes together
     * with its plan-details LiveData.
     */
    lateinit var viewModel: SettingsViewModel
    /**
     * Scoped to the activity, so other screens in the same activity that write a browser, card
     * size, theme or other choice reach the observers registered here.
     */
    private val settingsSharedViewModel: SettingsSharedViewModel by activityViewModels()
    /**
     * Obtained through Injection in initViewModel. Its portal LiveData is observed only after the
     * portal row is tapped.
     */
    private lateinit var portalViewModel: PortalViewModel

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set in onAttach(Context) to the host activity, which must implement Listener.
     */
    private var listener: Listener? = null

    /**
     * Holds the inflated view binding, set in onCreateView. The binding getter throws if it is
     * read before inflation or while this is null.
     */
    private var _binding: FragmentSettingsV2Binding? = null
    private val binding get() = _binding!!

    /**
     * Both flags are read from preferences in onActivityCreated before setIconAndIconBgColor runs.
     * That method uses them to hide the push notification row and the workspace row.
     */
    private var isChinaDC: Boolean = false
    private var isWorkspaceEnabled: Boolean = false

    /**
     * Renders plan details into the account container when they are present and shows the helper's
     * error view when they are null. View states of any other type are ignored.
     */
    private val accountInfoLiveDataObserver = Observer<ViewState> {
        when (it) {
            is SettingsFragmentViewModel.SubscriptionPlanDetailsLiveData -> {
                val accountInformationContainer : AccountInformationLayoutBinding = binding.accountInfoRowView.accountInformationContainer
                if(it.subscriptionPlanDetails != null) {
                    AccountInfoHelper.setPlanDetails(requireContext(), accountInformationContainer, it.subscriptionPlanDetails, true)
                } else {
                    AccountInfoHelper.setErrorView(accountInformationContainer)
                }
            }
            else -> {}
        }
    }

    /**
     * Enabled from the start, so back presses go to navigateBack while this callback is
     * registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }


    /**
     * Ignores the emitted value and re-reads the stored icon alias through getSelectedAppIcon, so
     * the label always matches what preferences hold.
     */
    private val selectedAppIconObserver = Observer<String> {
            binding.appIconRowView.valueTextView.text = getSelectedAppIcon()
    }

    /**
     * Passing this fragment as the lifecycle owner means the dispatcher uses the callback only
     * while the fragment is started, and drops it when the fragment is destroyed.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingsV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are only set when an import was requested; open the import screen for it
        if (arguments != null) {
            if (!hasActiveNetwork()) {
                showNoNetworkSnackBar()
            } else {
                val importActivity = Intent(context, ImportActivity::class.java)
                // Mode 4 is sent together with the three values that newInstance stored. If a key
                // is missing, toString on its null value turns it into the text "null".
                importActivity.putExtra("mode", 4)
                importActivity.putExtra("importId", requireArguments()["importId"].toString())
                importActivity.putExtra("fileName", requireArguments()["fileName"].toString())
                importActivity.putExtra("file_rows", requireArguments()["file_rows"].toString())
                startActivity(importActivity)
            }
        } else {
            // The version text is filled only on the path without arguments.
            binding.appVersionTextView.text = AppUtil.getAppVersion()
        }

        val accountInformationContainer : AccountInformationLayoutBinding = binding.accountInfoRowView.accountInformationContainer
        // Registers this fragment as the helper's Listener for the container. The overrides near
        // the end of the class are what the helper can call.
        AccountInfoHelper.setAccountInfoRefreshListener(this, accountInformationContainer)

        // Makes child views added to or removed from the in-app purchase container animate.
        accountInformationContainer.inAppPurchaseContainer.layoutTransition = LayoutTransition()
    }

    /**
     * Enforces that the host implements Listener. Hosting this fragment in any other context
     * throws a RuntimeException at attach time instead of failing silently on the first tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    /**
     * Unlike most observers here, it shows the emitted browser name directly, without reading
     * preferences.
     */
    private val selectedBrowserName = Observer<String> {
        binding.defaultBrowserRowView.valueTextView.text = it

    }

    /**
     * Ignores the emitted value and re-reads campaign_list_view_type from preferences through
     * setCardSizeData.
     */
    private val selectedCardSize = Observer<String> {
        setCardSizeData()
    }


    /**
     * A true value shows the On label and false shows the Off label. The same strings are used for
     * the passcode row.
     */
    private val selectedNotification = Observer<Boolean> {
        if (it) {
            binding.pushNotificationRowView.valueTextView.text = getString(R.string.passcode_settings_on)
        } else {
            binding.pushNotificationRowView.valueTextView.text = getString(R.string.passcode_settings_off)
        }
    }

    private val onSelectedTheme = Observer<Boolean> {
        onSelectedTheme()

    }

    private val dashboardDataObserver = Observer<Boolean> {
        setDashboardDataPreference()
    }
    /**
     * Refreshes the app lock value on every resume, so returning from the app lock settings
     * activity shows the new state. Status 1 gives On; status 0 and every other value give Off.
     */
    override fun onResume() {
        super.onResume()
        binding.appLockRowView.valueTextView.text = when (appLock.status) {
            0 -> getString(R.string.passcode_settings_off)
            1 -> getString(R.string.passcode_settings_on)
            else -> getString(R.string.passcode_settings_off)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs a context, so it is built here rather than at construction time.
        appLock = AppLock.getInstance(BaseApplication.baseApplication, CampaignAppLockListener(requireContext()), CampaignAppLockThemeManager(requireContext()), R.mipmap.ic_launcher_logolinism)
        sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext())

        // These flags must be read before setIconAndIconBgColor, which decides the visibility of
        // the workspace and push rows from them.
        isChinaDC = sharedPreferences.getBoolean("is_china_dc")
        isWorkspaceEnabled = sharedPreferences.getBoolean("is_workspace_enabled")
        // Paired with unregister in onDestroy. Registering lets onAccountInfoUpdated receive
        // posted plan updates.
        EventBus.getDefault().register(this)
        setIconAndIconBgColor()
        setCurrentValues()
        setListeners()
        // Runs after setCurrentValues. A value the shared LiveData already holds is delivered once
        // the view lifecycle starts, and then overrides the value read from preferences.
        initViewModel()
        initViews()

        // Shows cached plan details at once so the block is filled before the fetch below returns.
        BaseApplication.planDetails?.let {
            AccountInfoHelper.setPlanDetails(requireContext(), binding.accountInfoRowView.accountInformationContainer, it, true)
        }

        // Fetches only on first creation. After recreation, the retained viewModel's LiveData
        // delivers its last result to accountInfoLiveDataObserver again.
        if (savedInstanceState == null) {
            viewModel.getPlanDetails()
        }
    }

    /**
     * Hides the parts of the shared account information layout that this screen does not use, and
     * flattens the bottom sheet by removing its elevation and background.
     */
    private fun initViews(){
        val accountInformationContainer : AccountInformationLayoutBinding = binding.accountInfoRowView.accountInformationContainer
        accountInformationContainer.apply {
            userImageCardView.gone()
            portalName.gone()
            userEmailId.gone()
            helpAndSupportLabelAndImageContainer.gone()
            feedbackLabelAndImageContainer.gone()
            listsContainer.gone()
            campaignsContainer.gone()
            dashboardContainer.gone()
            bottomSheet.elevation = 0f
            bottomSheet.background = null
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, unlike settingsSharedViewModel.
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        viewModel.getPlanDetailsLiveData().observe(viewLifecycleOwner, accountInfoLiveDataObserver)
        settingsSharedViewModel.selectedBrowserLiveData.observe(viewLifecycleOwner, selectedBrowserName)
        settingsSharedViewModel.selectedCardSizeLiveData.observe(viewLifecycleOwner, selectedCardSize)
        settingsSharedViewModel.selectedNotificationLiveData.observe(viewLifecycleOwner, selectedNotification)
        settingsSharedViewModel.selectedThemeLiveData.observe(viewLifecycleOwner, onSelectedTheme)
        settingsSharedViewModel.dashboardDataLiveData.observe(viewLifecycleOwner, dashboardDataObserver)
        settingsSharedViewModel.selectedAppIconLiveData.observe(viewLifecycleOwner, selectedAppIconObserver)
        // Only stored here. Observation starts in the portal row's click handler.
        portalViewModel = Injection.providePortalViewModel(this)
    }

    /**
     * Maps the launcher alias class name stored under OldIcon to a display label. For example, the
     * value ending in RainbowAppIconActivity returns "Rainbow". An unknown value or an empty one
     * falls through to "Default". The labels are fixed English text, not string resources.
     */
    private fun getSelectedAppIcon(): String {
         val oldActivityIfExists: String = sharedPreferences.getString("OldIcon")

         when (oldActivityIfExists){
             "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.DarkAppIconActivity" -> {
                 return "Dark Mode"
             }

             "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RainbowAppIconActivity" -> {
                 return "Rainbow"
             }

             "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.HandDrawnAppIconActivity" -> {
                 return "Hand Drawn"
             }
             "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RedAppIconActivity" -> {
                 return "Marketing Red"
             }
         }
        return "Default"
    }

    /**
     * Hides the loading overlay before branching. On success with data it opens the associate
     * portal screen, and on error with a message id it shows that message. If the data or message
     * is null, the only visible change is the hidden overlay.
     */
    private val portalObserver = Observer<DataState<PortalInfo>> { state ->
        binding.loadingLayout.layoutProgressBarWithTextLayout.gone()
        when (state) {
            is DataState.Success -> {
                state.data?.let { portalInfo ->
                    listener?.openAssociatePortal(portalInfo)
                }
            }
            is DataState.Error -> {
                state.message?.let {
                    requireView().showSnackBar(getString(it))
                }
            }
            is DataState.Loading -> {
                TODO()
            }
        }
    }

    /**
     * Picks a portal destination from the two lists. If both have entries it opens the tab screen,
     * if only one has entries it opens that list's screen, and if both are empty it does nothing
     * beyond hiding the overlay.
     */
    private val portalViewStateLiveDataObserver = Observer<ViewState> {
        binding.loadingLayout.layoutProgressBarWithTextLayout.gone()
        when (it) {
            is PortalViewModel.PortalViewStateData -> {
                val portalInfo = it.portalInfo
                // The branch order matters: the both-lists case has to be tested first, or a
                // single-list branch would take it.
                if (portalInfo.associatePortalList.isNotEmpty() && portalInfo.invitedPortalList.isNotEmpty()) {
                    listener?.openPortalTab(portalInfo)
                } else if (portalInfo.associatePortalList.isNotEmpty()) {
                    listener?.openAssociatePortal(portalInfo)
                } else if (portalInfo.invitedPortalList.isNotEmpty()) {
                    listener?.openInvitedPortal(portalInfo)
                }
            }
            is ViewState.Error -> {
                requireView().showSnackBar(getString(it.errorMessageId))
            }
            else -> {}
        }
    }

    /**
     * Gives each row its label, icon and icon background colour. Row visibility depends on
     * isWorkspaceEnabled, isChinaDC and BaseApplication.IS_DEBUG, so the two flags must already be
     * loaded.
     */
    private fun setIconAndIconBgColor() {
        binding.portalRowView.apply {
            labelTextView.text = getString(R.string.campaigns_portals)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.portalIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_portals_20dp)
        }

        binding.workspaceRowView.apply {
            root.visibility = if(isWorkspaceEnabled) View.VISIBLE else View.GONE
            labelTextView.text = getString(R.string.settings_workspaces)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.workspaceIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_workspace)
        }
        // The divider follows the workspace row's visibility, so no stray separator is left when
        // the row is hidden.
        binding.workspaceDivider.root.visibility = if(isWorkspaceEnabled) View.VISIBLE else View.GONE

        binding.dashboardDataRowView.apply {
            labelTextView.text = getString(R.string.settings_dashboardData)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.dashboardDataIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_dashboard_data)
        }

        binding.demoRowView.apply {
            // Casts the host to MainActivity. Any other host activity throws a ClassCastException
            // here. In demo mode the row offers to exit demo; otherwise it offers demo mode.
            labelTextView.text = if ((requireActivity() as MainActivity).isDemoMode) getString(R.string.onboard_demo_exit_demo) else getString(R.string.campaigns_demo_mode)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.addWidgetIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_demo_20dp)
        }

        binding.personalisationRowView.apply {
            labelTextView.text = getString(R.string.settings_personalisation)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.personalisationIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_personalise_20dp)
        }

        binding.languageRowView.apply {
            labelTextView.text = getString(R.string.settings_language)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.languageIconBgColor))
            iconImageView.setImageResource(R.drawable.settings_language_icon)
        }


        binding.appIconRowView.apply {
            labelTextView.text = getString(R.string.settings_appIcon)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.appIconSettingsBackground))
            iconImageView.setImageResource(R.drawable.settings_app_icon)
        }

        binding.smartActionRowView.apply {
            labelTextView.text = getString(R.string.settings_smartActions)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.smartActionIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_smart_action_20dp)
        }

        binding.appWidgetRowView.apply {
            labelTextView.text = getString(R.string.add_widget)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.addWidgetIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_widget_20dp)
        }

        binding.cardSizeRowView.apply {
            labelTextView.text = getString(R.string.settings_cardSize)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.cardSizeIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_card_size_20dp)
        }

        binding.pushNotificationRowView.apply {
            // The push row is hidden when isChinaDC is true.
            root.visibility = if(isChinaDC) View.GONE else View.VISIBLE
            labelTextView.text = getString(R.string.settings_notifications_notifications)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.pushNotificationIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_push_notification_20dp)
        }

        binding.appShortcutRowView.root.visible()
        binding.appShortcutRowViewDivider.root.visible()

        binding.appShortcutRowView.apply {
            labelTextView.text = getString(R.string.app_shortcuts_title)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.appActionIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_app_actions_20dp)
        }

        binding.defaultBrowserRowView.apply {
            labelTextView.text = getString(R.string.settings_browsers)
            // Falls back to "In App" only when the key is absent. A stored empty name is shown as
            // empty.
            if (sharedPreferences.contains("browserName")) {
                valueTextView.text = sharedPreferences.getString("browserName")

            } else {
                valueTextView.text = "In App"

            }
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.browserIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_default_browser_20dp)
        }

        binding.appLockRowView.apply {
            labelTextView.text = getString(R.string.settings_app_lock)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.appLockIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_app_lock_20dp)
        }

        binding.privacyRowView.apply {
            labelTextView.text = getString(R.string.settings_label_privacyAndSecurity)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.privacyIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_privacy_security_20dp)
        }

        binding.importHistoryRowView.apply {
            labelTextView.text = getString(R.string.settings_importHistory)
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.importHistoryIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_import_history_20dp)
        }

        // The reset and close account labels use the same colour as their icon background, which
        // sets them apart from the other rows.
        binding.resetAppRowView.apply {
            labelTextView.apply {
                text = getString(R.string.settings_reset_app)
                setTextColor(requireContext().getColor(R.color.resetAppIconBgColor))
            }
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.resetAppIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_warning_20dp)
        }

        binding.closeAccountRowView.apply {
            labelTextView.apply {
                text = getString(R.string.close_account)
                setTextColor(requireContext().getColor(R.color.resetAppIconBgColor))
            }
            iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.resetAppIconBgColor))
            iconImageView.setImageResource(R.drawable.ic_delete_20dp)
        }

        // The debug card is shown only when IS_DEBUG is set, and its rows are styled only in that
        // case.
        binding.debugSettingsCardView.visibility = if (BaseApplication.IS_DEBUG) View.VISIBLE else View.GONE
        if(BaseApplication.IS_DEBUG) {
            binding.deleteLogFileRowView.apply {
                labelTextView.text = getString(R.string.settings_debug_deleteLogFile)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.resetAppIconBgColor))
                iconImageView.setImageResource(R.drawable.ic_debug_option)
            }

            binding.crashTheAppForTestingRowView.apply {
                labelTextView.text = getString(R.string.settings_debug_crashTheAppForTesting)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.resetAppIconBgColor))
                iconImageView.setImageResource(R.drawable.ic_debug_option)
            }

            binding.hideDemoBadgeView.apply {
                labelTextView.text = getString(R.string.settings_debug_hideDemoBadge)
                iconCardView.setCardBackgroundColor(requireContext().getColor(R.color.resetAppIconBgColor))
                iconImageView.setImageResource(R.drawable.ic_debug_option)

                // The switch is the inverse of showDemoBadge: checked means the badge is hidden,
                // and toggling it writes the negation back.
                switchMaterial.isChecked = !BaseApplication.showDemoBadge
                switchMaterial.setOnCheckedChangeListener { _, isChecked -> BaseApplication.showDemoBadge = !isChecked }
            }

            binding.debugInfoLinearLayout.visibility = View.VISIBLE
            // The values formatted into these strings are written directly in the code.
            binding.versionCodeTextView.text = getString(R.string.settings_debug_versionCode, 143)
            binding.buildVariantTextView.text = getString(R.string.settings_debug_buildVariant, "release")

        }
    }

    /**
     * Most rows first check BaseApplication.isDemoApp and show the demo message instead of acting.
     * Some rows also require a network. The language, personalisation, smart action and app
     * shortcut rows have no demo check, and the demo row checks only the network.
     */
    private fun setListeners() {
        binding.portalRowView.root.setOnClickListener {
            val isDemo = BaseApplication.isDemoApp
            if (isDemo) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                if (hasActiveNetwork()) {
                    AppticsEvents.addEvent(ZAEvents.Settings.Portals_Open)
                    binding.loadingLayout.layoutProgressBarWithTextLayout.visible()
                    // The observer is attached on every tap. LiveData ignores a second observe
                    // with the same observer and the same owner, so repeated taps do not add
                    // duplicate deliveries.
                    portalViewModel.getPortalLiveData().observe(viewLifecycleOwner, portalObserver)
                    portalViewModel.getPortals()
                } else {
                    showNoNetworkSnackBar()
                }
            }
        }

        binding.workspaceRowView.root.setOnClickListener {
            if(BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                if(hasActiveNetwork()) {
                    AppticsEvents.addEvent(ZAEvents.Settings.Workspaces_Open)
                    binding.loadingLayout.layoutProgressBarWithTextLayout.gone()
                    listener?.onWorkspaceClicked()
                } else {
                    showNoNetworkSnackBar()
                }
            }
        }

        binding.languageRowView.root.setOnClickListener{
            listener?.onLanguageClicked()
        }

        binding.dashboardDataRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.DashboardData_Open)
                listener?.onDashboardDataClicked()
            }
        }

        binding.appWidgetRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                val appWidgetManager = AppWidgetManager.getInstance(requireContext())
                val widget = ComponentName(requireContext(), CampaignReportWidgetProvider::class.java)
                // Asks the launcher to pin the campaign report widget, passing no extras and no
                // success callback.
                appWidgetManager.requestPinAppWidget(widget, null, null)
            }
        }

        binding.appLockRowView.root.setOnClickListener {
            val isDemo = BaseApplication.isDemoApp
            if (isDemo) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.Passcode_Open)
                // The result is picked up by onResume, which refreshes the app lock value when the
                // user comes back.
                appLock.startSettingsActivity(requireActivity())
            }
        }

        binding.privacyRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.Privacy_Open)
                listener?.onPrivacyAndSecurityClicked()
            }
        }

        binding.resetAppRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.Reset)
                // Only the positive button resets the app. Cancel closes the dialog without
                // changing anything.
                showAlertDialog {
                    setTitle(getString(R.string.settings_reset_app))
                    setPositiveButton(getString(R.string.settings_reset_app)) { _, _ -> resetApplicationData() }
                    setNegativeButton(getString(R.string.ui_button_title_Cancel)) { dialogInterface, _ -> dialogInterface.cancel() }
                }
            }
        }

        binding.closeAccountRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                closeAccount()
            }
        }

        binding.pushNotificationRowView.root.setOnClickListener {

            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else if (!hasActiveNetwork()) {
                showNoNetworkSnackBar()
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.Notification_Open)
                listener?.onPushNotificationClicked()
            }

        }

        binding.importHistoryRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                if (hasActiveNetwork()) {
                    AppticsEvents.addEvent(ZAEvents.Settings.ImportHistory_Open)
                    val importActivity = Intent(context, ImportActivity::class.java)
                    // Opens the import screen in mode 3, with no import extras, in contrast to the
                    // mode 4 launch in onViewCreated.
                    importActivity.putExtra("mode", 3)
                    startActivity(importActivity)
                } else {
                    showNoNetworkSnackBar()
                }
            }
        }

        binding.accountInfoRowView.root.setOnClickListener {
            val isDemo = BaseApplication.isDemoApp
            if (isDemo) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                if (hasActiveNetwork()) {
                    // A null planDetails also passes this check, because null is not equal to
                    // "TRIAL". For example, no cached plan opens the account screen, while
                    // planName "TRIAL" makes the tap do nothing.
                    if(BaseApplication.planDetails?.planName != "TRIAL")
                    {
                        listener?.onAccountInfoContainerClicked()
                    }
                } else {
                    showNoNetworkSnackBar()
                }
            }
        }

        binding.personalisationRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.Appearance_ThemeChange_Open)
            listener?.onPersonalisationSelected()
        }

        binding.appIconRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                listener?.onAppIconClicked()
            }
        }


        // The title, message and confirm button are chosen from isDemoApp at tap time. Confirming
        // logs either the exit-demo or try-demo event and then hands over to the host. A network
        // is required even to leave demo mode.
        binding.demoRowView.root.setOnClickListener {
            if (hasActiveNetwork()) {
            val demoConfirmationDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(if (BaseApplication.isDemoApp) R.string.onboard_demo_exit_demo else R.string.campaigns_demo_mode)
                .setMessage(if (BaseApplication.isDemoApp) R.string.settings_demomode_alert_description_exitdemo else R.string.settings_demomode_alert_description_trydemo)
                .setPositiveButton(getString(if (!BaseApplication.isDemoApp) R.string.settings_demomode_alert_button_trydemo else R.string.onboard_demo_exit_demo)) { _, _ ->
                    if(BaseApplication.isDemoApp) {
                        AppticsEvents.addEvent(ZAEvents.Settings.Exit_Demo)
                    } else {
                        AppticsEvents.addEvent(ZAEvents.Settings.Try_Demo)
                    }
                    listener?.onDemoModeClicked()
                }
                .setNegativeButton(getString(R.string.ui_button_title_Cancel)) { dialogInterface, _ -> dialogInterface.cancel() }
                .show()
            } else {
                showNoNetworkSnackBar()
            }
        }

        binding.defaultBrowserRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.DefaultBrowser_Open)
                listener?.onDefaultBrowserClicked()
            }
        }

        binding.smartActionRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.SmartActions_Open)
            listener?.onSmartActionClicked()

        }

        binding.cardSizeRowView.root.setOnClickListener {
            if (BaseApplication.isDemoApp) {
                requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
            } else {
                AppticsEvents.addEvent(ZAEvents.Settings.CardSize_Open)
                listener?.onCardSizeClicked()
            }
        }

        binding.appShortcutRowView.root.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Settings.HomeScreenQuickActions_Open)
            listener?.onAppShortcutClicked()
        }

        // These handlers are set even when the debug card is hidden, but they can only be tapped
        // while the card is visible.
        binding.deleteLogFileRowView.root.setOnClickListener {
            LogHelper.delete()
        }

        binding.crashTheAppForTestingRowView.root.setOnClickListener {
            // Throws on the main thread from a click handler, which crashes the app on purpose.
            throw Exception("Crashed the app for testing")
        }
    }

    /**
     * Resets preferences and the view model before opening the initialize page, so the next screen
     * starts from the reset state. It is reached from the reset confirmation dialog.
     */
    fun resetApplicationData() {
        SharedPreferenceManager.resetPref(requireContext(), true)
        viewModel.resetApp()
        AuthUtil.openInitializePage(requireActivity())
    }

    /**
     * Starts the account closing flow through the auth provider. On completion it clears every
     * preference, resets the view model and opens the initialize page with false.
     */
    private fun closeAccount() {
        val authProvider = Injection.provideAuthProvider(requireContext())
        authProvider.closeAccount(requireActivity(), object : IAMTokenCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                SharedPreferenceManager.clearAll(requireContext())
                viewModel.resetApp()
                AuthUtil.openInitializePage(requireActivity(), false)
            }

            override fun onTokenFetchInitiated() {

            }
            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                // A null error code and user_cancelled are both ignored silently. user_feedback
                // opens the feedback flow, and any other code shows a dialog that has only a title
                // and an OK button.
                if (errorCode != null && errorCode != IAMErrorCodes.user_cancelled) {
                    if (errorCode == IAMErrorCodes.user_feedback) {
                        showFeedback()
                    } else {
                        showAlertDialog {
                            setTitle(R.string.close_account)
                            setPositiveButton(android.R.string.ok, null)
                        }
                    }
                }
            }
        })
    }

    /**
     * Clears preferences and view model state before the sign-out request. Both the success and
     * the failure callbacks open the login page, so the user leaves this screen either way.
     */
    private fun signOut() {
        SharedPreferenceManager.resetPref(requireContext())
        viewModel.resetApp()
        AuthProvider.newInstance(requireContext()).signOut(object : AuthProvider.OnSignOutListener {
            override fun onSignOutSuccessful() {
                AuthUtil.openLoginPage(requireActivity(), true)
            }

            override fun onSignOutFailed() {
                AuthUtil.openLoginPage(requireActivity(), true)
            }

        })
    }

    private fun setCurrentValues() {

        val isDemoMode = (requireActivity() as MainActivity).isDemoMode

        // In demo mode a fixed name is shown. Otherwise apply hands back the stored name unchanged
        // after hiding the value view when it is empty; for example, an org_name of "" leaves the
        // text empty and the view GONE.
        binding.portalRowView.valueTextView.text = if(isDemoMode) "Zylker" else sharedPreferences.getString("org_name").apply { if (isEmpty()) binding.portalRowView.valueTextView.visibility = View.GONE }

        binding.workspaceRowView.valueTextView.text = if(isDemoMode) "Zylker" else sharedPreferences.getString("workspace_name").apply { if(isEmpty()) binding.workspaceRowView.valueTextView.visibility = View.GONE }

        // Converts the app's language tag into a Locale so its name can be shown in the current
        // context.
        val currentLang: Locale = Locale.forLanguageTag(LocaleHelper.appLanguageTagOrDefault)
        binding.languageRowView.valueTextView.text = LocaleHelper.getLanguageDisplayName(requireContext(), currentLang)

        setDashboardDataPreference()

        // With no stored preference, the system theme preference is used as the default.
        // MODE_NIGHT_NO shows Light, MODE_NIGHT_YES shows Dark, and every other mode shows Auto.
        binding.personalisationRowView.valueTextView.text = when (sharedPreferences.getInt("theme_preference", AppThemeHelper.getSystemThemePreference())) {
            AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.settings_theme_light)
            AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.settings_theme_dark)
            else -> getString(R.string.settings_theme_auto)
        }

        binding.appIconRowView.valueTextView.text = getSelectedAppIcon()

        setPushNotificationData()

        // These helpers are also called by observers later, so this first fill and later refreshes
        // share one mapping.
        setCardSizeData()

    }

    private fun setDashboardDataPreference() {
        // A missing key defaults to "all" and shows the all-data label. Any other stored value
        // shows the my-data label.
        binding.dashboardDataRowView.valueTextView.text = if ((sharedPreferences.getString("dashboard_data", "all") == "all")) getString(R.string.settings_dashboarddata_option_allData) else getString(R.string.settings_dashboarddata_option_myData)
    }

    private fun setPushNotificationData() {
        // A stored status of 0 counts as registered and shows On. A missing key defaults to 1 and
        // shows Off.
        val pushStatus = sharedPreferences.getInt("push_notification_registration_status", 1) == 0
        DebugUtil.logD("PUSH STATUS => $pushStatus")
        if (sharedPreferences.getInt("push_notification_registration_status", 1) == 0) {
            binding.pushNotificationRowView.valueTextView.text = getString(R.string.passcode_settings_on)
        } else {
            binding.pushNotificationRowView.valueTextView.text = getString(R.string.passcode_settings_off)
        }
    }

    /**
     * Called by AccountInfoHelper through its Listener and forwarded to the host activity.
     */
    override fun openInAppPurchaseActivity() {
        listener?.openInAppPurchaseActivity()
    }

    /**
     * Called back by AccountInfoHelper to refresh the plan. The result arrives through
     * accountInfoLiveDataObserver.
     */
    override fun getPlanDetails() {
        viewModel.getPlanDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onActivityCreated, so each instance is registered exactly
        // once over its lifetime.
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The handler touches
     * views, so posts need to come from the main thread. It re-registers the refresh listener and
     * renders the event's plan details.
     */
    @Subscribe
    fun onAccountInfoUpdated(onAccountInfoUpdatedEvent: OnAccountInfoUpdatedEvent) {
        val accountInformationContainer = binding.accountInfoRowView.accountInformationContainer
        AccountInfoHelper.setAccountInfoRefreshListener(this, accountInformationContainer)
        AccountInfoHelper.setPlanDetails(requireContext(), accountInformationContainer, onAccountInfoUpdatedEvent.subscriptionPlanDetails, true)
    }

    private fun setCardSizeData() {
        // A missing key shows Cozy. COMPACT shows Compact, CARD also shows Cozy, and any other
        // stored value shows Comfortable.
        if (sharedPreferences.contains("campaign_list_view_type")) {
            when (sharedPreferences.getString("campaign_list_view_type")) {
                "COMPACT" -> binding.cardSizeRowView.valueTextView.text = getString(R.string.campaign_listview_compact)
                "CARD" -> binding.cardSizeRowView.valueTextView.text=  getString(R.string.campaign_listview_cozy)
                else -> {
                    binding.cardSizeRowView.valueTextView.text = getString(R.string.campaign_listview_comfortable)
                }
            }
        } else {
            binding.cardSizeRowView.valueTextView.text = getString(R.string.campaign_listview_cozy)
        }
    }

    private fun onSelectedTheme(){
        // Uses the same mapping as the personalisation value in setCurrentValues, so a theme
        // change shown through the observer matches the label set on first load.
        binding.personalisationRowView.valueTextView.text = when (sharedPreferences.getInt("theme_preference", AppThemeHelper.getSystemThemePreference())) {
            AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.settings_theme_light)
            AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.settings_theme_dark)
            else -> getString(R.string.settings_theme_auto)
        }
    }

    companion object {
        const val TAG = "settings_fragment"

        /**
         * Creates an instance that takes the import path in onViewCreated. The keys written here
         * must match the keys read there.
         */
        fun newInstance(importId: String, fileName: String, fileRowsCount: String): SettingsFragmentV2 {
            return SettingsFragmentV2().apply {
                arguments = Bundle().apply {
                    putString("importId", importId)
                    putString("fileName", fileName)
                    putString("file_rows", fileRowsCount)
                }
            }
        }

        /**
         * Creates an instance with no arguments, which takes the normal settings path and shows
         * the app version.
         */
        fun newInstance(): SettingsFragmentV2 {
            return SettingsFragmentV2()
        }
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces. Each method is one row tap,
     * portal result or account block action forwarded from this fragment.
     */
    interface Listener: FragmentInteractionListener {
        fun onPersonalisationSelected()
        fun onAccountInfoContainerClicked()
        fun onLanguageClicked()
        fun onDashboardDataClicked()
        fun onDefaultBrowserClicked()
        fun onSmartActionClicked()
        fun onPrivacyAndSecurityClicked()
        fun onPushNotificationClicked()
        fun onCardSizeClicked()
        fun onWorkspaceClicked()
        fun onDemoModeClicked()
        fun openAssociatePortal(portalInfo: PortalInfo)
        fun openInvitedPortal(portalInfo: PortalInfo)
        fun openPortalTab(portalInfo: PortalInfo)
        fun openInAppPurchaseActivity()
        fun onAppShortcutClicked()
        fun onAppIconClicked()
    }
}
