/*
 * A zero-argument callback for the sender fragment; the constructor index chooses between the
 * back-press handler and opening the ten-DLC warning.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import kotlin.jvm.functions.Function0;

public final class SmsSenderSupplierListener implements Function0 {

    public final int index;
    public final SmsSenderFragment fragment;

    public SmsSenderSupplierListener(SmsSenderFragment smsSenderFragment, int index) {
        this.index = index;
        this.fragment = smsSenderFragment;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                return SmsSenderFragment.onWhatsappBackPressed(this.fragment);
            }
        }
        // Every index except 0 opens the warning, so a mistaken index shows it instead of failing.
        return SmsSenderFragment.openTenDlcWarning(this.fragment);
    }
}
