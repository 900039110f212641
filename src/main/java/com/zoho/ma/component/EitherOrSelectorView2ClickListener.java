/*
 * Forwards clicks to one of two EitherOrSelectorView2 handlers along with the owning selector view
 * and the clicked view; the id fixed at construction picks the handler.
 */
package com.zoho.ma.component;

import android.view.View;

// Click listener shared by both options; the id selects the handler.
public final class EitherOrSelectorView2ClickListener implements View.OnClickListener {
    public final int id;
    public final EitherOrSelectorView2 selectorView;

    public EitherOrSelectorView2ClickListener(EitherOrSelectorView2 selectorView, int id) {
        this.id = id;
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View view) {
        // id 0 calls addClickListenersLambda12; any other id calls addClickListenersLambda13.
        switch (this.id) {
            case 0:
                EitherOrSelectorView2.addClickListenersLambda12(this.selectorView, view);
                return;
            default:
                EitherOrSelectorView2.addClickListenersLambda13(this.selectorView, view);
                return;
        }
    }
}
