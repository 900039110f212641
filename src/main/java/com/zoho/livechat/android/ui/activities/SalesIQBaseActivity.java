package com.zoho.livechat.android.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.LDChatConfig;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base for the SDK screens. It applies the chosen language, reports each creation, and keeps the
 * open flag in step with the foreground state.
 */
public class SalesIQBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Apply the SDK language before the views are created
        Locale locale = ZohoLiveChat.Chat.getLanguage();
        if (locale != null) {
            // The locale is rebuilt from its language, country and variant, becomes the process
            // default, and is pushed into resources before super.onCreate inflates anything.
            locale = new Locale(locale.getLanguage(), locale.getCountry(), locale.getVariant());
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, null);
        }
        super.onCreate(savedInstanceState);
        if (LDChatConfig.getOperationCallback() != null) {
            LDChatConfig.getOperationCallback().handle("sdk_open", null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the flag is true only while an SDK activity is resumed.
        LDChatConfig.setSDKOpenStatus(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LDChatConfig.setSDKOpenStatus(true);
    }
}
