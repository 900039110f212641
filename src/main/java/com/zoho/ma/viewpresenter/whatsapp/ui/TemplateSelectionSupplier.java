/*
 * Holds a TemplateSelectionFragment and, when invoked with no arguments, passes it to navigateBack
 * or dismissSheet, returning whatever that call returns.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import kotlin.jvm.functions.Function0;

public final class TemplateSelectionSupplier implements Function0 {
    public final TemplateSelectionFragment fragment;
    public final int selector;

    public TemplateSelectionSupplier(TemplateSelectionFragment templateSelectionFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = templateSelectionFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only selector 0 reaches navigateBack; every other value goes to dismissSheet.
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.navigateBack(this.fragment);
            default:
                return TemplateSelectionFragment.dismissSheet(this.fragment);
        }
    }
}
