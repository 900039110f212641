/*
 * A LiveData Observer that passes each emitted value to one of two fragment handlers, chosen by a
 * fixed index.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import androidx.lifecycle.Observer;

import com.zoho.ma.base.BaseViewItem;

public final class SelectSmsRecipientsObserver implements Observer {

    public final int index;
    public final SelectSmsRecipientsFragment fragment;

    public SelectSmsRecipientsObserver(SelectSmsRecipientsFragment selectSmsRecipientsFragment, int index) {
        this.index = index;
        this.fragment = selectSmsRecipientsFragment;
    }

    @Override
    public final void onChanged(Object data) {
        // Index 0 feeds the all-lists handler and any other index feeds the searched-lists
        // handler. Both cast the raw value to BaseViewItem, so a source emitting another type
        // throws ClassCastException, while null passes the cast unchanged.
        switch (index) {
            case 0: {
                SelectSmsRecipientsFragment.onAllListsChanged(this.fragment, (BaseViewItem)data);
                break;
            }
            default: {
                SelectSmsRecipientsFragment.onSearchedListsChanged(this.fragment, (BaseViewItem)data);
            }
        }
    }
}
