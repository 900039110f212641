/*
 * Sets up the app's process at startup: it applies the saved theme, then initialises logging,
 * analytics, crash reporting, remote config, sign-in, app lock, push, in-app updates, the feedback
 * screen and the card scanner. onCreate runs these in a fixed order and stores the instance in the
 * companion object so other code can reach the application context. The same SharedPreferences
 * instance is passed to the migration step and the feedback listener. The listener reads that
 * store each time one of its callbacks runs, so it sees values that change after startup. The
 * companion object also holds process-wide flags such as the tablet, debug and demo settings.
 */
package com.zoho.campaigns

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.applock.AppLock
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.logger.AppticsLogger
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.data.remote.AppUrlService
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.PushProvider
import com.zoho.campaigns.pushnotification.util.PushProviderCallback
import com.zoho.campaigns.settings.applock.CampaignAppLockListener
import com.zoho.campaigns.settings.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LogHelper
import com.zoho.campaigns.util.PrefManager
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.UpdateHelper
import com.zoho.campaigns.util.UserAgentUtil
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.scanner.listeners.RecognizerInitListener
import com.zoho.scanner.zocr.ZohoScanEngine
import com.zoho.vtouch.feedback.FeedBackFragment
import com.zoho.vtouch.feedback.FeedbackListener
import com.zoho.vtouch.feedback.FeedbackUtil
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class BaseApplication : Application() {

    /**
     * The order matters: the theme is applied before any UI exists, the singleton is stored before
     * the other helpers start, and the preference migrations run before the feedback listener,
     * whose diagnostics read the migrated push status.
     */
    override fun onCreate() {
        super.onCreate()

        LogHelper.init(this)
        // The stored "theme_preference" falls back to the system-derived preference when the key
        // is missing, so a fresh install follows the device setting.
        AppThemeHelper.applyThemePreference(SharedPreferenceManager.getSharedPreference(this).getInt("theme_preference", AppThemeHelper.getSystemThemePreference()))
        // This assignment makes getInstance() usable; reading baseApplication before this line
        // throws UninitializedPropertyAccessException because the property is lateinit.
        baseApplication = this

        PrefManager.init(this)
        AppticsAnalytics.init(this)
        AppticsInAppUpdates.init(this)
        AppticsInAppRatings.init(this)
        AppticsCrashTracker.init(this)
        AppticsLogger.init(this)
        AppticsRemoteConfig.init(this)
        // Logging is enabled only after every analytics module is initialised, and the rating
        // prompt is set to use the Play Core dialog once its criteria are met.
        AppticsLogger.enable()
        AppticsInAppRatings.setShowAndroidPlayCoreAlertOnFulFillingCriteria(true)

        // A device counts as a tablet when its smallest screen width is 600 or more; the flag is
        // computed once per process and is not updated later.
        isTablet = AppUtil.getSmallestScreenWidth() >= 600

        val sharedPreferences = SharedPreferenceManager.getSharedPreference(this)
        // The sign-in SDK gets a comma-separated scope list, the localized app name and IS_DEBUG
        // as it is at this moment; changing IS_DEBUG later does not affect this call.
        IAMOAuth2SDK.getInstance(this).init("ZohoCampaigns.campaign.CREATE,ZohoCampaigns.campaign.READ,ZohoCampaigns.campaign.UPDATE,ZohoCampaigns.contact.READ,ZohoCampaigns.contact.ALL,ZohoContacts.contactapi.ALL,ZohoMobileProxy.mobileapi.ALL,ZohoCampaigns.userinfo.READ,ZohoContacts.userphoto.READ,ZohoCampaigns.userinfo.CREATE,ZohoPayments.MobileSubscription.READ,ZohoPayments.MobileSubscription.UPDATE,ZohoPayments.MobileSubscription.CREATE,ZohoCRM.crmapi.ALL,ZohoCRM.users.ALL,ZohoCRM.org.ALL,ZohoCRM.settings.ALL,ZohoCRM.modules.ALL,ZohoCRM.uns.ALL,ZohoCRM.crmsetup.ALL,ZohoCRM.crmdataaccess.ALL,ZohoCampaigns.fullaccess.ALL", getString(R.string.campaign_app_name), IS_DEBUG)
        IAMConfig.Builder.getBuilder().isMigratedFromV2(BuildConfig.IS_MIGRATED_FROM_V2).showFeedbackFlagInToolBar(true).shouldOnlyEnhanceIfSeamless(true)
        UserAgentUtil.resetUserAgent(this)

        handleSharedPreferenceValueMigrations(sharedPreferences)
        // The current launcher activity is put on the app lock's ignore list, so the lock is not
        // enforced on that screen.
        AppLock.getInstance(this, CampaignAppLockListener(this), CampaignAppLockThemeManager(this), R.mipmap.ic_launcher_logolinism).setIgnoreActivitiesList(arrayListOf(AppUtil.getCurrentLauncherClass(this)))
        initFeedbackComponent(sharedPreferences)
        ASAPInstanceProvider.init(this)
        PushProvider.init(PushProviderCallback())
        UpdateHelper.init(this)

        // These browser settings are overwritten on every launch, so any browser choice stored
        // earlier is reset to "In App" with an empty package name.
        val editor = sharedPreferences.edit()
        editor.putString("browserName", "In App")
        editor.putString("browserPackageName", "")
        editor.apply()

        // The card scanner engine starts only when the device is not detected as rooted; on a
        // rooted device it is never created.
        if(!AppUtil.isDeviceWithRootedOS(this)) {
            initCardScannerEngine()
        }

    }

    /**
     * Init success and failure are only logged, so a scanner error never stops app startup.
     */
    private fun initCardScannerEngine() {
        ZohoScanEngine.createInstance(this, getString(R.string.bcr_api_key), null)
            .startEngine(this, object : RecognizerInitListener {
                override fun onInitError(message: String?, errorCode: Int) {
                    DebugUtil.logD("Scan Engine->", "Init Failed -> " + message + " code " + errorCode)
                }

                override fun onInitSuccess(message: String?) {
                    DebugUtil.logD("Scan Engine->", "Init successful -> " + message)
                }

            })
    }

    /**
     * "user_details_downloaded" is recomputed on every launch from whether "zuid" exists. The push
     * status is written only when it is missing (-1). It is derived from the legacy boolean: for
     * example, a missing status with the legacy flag true becomes 0, and with the flag false it
     * becomes 2.
     */
    private fun handleSharedPreferenceValueMigrations(sharedPreferences: SharedPreferences){
        val zuid = sharedPreferences.getString("zuid", null)
        sharedPreferences.edit().putBoolean("user_details_downloaded", zuid != null).apply()

        val notificationRegistrationStatus = sharedPreferences.getInt("push_notification_registration_status", -1)
        val isPushRegistered = sharedPreferences.getBoolean("is_push_notification_registered", false)

        if (notificationRegistrationStatus == -1) {
            val editor = sharedPreferences.edit()
            // 0 = registered, 2 = unregistered
            editor.putInt("push_notification_registration_status", if (!isPushRegistered) 2 else 0)
            editor.apply()
        }
    }

    /**
     * The listener captures the startup SharedPreferences and reads it inside each callback, so
     * addresses, push status, plan and theme are read when feedback is sent, not at registration.
     */
    private fun initFeedbackComponent(sharedPreferences: SharedPreferences) {
        FeedbackUtil.setListener(object : FeedbackListener {
            override fun getFromAddress(): String {
                return sharedPreferences.getString("emailid", null)!!
            }

            override fun getToAddress(): String? {
                return null
            }

            // Builds an unsent multipart connection whose boundary is "===" plus the current
            // milliseconds plus "===". It returns null if the URL is malformed, an I/O error
            // occurs or the package info lookup fails.
            override fun getAuthenticatedConnection(requestURL: String?): HttpURLConnection? {
                val authProvider: AuthProvider = AuthProvider.newInstance(this@BaseApplication)
                val boundaryString = "===" + System.currentTimeMillis() + "==="
                try {
                    val url = URL(requestURL)
                    val conn = url.openConnection() as HttpURLConnection
                    // Allow Inputs & Outputs
                    conn.useCaches = false
                    // Chunked streaming with 1024-byte chunks lets the body be written without
                    // knowing its total length in advance.
                    conn.setChunkedStreamingMode(1024)
                    conn.doOutput = true
                    conn.doInput = true
                    conn.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=$boundaryString")
                    conn.setRequestProperty("User-Agent",
                            UserAgentUtil.getUserAgent(this@BaseApplication))
                    conn.setRequestProperty("X-App-BuildID", "campaigns/android/020018")
                    conn.setRequestProperty("Accept-Encoding", "gzip")
                    // The identifier combines the feedback app name with the installed
                    // versionName, which is why a NameNotFoundException can occur here.
                    conn.setRequestProperty("ZohoNativeAppFeedbackIdentifier", getString(R.string.feedback_app_name) + " version " + packageManager.getPackageInfo(packageName, 0).versionName + " on Android - Feedback")
                    // Only the first element of the access token pair is used as the Authorization
                    // value.
                    val tokens = authProvider.accessToken
                    conn.setRequestProperty("Authorization", tokens?.first)

                    return conn
                } catch (ex: MalformedURLException) {
                    ex.printStackTrace()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } catch (ex: PackageManager.NameNotFoundException) {
                    ex.printStackTrace()
                }
                return null
            }


            // The package name argument is ignored; the URL comes from the proxy base and ends
            // with "?" so the caller can append query parameters.
            override fun getBaseUrl(packName: String?): String {

                val baseUrl = "${AppUrlService.mProxyBaseUrl}/v2/submitfeedback?"
                DebugUtil.logD(baseUrl)
                return baseUrl
            }

            // The app name is URL-encoded as UTF-8, so it can be placed in a query string; if
            // encoding fails, no referrer is sent.
            override fun getReferrer(): String? {
                try {
                    return URLEncoder.encode(getString(R.string.appname_no_space), "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun showAttachImageAndFileOption(): Boolean {
                return true
            }

            override fun getThemeId(): Int {
                return R.style.FeedbackComponentTheme
            }

            override fun getTypeface(): Typeface? {
                return null
            }

            override fun onSuccessFeedbackStatus() {
                // The local log is cleared only after a successful submission; on failure it is
                // kept.
                LogHelper.delete()
            }

            override fun onFailureFeedbackStatus(context: Context?, feedbackContent: String?, attachmentList: ArrayList<FeedBackFragment.Attachment>?) {

            }

            override fun isScreenshotEnabled(): Boolean? {
                return true
            }

            override fun isCopyTextEnabled(): Boolean? {
                return true
            }

            // Groups the diagnostics into four sections. The push status maps 1 to "In progress"
            // and 0 to "Registered", and every other value, including -1 and 2, to "Unregistered".
            // The theme maps MODE_NIGHT_NO to light, MODE_NIGHT_YES to dark and anything else to
            // auto.
            override fun getDiagnosticDetails(): JSONObject? {
                val mainObject = JSONObject()
                val pushObject = JSONObject()
                val pushStatus = sharedPreferences.getInt("push_notification_registration_status", -1)
                pushObject.put("Push notification status", when(pushStatus){
                    1 -> "In progress"
                    0 -> "Registered"
                    else -> "Unregistered"
                })

                val subscriptionObject = JSONObject()
                // The plan name is reported untranslated, so diagnostics read the same whatever
                // the user's locale.
                subscriptionObject.put("Subscription plan name", AccountInfoHelper.getNonTranslatedPlanName(sharedPreferences.getString("subscription_type")))

                val roleObject = JSONObject()
                roleObject.put("Workspace enabled", sharedPreferences.getBoolean("is_workspace_enabled"))
                roleObject.put("New roles enabled", sharedPreferences.getBoolean("is_new_roles_enabled"))

                val personalizationObject = JSONObject()
                val themePreference = sharedPreferences.getInt("theme_preference", AppThemeHelper.getSystemThemePreference())
                personalizationObject.put("Current theme setting", when(themePreference){
                    AppCompatDelegate.MODE_NIGHT_NO -> "light"
                    AppCompatDelegate.MODE_NIGHT_YES -> "dark"
                    else -> "auto"
                })

                mainObject.put("Push Notification", pushObject)
                mainObject.put("Subscription", subscriptionObject)
                mainObject.put("Org details", roleObject)
                mainObject.put("Personalization", personalizationObject)
                return mainObject

            }


            override fun getLogFile(): File? {
                return LogHelper.getLogFile()
            }

        }, this)
    }

    /**
     * SplitCompat is installed right after the base context is attached, before onCreate, so code
     * and resources from installed split modules are available to this process.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        SplitCompat.install(this)
    }

    /**
     * Process-wide state that lives as long as the application process; the flags are plain vars,
     * so any caller can change them at runtime.
     */
    companion object {
        lateinit var baseApplication: BaseApplication

        var IS_CHINA = false
        var IS_DEBUG = false

        /*
         * If enabled shows (Demo) text in app bar.
         */
        var showDemoBadge = true

        /*
         * To show demo data for API and show demo badge.
         */
        var isDemoApp = false

        var planDetails: SubscriptionPlanDetails? = null

        var isTablet = false

        const val SCHEME_ZOHO_CAMPAIGNS = "zohocampaigns"
        //Helpers to check inApp review flow criteria
        var isInAppReviewPromptDisplayed = false

        val SUPPORTED_LANGUAGES = listOf("en", "pt", "fr", "zh", "es", "de", "hu", "it", "ja", "nl", "da", "hi", "pl", "ru", "tr", "vi", "th", "id", "ko", "in", "sv", "uk", "bg", "hr", "cs")

        /**
         * Returns the instance stored in onCreate; calling it before that throws because the
         * backing property is lateinit.
         */
        fun getInstance(): BaseApplication {
            return baseApplication
        }
    }
}
