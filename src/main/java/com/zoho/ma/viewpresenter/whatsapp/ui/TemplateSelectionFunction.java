/*
 * Wraps a TemplateSelectionFragment as a two-argument Kotlin function taking a Composer and a
 * boxed Integer. It forwards both to renderScreen or renderToolbar on the fragment's class,
 * according to the selector fixed at construction.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TemplateSelectionFunction implements Function2 {
    public final TemplateSelectionFragment fragment;
    public final int selector;

    public TemplateSelectionFunction(TemplateSelectionFragment templateSelectionFragment, int i) {
        switch (i) {
            default:
                this.selector = i;
                this.fragment = templateSelectionFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 calls renderScreen; any other value calls renderToolbar. A null second
        // argument fails on unboxing.
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.renderScreen(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TemplateSelectionFragment.renderToolbar(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
