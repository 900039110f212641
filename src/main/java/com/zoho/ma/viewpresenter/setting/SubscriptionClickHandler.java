/*
 * Binds a click on a subscription view to SettingsFragment together with a Parcelable state
 * captured at creation.
 */
package com.zoho.ma.viewpresenter.setting;

import android.os.Parcelable;
import android.view.View;

import com.zoho.ma.viewpresenter.EmptyStateData;

// One click listener type for subscription views; kind picks the handler and the type of state.
public final class SubscriptionClickHandler implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;
    public final Parcelable state;

    public SubscriptionClickHandler(SettingsFragment fragment, Parcelable state, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts state to EmptyStateData and calls
        // SettingsFragment$fetchCurrentSubscription$1.onEmptyStateClick; other kinds cast it to a
        // PlanModel. A state of the wrong type throws ClassCastException only when clicked, not
        // when the handler is built.
        switch (this.kind) {
            case 0: SettingsFragment$fetchCurrentSubscription$1.onEmptyStateClick(fragment, (EmptyStateData) state, view); return;
            default: SettingsFragment.onPlanUiClick(fragment, (SettingViewModel.PlanModel) state, view); return;
        }
    }

}
