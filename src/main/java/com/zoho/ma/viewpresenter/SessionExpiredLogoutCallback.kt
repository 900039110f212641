/*
 * Receives the IAM SDK's checkAndLogout outcome for an expired session. logoutUser shows an
 * uncancellable session-expired dialog whose OK button restarts at MainActivity through the
 * activity's openNewMainActivity. retainUser only records a non-fatal exception with Apptics and
 * shows nothing.
 */
package com.zoho.ma.viewpresenter

import android.content.DialogInterface
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.ma.R
import com.zoho.ma.event.OpenNewMainActivityEvent
import com.zoho.ma.ktextensions.resetPreference
import com.zoho.ma.ktextensions.showMaterialDialog

class SessionExpiredLogoutCallback(
    private val activity: BaseActivity,
) : CheckAndLogoutCallBack {
    override fun logoutUser() {
        val onPositiveClickListener = DialogInterface.OnClickListener { dialog, _ ->
            activity.openNewMainActivity(OpenNewMainActivityEvent())
            dialog.dismiss()
        }
        activity.showMaterialDialog {
            setTitle(R.string.session_expired)
            setMessage(activity.getString(R.string.looks_like_your_session_has_expired_please_sign_in_to_continue))
            setPositiveButton(activity.getString(R.string.action_ok), onPositiveClickListener)
            setCancelable(false)
        }
        // This reset runs right after the dialog is requested, not when OK is tapped, so the
        // signed-out preferences apply even if the user never presses OK.
        activity.preference.resetPreference(isSignOut = true)
    }

    override fun retainUser(iamToken: IAMToken?) {
        val exception = Exception("Retain User")
        AppticsNonFatals.recordException(exception)
    }
}
