/*
 * Shows the privacy and security settings screen and keeps three groups of controls in step with
 * stored or library state. The push notification switch follows an integer status saved in shared
 * preferences. A toggle hands the request to the presenter, a progress bar replaces the switch
 * while the request runs, and every presenter callback redraws the switch from the saved status.
 * The usage, crash and anonymous tracking controls start from the Apptics tracking state, and each
 * change is passed back through AppticsHelper. The app lock row opens the lock settings and its on
 * or off label is refreshed on every resume, while two links open web pages in a custom tab.
 */
package com.zoho.campaigns.settings.securityandprivacy

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.zoho.applock.AppLock
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.applock.CampaignAppLockListener
import com.zoho.campaigns.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.settings.AppticsHelper

class SecurityPrivacyActivity : BaseAppCompatActivity(), SecurityPrivacyContract.View {

    /**
     * Read only for the push notification registration status, through
     * getCurrentPushNotificationStatus.
     */
    private lateinit var prefManager: SharedPreferences
    private var trackWithEmailLayout: LinearLayout? = null
    private lateinit var trackAnonymouslyLayout: LinearLayout
    private var crashReportLayout: LinearLayout? = null
    private lateinit var trackWithEmailSwitch: Switch
    private lateinit var trackAnonymouslyCheckBox: CheckBox
    private lateinit var crashReportSwitch: Switch
    private lateinit var pushNotificationSwitch: Switch
    private lateinit var pushNotificationProgressBar: ProgressBar
    private lateinit var appLock: AppLock
    private lateinit var appLockStatus: TextView
    private lateinit var toolbar: Toolbar
    /**
     * Created and attached in onCreate before setupPushNotificationStatus, which may already call
     * it, and detached in onDestroy.
     */
    private lateinit var presenter: SecurityPrivacyContract.Presenter

    /**
     * The order matters: initViews binds the controls that setupZAnalytics and
     * setupPushNotificationStatus then set, and setupAppLock must assign appLock before onResume
     * reads its status.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_privacy)
        prefManager = SharedPreferenceManager.getSharedPreference(this)
        presenter = Injection.provideSecurityPrivacyPresenter(this)
        presenter.attach(this)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.generalsettings_privacy_label_name)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        initViews()
        setupZAnalytics()
        setupAppLock()
        setupPushNotificationStatus()
    }

    private fun setupPushNotificationStatus() {
        setPushNotificationSwitchState(getCurrentPushNotificationStatus())
        // A saved status of 1 means a request was left in progress, so the register request is
        // sent again and the progress bar stays in place.
        if (getCurrentPushNotificationStatus() == 1) {
            initPushNotificationTask(true)
        }
        // Attached only after the saved state is drawn, so showing the stored value on screen does
        // not itself send a request.
        pushNotificationSwitch.setOnCheckedChangeListener(onCheckedListener)
    }

    /**
     * Kept as a single instance so setPushNotificationSwitchState can detach and reattach this
     * same listener around its own changes to the switch.
     */
    private val onCheckedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
            initPushNotificationTask(p1)
        }
    }

    /**
     * All four callbacks ignore the outcome itself and redraw the switch from whatever status is
     * saved in preferences when the callback arrives.
     */
    override fun registerSuccessful() {
        setPushNotificationSwitchState(getCurrentPushNotificationStatus())
    }

    override fun registerFailed() {
        setPushNotificationSwitchState(getCurrentPushNotificationStatus())
    }

    override fun onDeRegisterSuccessful() {
        setPushNotificationSwitchState(getCurrentPushNotificationStatus())
    }

    override fun onDeRegisterFailed() {
        setPushNotificationSwitchState(getCurrentPushNotificationStatus())
    }

    override fun showErrorSnackBar(resourceId: Int) {
        showSnackBar(findViewById<View>(R.id.container), getString(resourceId))
    }

    override fun signOut(isManuallySignedOut: Boolean) {
        TODO("not implemented")
    }

    override fun showNoNetworkSnackBar() {
        TODO("not implemented")
    }

    override fun showTimeoutSnackBar() {
        TODO("not implemented")
    }

    private fun getCurrentPushNotificationStatus(): Int {
        // With nothing stored, the default is the de-registered constant, so the switch first
        // appears off.
        return prefManager.getInt("push_notification_registration_status", Constants.NotificationStatus.PUSH_NOTIFICATION_DE_REGISTERED)
    }

    // 0: registered, 1: request in progress, 2: de-registered
    private fun setPushNotificationSwitchState(state: Int) {
        when (state) {
            1 -> {
                pushNotificationSwitch.visibility = View.GONE
                pushNotificationProgressBar.visibility = View.VISIBLE
            }
            0 -> {
                pushNotificationSwitch.visibility = View.VISIBLE
                pushNotificationProgressBar.visibility = View.GONE
                // The listener is removed while isChecked is set; otherwise that change would call
                // initPushNotificationTask and send another request. The same applies in the
                // branch for 2.
                pushNotificationSwitch.setOnCheckedChangeListener(null)
                pushNotificationSwitch.isChecked = true
                pushNotificationSwitch.setOnCheckedChangeListener(onCheckedListener)
            }
            2 -> {
                pushNotificationSwitch.visibility = View.VISIBLE
                pushNotificationProgressBar.visibility = View.GONE
                pushNotificationSwitch.setOnCheckedChangeListener(null)
                pushNotificationSwitch.isChecked = false
                pushNotificationSwitch.setOnCheckedChangeListener(onCheckedListener)
            }
        }
    }


    private fun initPushNotificationTask(status: Boolean) {
        if (hasActiveNetwork()) {
            // While a request is in flight, the switch is hidden behind the progress bar, so it
            // cannot be toggled again until a callback restores it. When offline, the toast is
            // shown, the switch is restored from the saved status and no request is made.
            setPushNotificationSwitchState(1)
            if (status) {
                presenter.registerPushNotification()
            } else {
                presenter.deRegisterPushNotification()
            }
        } else {
            Toast.makeText(this, getString(R.string.widget_label_offlineText), Toast.LENGTH_LONG).show()
            // A saved status of 1 cannot be redrawn here, because 1 would leave the progress bar
            // showing with no request running. It is therefore shown as 2, with the switch visible
            // and off. Statuses 0 and 2 are redrawn unchanged.
            setPushNotificationSwitchState(if (getCurrentPushNotificationStatus() == 1) 2 else getCurrentPushNotificationStatus())
        }
    }


    private fun initViews() {

        pushNotificationSwitch = findViewById(R.id.push_notification_switch)
        pushNotificationProgressBar = findViewById(R.id.push_notification_progress)
        val pushNotification : LinearLayout = findViewById(R.id.push_notification)
        // The whole push notification row is hidden when AppUtil.isChinaApp() returns true, and
        // the switch listeners still get set up.
        if (AppUtil.isChinaApp()) {
            pushNotification.gone()
        } else {
            pushNotification.visible()
        }

        trackWithEmailLayout = findViewById(R.id.track_with_email_layout)
        trackAnonymouslyLayout = findViewById(R.id.track_anonymously_layout)
        crashReportLayout = findViewById(R.id.crash_report_layout)

        trackWithEmailSwitch = findViewById(R.id.track_with_email_switch)
        trackAnonymouslyCheckBox = findViewById(R.id.track_anonymously_checkbox)
        crashReportSwitch = findViewById(R.id.crash_report_switch)

        // Each tracking listener passes all three current values in the order usage, crash,
        // anonymous, so updateTrackingState always receives the full state and not just the
        // control that changed.
        trackWithEmailSwitch.setOnCheckedChangeListener { buttonView,
                                                          isChecked ->
            AppticsHelper.updateTrackingState(isChecked, crashReportSwitch.isChecked, trackAnonymouslyCheckBox.isChecked)
            checkAnonymousCheckboxVisibility(); }

        crashReportSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppticsHelper.updateTrackingState(trackWithEmailSwitch.isChecked, isChecked, trackAnonymouslyCheckBox.isChecked)
            checkAnonymousCheckboxVisibility(); }

        trackAnonymouslyCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->

            if (!isChecked) {

                // Only unchecking asks for confirmation. Turning the checkbox back on updates the
                // tracking state straight away in the else branch.
                val alertDialog = AlertDialog.Builder(this@SecurityPrivacyActivity).create()
                alertDialog.setTitle(getString(R.string.notification_title_alert))
                alertDialog.setMessage(getString(R.string.generalsettings_privacy_crashalert_message))
                // Keeps the checkbox unchecked and sends the state with anonymous set to false.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.generalsettings_privacy_crashalert_includeEmailAddress)) { dialog, which ->
                    AppticsHelper.updateTrackingState(trackWithEmailSwitch.isChecked, crashReportSwitch.isChecked, isChecked)
                    dialog.dismiss()
                }
                // Re-checking the checkbox fires this listener again with isChecked true, and that
                // pass stores the anonymous state.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.generalsettings_privacy_tracking_sendAnonymously)) { dialog, which ->
                    trackAnonymouslyCheckBox.isChecked = true
                    dialog?.dismiss()
                }
                // Both flags stop the dialog from being dismissed without a button. This way the
                // unchecked box is always either confirmed or reverted.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()

            } else {
                AppticsHelper.updateTrackingState(trackWithEmailSwitch.isChecked, crashReportSwitch.isChecked, isChecked)
            }
        }
    }

    /**
     * For example, with usage on and crash off, the row stays visible. With both off, there is
     * nothing to send anonymously, so the row is hidden.
     */
    private fun checkAnonymousCheckboxVisibility() {
        if (!trackWithEmailSwitch.isChecked && !crashReportSwitch.isChecked) {
            trackAnonymouslyLayout.visibility = View.GONE
        } else {
            trackAnonymouslyLayout.visibility = View.VISIBLE
        }
    }

    private fun setupZAnalytics() {
        val sharedPreference = SharedPreferenceManager.getSharedPreference(this)
        // The listeners are already attached here, so any assignment that changes a control's
        // state also updates the tracking state and refreshes the anonymous row. If the tracking
        // state is unknown, the controls keep their layout defaults.
        val zAnalyticsUser = AppticsSettings.getTrackingStatus()

        if (zAnalyticsUser != AppticsTrackingState.UNKNOWN) {
            // The controls come from the enum constant's name. A name containing both USAGE and
            // CRASH and ending in WITHOUT_PII checks all three controls, and a name containing
            // only CRASH leaves usage and anonymous unchecked. If the checkbox was checked and is
            // set to false here, its listener opens the confirmation dialog.
            trackWithEmailSwitch.isChecked = zAnalyticsUser.name.contains("USAGE")
            crashReportSwitch.isChecked = zAnalyticsUser.name.contains("CRASH")
            trackAnonymouslyCheckBox.isChecked = zAnalyticsUser.name.endsWith("WITHOUT_PII")

        }
    }

    private fun setupAppLock() {
        // Gets the lock instance with the application object, a listener and a theme manager bound
        // to this activity, and the launcher icon.
        appLock = AppLock.getInstance(
                BaseApplication.baseApplication, CampaignAppLockListener(this), CampaignAppLockThemeManager(this), R.mipmap.ic_logolinism_launcher)
        val passcode = findViewById<LinearLayout>(R.id.applock)
        appLockStatus = findViewById(R.id.applock_status)
        passcode.setOnClickListener {
            // The lock settings open as a separate screen. The status label is therefore refreshed
            // in onResume, which runs again when the user returns from that screen.
            appLock.startSettingsActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // 0: lock off, 1: lock on
        when (appLock.status) {
            0 -> appLockStatus.text = getString(R.string.passcode_settings_off)
            1 -> appLockStatus.text = getString(R.string.passcode_settings_on)
        }
    }

    /**
     * Public with a single View parameter, so it can be bound as a click handler. The host string
     * goes through the auth provider's transformUrl, and the page path is then appended to the
     * result.
     */
    fun onPrivacyPolicyClicked(view: View) {
        openCustomTab(Injection.provideAuthProvider(this).transformUrl("www.vendor.example") + "/privacy.html")
    }

    fun onTermsOfUseClicked(view: View) {
        openCustomTab(Injection.provideAuthProvider(this).transformUrl("www.vendor.example") + "/campaigns/terms.html")
    }

    /**
     * Opens the page in a custom tab, with the toolbar colour set to the app's primary colour.
     */
    private fun openCustomTab(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view that was attached to the presenter in onCreate.
        presenter.detach()
    }

    companion object {
        /**
         * Starts the screen from any FragmentActivity with a plain explicit intent that carries no
         * extras.
         */
        fun startActivity(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, SecurityPrivacyActivity::class.java))
        }
    }
}
