/*
 * Forwards a view click to the no-gateway warning fragment, picking the toolbar-navigation or OK
 * handler by the index fixed at construction.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class NoGatewayWarningClickListener implements View.OnClickListener {

    public final int index;
    public final NoGatewayWarningFragment fragment;

    public NoGatewayWarningClickListener(NoGatewayWarningFragment noGatewayWarningFragment, int index) {
        this.index = index;
        this.fragment = noGatewayWarningFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 reaches the toolbar-navigation handler; every other value, for example 1 or
        // -1, is handled as the OK button.
        switch (index) {
            case 0: {
                NoGatewayWarningFragment.onToolbarNavigationClick(this.fragment, view);
                break;
            }
            default: {
                NoGatewayWarningFragment.onOkButtonClick(this.fragment, view);
            }
        }
    }
}
