package com.zoho.ma.viewpresenter.whatsapp.ui;

import app.lambda.p1_2;

import app.compose.ui.r5_2;

import qk.f_2;

import t0.l_2;

/**
 * Selector 0 expects an r5_2 first argument, while 1 and other values expect p1_2. The second
 * argument is always cast to l_2.
 */
public final class TemplateSelectionTripleFunction implements f_2 {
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

    @Override // qk.f_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed before the switch, so a null there fails for every
        // selector.
        int intValue = ((Integer) obj3).intValue();
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.renderSheet(this.fragment, (r5_2) obj, (l_2) obj2, intValue);
            case 1:
                return TemplateSelectionFragment.renderSheetContent(this.fragment, (p1_2) obj, (l_2) obj2, intValue);
            default:
                return TemplateSelectionFragment.renderTemplateListContent(this.fragment, (p1_2) obj, (l_2) obj2, intValue);
        }
    }
}
