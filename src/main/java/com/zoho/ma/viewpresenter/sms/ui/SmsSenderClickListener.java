/*
 * Forwards a navigation click to one of two sender-screen handlers, chosen by the index fixed at
 * construction.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class SmsSenderClickListener implements View.OnClickListener {

    public final int index;
    public final SmsSenderFragment fragment;

    public SmsSenderClickListener(SmsSenderFragment smsSenderFragment, int index) {
        this.index = index;
        this.fragment = smsSenderFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to onWhatsappNavigationClick; every other value, such as 1 or -1, goes to
        // the SMS navigation handler.
        switch (index) {
            case 0: {
                SmsSenderFragment.onWhatsappNavigationClick(this.fragment, view);
                break;
            }
            default: {
                SmsSenderFragment.onSmsNavigationClick(this.fragment, view);
            }
        }
    }
}
