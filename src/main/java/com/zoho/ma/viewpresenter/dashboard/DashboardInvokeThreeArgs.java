package com.zoho.ma.viewpresenter.dashboard;

import com.zoho.ma.viewpresenter.EmptyStateData;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.material3.SheetState;

/**
 * Selector 0 passes an EmptyStateData to dashboardScreenContent$lambda$10. Any other value passes
 * a SheetState to moduleSelectionBody$lambda$17.
 */
public final class DashboardInvokeThreeArgs implements Function3 {

    public final int selector;
    public final DashboardFragment fragment;

    public DashboardInvokeThreeArgs(DashboardFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p2 and p3 are Composer and Integer in both branches. Only p1's expected type
        // depends on the selector, so a mismatch shows up as a ClassCastException.
        switch (this.selector) {
            case 0: {
                EmptyStateData state = (EmptyStateData) p1;
                Composer $composer = (Composer) p2;
                int $changed = (Integer) p3;
                return DashboardFragment.dashboardScreenContent$lambda$10(this.fragment, state, $composer, $changed);
            }

            default: {
                SheetState paddingValues = (SheetState) p1;
                Composer $composer = (Composer) p2;
                int $changed = (Integer) p3;
                return DashboardFragment.moduleSelectionBody$lambda$17(this.fragment, paddingValues, $composer, $changed);
            }
        }
    }
}
