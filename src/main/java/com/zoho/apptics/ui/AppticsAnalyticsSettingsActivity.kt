/*
 * Shows a settings screen where the user turns sharing of a user id, crash reports, usage
 * statistics and logs on or off. The screen's locale comes from AppticsModule, both by wrapping
 * the base context and by overriding the configuration. onCreate chooses a theme, inflates the
 * layout and gets a SettingViewModel built from settingAction. It then binds the view model's
 * observable visibility and checked states to the views. Each switch's change listener goes
 * through a companion function to a view model update method, so viewModel must be assigned before
 * any listener is attached.
 */
package com.zoho.apptics.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.color.DynamicColors
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.isDarkModeEnabled

internal class AppticsAnalyticsSettingsActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate; the companion handlers read it, so a switch event before that
     * assignment would throw.
     */
    lateinit var viewModel: SettingViewModel
    /**
     * Only read when the view model factory runs in onCreate, so a replacement must be set before
     * then; ViewModelProvider reuses an existing view model for this activity and skips the
     * factory.
     */
    var settingAction: SettingAction = SettingActionImpl()

    /**
     * These lazy lookups first run inside the observers, after setContentView, so the views exist
     * by then.
     */
    private val userIdSwitch by lazy { findViewById<AppCompatCheckBox>(R.id.share_email_switch) }
    private val crashTrackingSwitch by lazy { findViewById<SwitchCompat>(R.id.share_crash_switch) }
    private val usageTrackingSwitch by lazy { findViewById<SwitchCompat>(R.id.share_stats_switch) }
    private val crashUIGroup: Group by lazy { findViewById(R.id.crash_group) }
    private val userUIGroup: Group by lazy { findViewById(R.id.user_stats_group) }
    private val logsSwitch: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.share_logs_switch) }
    private val logsUIGroup: Group by lazy { findViewById(R.id.logs_group) }


    /**
     * When AppticsModule.locale is null the configuration passes through unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val newLocale = AppticsModule.locale
        if (newLocale != null) {
            overrideConfiguration.locale = newLocale
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // A value of 0 means the host gave no theme, so the built-in theme is used and light
        // status-bar styling is turned off.
        val themeRes = AppticsModule.themeRes
        if (themeRes != 0) {
            setTheme(themeRes)
            // Dynamic colors are only applied on top of a host-supplied theme.
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this)
            }
        } else {
            setTheme(R.style.AppticsSettingsTheme)
            // Writes shared module state that is read a few lines later for the status-bar
            // appearance.
            AppticsModule.statusBarAppearance = false
        }

        // setTheme runs before super.onCreate and setContentView so the inflated views pick up the
        // chosen theme.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_analytics_settings)

        viewModel = ViewModelProvider(
            this,
            SettingViewModelFactory(settingAction)
        )[SettingViewModel::class.java]

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarBackButton = findViewById<ImageView>(R.id.toolbar_back_action)
        val rootView = findViewById<View>(R.id.root_view)
        // Reports the current dark-mode state to the registered listener, if there is one, each
        // time the screen is created.
        AppticsSettings.themeDarkModeListener?.onDarkModeChanged(isDarkModeEnabled())

        val windowInsetsController = WindowInsetsControllerCompat(window, rootView)

        windowInsetsController.isAppearanceLightStatusBars = AppticsModule.statusBarAppearance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The navigation bar draws no contrast scrim over the edge-to-edge content.
            window.isNavigationBarContrastEnforced = false
        }

        // The root view is padded for the navigation bar, the toolbar for the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Top padding is kept as is because the toolbar listener handles the status bar;
            // returning the insets unconsumed lets child views still receive them.
            view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
            windowInsets
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
            windowInsets
        }

        toolbarBackButton.setOnClickListener {
            finish()
        }

        setSupportActionBar(toolbar)
        // setSupportActionBar on the line above supplies the action bar read here.
        supportActionBar!!.setHomeButtonEnabled(true)
        // Observers are tied to this activity's lifecycle and deliver the current value once it is
        // active.
        viewModel.crashUIGroupVisibility.observe(this) {
            crashUIGroup.visibility = it
        }
        viewModel.userUIGroupVisibility.observe(this) {
            userUIGroup.visibility = it
        }
        viewModel.logsUIGroupVisibility.observe(this) {
            logsUIGroup.visibility = it
        }
        // setChecked notifies the change listener whenever the checked state actually changes, so
        // a value pushed here after the listeners are attached is passed back to the view model.
        viewModel.userIdSwitchState.observe(this) {
            userIdSwitch.setChecked(it)
        }
        viewModel.crashTrackingSwitchState.observe(this) {
            crashTrackingSwitch.setChecked(it)
        }
        viewModel.usageTrackingSwitchState.observe(this) {
            usageTrackingSwitch.setChecked(it)
        }

        viewModel.logsSwitchState.observe(this) {
            logsSwitch.setChecked(it)
        }

        // Listeners are attached after the view model exists; the button argument is passed along
        // but never read by the handlers.
        userIdSwitch.setOnCheckedChangeListener { b, c -> onUserIdSwitchChanged(this, b, c) }
        crashTrackingSwitch.setOnCheckedChangeListener { b, c -> onCrashTrackingSwitchChanged(this, b, c) }
        usageTrackingSwitch.setOnCheckedChangeListener { b, c -> onUsageTrackingSwitchChanged(this, b, c) }
        logsSwitch.setOnCheckedChangeListener { b, c -> onLogsSwitchChanged(this, b, c) }
    }

    /**
     * Handlers take the activity explicitly and only forward isChecked to the view model.
     */
    companion object {
        @JvmStatic
        fun onUserIdSwitchChanged(activity: AppticsAnalyticsSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
            activity.viewModel.updateUserIdSwitchState(
                isChecked
            )
        }

        @JvmStatic
        fun onCrashTrackingSwitchChanged(activity: AppticsAnalyticsSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
            activity.viewModel.updateCrashTrackingSwitchState(
                isChecked
            )
        }

        @JvmStatic
        fun onUsageTrackingSwitchChanged(activity: AppticsAnalyticsSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
            // The usage-statistics switch feeds updateTrackingState.
            activity.viewModel.updateTrackingState(isChecked)
        }

        @JvmStatic
        fun onLogsSwitchChanged(activity: AppticsAnalyticsSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
            // The logs switch enables or disables remote logging directly through the view model.
            activity.viewModel.setRemoteLoggerEnabled(isChecked)
        }
    }
}
