/*
 * Wraps one of three no-argument DashboardFragment calls as a Kotlin Function0, chosen by
 * selector, and returns that call's result.
 */
package com.zoho.ma.viewpresenter.dashboard;

import kotlin.jvm.functions.Function0;

public final class DashboardInvokeZeroArgs implements Function0 {

    public final int selector;
    public final DashboardFragment fragment;

    public DashboardInvokeZeroArgs(DashboardFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 each pick one function. Any other value, negatives included, calls
        // refreshDashboard on the fragment.
        switch (this.selector) {
            case 0: {
                return DashboardFragment.dashboardScreenContent$lambda$10$lambda$9(this.fragment);
            }

            case 1: {
                return DashboardFragment.createModuleSelectionSheet$lambda$14(this.fragment);
            }

            default: {
                return DashboardFragment.refreshDashboard(this.fragment);
            }
        }
    }
}
