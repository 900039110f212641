/*
 * Click listener for the subscription type bottom sheet that maps a kind to one of four sheet
 * handlers, each given the sheet and the clicked view.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

public final class ChangeSubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final ChangeSubscriptionTypeBottomSheet sheet;

    public ChangeSubscriptionClickListener(ChangeSubscriptionTypeBottomSheet changeSubscriptionTypeBottomSheet, int i) {
        this.kind = i;
        this.sheet = changeSubscriptionTypeBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 selects marketing, 1 non-marketing and 2 unsubscribed; any other value, negative ones
        // included, acts as the back button.
        switch (this.kind) {
            case 0:
                ChangeSubscriptionTypeBottomSheet.onMarketingClicked(this.sheet, view);

                return;
            case 1:
                ChangeSubscriptionTypeBottomSheet.onNonMarketingClicked(this.sheet, view);

                return;
            case 2:
                ChangeSubscriptionTypeBottomSheet.onUnSubscribedClicked(this.sheet, view);

                return;
            default:
                ChangeSubscriptionTypeBottomSheet.onBackClicked(this.sheet, view);

                return;
        }
    }
}
