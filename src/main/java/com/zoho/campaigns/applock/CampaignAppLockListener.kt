/*
 * Reacts to app-lock events by signing the user out when the PIN is forgotten or the maximum
 * number of attempts is reached. Every other event, including the status and attempt values passed
 * in, is ignored.
 */
package com.zoho.campaigns.applock

import android.content.Context

import com.zoho.applock.AppLockListener
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.util.AppUtil

class CampaignAppLockListener(val context: Context) : AppLockListener {
    override fun forgotPin(status: Int) {
        signOut()
    }

    override fun successAttempt(attempt: Int) {
    }

    override fun maxAttemptsReached(status: Int) {
        signOut()
    }

    override fun passcodeChange() {
    }

    override fun passcodeOn() {
    }

    override fun passcodeOnboardOn() {
    }

    override fun passcodeOff() {
    }

    override fun fingerprintOff() {
    }

    override fun fingerprintOn() {
    }

    override fun durationStatus(duration: Int) {
    }

    /**
     * Post-sign-out procedures run on both success and failure, so the local cleanup happens
     * whichever way the sign-out ends.
     */
    fun signOut(){
        AuthProvider.newInstance(BaseApplication.baseApplication).signOut(object :
            AuthProvider.OnSignOutListener {
            override fun onSignOutSuccessful() {
                AppUtil.performPostSignOutProcedures()
            }

            override fun onSignOutFailed() {
                AppUtil.performPostSignOutProcedures()
            }
        })
    }

}
