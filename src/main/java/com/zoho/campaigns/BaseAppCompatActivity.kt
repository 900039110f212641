/*
 * Base activity whose onCreate locks orientation for the device type and resumes push listening.
 * It also sets the desk portal SDK theme to match the app's dark or light state and colours the
 * status bar. onPortalSwitch is an EventBus subscriber that clears preferences, runs the ResetApp
 * use case and reopens the initialize page, tagged with the kind of switch.
 */
package com.zoho.campaigns

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.settings.PortalSwitchEvent
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager

import org.greenrobot.eventbus.Subscribe

open class BaseAppCompatActivity : AppCompatActivity() {

    var shouldEnableFlagNotTouchable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = AppUtil.getOrientationBasedOnDevice(this)
        PushProvider.instance.resumePushListeningService(this)
        // Relies on ASAPInstanceProvider.init having already run, because setTheme uses its
        // lateinit SDK instance.
        setThemeResources()
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorSurfaceWithElevation2dp)
    }

    private fun setThemeResources() {
        if (AppThemeHelper.isDarkTheme()) {
            ASAPInstanceProvider.setTheme(R.style.ASAPDarkTheme)
        } else {
            ASAPInstanceProvider.setTheme(R.style.ASAPLightTheme)
        }
    }

    /**
     * EventBus delivers PortalSwitchEvent here only while this instance is registered on a bus.
     */
    @Subscribe
    fun onPortalSwitch(onPortalSwitchEvent: PortalSwitchEvent) {
        val context = this
        // Preferences are reset first, before the ResetApp use case runs and the initialize page
        // opens.
        SharedPreferenceManager.resetPref(context, true)

        val useCaseHandler = Injection.provideUseCaseHandler()
        // A null callback is passed, so the outcome of ResetApp is not observed here.
        useCaseHandler.execute(
            Injection.provideResetApp(context),
            ResetApp.RequestValue(),
            null
        )

        // The extra string tells the initialize page whether the switch was of a workspace or of a
        // portal.
        AuthUtil.openInitializePage(
            this,
            false,
            if (onPortalSwitchEvent.isWorkspaceSwitched) "is_workspace_switched" else "is_portal_switched"
        )
    }

    private fun setFeedbackComponentTheme() {
    }
}
