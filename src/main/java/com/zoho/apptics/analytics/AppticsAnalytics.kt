/*
 * Public entry point for analytics: it holds the backing module and the automatic tracking flags,
 * and shows the two consent dialogs. Every engagement, preference and context call is delegated to
 * analyticsModule, which defaults to AnalyticsModuleImpl. Both dialogs share the
 * "dontShowConsentAgain" preference: with dontShowAgain set, a dialog is skipped once that flag is
 * stored, and it stores the flag after showing; resetConsentPref clears it. Consent buttons reach
 * the three onConsent methods through DialogClickListener, which store the chosen
 * AppticsTrackingState in AppticsSettings and then run the caller's callback.
 */
package com.zoho.apptics.analytics

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity

import androidx.appcompat.app.AlertDialog.Builder
import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.runBlocking

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.material.dialog.MaterialAlertDialogBuilder

object AppticsAnalytics {

    /** The older program's start of this module: see Apptics.initFromModule. */
    fun init(application: android.app.Application) = com.zoho.apptics.common.Apptics.initFromModule(application)

    /**
     * A var, so another AnalyticsModule can be set; each delegating call below reads it at call
     * time.
     */
    var analyticsModule: AnalyticsModule = AnalyticsModuleImpl

    /**
     * Read by AnalyticsModuleImpl's lifecycle getters: by default sessions and activities are
     * tracked automatically and fragments are not.
     */
    var automaticSessionsTrackingStatus  = true
    var automaticFragmentTrackingStatus  = false
    var automaticActivityTrackingStatus  = true
    var automaticOutScreenTracking = false

    /**
     * These keys only select the handler in DialogClickListener; the value saved is the matching
     * AppticsTrackingState, not these numbers.
     */
    private const val STATE_USAGE_AND_CRASH_TRACKING_WITH_PII = 0
    private const val STATE_USAGE_AND_CRASH_TRACKING_WITHOUT_PII = 1
    private const val STATE_NO_TRACKING = 2

    internal fun addEngagementData(engagement: AppticsEngagement) {
        analyticsModule.addEngagementData(engagement)
    }

    internal fun getEngagementManager(): EngagementManager {
        return analyticsModule.engagementManager()
    }

    internal fun getAnalyticsPref(): SharedPreferences {
        return analyticsModule.getEngagementPreference()
    }

    fun getContext(): Context {
        return analyticsModule.getEngagementContext()
    }

    /**
     * runBlocking holds the calling thread until the suspending engagementFlush returns.
     */
    fun flush() {
        runBlocking { analyticsModule.engagementFlush() }
    }

    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(activity, AppticsAnalyticsSettingsActivity::class.java))
    }

    @JvmStatic
    @JvmOverloads
    fun showReviewTrackingSettingsPopup(
        activity: Activity,
        onReviewButtonClicked: (() -> Unit)? = null,
        logoRes: Int = -1,
        dontShowAgain: Boolean = false
    ) {
        // The popup is skipped only when dontShowAgain is true and the flag is already stored;
        // with dontShowAgain false it shows every time.
        if(!(dontShowAgain && getAnalyticsPref().getBoolean("dontShowConsentAgain", false))) {
            // Strings come from the locale-wrapped context, while the view is inflated with a
            // theme wrapper; a popupTheme of 0 falls back to AppticsConsentPopupTheme.
            val config = LocaleContextWrapper.wrap(activity)
            val dialogTheme = if(analyticsModule.popupTheme == 0) R.style.AppticsConsentPopupTheme else analyticsModule.popupTheme
            val view = LayoutInflater.from(ContextThemeWrapper(activity, dialogTheme)).inflate(R.layout.apptics_review_consent_layout, null)
            val title = view.findViewById<TextView>(R.id.title)
            val desc = view.findViewById<TextView>(R.id.desc)
            val reviewTextView = view.findViewById<TextView>(R.id.customizeButton)
            title.text =
                config.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_label)
            desc.text =
                config.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_description)
            reviewTextView.text =
                config.resources.getString(com.zoho.apptics.core.R.string.apptics_privacy_onboarding_button_title_reviewprivacy)
            // -1 is the default and means no logo, so the layout's own image stays.
            if (logoRes != -1) {
                val imageView = view.findViewById<ImageView>(R.id.logo_image)
                imageView.setImageResource(logoRes)
            }
            // If MaterialAlertDialogBuilder cannot be loaded at runtime, Builder is built instead with the same theme.
            val dialogBuilder =try {
                MaterialAlertDialogBuilder(activity, dialogTheme)
            } catch (e: NoClassDefFoundError) {
                Builder(activity, dialogTheme)
            }
            dialogBuilder.setView(view)
            // Not cancelable, so back or outside taps do not close it; the review button handler
            // dismisses it.
            val dialog = dialogBuilder.setCancelable(false).create()
            reviewTextView.setOnClickListener {
                onReviewSettingsClicked(onReviewButtonClicked, activity, dialog, it)
            }
            dialog.show()

            // The flag is written after show, so the first call with dontShowAgain true displays
            // the popup and later such calls skip it.
            if (dontShowAgain) {
                getAnalyticsPref().edit().putBoolean("dontShowConsentAgain", true).apply()
            }
        }
    }

    @JvmOverloads
    fun showDefaultDeviceTrackingConsent(
        activity: Activity,
        dontShowAgain: Boolean = false,
        onConsentButtonClicked: (() -> Unit)? = null
    ) {
        if(!(dontShowAgain && getAnalyticsPref().getBoolean("dontShowConsentAgain", false))) {
            val config = LocaleContextWrapper.wrap(activity)
            // Here popupTheme is passed as it is, with no fallback when it is 0.
            val builder = try { MaterialAlertDialogBuilder(
                activity,
                analyticsModule.popupTheme
            ) } catch (e: NoClassDefFoundError) { Builder(
                activity,
                analyticsModule.popupTheme
            ) }
            builder.setTitle(config.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_title))
            builder.setMessage(config.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_desc))
            // Positive, negative and neutral buttons map to tracking with PII, tracking without
            // PII and no tracking, each listener carrying its own state key.
            builder.setPositiveButton(config.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt1),
                DialogClickListener(STATE_USAGE_AND_CRASH_TRACKING_WITH_PII, onConsentButtonClicked)
            )
            builder.setNegativeButton(config.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt2),
                DialogClickListener(STATE_USAGE_AND_CRASH_TRACKING_WITHOUT_PII, onConsentButtonClicked)
            )
            builder.setNeutralButton(config.resources.getString(com.zoho.apptics.core.R.string.apptics_user_permission_opt3),
                DialogClickListener(STATE_NO_TRACKING, onConsentButtonClicked)
            )
            builder.setCancelable(false).create().show()

            if (dontShowAgain) {
                getAnalyticsPref().edit().putBoolean("dontShowConsentAgain", true).apply()
            }
        } else {
            // When the dialog is skipped, the callback still runs at once, so the caller's flow
            // continues.
            onConsentButtonClicked?.invoke()
        }
    }

    private fun onReviewSettingsClicked(
        onReviewButtonClicked: (() -> Unit)?,
        activity: Activity,
        dialog: AlertDialog,
        view: View?
    ) {
        // invoke returns Unit, which is never null, so openSettings runs only when no callback was
        // given; either way the dialog is dismissed after.
        onReviewButtonClicked?.invoke() ?: openSettings(activity)
        dialog.dismiss()
    }

    /**
     * Binds one button to one state key; onClick dispatches on the stored key rather than on
     * which, and an unmatched key does nothing.
     */
    private class DialogClickListener(
        private val state:Int,
        private val onConsentButtonClicked: (() -> Unit)?
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (state) {
                STATE_USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                    onConsentWithPiiClicked(onConsentButtonClicked, dialog, which)
                }
                STATE_USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                    onConsentWithoutPiiClicked(onConsentButtonClicked, dialog, which)
                }
                STATE_NO_TRACKING -> {
                    onConsentDeclinedClicked(onConsentButtonClicked, dialog, which)
                }
            }
        }
    }

    /**
     * Public and JvmStatic so Java code can reuse the handler; dialog and which are not used, and
     * the setting is saved before the callback runs.
     */
    @JvmStatic
    fun onConsentDeclinedClicked(
        onConsentButtonClicked: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
        onConsentButtonClicked?.invoke()
    }

    @JvmStatic
    fun onConsentWithoutPiiClicked(
        onConsentButtonClicked: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
        onConsentButtonClicked?.invoke()
    }

    @JvmStatic
    fun onConsentWithPiiClicked(
        onConsentButtonClicked: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        onConsentButtonClicked?.invoke()
    }

    /**
     * Clears the flag, so the next dontShowAgain call shows its dialog again.
     */
    fun resetConsentPref() {
        getAnalyticsPref().edit().putBoolean("dontShowConsentAgain", false).apply()
    }
}
