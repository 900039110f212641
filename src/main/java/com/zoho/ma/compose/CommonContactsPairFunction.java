/*
 * Holds a snapshot list, a callback and an import-contacts view model, and on each call hands
 * them, with the caller's Composer and int, to one of three CommonContactsKt chip or card
 * renderers. The mode given at construction picks the renderer. Every branch passes the captured
 * values in the same order and returns the renderer's result unchanged.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin lambda class
 */
public final class CommonContactsPairFunction implements Function2 {
    public final int mode;
    public final androidx.compose.runtime.snapshots.SnapshotStateList state;
    public final kotlin.jvm.functions.Function0 callback;
    public final ImportContactsViewModel viewModel;

    public CommonContactsPairFunction(final androidx.compose.runtime.snapshots.SnapshotStateList state, final kotlin.jvm.functions.Function0 callback, final ImportContactsViewModel viewModel, final int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mode = this.mode;
        // The first argument must be a androidx.compose.runtime.Composer. The second must be a non-null Integer, or unboxing
        // throws NullPointerException.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        final int intValue = (Integer)o2;
        // Mode 0 renders topic chips and mode 1 renders tag chips. Any other value, negatives
        // included, falls to renderTagsCardContent.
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
