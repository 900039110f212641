/*
 * Runs the launcher and login screens against the local server after every portal has been
 * removed, so the account has no organisation. It then presses the organisation form's button. The
 * test checks that the main screen is started and that the org_id saved in the program's shared
 * preferences belongs to the one portal the server now holds. runUntil alternates real sleeps,
 * which give the server time to answer, with advancing the paused main looper.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CreateOrganisationTest {

    /** Lets the program's requests answer and its main thread run for [seconds], or until [done]. */
    private fun runUntil(seconds: Int = 60, done: () -> Boolean) {
        // Ten 100 ms steps per second, so the default of 60 gives at most 600 steps. It returns
        // early once done is true; otherwise it ends without an error and leaves the assertions
        // below to report the failure.
        repeat(seconds * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
        }
    }

    @Test
    fun anAccountWithoutAnOrganisationCreatesOneAndGoesOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        // Empties the portals collection so the login flow finds no portal and offers to create
        // one.
        for (portal in server.records.list("portals")) server.records.remove("portals", portal.getString("id"))

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The login activity is built from the intent the launcher started, so it gets whatever
        // extras the launcher passed.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        // The host looks rooted to the program's device check: it warns, and the user goes on.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // No portal: the program offers to create the organisation.
        var createOrg: CreateOrgFragment? = null
        // Polls the fragment manager until a CreateOrgFragment is attached and captures it in the
        // outer var for the steps below.
        runUntil { createOrg = login.supportFragmentManager.fragments.filterIsInstance<CreateOrgFragment>().firstOrNull(); createOrg != null }
        assertNotNull("the organisation form opens", createOrg)
        createOrg!!.requireView().findViewById<View>(R.id.takeMeInButton).performClick()

        var main: Intent? = null
        runUntil { main = shadowOf(login).nextStartedActivity; main != null }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        // single also checks that the form created exactly one portal.
        val created = server.records.list("portals").single()
        assertEquals(created.getString("org_id"), SharedPreferenceManager.getSharedPreference(app).getString("org_id", null))
    }
}
