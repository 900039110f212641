/*
 * Checks that, with nothing stored yet, the launcher's first start opens the sign-in screen and
 * its sign-in text is visible.
 */
package com.zoho.campaigns

import android.view.View
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class OlderProgramStartTest {


    @Test
    fun theProgramStartsAtItsSignInScreen() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher does not show the next screen itself; its shadow records the intent it
        // started.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.signInTextView).visibility)
    }
}
