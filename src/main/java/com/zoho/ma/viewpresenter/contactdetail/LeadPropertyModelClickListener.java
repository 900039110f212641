/*
 * Click listener bound to one LeadPropertyModel: kind 0 calls openMap and every other kind calls
 * openLink, each with the adapter, the captured model and the view.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

public final class LeadPropertyModelClickListener implements View.OnClickListener {
    public final int kind;
    public final LeadPropertyAdapter adapter;
    /**
     * Captured at construction, so each click acts on this model even if the row later shows other
     * data.
     */
    public final LeadPropertyModel model;

    public LeadPropertyModelClickListener(LeadPropertyAdapter leadPropertyAdapter, LeadPropertyModel leadPropertyModel, int i) {
        this.kind = i;
        this.adapter = leadPropertyAdapter;
        this.model = leadPropertyModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LeadPropertyAdapter.openMap(this.adapter, this.model, view);

                return;
            default:
                LeadPropertyAdapter.openLink(this.adapter, this.model, view);

                return;
        }
    }
}
