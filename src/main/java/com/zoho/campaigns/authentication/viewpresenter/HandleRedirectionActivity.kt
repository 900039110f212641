/*
 * Activity whose only work on creation is passing itself to
 * IAMOAuth2SDK.getInstance(this).handleRedirection, right after super.onCreate.
 */
package com.zoho.campaigns.authentication.viewpresenter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

class HandleRedirectionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IAMOAuth2SDK.getInstance(this).handleRedirection(this)
    }
}
