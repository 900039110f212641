/*
 * Checks the sign-in and sign-out path of AuthProvider under Robolectric. Each test starts the
 * androidx startup provider, builds a FragmentActivity and gets a provider from
 * AuthProvider.newInstance. It then drives the provider with a listener that records every
 * callback by name and keeps the last error code. The tests compare that record, the signed-in
 * state and the current user with what a successful or a refused sign-in should leave.
 */
package com.zoho.campaigns.authentication.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.campaigns.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zoho.campaigns.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignInTest {


    /**
     * Holds callback names in the order they arrive. JUnit makes a new test instance for each
     * test, so every test starts with an empty list.
     */
    private val calls = mutableListOf<String>()
    /**
     * Holds the code from the last onAuthEntryFailed call; it stays null when sign-in succeeds.
     */
    private var failure: IAMErrorCodes? = null

    private val listener = object : AuthProvider.OnAuthEntryListener {
        override fun onAuthEntryInitiated() { calls += "initiated" }
        override fun onAuthEntrySuccessful(isSignIn: Boolean, token: IAMToken?) { calls += "success:$isSignIn" }
        override fun onAuthEntryFailed(iamErrorCode: IAMErrorCodes?) { calls += "failed"; failure = iamErrorCode }
    }

    private fun activity(): FragmentActivity {
        // Started before the activity is built, so initializers registered with androidx startup
        // have run before AuthProvider is used.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun signingInMakesTheCurrentUserAndSigningOutForgetsIt() {
        val activity = activity()
        val authProvider = AuthProvider.newInstance(activity)
        assertFalse(authProvider.isUserSignedIn())

        // As LoginActivityV2.performSignIn does.
        authProvider.signIn(activity, listener)
        // The whole list must match, so there are exactly two callbacks in this order, and success
        // reports isSignIn as true.
        assertEquals(listOf("initiated", "success:true"), calls)
        assertTrue(authProvider.isUserSignedIn())
        assertEquals("test.user@localhost", authProvider.currentUser?.email)
        assertEquals("Test User", authProvider.currentUser?.displayName)

        // The flag is read right after signOut returns, with no waiting, so the sign-out must
        // report before the call ends.
        var signedOut = false
        authProvider.signOut(object : AuthProvider.OnSignOutListener {
            override fun onSignOutSuccessful() { signedOut = true }
            override fun onSignOutFailed() {}
        })
        assertTrue(signedOut)
        assertFalse(authProvider.isUserSignedIn())
        assertNull(authProvider.currentUser)
    }

    @Test
    fun aRefusedSignInReachesTheCallerWithItsErrorCode() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes the name of user_cancelled under "refuse" before the activity is built.
        // The test then expects onAuthEntryFailed with that same code and no signed-in user.
        app.getSharedPreferences("signin_standin_settings", Context.MODE_PRIVATE)
            .edit().putString("refuse", IAMErrorCodes.user_cancelled.name).commit()
        val activity = activity()
        val authProvider = AuthProvider.newInstance(activity)

        authProvider.signIn(activity, listener)
        assertEquals(listOf("initiated", "failed"), calls)
        assertEquals(IAMErrorCodes.user_cancelled, failure)
        assertFalse(authProvider.isUserSignedIn())
    }
}
