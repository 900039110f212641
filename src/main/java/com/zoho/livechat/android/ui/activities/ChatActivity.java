/*
 * Hosts the chat screen inside the same layout and toolbar ids as the article screen. Both
 * onCreate and onNewIntent put a fresh ChatFragment into the frame layout, with the current
 * intent's extras as its arguments. A back press goes to that fragment first, and permission
 * results go both to it and to any fragment found in the window's content view.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.ui.fragments.BaseFragment;
import com.zoho.livechat.android.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;


public class ChatActivity extends SalesIQBaseActivity {

    @Override
    public void onBackPressed() {
        // The fragment in the frame is cast to BaseFragment and called directly, so one must be
        // present there when back is pressed.
        BaseFragment fragment = (com.zoho.livechat.android.ui.fragments.BaseFragment) getSupportFragmentManager().findFragmentById(R.id.siq_articles_framelayout);
        // Let the fragment consume the back press first
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_articles);
        Toolbar toolbar = (Toolbar) findViewById(R.id.siq_articles_toolbar);
        setSupportActionBar(toolbar);
        // Only the title font, elevation and bar colours are set here; unlike the article screen,
        // no up arrow or action bar colour is configured.
        LiveChatUtil.applyFontForToolbarTitle(toolbar);
        toolbar.setElevation(DeviceConfig.dpToPx(10.0F));
        getWindow().setStatusBarColor(ResourceUtil.fetchPrimaryColorDark(this));
        getWindow().setNavigationBarColor(ResourceUtil.fetchNavigationBarColor(this));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.siq_articles_framelayout, fragment, ChatFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first started the activity.
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        // The old fragment is replaced, not updated, so the chat shown is rebuilt entirely from
        // the new intent's extras.
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.siq_articles_framelayout, fragment, ChatFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both containers are checked because the fragment that requested the permission may sit
        // in either; each lookup that finds nothing is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.siq_articles_framelayout);
        if(fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if(currentFragment!=null)
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
