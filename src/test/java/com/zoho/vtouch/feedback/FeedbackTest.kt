/*
 * Runs the feedback screen end to end against a local server. @Before starts the server, marks the
 * device online, signs in, writes the preferences the program keeps, and installs a listener built
 * from them with FeedbackUtil.setListener. Each test opens FeedbackActivity, types a note and taps
 * the send menu item. The listener supplies the from address, the authenticated connection, the
 * base URL and the diagnostics, and its status callbacks append to calls. A sent note is checked
 * in the server's feedback records, and a blank note must reach neither the server nor the
 * listener.
 */
package com.zoho.vtouch.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.SignInSettings
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.startLocalServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer
    /**
     * Holds "success" or "failure" in callback order; JUnit creates a new instance for each test,
     * so every test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    /**
     * The older program's listener (com.zoho.campaigns.BaseApplication.initFeedbackComponent), which
     * BaseApplication sets in onCreate. BaseApplication is not in the green build, nor are
     * AuthProvider, AppUrlService, SharedPreferenceManager, UserAgentUtil, DebugUtil, LogHelper,
     * AccountInfoHelper and AppThemeHelper, so its logic is copied here only as far as it needs none
     * of them: the token comes from the sign-in stand-in as AuthProvider.accessToken takes it, the
     * mobile proxy base URL (AppUrlService.mProxyBaseUrl) is the sign-in stand-in's "server" setting,
     * the preferences are the default ones (SharedPreferenceManager.getSharedPreference), the
     * subscription plan name is the stored value (AccountInfoHelper left out), no log file is given
     * (LogHelper), and the User-Agent header is left out (UserAgentUtil).
     */
    private fun programsListener(sharedPreferences: android.content.SharedPreferences) = object : FeedbackListener {
        // The !! throws if "emailid" was never stored, so @Before writes it before installing the
        // listener.
        override fun getFromAddress(): String = sharedPreferences.getString("emailid", null)!!
        override fun getToAddress(): String? = null

        // Only configures the connection and does not open it; the header declares a boundary made
        // of the current time in milliseconds between "===" marks.
        override fun getAuthenticatedConnection(requestURL: String?): HttpURLConnection? {
            val boundaryString = "===" + System.currentTimeMillis() + "==="
            val conn = URL(requestURL).openConnection() as HttpURLConnection
            conn.useCaches = false
            // Chunked streaming sends the body in 1024-byte chunks, so its length need not be
            // known before writing.
            conn.setChunkedStreamingMode(1024)
            conn.doOutput = true
            conn.doInput = true
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundaryString")
            conn.setRequestProperty("X-App-BuildID", "campaigns/android/020018")
            conn.setRequestProperty("Accept-Encoding", "gzip")
            conn.setRequestProperty("ZohoNativeAppFeedbackIdentifier", app.getString(com.zoho.campaigns.R.string.feedback_app_name) +
                " version " + app.packageManager.getPackageInfo(app.packageName, 0).versionName + " on Android - Feedback")
            // AuthProvider.accessToken: the current user's token, prefixed as the program's requests carry it.
            val sdk = IAMOAuth2SDK.getInstance(app)
            // With no current user the token stays null; otherwise runBlocking holds the calling
            // thread until the suspending getToken returns.
            val token = sdk.getCurrentUser()?.let { runBlocking { sdk.getToken(it) }.token }
            conn.setRequestProperty("Authorization", token?.let { "Zoho-oauthtoken $it" })
            return conn
        }

        // The URL is the "server" sign-in setting followed by "/v2/submitfeedback?", so a setting
        // S gives "S/v2/submitfeedback?".
        override fun getBaseUrl(packName: String?): String =
            "${SignInSettings.get(app, SignInSettings.SERVER)}/v2/submitfeedback?"

        // The app name is form-URL-encoded as UTF-8.
        override fun getReferrer(): String? = URLEncoder.encode(app.getString(com.zoho.campaigns.R.string.appname_no_space), "UTF-8")
        override fun showAttachImageAndFileOption(): Boolean = true
        override fun getThemeId(): Int = com.zoho.campaigns.R.style.FeedbackComponentTheme
        override fun getTypeface(): Typeface? = null
        override fun onSuccessFeedbackStatus() { calls += "success" }
        override fun onFailureFeedbackStatus(context: Context?, feedbackContent: String?, attachmentList: ArrayList<FeedBackFragment.Attachment>?) {
            calls += "failure"
        }
        override fun isScreenshotEnabled(): Boolean? = true
        override fun isCopyTextEnabled(): Boolean? = true

        override fun getDiagnosticDetails(): JSONObject? {
            // -1 stands for an unset value; 1 maps to "In progress", 0 to "Registered", and
            // anything else, -1 included, to "Unregistered". @Before stores 0, so the test expects
            // "Registered".
            val pushStatus = sharedPreferences.getInt("push_notification_registration_status", -1)
            val pushObject = JSONObject().put("Push notification status", when (pushStatus) {
                1 -> "In progress"
                0 -> "Registered"
                else -> "Unregistered"
            })
            val subscriptionObject = JSONObject().put("Subscription plan name", sharedPreferences.getString("subscription_type"))
            // @Before stores is_workspace_enabled as true but never writes is_new_roles_enabled.
            val roleObject = JSONObject()
                .put("Workspace enabled", sharedPreferences.getBoolean("is_workspace_enabled"))
                .put("New roles enabled", sharedPreferences.getBoolean("is_new_roles_enabled"))
            // AppThemeHelper.getSystemThemePreference() on API 29 and above: follow-system.
            val themePreference = sharedPreferences.getInt("theme_preference", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            // theme_preference is never written in @Before, so the follow-system default applies
            // and the value becomes "auto".
            val personalizationObject = JSONObject().put("Current theme setting", when (themePreference) {
                AppCompatDelegate.MODE_NIGHT_NO -> "light"
                AppCompatDelegate.MODE_NIGHT_YES -> "dark"
                else -> "auto"
            })
            // The four section names and their inner keys are the ones the first test reads back.
            return JSONObject()
                .put("Push Notification", pushObject)
                .put("Subscription", subscriptionObject)
                .put("Org details", roleObject)
                .put("Personalization", personalizationObject)
        }

        // No log file is offered for attachment.
        override fun getLogFile(): File? = null
    }

    @Before
    fun signInAndSetTheListener() {
        // A fresh server for each test, stopped again in stopServer.
        server = startLocalServer(app)
        // The device is online (Robolectric's default network has no internet capability).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The internet capability is set on the active network, which is the network connectivity
        // checks look at.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Sign in through the sign-in stand-in, as the program's sign-in screen does.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A refused sign-in throws AssertionError, so setup fails instead of the tests running
        // signed out.
        IAMOAuth2SDK.getInstance(app).presentAccountChooser(host, object : IAMTokenCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {}
            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) { throw AssertionError("sign-in refused: $iamErrorCodes") }
        })
        // The same preferences object is handed to the listener, and commit writes synchronously,
        // so every value below is in place before setListener.
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // What the program stores after sign-in (InitialDownloadPresenter) and push registration.
        prefs.edit().putString("emailid", SignInSettings.get(app, SignInSettings.EMAIL))
            .putInt("push_notification_registration_status", 0)
            .putString("subscription_type", "Free")
            .putBoolean("is_workspace_enabled", true)
            .commit()
        FeedbackUtil.setListener(programsListener(prefs), app)
    }

    /**
     * Stops the server that signInAndSetTheListener started for this test.
     */
    @After
    fun stopServer() = server.stop()

    /** HelpAndSupportFragment: startActivity(Intent(requireActivity(), FeedbackActivity::class.java)). */
    private fun openFeedback() =
        Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup()

    /** The message that the screen shows in its snackbar, if any. */
    private fun Activity.snackbarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Polls in real time because the sending happens off the main thread. Each 50 ms it idles the
     * main looper so results posted back to the screen are handled. After 10 s it fails, reporting
     * the snackbar text and the requests the server received.
     */
    private fun waitUntil(screen: Activity, what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what (screen says: ${screen.snackbarText()}; server got: ${server.received})",
                System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aNoteWithDiagnosticsIsSentToTheServer() {
        val feedback = openFeedback().get()
        val diagnostics = feedback.findViewById<SwitchCompat>(R.id.includeDiagnosticDetailsSwitch)
        // Diagnostics are on by default, which is why they appear in the sent record without the
        // test touching the switch.
        assertTrue("diagnostics are on", diagnostics.isChecked)
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.include_diagnostic_info_view_container).visibility)
        feedback.findViewById<EditText>(R.id.feedback_text).setText("The campaign report does not refresh")

        shadowOf(feedback).clickMenuItem(R.id.feedback_attach_send)
        // The screen closing is the sign that the send finished.
        waitUntil(feedback, "the screen to close") { feedback.isFinishing }

        // single() fails unless exactly one feedback record was stored.
        val sent = server.records.list("feedback").single()
        assertEquals("The campaign report does not refresh", sent.getString("note"))
        // The from address is the sign-in email that @Before stored as "emailid".
        assertEquals(SignInSettings.get(app, SignInSettings.EMAIL), sent.getString("from"))
        val sentDiagnostics = sent.getJSONObject("diagnostics")
        assertEquals("Registered", sentDiagnostics.getJSONObject("Push Notification").getString("Push notification status"))
        assertEquals(true, sentDiagnostics.getJSONObject("Org details").getBoolean("Workspace enabled"))
        assertEquals("Free", sentDiagnostics.getJSONObject("Subscription").getString("Subscription plan name"))
        // Exactly one success callback and no failure.
        assertEquals(listOf("success"), calls)
        assertEquals(feedback.getString(R.string.feedback_send_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyNoteIsRefusedByTheScreen() {
        val feedback = openFeedback().get()
        // A note of only spaces counts as empty.
        feedback.findViewById<EditText>(R.id.feedback_text).setText("   ")

        shadowOf(feedback).clickMenuItem(R.id.feedback_attach_send)
        // A single idle is enough here, because nothing should leave for the network.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(feedback.getString(R.string.feedback_settings_hint), feedback.snackbarText())
        assertFalse(feedback.isFinishing)
        // Both the raw requests and the stored records are checked, so a request the server did
        // not store would still fail the test.
        assertTrue(server.received.none { it.contains("submitfeedback") })
        assertTrue(server.records.list("feedback").isEmpty())
        assertTrue(calls.isEmpty())
    }
}
