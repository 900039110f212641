/*
 * Handles app-lock callbacks. Forgot-PIN and max-attempts both go to signOut. Passcode on, off and
 * change are each logged as an analytics event. Every other callback is left empty and does
 * nothing.
 */
package com.zoho.campaigns.settings.applock

import android.content.Context
import android.content.Intent

import com.zoho.applock.AppLockListener
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity

class CampaignAppLockListener(val context : Context) : AppLockListener {
    override fun durationStatus(duration: Int) {

    }

    override fun successAttempt(attempt: Int) {

    }

    override fun forgotPin(status: Int) {
        signOut()
    }

    override fun maxAttemptsReached(status: Int) {
        signOut()
    }

    override fun fingerprintOn() {

    }

    override fun fingerprintOff() {

    }

    override fun passcodeOn() {
        AppticsEvents.addEvent(ZAEvents.Settings.Passcode_On)
    }

    override fun passcodeOff() {
        AppticsEvents.addEvent(ZAEvents.Settings.Passcode_Off)
    }

    override fun passcodeChange() {
        AppticsEvents.addEvent(ZAEvents.Settings.Passcode_Change)
    }

    override fun passcodeOnboardOn() {

    }

    /**
     * Logs the passcode sign-out event before launching SignOutActivity. NEW_TASK allows the
     * launch from a context that is not an Activity. CLEAR_TASK empties the existing task, so the
     * back stack is cleared before the sign-out screen opens.
     */
    fun signOut() {
        AppticsEvents.addEvent(ZAEvents.Settings.Passcode_Signout)
        val intent = Intent(context, SignOutActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
