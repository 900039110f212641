package com.zoho.ma.viewpresenter.whatsapp.ui;

import qk.a_2;

public final class TemplateSelectionSupplier implements a_2 {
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

    @Override // qk.a_2
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.navigateBack(this.fragment);
            default:
                return TemplateSelectionFragment.dismissSheet(this.fragment);
        }
    }
}
