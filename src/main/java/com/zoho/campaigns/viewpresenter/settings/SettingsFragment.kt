/*
 * Runs the settings screen, wiring each row to an action that mostly needs an active network, and
 * hands navigation to the hosting activity through SettingsFragmentInteractionListener. Data comes
 * from SettingsFragmentViewModel: onActivityCreated builds the views, then creates the view model
 * and observes its LiveData streams, and only then starts the org-info and plan-details requests.
 * Org info leads to a roles request, and the matching role's privileges decide whether the import
 * history row is shown. The push-notification toggle swaps the switch for a progress view until a
 * success or error stream restores it. EventBus updates for theme and account info are received
 * from onCreate to onDestroy, so they can arrive while no view exists.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.zoho.applock.AppLock
import com.zoho.campaigns.R
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentSettingsBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.settings.applock.CampaignAppLockListener
import com.zoho.campaigns.settings.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportActivity
import com.zoho.campaigns.viewpresenter.main.events.OnAccountInfoUpdatedEvent
import com.zoho.campaigns.widget.lastsentcampaign.LastSentCampaignWidgetProvider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the SettingsContract.View the view model reports to, and as the
 * AccountInfoHelper.Listener for the embedded account information layout.
 */
class SettingsFragment : BaseFragment(), SettingsContract.View, AccountInfoHelper.Listener {

    /**
     * Starts false and becomes true only when a plan-details state arrives whose planName is not
     * "FREE"; until then, tapping the account info container does nothing even with a network.
     */
    private var planDetailVisibility = false
    /**
     * When true, rolesObserver opens ImportActivity as soon as the subscribers self_view privilege
     * is confirmed.
     */
    private var isFromImportHistory = false
    /**
     * Non-null only between onCreateView and onDestroyView; the EventBus handlers check it because
     * they can be called outside that window.
     */
    private var binding: FragmentSettingsBinding? = null
    /**
     * Assigned in setObservers; click handlers and onStop use it, so it must not be read before
     * onActivityCreated has run.
     */
    private lateinit var settingsFragmentViewModel: SettingsFragmentViewModel

    /**
     * Assigned in setupAppLock during onActivityCreated, which comes before the first onResume
     * that reads its status.
     */
    private lateinit var appLock: AppLock

    /**
     * Set in onAttach from the host context, which must implement the interface.
     */
    private lateinit var settingsFragmentInteractionListener: SettingsFragmentInteractionListener

    companion object {
        /**
         * Values sent on the push-notification LiveData and matched in
         * pushNotificationTypeObserver; any other value only restores the switch.
         */
        const val PUSH_NOTIFICATION_REGISTER_SUCCESS = 1
        const val PUSH_NOTIFICATION_DEREGISTER_SUCCESS = 2

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Failing here with a RuntimeException surfaces a host without the listener at attach time
     * instead of at the first row tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SettingsFragmentInteractionListener) {
            settingsFragmentInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement SettingsFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate ties event delivery to the fragment, not its view, which is why
        // the handlers guard against a null binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold destroyed views between
        // onDestroyView and onDestroy.
        binding = null
    }

    /**
     * initViews only installs listeners, so it can run before setObservers creates the view model;
     * getOrgInfo must come after setObservers or the property is uninitialized.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        setObservers()

        // Its result reaches orgObserver, which in turn requests roles for the user's role.
        settingsFragmentViewModel.getOrgInfo()
        setupAppLock()
        // The key defaults to 1 when absent, so this code can only switch the toggle on, never
        // off.
        val sharedPreferenceManager = SharedPreferenceManager.getSharedPreference(requireContext())
        // A stored registration status of 0 means push notifications are on
        if (sharedPreferenceManager.getInt("push_notification_registration_status", 1) == 0)
            binding!!.pushNotificationSwitch.isChecked = true

        // Plan details are requested only on a first creation; a recreation with saved state makes
        // no new request here.
        if(savedInstanceState == null) {
            settingsFragmentViewModel.getPlanDetails()
        }
    }

    /**
     * Refreshed on every resume so the label reflects changes made in the AppLock settings
     * activity; status 1 shows on and any other value shows off.
     */
    override fun onResume() {
        super.onResume()
        when(appLock.status){
            1 -> binding!!.passCodeStatus.setText(getString(R.string.passcode_settings_on))
            else -> binding!!.passCodeStatus.setText(getString(R.string.passcode_settings_off))
        }
    }

    private fun initViews() {

        // With a network but a plan still marked FREE, the tap is ignored silently.
        binding!!.accountInfoContainer.setOnClickListener {
            if (hasActiveNetwork()) {
                if (planDetailVisibility) {
                    settingsFragmentInteractionListener.onAccountInfoContainerClicked()
                }
            } else {
                showNoNetworkSnackBar()
            }
        }

        binding!!.accountInfoImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.pureWhite))


        // The shared account information layout is reused, so rows that belong to other screens
        // are hidden and the bottom sheet is flattened to sit inline.
        val accountInformationLayoutBinding = binding!!.accountInformationContainer
        accountInformationLayoutBinding.userImageCardView.gone()
        accountInformationLayoutBinding.portalName.gone()
        accountInformationLayoutBinding.userEmailId.gone()
        accountInformationLayoutBinding.helpAndSupportLabelAndImageContainer.gone()
        accountInformationLayoutBinding.feedbackLabelAndImageContainer.gone()
        accountInformationLayoutBinding.listsContainer.gone()
        accountInformationLayoutBinding.campaignsContainer.gone()
        accountInformationLayoutBinding.dashboardContainer.gone()
        accountInformationLayoutBinding.bottomSheet.elevation = 0f
        accountInformationLayoutBinding.bottomSheet.background = null

        val sharedPreferenceManager = SharedPreferenceManager.getSharedPreference(requireContext())

        // "default" maps to the auto label; a value outside the three cases leaves the text as
        // laid out.
        val themePreference = sharedPreferenceManager.getString("theme_preference", "default")

        when(themePreference) {
            "light_theme" -> binding!!.personalization.text = getString(R.string.settings_theme_light)
            "default" -> binding!!.personalization.text = getString(R.string.settings_theme_auto)
            "dark_theme" -> binding!!.personalization.text = getString(R.string.settings_theme_dark)
        }

        // Demo builds show a snackbar instead of opening the portal screen.
        binding!!.portalConsId.setOnClickListener {
            if (hasActiveNetwork()) {
                val isDemoApp = BaseApplication.isDemoApp
                    if (!isDemoApp) {
                        settingsFragmentInteractionListener.onPortalClicked()
                    } else {
                        requireView().showSnackBar(getString(R.string.campaigns_demo_feature_message))
                    }
            } else {
                showNoNetworkSnackBar()
            }
        }

        binding!!.demoConsId.setOnClickListener {
            if (hasActiveNetwork()) {
                settingsFragmentInteractionListener.onDemoModeClicked()
            } else {
                showNoNetworkSnackBar()
            }
        }

        // A row tap does not toggle the switch, so the wanted state is the inverse: with the
        // switch off, a row tap calls the action with true and registers.
        binding!!.pushNotificationConsId.setOnClickListener {
            pushNotificationSwitchAction(!binding!!.pushNotificationSwitch.isChecked)
        }

        // A tap on the switch itself has already toggled it, so its current state is the wanted
        // state.
        binding!!.pushNotificationSwitch.setOnClickListener {
            pushNotificationSwitchAction(binding!!.pushNotificationSwitch.isChecked)
        }

        binding!!.widgetConsId.setOnClickListener {

            // requestPinAppWidget asks the launcher to show its pin prompt; the null callback
            // means no result comes back, and a launcher that cannot pin returns false, which is
            // ignored.
            val appWidgetManager = AppWidgetManager.getInstance(context)

            val lastSentCampaignWidget = ComponentName(requireContext(), LastSentCampaignWidgetProvider::class.java)
            appWidgetManager.requestPinAppWidget(lastSentCampaignWidget, null, null)

        }
            binding!!.privacyAndSecurity.setOnClickListener {  }
            // Opens ImportActivity with mode 3, the same extra rolesObserver sends.
            binding!!.importHistory.setOnClickListener {
                if (!hasActiveNetwork()) {
                    showNoNetworkSnackBar()
                } else {
                    val intent = Intent(context, ImportActivity::class.java)
                    intent.putExtra("mode", 3)
                    startActivity(intent)
                }

            }

            // After the user confirms, the ResetApp use case runs with a null callback, so no
            // result is observed before the initialize page is opened.
            binding!!.reset.setOnClickListener {
                if (!hasActiveNetwork()) {
                    showNoNetworkSnackBar()
                } else {
                    AlertDialog.Builder(context!!).showDialog {
                        setTitle(R.string.settings_label_resetApp)
                        setMessage(R.string.generalsettings_validation_message_signOutClearData)
                        setPositiveButton(R.string.ui_button_title_yes) { _: DialogInterface, _: Int ->
                            val useCaseHandler = Injection.provideUseCaseHandler()
                            val requestValues = ResetApp.RequestValue()
                            useCaseHandler.execute(Injection.provideResetApp(context), requestValues, null)
                            AuthUtil.openInitializePage(requireActivity())
                        }
                        setNegativeButton(R.string.ui_button_title_no) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                    }
                }
            }
    }

    /**
     * Observers use viewLifecycleOwner so they stop with the view, matching the lifetime of
     * binding that every observer dereferences.
     */
    private fun setObservers() {
        settingsFragmentViewModel = Injection.provideSettingsFragmentViewModel(this)
        settingsFragmentViewModel.initView()
        settingsFragmentViewModel.getOrgViewStateLiveData().observe(viewLifecycleOwner, orgObserver)
        settingsFragmentViewModel.getRolesViewStateLiveData().observe(viewLifecycleOwner, rolesObserver)
        settingsFragmentViewModel.getPushNotificationLiveData().observe(viewLifecycleOwner, pushNotificationTypeObserver)
        settingsFragmentViewModel.getRegisterErrorLiveData().observe(viewLifecycleOwner, registerErrorObserver)
        settingsFragmentViewModel.getDeRegisterErrorLiveData().observe(viewLifecycleOwner, deRegisterErrorObserver)
        settingsFragmentViewModel.getPlanDetailsLiveData().observe(viewLifecycleOwner,accountInfoLiveDataObserver)


    }

    /**
     * Builds the AppLock instance with the application, a listener, a theme manager and an icon;
     * the passcode row opens AppLock's own settings screen, whose result onResume reads back.
     */
    private fun setupAppLock() {
        val baseApplication = BaseApplication.baseApplication as Application
        val appLockListener = CampaignAppLockListener(context!!)
            appLock = AppLock.getInstance(baseApplication, appLockListener, CampaignAppLockThemeManager(context!!), R.mipmap.ic_launcher_logolinism)
        binding!!.passCodeConsId.setOnClickListener {
            appLock.startSettingsActivity(activity)
        }
    }


    /**
     * Offline, the switch is set back to the opposite of checked and a toast is shown; e.g.
     * switching on offline leaves it off. Online, the switch is hidden behind a progress view
     * until pushNotificationTypeObserver or an error observer restores it.
     */
    private fun pushNotificationSwitchAction(checked: Boolean) {
        if (!hasActiveNetwork()) {
            binding!!.pushNotificationSwitch.isChecked = !checked
            Toast.makeText(context, R.string.error_info_noNetworkConnection, Toast.LENGTH_LONG).show()
        } else {
            binding!!.pushNotificationSwitch.gone()
            binding!!.pushNotificationProgress.visible()
            if (checked) {
                settingsFragmentViewModel.registerPushNotification()
            } else {
                settingsFragmentViewModel.deRegisterPushNotification()
            }
        }
    }

    /**
     * Called from pushNotificationTypeObserver after it has already shown the switch again.
     */
    override fun registerSuccessful() {
        binding!!.pushNotificationSwitch.isChecked = true
        view!!.showSnackBar(getString(R.string.register_success))
    }

    /**
     * Restores the switch and forces it off, undoing the optimistic toggle of a failed register.
     */
    override fun registerFailed() {
        binding!!.pushNotificationProgress.gone()
        binding!!.pushNotificationSwitch.visible()
        binding!!.pushNotificationSwitch.isChecked = false
    }

    /**
     * Called from pushNotificationTypeObserver after it has already shown the switch again.
     */
    override fun onDeRegisterSuccessful() {
        binding!!.pushNotificationSwitch.isChecked = false
        view!!.showSnackBar(getString(R.string.deregister_success))
    }

    /**
     * Forces the switch back on, since a failed deregister leaves notifications registered.
     */
    override fun onDeRegisterFailed() {
        binding!!.pushNotificationProgress.gone()
        binding!!.pushNotificationSwitch.visible()
        binding!!.pushNotificationSwitch.isChecked = true
    }

    override fun showNoNetworkSnackBar() {
        view!!.showSnackBar(getString(R.string.widget_label_offlineText))
    }

    override fun showTimeoutSnackBar() {
        view!!.showSnackBar(getString(R.string.error_info_connectionTimeOut))
    }

    override fun showErrorSnackBar(resourceId: Int) {
        view!!.showSnackBar(getString(resourceId))
    }

    /**
     * Null values are ignored; otherwise the switch returns to its pre-request state and the error
     * string is shown.
     */
    private val registerErrorObserver = Observer<ErrorViewInfo> {
        if (it != null) {
            registerFailed()
            view!!.showSnackBar(getString(it.errorStringResource))
        }
    }

    /**
     * Same handling as registerErrorObserver, for a failed deregister.
     */
    private val deRegisterErrorObserver = Observer<ErrorViewInfo> {
        if (it != null) {
            onDeRegisterFailed()
            view!!.showSnackBar(getString(it.errorStringResource))
        }
    }

    /**
     * Only plan-details states are handled. Null details leave planDetailVisibility unchanged but
     * are still passed to AccountInfoHelper, with this fragment registered as the listener whose
     * overrides close the class.
     */
    private val accountInfoLiveDataObserver = Observer<ViewState> { viewState ->
        when (viewState) {
            is SettingsFragmentViewModel.SubscriptionPlanDetailsLiveData -> {
                viewState.subscriptionPlanDetails?.let { subscriptionPlanDetails ->
                    if (subscriptionPlanDetails.planName != "FREE") {
                        planDetailVisibility = true
                    }
                }
                val layoutBinding = binding!!.accountInformationContainer
                AccountInfoHelper.setAccountInfoRefreshListener(this, layoutBinding)
                AccountInfoHelper.setPlanDetails(requireContext(), layoutBinding, viewState.subscriptionPlanDetails)
            }
            else -> {}
        }
    }

    /**
     * The switch is restored before dispatching, so a success callback only has to set its checked
     * state.
     */
    private val pushNotificationTypeObserver = Observer<Int> {
        binding!!.pushNotificationProgress.gone()
        binding!!.pushNotificationSwitch.visible()
        when (it) {
            PUSH_NOTIFICATION_REGISTER_SUCCESS -> this.registerSuccessful()
            PUSH_NOTIFICATION_DEREGISTER_SUCCESS -> this.onDeRegisterSuccessful()
        }
    }

    /**
     * Holds the user's role name from the org state so rolesObserver can find that role; it stays
     * empty until org info arrives.
     */
    var roleNameTemp = ""
    /**
     * Successful org info chains directly into the roles request; errors show their message.
     */
    private val orgObserver = Observer<ViewState> {
        if (it != null) {
            when(it){
                is SettingsFragmentViewModel.GetOrgViewState->{
                    roleNameTemp = it.roleName
                    settingsFragmentViewModel.getRolesInfo(it.roleName, it.workspaceRole)
                }
                is ViewState.Error ->{ requireView().showSnackBar(getString(it.errorMessageId)) }
                else -> {}
            }

        }
    }

    /**
     * Only the role whose name equals roleNameTemp is examined, and every privilege entry of that
     * role is visited.
     */
    private val rolesObserver = Observer<ViewState> {
        if (it != null) {
            when(it){
                is SettingsFragmentViewModel.GetRolesViewState->{
                    for (roles in it.roles) {
                        if (roles.roleName == roleNameTemp) {

                            for ((key, value) in roles.privilegeHashMap) {

                                // Privilege entries other than "subscribers" hide the import
                                // history row only when the map has no "subscribers" entry.
                                if (key == "subscribers") {
                                    if (value.tabVisibility) {
                                        // getValue requires a "self_view" key and throws
                                        // NoSuchElementException if absent. When self_view is
                                        // false a toast is shown and the row's visibility is left
                                        // as it was.
                                        if (value.selfActionPrivilegeHashMap.getValue("self_view") == true) {
                                            binding!!.importHistory.visible()
                                            if (isFromImportHistory) {
                                                val intent = Intent(context, ImportActivity::class.java)
                                                intent.putExtra("mode", 3)
                                                startActivity(intent)
                                            }
                                        } else {
                                            Toast.makeText(
                                                context,
                                                "You do not have permission to view this page. Please contact your organization administrator.",
                                                Toast.LENGTH_LONG).show()

                                        }
                                    } else {
                                        // A subscribers tab that is not visible hides the import
                                        // history row.
                                        binding!!.importHistory.gone()
                                    }
                                } else if (!roles.privilegeHashMap.containsKey("subscribers")) {
                                    // For example, a map holding only "campaigns" hides the row,
                                    // while one that also holds "subscribers" leaves the decision
                                    // to that entry.
                                    binding!!.importHistory.gone()
                                }
                            }
                        }
                    }
                }
                is ViewState.Error ->{ view!!.showSnackBar(getString(it.errorMessageId)) }
                else -> {}
            }
        }

    }

    /**
     * Runs at every stop, so the view model's EventBus state is cleared each time the screen
     * leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        settingsFragmentViewModel.clearEventBus()
    }

    /**
     * Uses the same preference-to-label mapping as initViews; events received without a view are
     * dropped.
     */
    @Subscribe
    fun onThemeChanged(onThemeChangedEvent: OnThemeChangedEvent) {
        if (binding == null) return
        val sharedPreferenceManager = SharedPreferenceManager.getSharedPreference(requireContext())
        val themePreference = sharedPreferenceManager.getString("theme_preference", "default")

        when(themePreference) {
            "light_theme" -> binding!!.personalization.text = getString(R.string.settings_theme_light)
            "default" -> binding!!.personalization.text = getString(R.string.settings_theme_auto)
            "dark_theme" -> binding!!.personalization.text = getString(R.string.settings_theme_dark)
        }
    }

    /**
     * Updates the account layout from the event's data but, unlike accountInfoLiveDataObserver,
     * does not change planDetailVisibility.
     */
    @Subscribe
    fun onAccountInfoUpdated(onAccountInfoUpdatedEvent : OnAccountInfoUpdatedEvent) {
        if (binding == null) return
        val layoutBinding = binding!!.accountInformationContainer
        AccountInfoHelper.setAccountInfoRefreshListener(this, layoutBinding)
        AccountInfoHelper.setPlanDetails(requireContext(), layoutBinding, onAccountInfoUpdatedEvent.subscriptionPlanDetails)
    }

    /**
     * These listener and view callbacks are implemented as no-ops here.
     */
    override fun signOut(isManuallySignedOut: Boolean) {}
    override fun onUserImageReceived(imageBitmap: Bitmap) {}
    /**
     * Forwards to the host activity, which owns navigation.
     */
    override fun openInAppPurchaseActivity() {
        settingsFragmentInteractionListener.openInAppPurchaseActivity()
    }

    /**
     * Re-requests plan details; the result comes back through accountInfoLiveDataObserver.
     */
    override fun getPlanDetails() {
        settingsFragmentViewModel.getPlanDetails()
    }
    override fun showEmptyView(emptyViewType: EmptyViewType) {}

    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    interface SettingsFragmentInteractionListener : FragmentInteractionListener {
        fun onPortalClicked()
        fun onDemoModeClicked()
        fun onAccountInfoContainerClicked()

        fun openInAppPurchaseActivity()
    }
}
