/*
 * Forwards window-insets dispatch to the static ImportContactMainActivity.applyRootInsets and
 * returns whatever insets it produces.
 */
package com.zoho.import_device_contacts.ui;

import android.view.View;
import android.view.WindowInsets;

public final class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return ImportContactMainActivity.applyRootInsets(view, windowInsets);
    }
}
