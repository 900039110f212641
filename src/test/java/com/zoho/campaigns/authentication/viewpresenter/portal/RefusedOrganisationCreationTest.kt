/*
 * Checks the failure path of organisation creation. With no portals and the server refusing POST
 * /zc/v2/org, pressing the form's button must show the failure snackbar, make the button visible
 * again, hide the progress indicator and start no activity. The server's own records confirm that
 * the request arrived and that nothing was stored.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class RefusedOrganisationCreationTest {

    @Test
    fun aRefusedCreationShowsTheErrorAndGivesTheButtonBack() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        for (portal in server.records.list("portals")) server.records.remove("portals", portal.getString("id"))
        // The server refuses to create the organisation.
        server.refused += "POST /zc/v2/org"

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the form's view, because the button, the progress indicator and the snackbar
        // lookup all start from it.
        val createOrg = waitFor("the organisation form", server) { login.supportFragmentManager.fragments.filterIsInstance<CreateOrgFragment>().firstOrNull()?.view }
        val button = createOrg.findViewById<View>(R.id.takeMeInButton)
        button.performClick()

        // The program's error shows, the spinner stops and the button is back; nothing was created.
        val message = waitFor("the error", server) {
            // The snackbar is found from the root view by the Material library's snackbar text id.
            // The lookup gives null until the snackbar shows, which keeps waitFor polling.
            createOrg.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertEquals(login.getString(R.string.campaign_createorg_failure), message)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.GONE, createOrg.findViewById<View>(R.id.progressIndicator).visibility)
        // Together with the empty portals list, this shows the request was sent and refused, not
        // skipped.
        assertTrue(server.received.contains("POST /zc/v2/org"))
        assertTrue(server.records.list("portals").isEmpty())
        // Null means login started no activity, so the user stays on the form.
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
