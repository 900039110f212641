/*
 * Adapts a stored callback and padding snapshot to View.OnApplyWindowInsetsListener. The mode
 * picks which of two applyInitialPaddingInsets helpers receives them, and that helper's insets are
 * returned unchanged.
 */
package com.zoho.import_device_contacts.extension;

import android.view.View;
import android.view.WindowInsets;

import com.zoho.ma.ktextensions.ViewExtensionsKtKt;

import kotlin.jvm.functions.Function3;

public final class InitialPaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int mode;
    public final Function3 callback;
    /**
     * Typed as Object because its class depends on mode: this package's InitialPadding for mode 0,
     * the ktextensions InitialPadding for any other value. A mismatch throws ClassCastException on
     * the first insets dispatch.
     */
    public final Object initialPadding;

    public InitialPaddingInsetsListener(int i, Object obj, Function3 function3) {
        this.mode = i;
        this.callback = function3;
        this.initialPadding = obj;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.mode) {
            case 0:
                InitialPadding initialPadding = (InitialPadding) this.initialPadding;
                WindowInsets result = ExtensionKt.applyInitialPaddingInsets(this.callback, initialPadding, view, windowInsets);
                return result;
            default:
                com.zoho.ma.ktextensions.InitialPadding initialPadding2 = (com.zoho.ma.ktextensions.InitialPadding) this.initialPadding;
                WindowInsets result2 = ViewExtensionsKtKt.applyInitialPaddingInsets(this.callback, initialPadding2, view, windowInsets);
                return result2;
        }
    }
}
