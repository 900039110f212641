/*
 * One adapter object acts as both a fragment-result listener and a toolbar menu listener. Each
 * callback is forwarded, with its arguments unchanged, to a static handler on the
 * recipient-selection fragment, and no index is needed.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.FragmentResultListener;

public final class SelectSmsRecipientsMenuListener implements FragmentResultListener, OnMenuItemClickListener {

    public final SelectSmsRecipientsFragment fragment;

    public SelectSmsRecipientsMenuListener(SelectSmsRecipientsFragment selectSmsRecipientsFragment) {
        this.fragment = selectSmsRecipientsFragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle nav) {
        SelectSmsRecipientsFragment.onRecipientResult(this.fragment, key, nav);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean goes back to the toolbar as is, so the fragment handler alone decides
        // whether the click counts as handled.
        return SelectSmsRecipientsFragment.onToolbarMenuItemClick(this.fragment, menuItem);
    }
}
