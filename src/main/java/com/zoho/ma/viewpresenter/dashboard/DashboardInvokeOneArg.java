/*
 * Wraps one of three DashboardFragment callbacks as a Kotlin Function1. invoke casts its single
 * argument to the type the chosen callback needs and returns that callback's result unchanged.
 */
package com.zoho.ma.viewpresenter.dashboard;

import android.content.Context;

import com.zoho.ma.compose.ListState;
import com.zoho.utilitybar.AKUtilityBar;

import kotlin.jvm.functions.Function1;

public final class DashboardInvokeOneArg implements Function1 {

    public final int selector;
    public final DashboardFragment fragment;

    public DashboardInvokeOneArg(DashboardFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Selector 0 expects a ListState, 1 a Context, and any other value an AKUtilityBar.
        // Passing another type throws ClassCastException at the cast.
        switch (this.selector) {
            case 0: {
                DashboardFragment this$0 = this.fragment;
                return DashboardFragment.onListStateChanged((ListState) arg, this$0);
            }

            case 1: {
                Context context = (Context) arg;
                DashboardFragment this$02 = this.fragment;
                return DashboardFragment.createUtilityBar$lambda$0(this$02, context);
            }

            default: {
                AKUtilityBar bar = (AKUtilityBar) arg;
                DashboardFragment this$03 = this.fragment;
                return DashboardFragment.updateUtilityBar$lambda$23(this$03, bar);
            }
        }
    }
}
