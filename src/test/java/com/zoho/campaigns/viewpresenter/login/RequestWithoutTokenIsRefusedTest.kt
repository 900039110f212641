/*
 * Overwrites the TOKEN entry in the sign-in preferences, then signs in from the launcher past the
 * rooted-device warning. The login must show LoginErrorFragment with a refresh button, start no
 * further screen, and send only the portals request.
 */
package com.zoho.campaigns.viewpresenter.login

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.accounts.zohoaccounts.SignInSettings
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class RequestWithoutTokenIsRefusedTest {

    @Test
    fun aRequestWithoutTheTokenIsRefusedAndTheSignInShowsItsErrorScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Registering InitializationProvider under this authority runs the androidx startup
        // initializers as an app launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        // The local server starts before any activity, so the first sign-in request reaches it.
        val server = localserver.startLocalServer(app)
        // The sign-in service hands the user no access token.
        app.getSharedPreferences(SignInSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(SignInSettings.TOKEN, "").commit()
        // The package gets an install record with null fields.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signing in (past the rooted-device warning): the first request, the portals, goes without a token.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The login screen is built from the intent the launcher started.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The flow button starts sign-in and brings up the rooted-device warning, accepted on the
        // next line.
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The stand-in refuses it; the sign-in shows its error screen (retry, contact us, sign out) and goes no further.
        val error = waitFor { login.supportFragmentManager.findFragmentByTag(LoginErrorFragment::class.java.name)?.view }
        // The error fragment's tag is its class name.
        assertNotNull("the error screen shows", error)
        assertNotNull(error!!.findViewById<View>(R.id.refreshButton))
        // A null result means the login started no next screen.
        assertNull(nextScreen(login, 3))
        // The list must equal exactly one request, so nothing was sent after the portals.
        assertEquals(listOf("GET /zc/v2/portals"), server.received.toList())
    }
}
