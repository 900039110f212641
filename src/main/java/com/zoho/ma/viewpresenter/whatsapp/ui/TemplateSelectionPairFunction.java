/*
 * Binds a fragment and an index into a two-argument Kotlin function over a Composer and a boxed
 * Integer. It forwards all four values to renderBottomSheet or renderTemplateListScreen.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TemplateSelectionPairFunction implements Function2 {
    public final int index;
    public final TemplateSelectionFragment fragment;
    public final int selector;

    /**
     * Parameter order is fragment, index, selector. Swapping the two int arguments at a call site
     * still compiles and changes both the branch taken and the index passed.
     */
    public TemplateSelectionPairFunction(TemplateSelectionFragment templateSelectionFragment, int index, int selector) {
        switch (selector) {
            default:
                this.selector = selector;
                this.fragment = templateSelectionFragment;
                this.index = index;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.renderBottomSheet(this.fragment, this.index, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TemplateSelectionFragment.renderTemplateListScreen(this.fragment, this.index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
