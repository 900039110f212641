package com.zoho.ma.viewpresenter.setting;

import android.view.View;
import android.view.WindowInsets;

// One two-argument callback type for the fragment; kind picks the handler.
public final class NotificationBiFunction implements kotlin.jvm.functions.Function2 {
    public final NotificationFragment fragment;
    public final int kind;

    public NotificationBiFunction(NotificationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Argument order matters. Kind 0 expects a View, then WindowInsets. Other kinds expect a
        // androidx.compose.runtime.Composer, then an Integer that must not be null.
        switch (this.kind) {
            case 0: return NotificationFragment.applyWindowInsets(fragment, (View) first, (WindowInsets) second);
            default: return NotificationFragment.onViewCreatedContent(fragment, (androidx.compose.runtime.Composer) first, ((Integer) second).intValue());
        }
    }

}
