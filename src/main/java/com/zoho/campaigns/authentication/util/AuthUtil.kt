/*
 * Holds sign-out and post-sign-out navigation helpers. signOut runs the SignOut use case through
 * the given handler and tells the view in both outcomes. openLoginPage and openInitializePage both
 * clear notifications, start the current login activity class and finish the calling activity.
 * openLoginPage also clears the app lock and dynamic shortcuts and always starts a fresh task,
 * while openInitializePage lets the caller choose the extra and whether the task is cleared.
 */
package com.zoho.campaigns.authentication.util

import android.content.Intent
import android.content.pm.ShortcutManager
import androidx.fragment.app.FragmentActivity
import com.zoho.applock.AppLock
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.settings.applock.CampaignAppLockListener
import com.zoho.campaigns.settings.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.PushNotificationUtil

 /**
 * This class holds utility methods related to Auth.
 */
object AuthUtil {

    const val FROM_RESET_ACTION = "fromResetAction"

    /**
    performs sign out operation and informs the view through the callback
     on success or failure
     */
    fun signOut(useCaseHandler: UseCaseHandler, signOut: SignOut, view: BaseView?){
        // The view gets signOut(false) on both success and error, so callers cannot tell the two
        // outcomes apart from this call.
        useCaseHandler.execute(signOut, SignOut.RequestValue(), object : BaseUseCaseCallback<SignOut.ResponseValue>(){
            override fun onSuccess(response: SignOut.ResponseValue) {
                view?.signOut(false)
            }

            override fun onError(appError: AppError) {
                // The base callback's error handling runs first, and the view is told only after
                // it.
                super.onError(appError)
                view?.signOut(false)
            }
        })
    }

    fun openLoginPage(activity:FragmentActivity, isManuallySignedOut:Boolean = false) {
        // Clears the app lock state for the signed-out user before any navigation.
        AppLock.getInstance(BaseApplication.baseApplication, CampaignAppLockListener(activity), CampaignAppLockThemeManager(activity), R.mipmap.ic_launcher_logolinism).clearAppLockForUserSignOut()
        activity.let{
            PushNotificationUtil.newInstance(it).clearAllNotifications()
            activity.getSystemService(ShortcutManager::class.java)?.removeAllDynamicShortcuts()
            val intent = Intent(it, AppUtil.getCurrentLoginActivityClass(activity))
            // CLEAR_TASK only works together with NEW_TASK, so the existing back stack is dropped
            // and the login screen becomes the task root.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("is_manually_signed_out", isManuallySignedOut)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * With the default resetKey, the extra "is_reset_app"=true is added. Passing null sends no
     * extra.
     */
    fun openInitializePage(activity: FragmentActivity, clearTask:Boolean = true, resetKey:String? = "is_reset_app") {
        activity.let {
            PushNotificationUtil.newInstance(it).clearAllNotifications()
            val intent = Intent(it, AppUtil.getCurrentLoginActivityClass(activity))
            if (resetKey != null) {
                intent.putExtra(resetKey, true)
            }
            // With clearTask false, the back stack is kept and only this activity is removed by
            // finish().
            if(clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
