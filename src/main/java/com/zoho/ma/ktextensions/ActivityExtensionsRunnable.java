/*
 * Runnable that, when run, hands its stored callback and view to one of two static handlers in
 * ActivityExtensionsKt: height expansion for index 0 and width expansion otherwise.
 */
package com.zoho.ma.ktextensions;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ActivityExtensionsRunnable implements Runnable {
    public final int caseIndex;
    public final Function1 callback;
    public final View view;

    public ActivityExtensionsRunnable(View view, Function1 callback, int i) {
        this.caseIndex = i;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ActivityExtensionsKt.expandViewWithAutomaticHeight$lambda$2(this.callback, this.view);
                return;
            // Every index other than 0, including negatives, takes the width path.
            default:
                ActivityExtensionsKt.expandViewWithAutomaticWidth$lambda$6(this.callback, this.view);
                return;
        }
    }
}
