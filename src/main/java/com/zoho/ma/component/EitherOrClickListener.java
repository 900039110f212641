/*
 * Forwards clicks to one of two EitherOrSelectorView handlers, passing both the owning selector
 * view and the clicked view; the id fixed at construction picks the handler.
 */
package com.zoho.ma.component;

import android.view.View;

// Click listener shared by both options; the id selects the handler.
public final class EitherOrClickListener implements View.OnClickListener {
    public final int id;
    public final EitherOrSelectorView selectorView;

    public EitherOrClickListener(EitherOrSelectorView selectorView, int id) {
        this.id = id;
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View view) {
        // id 0 calls addClickListenerLambda0; any other id, not only 1, calls
        // addClickListenerLambda1.
        switch (this.id) {
            case 0:
                EitherOrSelectorView.addClickListenerLambda0(this.selectorView, view);
                return;
            default:
                EitherOrSelectorView.addClickListenerLambda1(this.selectorView, view);
                return;
        }
    }
}
