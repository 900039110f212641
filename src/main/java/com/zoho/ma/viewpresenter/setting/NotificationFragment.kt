/*
 * Hosts a Compose notification-settings screen inside a view-binding layout, with a single toggle
 * or a warning banner. A tap on the toggle goes through onCheckedChange. It checks internet access
 * first, then either unregisters or, depending on API level and the POST_NOTIFICATIONS permission,
 * registers or asks for the permission. A denied permission leads to a dialog and then to the
 * system notification settings, whose launcher re-reads device status when the user returns. The
 * deviceNotificationsEnabled state is refreshed in onViewCreated, onResume and that launcher, and
 * is read together with the view model's notificationState and loadingState during composition.
 */
package com.zoho.ma.viewpresenter.setting

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentNotificationBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Suppresses deprecation warnings for the whole class, which covers reads such as
 * systemWindowInsetTop and systemWindowInsetBottom in setInsets.
 */
@Suppress("DEPRECATION")
class NotificationFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; onViewCreated and setInsets dereference it, so they must run
     * after onCreateView or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var binding: FragmentNotificationBinding
    /**
     * Resolved lazily through Koin on first access and scoped to this fragment; it owns
     * notificationState, loadingState, toastMessage and the register calls.
     */
    private val viewModel: NotificationViewModel by viewModel()

    /**
     * Tracks whether notifications are allowed for this app at device level.
     * Observed by Compose, so a change recomposes the screen and shows/hides the
     * banner and switch.
     */
    private val deviceNotificationsEnabled = mutableStateOf(true)

    /**
     * Resolved through Koin when the fragment is constructed, because get is called in the
     * property initializer; this file only writes the pending-settings flag to it.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    // ─────────────────────────────────────────────────────────────────────────────
    // Notification Settings Launcher
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Notification Settings launcher.
     * ─────────────────────────────────────────────────────────────────────────────
     * Called every time the user returns from the device Notification Settings screen.
     * Re-reads the device-level notification status so Compose can recompose, and
     * registers when device notifications are on but the app is not registered yet.
     */
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // The activity result is ignored, so this runs however the user leaves the settings
            // page; assigning Compose state here recomposes MakeScreen with the new banner or
            // switch.
            deviceNotificationsEnabled.value =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

            // Registers only when the device now allows notifications and the view model reports
            // not enabled, so returning with notifications already registered triggers no second
            // call. Example: permission was denied, the user enables notifications in settings and
            // comes back; areNotificationsEnabled is true and isNotificationEnabled is false, so
            // register runs.
            if (deviceNotificationsEnabled.value) {
                if (viewModel.isNotificationEnabled().not()) {
                    viewModel.register("register")
                }
            }
        }

    /**
     * Runtime notification permission launcher (Android 13+).
     * ─────────────────────────────────────────────────────────────────────────────
     * Granted → registers for notifications.
     * Denied  → shows a dialog that leads to the system Notification Settings.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission was just granted, so registration proceeds without a further check of
                // device settings.
                viewModel.register("register")
            } else {
                // On denial the user is routed towards system settings, because the runtime
                // request may not be shown again.
                showNotificationSettingsDialog()
            }
        }

    // ─────────────────────────────────────────────────────────────────────────────
    // Private Helpers
    // ─────────────────────────────────────────────────────────────────────────────

    private fun markNotificationDeviceSettingsPending() {
        // The core-ktx edit defaults to commit = false, so the write is applied asynchronously;
        // nothing in this file reads the flag back or clears it.
        userPrefs.edit {
            putBoolean("is_notification_device_settings_pending", true)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Compose UI
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Compose-based screen container.
     * ─────────────────────────────────────────────────────────────────────────────
     * Shows the [NotificationSwitch], or the [DeviceNotificationDisabledBanner] when
     * notifications are on in the app but disabled at device level.
     */
    @Composable
    fun MakeScreen() {
        // The banner shows only when the app state is on and the device blocks notifications.
        // Example: notificationState true with device false gives the banner; any other pair gives
        // the switch. Both .value reads happen during composition, so a change to either state
        // recomposes the screen.
        val showDeviceBanner = viewModel.notificationState.value && !deviceNotificationsEnabled.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.sys_surface_primary), RectangleShape)
                .padding(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This check and the next are exact opposites, so exactly one of the switch and the
            // banner is rendered.
            if (showDeviceBanner.not()) {
                NotificationSwitch(
                    checkedState = viewModel.notificationState,
                    loadingState = viewModel.loadingState
                )
            }
            if (showDeviceBanner) {
                DeviceNotificationDisabledBanner(onSettingsClick = {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        // The settings page opened is the one for this hard-coded package name,
                        // not for whatever requireContext().packageName returns.
                        putExtra(Settings.EXTRA_APP_PACKAGE, "com.zoho.campaigns")
                    }
                    notificationSettingsLauncher.launch(intent)
                })
            }
        }
    }

    /**
     * Warning banner shown when device-level notifications are turned off.
     * ─────────────────────────────────────────────────────────────────────────────
     * No Switch here — the user must flip the toggle inside the system settings
     * page opened by the settings text button.
     */
    @Composable
    fun DeviceNotificationDisabledBanner(onSettingsClick: () -> Unit) {
        // remember computes the text style once for this composable's lifetime in the composition
        // instead of on every recomposition.
        val style = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(
                requireContext(),
                ZohoMarketingGardetiaTextStyle.primary_regular
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.sys_container_primary),
                    shape = RectangleShape
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription means accessibility services skip the icon; the message
            // text carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.warning_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(id = R.color.ref_red_500)
            )
            // weight(1f) lets the message take all remaining width, which pushes the settings text
            // to the row's end.
            Text(
                text = stringResource(id = R.string.enable_device_notifications),
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.sys_content_primary),
                style = style
            )
            // This text is the banner's only interactive element; the click is passed up to
            // MakeScreen, which launches the settings page.
            Text(
                text = stringResource(id = R.string.module_settings),
                modifier = Modifier.clickable { onSettingsClick() },
                color = colorResource(id = R.color.sys_primary_default),
                style = style
            )
        }
    }

    /**
     * Notification toggle row.
     * ─────────────────────────────────────────────────────────────────────────────
     * [loadingState] == true  → CircularProgressIndicator shown instead of the Switch.
     * [checkedState]  == false → Switch rendered as OFF.
     * [checkedState] == true  → Switch rendered as ON.
     * Toggling the Switch calls [onCheckedChange].
     */
    @Composable
    fun NotificationSwitch(
        modifier: Modifier = Modifier,
        checkedState: MutableState<Boolean>,
        loadingState: MutableState<Boolean>
    ) {
        val style = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(
                requireContext(),
                ZohoMarketingGardetiaTextStyle.primary_regular
            )
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.sys_container_primary),
                    shape = RectangleShape
                )
                .padding(16.dp)
                .wrapContentHeight(Alignment.Top),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
                text = stringResource(id = R.string.show_notifications),
                color = colorResource(id = R.color.sys_content_primary),
                style = style
            )

            // While loading, the Switch is removed entirely, so no further toggle can start until
            // the view model clears loadingState.
            if (loadingState.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(32.dp)
                        .height(42.dp)
                        .padding(end = 10.dp),
                    color = colorResource(id = R.color.sys_primary_default),
                    trackColor = colorResource(id = R.color.sys_container_primary)
                )
            } else {
                // The checked value comes only from checkedState, so the switch does not flip on
                // tap; it changes once the view model updates that state.
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = { onCheckedChange() },
                    modifier = Modifier
                        .height(52.dp)
                        .width(32.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(id = R.color.sys_primary_default),
                        checkedTrackColor = colorResource(id = R.color.sys_primary_default),
                        checkedBorderColor = colorResource(id = R.color.sys_toggle_stroke),
                        uncheckedTrackColor = colorResource(id = R.color.sys_toggle_fill),
                        uncheckedBorderColor = colorResource(id = R.color.sys_toggle_stroke)
                    )
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Fragment Lifecycle
    // ─────────────────────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated and setInsets run, since both dereference
        // it.
        binding = FragmentNotificationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on every resume catches changes the user made in system settings outside this
        // screen's launchers, and recomposes the screen when the value differs.
        deviceNotificationsEnabled.value =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before setContent so the first composition already reflects the current device
        // status rather than the default true.
        deviceNotificationsEnabled.value =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()


        binding.notificationComposeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so a destroyed and
            // recreated fragment view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MakeScreen()
            }
        }

        binding.notificationToolbar.setNavigationOnClickListener {
            // Routes the toolbar's navigation icon through the back dispatcher, so any registered
            // back callbacks run as for the system back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Show Toast messages posted by the ViewModel, then clear them.
        viewModel.toastMessage.observe(viewLifecycleOwner) { resId ->
            resId?.let {
                // The resource id overload of makeText is used, so the posted value is a string
                // resource id.
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                // Clearing the value prevents LiveData from redelivering the same message to a new
                // observer, for example after the view is recreated.
                viewModel.toastMessage.value = null
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Actions
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Called when the user taps the notification toggle; runs only with internet.
     * ─────────────────────────────────────────────────────────────────────────────
     * Notifications currently ON  → unregister.
     * Notifications currently OFF:
     *   Android 13+ (TIRAMISU) → register if POST_NOTIFICATIONS is granted,
     *                            otherwise request the runtime permission.
     *   Below Android 13       → register directly.
     */
    fun onCheckedChange() {
        // Nothing below runs unless ifInternetAvailable invokes successBlock.
        ifInternetAvailable(successBlock = {
            // User wants to UNREGISTER — no permission or settings checks needed
            if (viewModel.isNotificationEnabled()) {
                // When notifications are enabled, a tap always means turning them off, so
                // unregistering skips permission and device checks; the return ends the block.
                viewModel.register("unregister")
                return@ifInternetAvailable

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above, registration proceeds directly only if POST_NOTIFICATIONS
                // is already granted.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.register("register")
                } else {
                    // The outcome arrives in notificationPermissionLauncher, which either
                    // registers or shows the settings dialog.
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so no request is
                // made.
                viewModel.register("register")
            }
        })
    }

    /**
     * Shows a dialog when notifications are disabled in the device settings.
     * ─────────────────────────────────────────────────────────────────────────────
     * • Positive button → marks the settings visit as pending and opens the system
     *                     Notification Settings via notificationSettingsLauncher
     * • Negative button → dismisses only; does NOT change any state
     */
    private fun showNotificationSettingsDialog() {
        // One listener serves both buttons; which tells them apart, and dismiss runs for either.
        val dialogListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The flag is written before the app leaves for system settings, so it is already
                // set when the user returns.
                markNotificationDeviceSettingsPending()
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, "com.zoho.campaigns")
                }
                notificationSettingsLauncher.launch(intent)
            }
            dialog.dismiss()
        }

        showMaterialDialog {
            // Back or an outside tap dismisses without calling the listener, so nothing is written
            // or launched.
            setCancelable(true)
            setMessage(getString(R.string.settings_message_notificationDisabledInDevice))
            setPositiveButton(getString(R.string.open_settings), dialogListener)
            setNegativeButton(getString(R.string.action_cancel), dialogListener)
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset goes to the app bar so the toolbar clears the status bar, and the bottom
        // inset goes to the root so content clears the navigation bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets ->
            binding.notificationAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )

            binding.root.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────

    companion object {
        /**
         * Takes no arguments, so the new fragment carries no bundle; all its state comes from the
         * view model and device checks.
         */
        fun newInstance() = NotificationFragment()
    }
}
