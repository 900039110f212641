/*
 * Click listener for LeadPropertyAdapter that calls openEmail for kind 0 and callPhone for every
 * other kind, passing the adapter and the clicked view.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

public final class LeadPropertyClickListener implements View.OnClickListener {
    public final int kind;
    public final LeadPropertyAdapter adapter;

    public LeadPropertyClickListener(LeadPropertyAdapter leadPropertyAdapter, int i) {
        this.kind = i;
        this.adapter = leadPropertyAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is special-cased, so kind 1 and any other value behave the same.
        switch (this.kind) {
            case 0:
                LeadPropertyAdapter.openEmail(this.adapter, view);

                return;
            default:
                LeadPropertyAdapter.callPhone(this.adapter, view);

                return;
        }
    }
}
