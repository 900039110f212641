package com.zoho.ma.ktextensions;

import android.view.View;
import android.view.WindowInsets;

import kotlin.Function;

public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int caseIndex;
    public final Function target;

    public ViewInsetsListener(Function target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The stored target is cast per case: index 0 needs a kotlin.jvm.functions.Function2 and any other index a kotlin.jvm.functions.Function1;
        // a mismatch throws ClassCastException when insets arrive.
        switch (this.caseIndex) {
            case 0:
                return ViewExtensionsKtKt.applyWindowInsetsListener$lambda$1((kotlin.jvm.functions.Function2) this.target, view, windowInsets);
            default:
                return ViewExtensionsKtKt.applyWindowInsetsListenerWithMeasurement$lambda$7((kotlin.jvm.functions.Function1) this.target, view, windowInsets);
        }
    }
}
