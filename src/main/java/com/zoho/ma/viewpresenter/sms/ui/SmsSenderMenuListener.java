/*
 * A toolbar menu listener for the sender screen that picks one of two fragment menu handlers by
 * the constructor index and returns that handler's consumed flag.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

public final class SmsSenderMenuListener implements OnMenuItemClickListener {

    public final int index;
    public final SmsSenderFragment fragment;

    public SmsSenderMenuListener(SmsSenderFragment smsSenderFragment, int index) {
        this.index = index;
        this.fragment = smsSenderFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Index 0 goes to onWhatsappMenuItemClick; any other index uses the SMS handler. Both
        // return directly to the toolbar.
        switch (index) {
            case 0: {
                return SmsSenderFragment.onWhatsappMenuItemClick(this.fragment, menuItem);
            }
            default: {
                return SmsSenderFragment.onSmsMenuItemClick(this.fragment, menuItem);
            }
        }
    }
}
