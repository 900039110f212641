/*
 * Activity whose only job on creation is to pass itself to the OAuth SDK to handle a redirect.
 */
package com.zoho.ma.authentication.viewpresenter;

import android.os.Bundle;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;

import androidx.appcompat.app.AppCompatActivity;

public final class HandleRedirectionActivity extends AppCompatActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same activity is the context for getInstance and the target of handleRedirection.
        IAMOAuth2SDK.Companion.getInstance(this).handleRedirection(this);
    }
}
