package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import qk.e_2;

/**
 * Kotlin lambda class
 */
public final class CommonContactsPairFunction implements e_2 {
    /**
     * mode 0 renders the selected topic chips, 1 the selected tag chips, and any other value the
     * tags card content.
     */
    public final int mode;
    public final e1.s_2 state;
    public final qk.a_2 callback;
    public final ImportContactsViewModel viewModel;

    public CommonContactsPairFunction(final e1.s_2 state, final qk.a_2 callback, final ImportContactsViewModel viewModel, final int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mode = this.mode;
        // The first argument must be a t0.l_2. The second must be a non-null Integer, or unboxing
        // throws NullPointerException.
        final t0.l_2 composer = (t0.l_2)o;
        final int intValue = (Integer)o2;
        switch (mode) {
            case 0: {
                return CommonContactsKt.renderSelectedTopicChips(state, callback, viewModel, composer, intValue);
            }
            case 1: {
                return CommonContactsKt.renderSelectedTagChips(state, callback, viewModel, composer, intValue);
            }
            default: {
                return CommonContactsKt.renderTagsCardContent(state, callback, viewModel, composer, intValue);
            }
        }
    }
}
