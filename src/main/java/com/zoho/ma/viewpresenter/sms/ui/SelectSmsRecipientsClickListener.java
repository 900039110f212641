/*
 * Sends a view click to the recipient-list fragment's refresh or navigation handler, selected by
 * the index fixed at construction.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class SelectSmsRecipientsClickListener implements View.OnClickListener {

    public final int index;
    public final SelectSmsRecipientsFragment fragment;

    public SelectSmsRecipientsClickListener(SelectSmsRecipientsFragment selectSmsRecipientsFragment, int index) {
        this.index = index;
        this.fragment = selectSmsRecipientsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 triggers refresh; every other index, for example 1 or -1, is treated as a
        // navigation click.
        switch (index) {
            case 0: {
                SelectSmsRecipientsFragment.onRefreshClicked(this.fragment, view);
                break;
            }
            default: {
                SelectSmsRecipientsFragment.onNavigationClick(this.fragment, view);
            }
        }
    }
}
