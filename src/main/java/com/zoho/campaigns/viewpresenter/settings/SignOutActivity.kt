/*
 * Runs the sign-out sequence behind an activity that starts in a cleared task. In the normal flow
 * with a stored push status of 0, it first deregisters through SignOutViewModel and waits for its
 * LiveData before logging out of the account SDK. Other normal-flow cases log out directly, and
 * the non-normal flow skips logout. Every path ends in clearAllData, which wipes local state,
 * widgets, notifications and shortcuts. The launcher activity then opens no sooner than
 * MIN_SHOW_TIME after onCreate. startTime holds the onCreate uptime, and -1 means no wait applies.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.app.ProgressDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.applock.AppLock
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.CommonNetworkErrorHandler
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.remote.AppUrlService
import com.zoho.campaigns.databinding.ActivitySignOutBinding
import com.zoho.campaigns.settings.applock.CampaignAppLockListener
import com.zoho.campaigns.settings.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.PushNotificationUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.widget.campaignreport.CampaignReportWidgetProvider
import com.zoho.campaigns.widget.lastsentcampaign.LastSentCampaignWidgetProvider

class SignOutActivity : AppCompatActivity() {

    companion object {
        const val IS_NORMAL_LOGOUT_FLOW = "is_normal_logout_flow"
        const val LAST_SENT_CAMPAIGN_WIDGET = "lastSentCampaignWidget"
        const val SINGLE_CAMPAIGN_WIDGET = "singleCampaignWidget"
        private const val MIN_SHOW_TIME = 2000L
        /**
         * CLEAR_TASK together with NEW_TASK removes the existing activities, so the signed-in
         * screens are gone from the back stack.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, SignOutActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            return intent
        }
    }

    private lateinit var binding: ActivitySignOutBinding
    private var progressDialog: ProgressDialog? = null
    private lateinit var signOutViewModel:SignOutViewModel
    private lateinit var sharedPreferences : SharedPreferences
    private var startTime = -1L

    /**
     * Any emitted value continues to performSignOut, so a deregistration result of any kind never
     * blocks sign-out.
     */
    private val deRegisterObserverActivity = Observer<Int> {
        performSignOut()
    }

    /**
     * Posted by clearAllData while the minimum display time has not yet passed. Resetting
     * startTime marks the wait as finished.
     */
    private val delayedOpenLogin = Runnable {
        openLauncherActivity()
        startTime = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivitySignOutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        startTime = SystemClock.uptimeMillis()
        sharedPreferences = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication)
        // With no extras the flow defaults to normal. If extras exist but lack the key,
        // Bundle.getBoolean returns false and the non-normal path runs.
        val isNormalLogOutFlow = intent?.extras?.getBoolean(IS_NORMAL_LOGOUT_FLOW) ?: true
        DebugUtil.logD("SIGN_OUT : onCreate : $isNormalLogOutFlow")

        signOutViewModel =
            Injection.provideSignOutViewModel(this)
        // This holds the stored push registration status. Only 0 triggers deregistration, and a
        // missing key reads as 1, which leads straight to performSignOut.
        val instID = sharedPreferences.getInt("push_notification_registration_status", 1)
        if(isNormalLogOutFlow){
            if (instID == 0){
                signOutViewModel.initView()
                // The observer is attached before deregistration starts so the result cannot be
                // missed, and it is tied to this activity's lifecycle.
                signOutViewModel.getDeRegisterLiveDataActivity().observe(this,deRegisterObserverActivity)
                signOutViewModel.deRegisterPushNotification()
            }
            else
                performSignOut()

        }else{
            // This path does no account logout and only clears local data.
            clearAppLock()
            DebugUtil.logD("SIGN_OUT : onCreate")
            clearAllData()
        }
    }


    /**
     * Cleanup runs on both logout success and failure, so local data is wiped even if removing the
     * account fails.
     */
    private fun performSignOut(){
        DebugUtil.logD("SIGN_OUT : performSignOut")
        val iamoAuth2SDK = IAMOAuth2SDK.getInstance(this)
        val isUserSignedIn = iamoAuth2SDK.isUserSignedIn
        // When no user is signed in, account logout is skipped and only the local cleanup runs.
        if (isUserSignedIn && iamoAuth2SDK.currentUser != null) {
            IAMOAuth2SDK.getInstance(this)
                .logoutAndRemoveCurrentUser(object: IAMOAuth2SDK.OnLogoutListener{
                    override fun onLogoutSuccess() {
                        DebugUtil.logD("SIGN_OUT : onLogoutSuccess")
                        clearAppLock()
                        clearAllData()
                    }
                    override fun onLogoutFailed() {
                        DebugUtil.logD("SIGN_OUT : onLogoutFailed")
                        clearAppLock()
                        clearAllData()
                    }
                })
        } else {
            DebugUtil.logD("User not signed in")
            clearAppLock()
            clearAllData()
        }
    }

    private fun clearAllData(){
        DebugUtil.logD("SIGN_OUT : clearAllData")
        AppticsHelper.removeUser(this)
        // Campaign report widgets get the "widgetSignOut" action; last-sent-campaign widgets get an update.
        resetWidgets(SINGLE_CAMPAIGN_WIDGET)
        resetWidgets(LAST_SENT_CAMPAIGN_WIDGET)
        AppUrlService.clearUrlCache()
        AppDatabaseService.init(contentResolver).resetApp()
        SharedPreferenceManager.resetPref(this)
        PushNotificationUtil.newInstance(this).clearAllNotifications()
        removeAllShortcuts()
        // Keep the sign-out screen visible for at least MIN_SHOW_TIME
        val currentTime = SystemClock.uptimeMillis()
        // Example: onCreate at uptime 10000 and cleanup at 10500 gives showTime 500, so the
        // launcher opens 1500 ms later. At 12000 or later, or with startTime -1, it opens at once.
        val showTime = currentTime-startTime
        if(startTime == -1L || showTime>=MIN_SHOW_TIME) {
            openLauncherActivity()
            startTime=-1L
        } else
            Handler().postDelayed(delayedOpenLogin,(MIN_SHOW_TIME-showTime))
    }

    /**
     * Sends one explicit broadcast per placed widget of the chosen provider, carrying
     * getUpdateAction's value in an extra keyed by ACTION_APPWIDGET_UPDATE. Any name other than
     * LAST_SENT_CAMPAIGN_WIDGET selects CampaignReportWidgetProvider, and with no placed widgets
     * nothing is sent.
     */
    private fun resetWidgets(providerName: String) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val provider = ComponentName(
            this,
            if (providerName == LAST_SENT_CAMPAIGN_WIDGET)
                LastSentCampaignWidgetProvider::class.java
            else
                CampaignReportWidgetProvider::class.java
        )
        val appWidgetIds = appWidgetManager.getAppWidgetIds(provider)
        for (appWidgetId in appWidgetIds) {
            val intent = Intent()
            // Explicit, so the provider's manifest receiver gets it on current Android.
            intent.component = provider
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.ACTION_APPWIDGET_UPDATE, getUpdateAction(providerName))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The last-sent-campaign provider only updates for ids in EXTRA_APPWIDGET_IDS.
            if (providerName == LAST_SENT_CAMPAIGN_WIDGET)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            sendBroadcast(intent)
        }
    }

    /**
     * Only LAST_SENT_CAMPAIGN_WIDGET maps to the standard update action, and every other name maps
     * to widgetSignOut.
     */
    private fun getUpdateAction(providerName: String): String {
        return if (providerName == LAST_SENT_CAMPAIGN_WIDGET) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE
        } else {
            "widgetSignOut"
        }
    }

    /**
     * Builds the AppLock instance from the application, the app's lock listener, theme manager and
     * launcher icon, then clears its stored lock data.
     */
    private fun clearAppLock(){
        AppLock.getInstance(BaseApplication.baseApplication,
            CampaignAppLockListener(this),
            CampaignAppLockThemeManager(this),
            R.mipmap.ic_launcher_logolinism
        ).clearAllAppLockData()
    }

    private fun removeAllShortcuts(){
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        // The safe call covers getSystemService returning null when the service is unavailable.
        shortcutManager?.removeAllDynamicShortcuts()
    }

    private fun openLauncherActivity(){
        DebugUtil.logD("SIGN_OUT : openLauncherActivity")
        // Reached once per sign-out, either directly from clearAllData or later through
        // delayedOpenLogin. The view model's event bus is cleared before the new task starts.
        signOutViewModel.clearEventBus()
        val launcherActivity = AppUtil.getCurrentLauncherClass(this)
        val intent = Intent(this, launcherActivity)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        intent.putExtra("is_manually_signed_out", true)
        startActivity(intent)
        CommonNetworkErrorHandler.onSignOutCompleted()
        finish()
    }

}
