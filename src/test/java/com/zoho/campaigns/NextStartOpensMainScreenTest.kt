/*
 * Checks that after one sign-in and download, the launcher's next start opens the main screen
 * directly. The first start goes from the launcher to the sign-in screen, past the rooted-device
 * dialog, and on to MainActivity. The second launcher must start MainActivity without sending the
 * server any request, which is measured by the size of server.received before and after.
 */
package com.zoho.campaigns

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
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

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class NextStartOpensMainScreenTest {

    @Test
    fun theNextStartAfterTheDownloadOpensTheMainScreenDirectly() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the start-up content provider under its authority so its initializers run, as
        // when the system sets up the manifest's providers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)

        // First start: sign in (the host looks rooted to the program: the user goes on past its warning) and download.
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The sign-in screen is built from the intent that the launcher started.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(first).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // nextScreen lets the download finish; it gives up after 60 s and returns null, which
        // fails this check.
        assertEquals(MainActivity::class.java.name, nextScreen(login)?.component?.className)

        // Next start: no sign-in screen, no second download.
        val requests = server.received.size
        val next = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val opened = shadowOf(next).nextStartedActivity
        assertNotNull(opened)
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // An equal count means the second start sent no request at all.
        assertEquals(requests, server.received.size)
    }
}
