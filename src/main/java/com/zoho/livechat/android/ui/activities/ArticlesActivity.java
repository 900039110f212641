/*
 * Hosts an article fragment under a themed toolbar. onCreate installs the toolbar as the action
 * bar with an up arrow and an empty title, colours it and the system bars from the SDK theme, and
 * places an ArticleInfoFragment into the frame layout with the launching intent's extras as its
 * arguments. The up arrow goes through the same back handling as the system back key, and two
 * public methods let other code hide or show the toolbar.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.ui.fragments.ArticleInfoFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import androidx.appcompat.app.ActionBar;


public class ArticlesActivity extends SalesIQBaseActivity {

    ActionBar mActionBar;
    Toolbar toolbar;

    /**
     * GONE also frees the toolbar's layout space, so the content below moves up; VISIBLE in
     * showToolbar gives the space back.
     */
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_articles);
        toolbar = (Toolbar) findViewById(R.id.siq_articles_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's wrapper after setSupportActionBar, so
        // this order is required; the null check guards all styling below.
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(ResourceUtil.fetchPrimaryColor(this)));
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(null);
            mActionBar.setSubtitle(null);
            LiveChatUtil.applyFontForToolbarTitle(toolbar);
        }
        // Elevation and the bar colours are set outside the null check, so they apply even when no
        // action bar is returned.
        toolbar.setElevation(DeviceConfig.dpToPx(10.0F));
        getWindow().setStatusBarColor(ResourceUtil.fetchPrimaryColorDark(this));
        getWindow().setNavigationBarColor(ResourceUtil.fetchNavigationBarColor(this));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ArticleInfoFragment fragment = new ArticleInfoFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Show the article fragment in the frame layout, tagged by its class name
        fragmentTransaction.replace(R.id.siq_articles_framelayout, fragment, ArticleInfoFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID  = item.getItemId();
        // The up arrow is sent to onBackPressed, and the super call still runs afterwards, with
        // its result returned.
        if (itemID == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

}
