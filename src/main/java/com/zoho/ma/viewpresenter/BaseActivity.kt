/*
 * Serves as the shared base for activities. It locks the screen to portrait and reacts to three
 * EventBus events: session expiry, a restart at MainActivity, and inactive-user status. The
 * @Subscribe methods run only while an instance is registered with EventBus. On session expiry,
 * the IAM SDK's checkAndLogout is handed a SessionExpiredLogoutCallback, which later calls
 * openNewMainActivity on this same activity.
 */
package com.zoho.ma.viewpresenter

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.ma.R
import com.zoho.ma.event.InactiveUserEvent
import com.zoho.ma.event.OpenNewMainActivityEvent
import com.zoho.ma.event.SessionExpiredEvent
import com.zoho.ma.ktextensions.logout
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.ktextensions.showMaterialDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

open class BaseActivity : AppCompatActivity() {

    /**
     * Koin resolves this by qualifier when the activity is constructed. The named
     * SharedPreferences must therefore already be in the Koin graph, or creating any subclass
     * fails. SessionExpiredLogoutCallback also resets it.
     */
    val preference: SharedPreferences = get(
        named("com.zoho.campaigns_preferences")
    )

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sensor portrait allows both upright and upside-down portrait but never landscape. The
        // lint suppression covers locking orientation in code.
        requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(sessionExpired: SessionExpiredEvent) {
        // The work runs in lifecycleScope, which is cancelled when the activity is destroyed. If
        // there is no current user, the coroutine returns without checking or logging out.
        lifecycleScope.launch {
            val sdkInstance = IAMOAuth2SDK.getInstance(this@BaseActivity)
            val currentUser: UserData = sdkInstance.getCurrentUser() ?: return@launch
            sdkInstance.checkAndLogout(currentUser, ForceTokenReason.INVALID_OAUTH_TOKEN, SessionExpiredLogoutCallback(activity = this@BaseActivity))
        }

    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     * SessionExpiredLogoutCallback also calls it directly. The new-task and clear-task flags
     * remove every activity in the current task, so MainActivity starts alone.
     */
    @Subscribe
    fun openNewMainActivity(openNewMainActivityEvent: OpenNewMainActivityEvent) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Perform the animation
        val options: ActivityOptions = ActivityOptions.makeCustomAnimation(
            this, R.anim.fragment_enter_animation, R.anim.fragment_exit_animation
        )
        startActivity(intent, options.toBundle())
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inActiveUser(inactiveUserEvent: InactiveUserEvent) {
        // The dialog below cannot be cancelled, so this sign-out button is its only way out.
        // Preferences are reset in the first logout callback, and the second callback is empty.
        val callback = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            IAMOAuth2SDK.getInstance(this@BaseActivity).logout({
                preference.resetPreference(isSignOut = true)
            }, {})
        }
        showMaterialDialog {
            setTitle(getString(R.string.you_are_marked_as_inactive_user_in_this_organization))
            setPositiveButton(getString(R.string.action_sign_out), callback)
            setCancelable(false)
        }
    }
}
