/*
 * Starts MainActivity signed out, with the androidx startup provider registered so its
 * initializers run, and checks that the navigation host opens on the sign-in destination with its
 * sign-in button visible.
 */
package com.zoho.ma

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.viewpresenter.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CurrentProgramStartTest {

    @Test
    fun signedOutTheProgramStartsAtItsSignInScreen() {
        // Registered before the activity is built, so the startup initializers have already run
        // when MainActivity is created.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView) as NavHostFragment
        // Signed out, the start destination is the sign-in screen, with its sign-in button.
        assertEquals(R.id.loginFragment, host.navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.signInButton)!!.visibility)
    }
}
