/*
 * Decides where the app starts: after installing the splash screen it checks sign-in state and
 * stored flags, then forwards to the login or main activity and finishes itself, so it never stays
 * in the back stack. Intents sent to login for a signed-out user, or to main, carry the launching
 * intent's extras. A zohocampaigns deep link also adds its zuid and, for the Campaigns module, the
 * campaign key and type. The signed-in org redirects send only an isOrgRelatedProcessRequest flag.
 */
package com.zoho.campaigns

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon

class LauncherActivity : AppCompatActivity(), BaseAppIcon {
    /**
     * Replaced in onCreate by the launching intent's "from" extra, which may be null.
     */
    private var from: String? = "from"
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate for the splash screen library to take
        // effect.
        installSplashScreen()
        requestedOrientation = AppUtil.getOrientationBasedOnDevice(this)
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, which is why this comes
        // ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        var flags = window.decorView.systemUiVisibility
        // ORs the light navigation bar flag into the existing flags rather than replacing them.
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorBackground)
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorBackground)
        requestedOrientation = AppUtil.getOrientationBasedOnDevice(this)
        setContentView(R.layout.activity_launcher)
        from = intent.getStringExtra("from")
        checkIfUserIsSignedIn()
    }

    /**
     * Three of the four signed-in outcomes go to the login activity class with
     * isOrgRelatedProcessRequest; only a user whose details are downloaded and who is already
     * migrated reaches the main activity.
     */
    private fun checkIfUserIsSignedIn() {
        val authProvider = Injection.provideAuthProvider(this)
        if (authProvider.isUserSignedIn()) {
            val sharedPreference = SharedPreferenceManager.getSharedPreference(this)
            val isNewSignup = sharedPreference.getBoolean("new_signup")
            val isUserDetailsDownloaded : Boolean = sharedPreference.getBoolean("user_details_downloaded",false)
            // A new signup is marked migrated before redirecting, so once user_details_downloaded
            // is also set, later launches go straight to main.
            if (isNewSignup) {
                val editor: SharedPreferences.Editor = sharedPreference.edit()
                editor.putBoolean("is_migrated_to_v2", true)
                editor.apply()
                val intent = Intent(this, AppUtil.getCurrentLoginActivityClass(this))
                intent.putExtra("isOrgRelatedProcessRequest",true)
                startActivity(intent)
                finish()
            } else if (isUserDetailsDownloaded) {
                // A missing key reads as false, so such a user is marked migrated and sent through
                // the org flow once; the next launch then opens main.
                val isMigratedToV2 = sharedPreference.getBoolean("is_migrated_to_v2",false)
                if (isMigratedToV2) openMainActivity()
                else {
                    val editor: SharedPreferences.Editor = sharedPreference.edit()
                    editor.putBoolean("is_migrated_to_v2", true)
                    editor.apply()
                    val intent = Intent(this, AppUtil.getCurrentLoginActivityClass(this))
                    intent.putExtra("isOrgRelatedProcessRequest",true)
                    startActivity(intent)
                    finish()
                }
            } else {
                // Signed in but details not downloaded: no flag is written, so this path repeats
                // on each launch until user_details_downloaded is true.
                val intent = Intent(this, AppUtil.getCurrentLoginActivityClass(this))
                intent.putExtra("isOrgRelatedProcessRequest",true)
                startActivity(intent)
                finish()
            }
        } else openLoginActivity()

    }

    private fun openLoginActivity() {
        // Records the widget sign-in event only when "from" equals WIDGET; equals is
        // case-sensitive.
        if (from != null && from.equals("WIDGET")) AppticsEvents.addEvent(ZAEvents.widget.action_signin)
        val loginIntent = Intent(applicationContext, AppUtil.getCurrentLoginActivityClass(this))
        // Extras are copied before the intent property is reassigned, because
        // copyExtrasIntoNewIntent reads this.intent and would otherwise copy from loginIntent
        // itself.
        copyExtrasIntoNewIntent(loginIntent)
        intent = loginIntent
        startActivity(intent)
        finish()

    }

    /**
     * Original extras go in first, so any key set afterwards (zuid, campaignkey, campaigntype)
     * overrides a same-named extra.
     */
    private fun copyExtrasIntoNewIntent(intent: Intent) {
        var extra: Bundle? = null
        if (this.intent != null) {
            extra = this.intent.extras
            if (extra != null) {
                intent.putExtras(extra)
            }
            val scheme = this.intent.scheme
            // Example: a zohocampaigns link with modulename=Campaigns and campaignkey=k1 but no
            // campaigntype yields from_ext_app, is_coming_from_other_app, zuid, campaignkey=k1 and
            // campaigntype=normal; any other modulename adds only the first three.
            if (scheme != null && scheme == "zohocampaigns") {
                intent.putExtra("from_ext_app", true)
                intent.putExtra("is_coming_from_other_app", true)
                val uri: Uri = this.intent.data!!
                intent.putExtra("zuid", uri?.getQueryParameter("zuid"))
                val moduleName = uri?.getQueryParameter("modulename")
                when (moduleName) {
                    "Campaigns" -> {
                        val campaignKey: String? = uri?.getQueryParameter("campaignkey")
                        var campaignType: String? =
                            uri?.getQueryParameter("campaigntype")
                        if (campaignType == null) {
                            campaignType = "normal"
                        }
                        intent.putExtra("campaignkey", campaignKey)
                        intent.putExtra("campaigntype", campaignType)
                    }
                }
            }
        }
    }

    private fun openMainActivity() {
        // Unlike the org redirects, the main activity receives the incoming extras and deep-link
        // values.
        val mainIntent = Intent(this, AppUtil.getCurrentMainActivityClass(this))
        copyExtrasIntoNewIntent(mainIntent)
        startActivity(mainIntent)
        finish()
    }
}
