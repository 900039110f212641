package com.zoho.campaigns

import android.view.View
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class OlderProgramStartTest {

    companion object {
        init {
            // What a device has before the program starts: its HTTP agent, and (here) the help
            // centre's server setting, which BaseApplication.onCreate's help-centre start reads.
            if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
            val server = localserver.HelpCentreRoutes.install(localserver.LocalServer("local-access-token")).start()
            System.setProperty("desk_domain", server.baseUrl + "/")
        }
    }

    @Test
    fun theProgramStartsAtItsSignInScreen() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.signInTextView).visibility)
    }
}
