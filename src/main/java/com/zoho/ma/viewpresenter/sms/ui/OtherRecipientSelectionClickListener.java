/*
 * Forwards a view click to the recipient-selection fragment's cancel or confirm handler, chosen by
 * the index given at construction.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import android.view.View;

public final class OtherRecipientSelectionClickListener implements View.OnClickListener {

    public final int index;
    public final OtherRecipientSelectionFragment fragment;

    public OtherRecipientSelectionClickListener(OtherRecipientSelectionFragment otherRecipientSelectionFragment, int index) {
        this.index = index;
        this.fragment = otherRecipientSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 cancels; every other value, including a mistaken one such as 5, counts as
        // confirm, so a wrong index confirms instead of failing.
        switch (index) {
            case 0: {
                OtherRecipientSelectionFragment.onCancelClick(this.fragment, view);
                break;
            }
            default: {
                OtherRecipientSelectionFragment.onConfirmClick(this.fragment, view);
            }
        }
    }
}
