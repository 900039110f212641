/*
 * Adapts a TemplateSelectionFragment to a three-argument Kotlin function. It forwards the first
 * two arguments and the unboxed third to renderSheet, renderSheetContent or
 * renderTemplateListContent. The selector is fixed in the constructor and read on every invoke.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

/**
 * Selector 0 expects an SheetState first argument, while 1 and other values expect PaddingValues. The second
 * argument is always cast to Composer.
 */
public final class TemplateSelectionTripleFunction implements Function3 {
    public final TemplateSelectionFragment fragment;
    public final int selector;

    public TemplateSelectionTripleFunction(TemplateSelectionFragment templateSelectionFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = templateSelectionFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed before the switch, so a null there throws
        // NullPointerException for every selector, ahead of any other cast.
        int intValue = ((Integer) obj3).intValue();
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.renderSheet(this.fragment, (SheetState) obj, (Composer) obj2, intValue);
            case 1:
                return TemplateSelectionFragment.renderSheetContent(this.fragment, (PaddingValues) obj, (Composer) obj2, intValue);
            default:
                return TemplateSelectionFragment.renderTemplateListContent(this.fragment, (PaddingValues) obj, (Composer) obj2, intValue);
        }
    }
}
