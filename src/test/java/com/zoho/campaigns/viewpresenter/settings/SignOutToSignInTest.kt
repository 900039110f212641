/*
 * Runs the path from a signed-in main screen through sign-out back to the sign-in screen. Sign-in
 * goes from LauncherActivity to LoginActivityV2 to MainActivity, each built by Robolectric from
 * the intent the previous one started. confirm() answers both the rooted-device warning and the
 * sign-out question. SignOutActivity is then built from its intent, its effects are checked (no
 * signed-in user, no stored "org_id"), and the activity it starts next must lead to
 * LoginActivityV2.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignOutToSignInTest {

    /**
     * Clicks the positive button of the latest dialog. The cast fails if that dialog is not an
     * AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun signingOutFromTheSettingsReturnsToTheSignInScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Runs the androidx startup initialisers registered under this authority, as an app start
        // would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        localserver.startLocalServer(app)
        // Sets no installer package names for this package.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        confirm()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()

        // Settings, sign out, yes.
        main.openSettingsFragment(false)
        // Idling the main looper lets the fragment transaction finish, so the sign-out button
        // exists.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.signOutImageView).performClick()
        confirm()
        // The intent main started after the confirmation must name SignOutActivity.
        val signOut = nextScreen(main)!!
        assertEquals(SignOutActivity::class.java.name, signOut.component!!.className)

        val signOutScreen = Robolectric.buildActivity(SignOutActivity::class.java, signOut).setup().get()
        val restart = nextScreen(signOutScreen)!!
        // Checked only after SignOutActivity is set up, since its setup carries out the sign-out.
        assertFalse(AuthProvider.newInstance(app).isUserSignedIn())
        assertNull(SharedPreferenceManager.getSharedPreference(app).getString("org_id", null))

        // The class is read by name from the restart intent and not fixed in the test, so whatever
        // sign-out starts gets built. The cast is unchecked.
        val again = Robolectric.buildActivity(Class.forName(restart.component!!.className) as Class<Activity>, restart).setup().get()
        assertEquals(LoginActivityV2::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
