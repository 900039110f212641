/*
 * Binds a snapshot list and a view model so that a caller supplying a Composer and an int renders
 * either the topics list or the tags list through CommonContactsKt. The choice is fixed by mode at
 * construction.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin lambda class
 */
public final class CommonContactsStateFunction implements Function2 {
    public final int mode;
    public final androidx.compose.runtime.snapshots.SnapshotStateList state;
    public final ImportContactsViewModel viewModel;

    public CommonContactsStateFunction(final androidx.compose.runtime.snapshots.SnapshotStateList state, final ImportContactsViewModel viewModel, final int mode) {
        this.mode = mode;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mode = this.mode;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // Unboxing requires a non-null Integer, so null throws NullPointerException before any
        // rendering starts.
        final int intValue = (Integer)o2;
        // Only mode 0 renders topics; every other value, including negatives such as -1, renders
        // tags.
        switch (mode) {
            case 0: {
                return CommonContactsKt.renderTopicsList(state, viewModel, composer, intValue);
            }
            default: {
                return CommonContactsKt.renderTagsList(state, viewModel, composer, intValue);
            }
        }
    }
}
