/*
 * Shows the settings screen as a dialog fragment. It fills its rows from the shared preferences,
 * passes most row clicks to the hosting activity through SettingsListener, and loads the
 * subscription plan card in the background. onAttach binds the listener before any view exists.
 * onViewCreated then sets up the toolbar, row values, click listeners, plan fetch and user-image
 * observer in that order. The inflated binding is kept when the view is recreated, and
 * isViewCreated records whether it was new. An EventBus subscription, active from onCreate until
 * onDestroy, refreshes the push-notification row on the main thread.
 */
package com.zoho.ma.viewpresenter.setting

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.AppThemeHelper
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.base.BaseDialogFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.databinding.FragmentSettings2Binding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getBoolean
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getStartAndEndForSpannableString
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.logout
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.ktextensions.showFeedback
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.BrowserPreferenceHelper
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.MoreActivityViewModel
import com.zoho.ma.viewpresenter.subscription.SubscriptionConstants
import com.zoho.ma.viewpresenter.subscription.SubscriptionSharedViewModel
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.milliseconds

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SettingsFragment : BaseDialogFragment() {

    companion object {
        /**
         * Fully qualified class name, usable as a fragment or log tag.
         */
        val TAG: String = SettingsFragment::class.java.name

        fun newInstance() = SettingsFragment()
    }

    /**
     * The shown code assigns this only in onCreateView, so one inflated layout is reused whenever
     * the view is created again.
     */
    var _binding: FragmentSettings2Binding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has inflated the layout.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var settingsListener: SettingsListener
    /**
     * Resolved from Koin by its named qualifier while the fragment is being constructed, not when
     * first used.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    private val settingViewModel: SettingViewModel by viewModel()
    /**
     * Shared with the activity, so a loaded user photo survives this fragment being recreated.
     */
    private val moreViewModel: MoreActivityViewModel by activityViewModel()
    /**
     * Activity-scoped store the plan card fills before calling the listener, so the screen opened
     * next can read the plan or error state.
     */
    private val subscriptionSharedViewModel: SubscriptionSharedViewModel by activityViewModels()

    /**
     * Returns a color resource id, not a color value. For a total of 1000: 250 gives green, 400
     * gives yellow, 700 gives orange and 900 gives red. With a total of 0, a count of 0 is green
     * and any positive count is red.
     */
    private fun getColorForCurrentCount(currentCount: Long, totalCount: Long): Int {
        return when {
            currentCount <= 0.25 * totalCount -> R.color.sys_tags_green_fill
            currentCount <= 0.50 * totalCount -> R.color.sys_tags_yellow_fill
            currentCount <= 0.75 * totalCount -> R.color.sys_tags_orange_fill
            else -> R.color.sys_tags_red_fill
        }
    }

    private fun setCurrentValues() {
        binding.apply {
            // Both the workspace row and its divider follow this one flag.
            val isWorkspaceEnabled = userPrefs.getBoolean("is_workspace_enabled")
            workspaceRowView.isVisible = isWorkspaceEnabled
            portalDivider.isVisible = isWorkspaceEnabled

            userInfo.userNameTextView.text = userPrefs.getString("user_name")
            userInfo.userEmailId.text = userPrefs.getString("email_address")
            portalRowView.setValue(userPrefs.getString("portal_name"))
            workspaceRowView.setValue(userPrefs.getString("workspace_name"))
            // These two also read preferences and system state, so calling this method again
            // refreshes every row.
            setPushNotificationData()
            setPersonalisationData()
        }
    }

    private fun setListeners() {
        binding.apply {
            // Portal and workspace changes need the network, so they show a toast when offline
            // instead of calling the listener. The other rows have no such check.
            portalRowView.setClickListener {
                if (hasActiveNetwork()) {
                    settingsListener.onPortalClicked()
                } else {
                    Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_LONG).show()
                }
            }

            workspaceRowView.setClickListener {
                if (hasActiveNetwork()) {
                    settingsListener.onWorkspaceClicked()
                } else {
                    Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_LONG).show()
                }
            }

            personalisationRowView.setClickListener {
                settingsListener.onAppearanceClicked()
            }

            aboutRowView.setClickListener {
                settingsListener.onAboutClicked()
            }

            privacyRowView.setClickListener {
                settingsListener.onPrivacyClicked()
            }

            acknowledgementRowView.setClickListener {
                settingsListener.onAcknowledgementClicked()
            }

            privacyPolicyRowView.setClickListener {
                // Opens a fixed privacy page in the in-app browser; the terms row below takes its
                // address from a string resource.
                BrowserPreferenceHelper.openUrlInApp("https://www.vendor.example/privacy.html", requireContext())
            }

            termServiceRowView.setClickListener {
                BrowserPreferenceHelper.openUrlInApp(requireContext().getString(R.string.terms_of_service_url), requireContext())
            }

            pushNotificationRowView.setClickListener {
                settingsListener.onNotificationClicked()
            }

            submitFeedbackRowView.setClickListener {
                // Feedback is handled by an activity extension, not by the listener.
                requireActivity().showFeedback()
            }
        }
    }


    /**
     * Set observables which are related to the [fragment]
     */
    private fun setObservers() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. A null bitmap,
        // including a failed load, shows the placeholder image.
        moreViewModel.userImage.observe(viewLifecycleOwner) { userImgBitmap ->
            with(binding) {
                if (userImgBitmap == null) {
                    userInfo.userImage.setImageResource(ViewUtils.getPlaceHolderUserImage())
                } else {
                    userInfo.userImage.setImageBitmap(userImgBitmap)
                }
            }
        }
    }

    /**
     * Falls back to the system theme preference when none is stored. MODE_NIGHT_NO shows Light,
     * MODE_NIGHT_YES shows Dark, and any other mode shows Auto.
     */
    private fun setPersonalisationData() {
        binding.personalisationRowView.setValue(
            when (userPrefs.getInt("theme_preference", AppThemeHelper.getSystemThemePreference())) {
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    getString(R.string.label_light)
                }
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    getString(R.string.label_dark)
                }
                else -> {
                    getString(R.string.label_auto)
                }
            }
        )
    }


    /**
     * Registered with system notifications allowed shows On. Registered with system notifications
     * blocked shows a warning and hides the value. Not registered shows Off, whatever the system
     * setting.
     */
    private fun setPushNotificationData() {
        val isRegistered = userPrefs.getBoolean("is_push_notification_registered")
        val isNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        val isNotificationDisabled = isRegistered && !isNotificationsEnabled

        binding.apply {
            pushNotificationRowView.setWarningVisible(isNotificationDisabled)

            if (isNotificationDisabled) {
                pushNotificationRowView.setValueVisible(false)
            } else {
                pushNotificationRowView.setValue(
                    if (isRegistered) getString(R.string.label_on) else getString(R.string.label_off)
                )
                pushNotificationRowView.setValueVisible(true)
            }
        }
    }

    /**
     * method to set onclick listener for topAppBar navigation icon and menu item
     */
    private fun setToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Sends back through the activity's dispatcher, so it runs the same callbacks as the
            // system back gesture.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.sign_out -> {
                    signOut()
                }
            }
            // Every menu click is reported as consumed, including ids other than sign_out.
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Set to true when onCreateView inflates a fresh binding and to false when it reuses the
     * existing one.
     */
    var isViewCreated: Boolean = false

    /**
     * Shows the plan name and, for an active plan, the contact usage; otherwise the expired state.
     */
    private fun updateSubscriptionPlanDetails(currentPlan: SettingViewModel.PlanModel?) {
        val model = currentPlan?.subscriptionModel?.subscriptionDetails
        binding.apply {
            // Null plan fields default to an empty string or 0L before the plan name is looked up.
            planName.text = SubscriptionConstants.getPlanName(model?.licenseType ?: "", model?.planName ?: "", model?.planType
                ?: 0L)
            // A null plan counts as inactive and takes the expired branch.
            if (currentPlan?.subscriptionModel?.subscriptionDetails?.isActive ?: false) {
                binding.chevronImageView.visible()
                val builder = StringBuilder()
                // Builds text of the form "utilized/total " from both counts formatted through the
                // context.
                builder.append(model?.utilizedContactsCount.toString().getFormattedString(requireContext())).append('/')
                builder.append(model?.totalContactsCount.toString().getFormattedString(requireContext())).append(' ')
                val spannableString = SpannableString(builder.toString())
                // The second value returned for "/" is used as the end of a span that starts at 0,
                // so the font below applies to the leading part of the text up to that position.
                val utilizedValue = spannableString.toString().getStartAndEndForSpannableString("/").second
                // Both non-null assertions throw if the caption_medium font or its typeface cannot
                // be loaded.
                val typeface: Typeface? = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.caption_medium, requireContext())!!.typeface
                spannableString.setSpan(TypefaceSpan(typeface!!), 0, utilizedValue, 0)
                // The card color comes from the usage ratio; missing counts are treated as 0,
                // which gives green.
                planCardView.setCardBackgroundColor(resources.getColor(getColorForCurrentCount(model?.utilizedContactsCount ?: 0, model?.totalContactsCount ?: 0)))
                planCounr.text = spannableString
                planUiShimmerLayout.gone()
                planContent.visible()
                planCardView.visible()
                // The plan is stored and any earlier error state cleared before the listener runs,
                // so the next screen sees only the current plan.
                planUICardView.setOnClickListener {
                    subscriptionSharedViewModel.currentSubscriptionModel = currentPlan
                    subscriptionSharedViewModel.emptyStateData = null
                    settingsListener.onAccountInformationClicked()
                }
            } else {
                // Inactive plans hide the shimmer and show the expired content; no click listener
                // is set in this branch.
                planUiShimmerLayout.gone()
                expiredContent.visible()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement SettingsListener.
        settingsListener = requireActivity() as SettingsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // transparent status bar
        requireActivity().window.setStatusBarColor(Color.TRANSPARENT)
        // Required for onNotificationChanged to receive events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only the first time; later calls return the same root view.
        if (_binding == null) {
            isViewCreated = true
            _binding = FragmentSettings2Binding.inflate(inflater, container, false)
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationChanged(event: OnNotificationChangedEvent) {
        // Re-reads the registration flag and the system notification setting, so the row matches
        // any change made elsewhere.
        setPushNotificationData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setCurrentValues()
        setListeners()
        fetchCurrentSubscription()
        setObservers()
        // The photo is fetched only when none is cached in the activity-scoped model. Success
        // stores the bitmap and failure stores null, and the observer then shows it or the
        // placeholder.
        if (moreViewModel.userImage.value == null) {
            AuthProvider.loadUserPhoto(requireContext(), { moreViewModel.userImage.value = it }) { moreViewModel.userImage.value = null }
        }
    }


    /**
     * Navigate to [LoginFragment]
     */
    fun openLauncherActivity() {
        findNavController().navigate(NavGraphDirections.toLoginFragment())
    }

    override fun setInsets() {
        super.setInsets()
        binding.settingsCoordinatorLayout.run {
            // Applies the top system inset to the app bar and the bottom inset to the scroll view,
            // keeping their other padding as it was.
            doOnApplyWindowInsets { _, windowInsets ->
                binding.settingsMainAppBarLayout.setPadding(binding.settingsMainAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop, binding.settingsMainAppBarLayout.paddingRight, binding.settingsMainAppBarLayout.paddingBottom)
                binding.settingsScrollView.setPadding(binding.settingsScrollView.paddingLeft, binding.settingsScrollView.paddingTop, binding.settingsScrollView.paddingRight, windowInsets.systemWindowInsetBottom)
            }
        }
    }

    /**
     * Method used to perform signout action.
     *
     * During sign out
     * - Dialog will be shown to ask user confirmation
     * - Once user clicks ok then UI changes to Progressbar showing signing out is in progress
     * - If signing out fails, a toast will be shown and the settings are shown again
     */
    fun signOut() {
        LogHelper.write(LogType.INFO, "Sign Out initiated")
        // The network is checked before the confirmation dialog, so no dialog appears while
        // offline.
        if (!hasActiveNetwork()) {
            Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_LONG).show()
            return
        }
        // One listener serves both buttons. Only the positive button starts the logout, and the
        // dialog is dismissed for either button.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // The settings content stays hidden behind the progress bar until one of the
                    // logout callbacks runs.
                    binding.settingsScrollView.isVisible = false
                    binding.progressBar.isVisible = true
                    IAMOAuth2SDK.getInstance(requireContext()).logout({
                        // On success the preferences are reset for sign-out, and the settings view
                        // is not shown again here.
                        userPrefs.resetPreference(isSignOut = true)
                        LogHelper.write(LogType.INFO, "Sign Out completed — sharedpreference cleared")
                    }, {
                        // On failure the settings content is shown again and the progress bar
                        // hidden, so the user can retry.
                        Toast.makeText(requireContext(), requireContext().getString(R.string.sign_out_failed), Toast.LENGTH_LONG).show()
                        binding.settingsScrollView.isVisible = true
                        binding.progressBar.isVisible = false
                    })
                }
            }
            dialog.dismiss()
        }
        showMaterialDialog() {
            setTitle(R.string.action_sign_out)
            setMessage(R.string.sign_out_clear_data)
            setPositiveButton(R.string.action_sign_out, listener)
            setNegativeButton(R.string.action_cancel, listener)
        }
    }

    /**
     * Implemented by the hosting activity, which handles navigation for each row and for
     * subscription updates.
     */
    interface SettingsListener {
        fun onPortalClicked()
        fun onWorkspaceClicked()
        fun onUpdateSubscription()
        fun onAccountInformationClicked()
        fun onAppearanceClicked()
        fun onAboutClicked()
        fun onPrivacyClicked()
        fun onAcknowledgementClicked()
        fun onNotificationClicked()
    }

    /**
     * Loads the current subscription and updates the plan card; with [toUpdate] the listener is notified as well.
     */
    fun fetchCurrentSubscription(toUpdate: Boolean = false) {
        // Runs in the fragment's lifecycle scope, so the load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            delay(200.milliseconds)
            // If the global portal id is unset, it is restored from preferences. An empty stored
            // id ends the coroutine, leaving the shimmer visible.
            if (!Globals.isPortalIdInitialized()) {

                userPrefs.getString("portal_id").apply {
                    if (isEmpty()) return@launch
                    Globals.portalId = this
                }
            }
            settingViewModel.getSubscriptionDetail(Globals.portalId, Globals.workspaceId).apply {
                when (this) {
                    is DataState.Success -> {
                        // The card is always refreshed. With toUpdate the shared model is also
                        // filled and the listener notified straight away.
                        updateSubscriptionPlanDetails(data)
                        if (toUpdate) {
                            subscriptionSharedViewModel.currentSubscriptionModel = data
                            subscriptionSharedViewModel.emptyStateData = null
                            settingsListener.onUpdateSubscription()
                        }
                    }
                    is DataState.Error -> {
                        // On error the shimmer and card are hidden and the plan cleared. The error
                        // is wrapped as retryable empty-state data for the account screen.
                        binding.planUiShimmerLayout.gone()
                        binding.planCardView.gone()
                        binding.chevronImageView.visible()
                        subscriptionSharedViewModel.currentSubscriptionModel = null
                        val data = EmptyStateData(this.title, errorDescription = this.message, icon = this.icon, isRetryRequired = true)
                        // Tapping the plan area opens the account screen with the error state in
                        // place of a plan.
                        binding.planUICardView.setOnClickListener {
                            subscriptionSharedViewModel.currentSubscriptionModel = null
                            subscriptionSharedViewModel.emptyStateData = data
                            settingsListener.onAccountInformationClicked()
                        }
                        // With toUpdate the error is published and the listener notified without
                        // waiting for a tap.
                        if (toUpdate) {
                            subscriptionSharedViewModel.emptyStateData = data
                            settingsListener.onUpdateSubscription()
                        }
                    }
                }
            }
        }
    }
}
