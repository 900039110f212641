/*
 * Sets up process-wide state when the app starts: the sign-in SDK, service URLs for a signed-in
 * user, text styles for display fields, the Koin dependency graph, analytics, logging, feature
 * flags, the feedback component, activity callbacks, event tracking and the saved theme. The steps
 * in onCreate run in a fixed order: the static instance is set first, and Koin starts before
 * anything is fetched from it. The feedback listener and the lifecycle callback both deal with the
 * feedback screen. The listener supplies the request, log file and user details for a report, and
 * the callback styles that screen's window. The companion object holds mutable global flags and
 * settings that live for the whole process.
 */
package com.zoho.ma

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.logger.AppticsLogger
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.base.TrackingEngineImpl
import com.zoho.ma.di.apiModule
import com.zoho.ma.di.databaseModule
import com.zoho.ma.di.dataStoreModule
import com.zoho.ma.di.dateModule
import com.zoho.ma.di.ktorModule
import com.zoho.ma.di.repositoryModule
import com.zoho.ma.di.sharedPreferencesModule
import com.zoho.ma.di.useCaseModule
import com.zoho.ma.di.utilModule
import com.zoho.ma.di.viewModelModule
import com.zoho.ma.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.ma.kmp.common.androidModules
import com.zoho.ma.kmp.common.commonKoinModules
import com.zoho.ma.kmp.eventtracking.EventTrackingSdk
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.DebugUtil
import com.zoho.ma.util.FeatureFlagManager
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.util.UserAgentUtil
import com.zoho.ma.util.V3MigrationHelper
import com.zoho.ma.util.ViewUtils
import com.zoho.vtouch.feedback.FeedBackFragment
import com.zoho.vtouch.feedback.FeedbackActivity
import com.zoho.vtouch.feedback.FeedbackListener
import com.zoho.vtouch.feedback.FeedbackUtil

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named

import unnamed.ServiceUrls

/**
 * BaseApplication - Application class for the application
 */
class BaseApplication : Application(), KoinComponent {

    override fun onCreate() {
        super.onCreate()
        // Set before any other step so that code reaching the instance property during the rest of
        // startup finds it; because the field is lateinit, reading it earlier throws.
        baseApplication = this
        // Where the device key store is missing (the JVM host), a stand-in takes its place before
        // anything opens the encrypted preferences; on a device it does nothing.
        localkeystore.AndroidKeyStoreStandIn.install()

        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(this)
        // The comma-separated scope list, the app name and the debug flag go to the sign-in SDK
        // before any later step asks it for the current user or a token.
        iamOAuth2SDK.init(
            "ZohoCampaigns.campaign.CREATE,ZohoCampaigns.campaign.READ,ZohoCampaigns.campaign.UPDATE,ZohoCampaigns.contact.READ,ZohoCampaigns.contact.ALL,ZohoContacts.contactapi.ALL,ZohoMobileProxy.mobileapi.ALL,ZohoCampaigns.userinfo.READ,ZohoContacts.userphoto.READ,ZohoCampaigns.userinfo.CREATE,ZohoPayments.MobileSubscription.READ,ZohoPayments.MobileSubscription.UPDATE,ZohoPayments.MobileSubscription.CREATE,ZohoCRM.crmapi.ALL,ZohoCRM.users.ALL,ZohoCRM.org.ALL,ZohoCRM.settings.ALL,ZohoCRM.modules.ALL,ZohoCRM.uns.ALL,ZohoCRM.crmsetup.ALL,ZohoCRM.crmdataaccess.ALL,ZohoCampaigns.fullaccess.ALL,aaaserver.push.verify.update,ZohoCampaigns.campaign.ALL",
            getString(R.string.app_name),
            IS_DEBUG
        )
        IAMConfig.Builder.getBuilder().isMigratedFromV2(true).showFeedbackFlagInToolBar(true)

        // Service URLs are set up at launch only when a session exists; with no signed-in user
        // this step is skipped.
        if (iamOAuth2SDK.isUserSignedIn) {
            ServiceUrls.init(this)
        }

        // These are global settings on the display-element classes, so they apply to every such
        // element built afterwards. Headings get the primary style and colour, while labels and
        // split text share the secondary ones.
        DisplayElementHeading.textAppearance = R.style.primary_medium
        DisplayElementLabel.textAppearance = R.style.secondary_regular
        DisplayElementSplitText.textAppearance = R.style.secondary_regular
        DisplayElementHeading.textColor = DFColorRes(R.color.sys_content_primary)
        DisplayElementLabel.textColor = DFColorRes(R.color.sys_content_secondary)
        DisplayElementSplitText.textColor = DFColorRes(R.color.sys_content_secondary)

        // All modules go into one list. The named get call below only works after this block has
        // run, and Koin rejects a second start in the same process.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@BaseApplication)
            modules(
                dataStoreModule + sharedPreferencesModule + ktorModule + dateModule + apiModule +
                    databaseModule + repositoryModule + useCaseModule + viewModelModule + utilModule +
                    commonKoinModules + androidModules
            )
        }

        Apptics.resetOnDCSwitch = true
        Apptics.init(this)
        AppticsLogger.enable()
        LogHelper.init(this)
        V3MigrationHelper.migrateIfNeeded(this)
        FeatureFlagManager.fetchAndStoreFeatureFlags()

        // The named qualifier picks one SharedPreferences binding out of the graph. This same
        // object feeds the feedback listener's sender address and the theme lookup below.
        val prefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

        // Init feedback component
        initFeedbackComponent(prefs)

        initActivityLifeCycleCallback()

        setEventTracking()

        // With no stored theme_preference, the system preference is the default, so a fresh
        // install follows the device setting.
        AppThemeHelper.applyThemePreference(
            prefs.getInt(
                "theme_preference",
                AppThemeHelper.getSystemThemePreference()
            )
        )

        // The check includes the boundary: a smallest width of 600 counts as tablet, and 599 does
        // not.
        isTablet = AppUtil.getSmallestScreenWidth() >= 600

        // One line per launch records whether a user is signed in and the
        // initial_download_completed flag.
        LogHelper.write(
            LogType.INFO,
            "AppLaunched: signedIn={${iamOAuth2SDK.isUserSignedIn}}, initialDownloadComplete={${SharedPreferenceHelper.getBoolean("initial_download_completed")}}"
        )
    }

    /**
     * Reads the current user on each call, so with no one signed in the user id passed on is null.
     * Tracking starts with an empty block list and logging switched on.
     */
    fun setEventTracking() {
        val userinfo = IAMOAuth2SDK.getInstance(this).currentUser

        val userId = userinfo?.zuid

        EventTrackingSdk.init(
            trackingEngineContract = TrackingEngineImpl(),
            blackList = emptyList(),
            currentUserZuid = userId,
            isLoggingEnabled = true
        )
    }

    /**
     * Initializes the activity lifecycle callback
     */
    private fun initActivityLifeCycleCallback() {
        // Only FeedbackActivity gets special handling; every other activity passes through these
        // callbacks unchanged.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FeedbackActivity) {

                    val window: Window = activity.window

                    val contentView = window.decorView

                    ViewUtils.setDecorFitsSystemWindows(contentView)

                    // Light appearance gives dark icons on the status and navigation bars, which
                    // matches the fixed light background set on the decor view below.
                    val insetsController = WindowCompat.getInsetsController(window, window.decorView)

                    insetsController.isAppearanceLightStatusBars = true
                    insetsController.isAppearanceLightNavigationBars = true

                    window.statusBarColor = Color.TRANSPARENT

                    window.decorView.setBackgroundColor(getColor(R.color.fallback_white))
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // No action needed
            }

            override fun onActivityStarted(activity: Activity) {
                // No action needed
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is FeedbackActivity) {
                    // Insets are requested again on every resume, so the feedback screen's layout
                    // is recomputed each time it returns to the foreground.
                    ViewCompat.requestApplyInsets(activity.window.decorView)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // No action needed
            }

            override fun onActivityStopped(activity: Activity) {
                // No action needed
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                // No action needed
            }
        })
    }

    /**
     * To init feedback component
     */
    private fun initFeedbackComponent(sharedPreferences: SharedPreferences) {
        // Registers the listener with the application as its context; the methods below answer the
        // feedback component's requests for a connection, URLs, files, details and display
        // options.
        FeedbackUtil.setListener(object : FeedbackListener {
            // Builds a multipart upload connection but does not open it; the caller writes the
            // body. The boundary comes from the clock, so a time of 12345 ms gives ===12345===.
            // Any of the three caught exceptions is printed and ends in null, while other
            // exceptions propagate.
            override fun getAuthenticatedConnection(serviceUrl: String): HttpURLConnection? {
                val boundaryTag = "===" + System.currentTimeMillis() + "==="
                try {
                    val url = URL(serviceUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.useCaches = false
                    // Chunked mode with 1024-byte chunks lets the body be streamed without knowing
                    // its total length in advance.
                    connection.setChunkedStreamingMode(1024)
                    connection.doInput = true
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundaryTag")
                    connection.setRequestProperty("User-Agent", UserAgentUtil.getUserAgent(this@BaseApplication))
                    connection.setRequestProperty("X-App-BuildID", "campaigns/android/020018")
                    connection.setRequestProperty("Accept-Encoding", "gzip")

                    val deviceInfo = "Zoho Campaigns version 3.0.1" +
                            " with Android " + Build.VERSION.RELEASE + " from " + AppUtil.getDeviceName()
                    connection.setRequestProperty("ZohoNativeAppFeedbackIdentifier", deviceInfo)
                    // Only the first element of the token pair becomes the header value; a null
                    // pair passes null here.
                    connection.setRequestProperty("Authorization", AuthProvider.getAccessToken(this@BaseApplication)?.first)
                    return connection
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onSuccessFeedbackStatus() {
                // Once a report has been accepted, the stored log that getLogFile supplies is
                // cleared.
                LogHelper.delete()
            }

            override fun onFailureFeedbackStatus(
                appContext: Context?,
                zuid: String,
                attachments: ArrayList<FeedBackFragment.Attachment>?
            ) {
                // No action needed
            }

            // The url argument is not used. The result is always the proxy base URL plus the
            // submit path, ending in '?' so that query parameters can follow.
            override fun getBaseUrl(url: String): String {
                DebugUtil.logD(ServiceUrls.mproxyBaseUrl + "/v2/submitfeedback?")
                return ServiceUrls.mproxyBaseUrl + "/v2/submitfeedback?"
            }

            override fun getLogFile(): File? {
                return LogHelper.getLogFile()
            }

            override fun getThemeId(): Int {
                return R.style.NewFeedbackTheme
            }

            override fun getFromAddress(): String? {
                // The sender address is the email_address entry from the Koin-provided preferences
                // handed to initFeedbackComponent.
                return sharedPreferences.getString("email_address")
            }

            override fun getToAddress(): String? {
                return null
            }

            override fun getDiagnosticDetails(): JSONObject? {
                return UserAgentUtil.getFeedBackUserDetails(this@BaseApplication)
            }

            override fun getTypeface(): Typeface? {
                return null
            }

            override fun showAttachImageAndFileOption(): Boolean {
                return true
            }

            override fun isCopyTextEnabled(): Boolean {
                return true
            }

            override fun isScreenshotEnabled(): Boolean {
                return true
            }

            override fun getReferrer(): String? {
                // The app name resource is URL-encoded as UTF-8; if encoding fails, the error is
                // printed and no referrer is returned.
                return try {
                    URLEncoder.encode(
                        getString(R.string.appname_no_space),
                        "UTF-8"
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
            }
        }, this)
    }

    companion object {

        const val FLAVOR_MA = "ma"
        const val FLAVOR_CAMPAIGNS = "campaigns"

        /**
         * Assigned at the top of onCreate; reading this field or instance before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var baseApplication: BaseApplication

        val instance: BaseApplication
            get() = baseApplication

        /**
         * IS_MA and IS_DEBUG are fixed vals, while IS_CHINA and isDemoApp are vars that start out
         * false and can be changed at run time.
         */
        var IS_CHINA = false

        val IS_MA = true
        val IS_DEBUG = false

        var isDemoApp = false

        /**
         * Holds 25 language codes. Both "id" and the older Java code "in" for Indonesian appear,
         * so a lookup by either form finds a match.
         */
        val SUPPORTED_LANGUAGES = listOf(
                "en", "pt", "fr", "zh", "es",
                "de", "hu", "it", "ja", "nl",
                "da", "hi", "pl", "ru", "tr",
                "vi", "th", "id", "ko", "in",
                "sv", "uk", "bg", "hr", "cs"
        )

        const val SCHEME_ZOHO_CAMPAIGNS = "zohocampaigns"
        const val AUTHORITY = "com.zoho.campaigns"
        const val FILE_PROVIDER_AUTHORITY = "com.zoho.campaigns.provider"

        /**
         * Null until assigned somewhere in the app; as process-wide state it is lost when the
         * process ends.
         */
        var planDetails: SubscriptionPlanDetails? = null

        var showDemoBadge = true

        var isInAppReviewPromptDisplayed = false

        /**
         * False until onCreate sets it from the smallest screen width.
         */
        var isTablet = false

    }
}
