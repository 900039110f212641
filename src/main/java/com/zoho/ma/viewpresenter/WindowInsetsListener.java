package com.zoho.ma.viewpresenter;

import android.view.View;
import android.view.WindowInsets;

/**
 * Two-argument callback. Kinds 0 and 1 take a View and WindowInsets; the default takes different
 * types.
 */
public final class WindowInsetsListener implements kotlin.jvm.functions.Function2 {
    // Selects which target method this instance calls.
    public final int kind;
    public final Object target;

    public WindowInsetsListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return InitialDownloadFragment.onApplyInsets((InitialDownloadFragment) this.target, (View) first, (WindowInsets) second);
            case 1:
                return MainActivity.applyBottomInsets((MainActivity) this.target, (View) first, (WindowInsets) second);
            default:
                // The default case casts first to androidx.compose.runtime.Composer and second to Integer, so it cannot
                // receive insets.
                return MoreActivity.showWorkspaceBottomSheetContent((MoreActivity) this.target, (androidx.compose.runtime.Composer) first, (Integer) second);
        }
    }
}
