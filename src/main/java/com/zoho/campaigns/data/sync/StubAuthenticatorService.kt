/*
 * Android service that gives the account framework the StubAuthenticator binder and defines the
 * single fixed account that the sync code uses.
 */
package com.zoho.campaigns.data.sync

import android.accounts.Account
import android.app.Service
import android.content.Intent
import android.os.IBinder

class StubAuthenticatorService : Service() {

    private var authenticator: StubAuthenticator? = null

    companion object {
        private const val ACCOUNT_NAME = "campaign_account"
        private const val ACCOUNT_TYPE = "com.zoho.campaigns"

        /**
         * Each read builds a new Account object, but every one has the same name and type, so they
         * compare equal.
         */
        val account: Account
            get() = Account(ACCOUNT_NAME, ACCOUNT_TYPE)
    }

    override fun onCreate() {
        authenticator = StubAuthenticator(this)
    }

    override fun onBind(intent: Intent): IBinder {
        return authenticator!!.iBinder
    }
}
