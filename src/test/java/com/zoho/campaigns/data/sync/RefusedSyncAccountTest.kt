/*
 * Checks that SyncUtils.createSyncAccount leaves the setup-complete flag unset when
 * addAccountExplicitly throws SecurityException. The ContextWrapper returns the throwing
 * AccountManager for ACCOUNT_SERVICE and passes every other service request on to the application.
 */
package com.zoho.campaigns.data.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import com.zoho.campaigns.util.SharedPreferenceManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.OutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class RefusedSyncAccountTest {

    @Test
    fun aRefusedAccountLeavesTheSetupUnfinished() {
        // The device refuses the account: another app owns the authenticator of its type.
        val app = RuntimeEnvironment.getApplication()
        val refusing = object : AccountManager(app, null) {
            override fun addAccountExplicitly(account: Account?, password: String?, userdata: Bundle?): Boolean =
                throw SecurityException("caller uid is different than the authenticator's uid")
        }
        val context = object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? = if (name == Context.ACCOUNT_SERVICE) refusing else super.getSystemService(name)
        }

        val err = System.err
        // Standard error is swapped for a discarding stream during the call and restored in
        // finally. Any printed stack trace is dropped, and later tests still get the real stream
        // even if the call throws.
        System.setErr(PrintStream(OutputStream.nullOutputStream()))
        try { SyncUtils.createSyncAccount(context) } finally { System.setErr(err) }

        // Read from the application's preferences with false as the default, so a key that was
        // never written also passes.
        assertFalse(SharedPreferenceManager.getSharedPreference(app).getBoolean("sync_account_setup_complete", false))
    }
}
