/*
 * Three-argument function that receives a FlowRowScope, a Composer and an int. It forwards them,
 * after the captured snapshot list, callback and view model, to one of two CommonContactsKt
 * mailing-list renderers. Mode 0 selects renderSelectedMailingLists and any other value selects
 * renderMailingListFlowRow. The scope argument is passed through unchanged, so the target runs
 * against the caller's flow row.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

/**
 * Kotlin lambda class
 */
public final class CommonContactsTripleFunction implements kotlin.jvm.functions.Function3 {
    public final int mode;
    public final androidx.compose.runtime.snapshots.SnapshotStateList state;
    public final kotlin.jvm.functions.Function0 callback;
    public final ImportContactsViewModel viewModel;

    public CommonContactsTripleFunction(final androidx.compose.runtime.snapshots.SnapshotStateList state, final kotlin.jvm.functions.Function0 callback, final ImportContactsViewModel viewModel, final int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (mode) {
            case 0: {
                // A wrong type for o or o2 throws ClassCastException. o3 must be a non-null
                // Integer, because the int cast unboxes it.
                final androidx.compose.foundation.layout.FlowRowScope layoutScope = (androidx.compose.foundation.layout.FlowRowScope)o;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o2;
                final int intValue = (int)o3;
                return CommonContactsKt.renderSelectedMailingLists(state, callback, viewModel, layoutScope, composer, intValue);
            }
            default: {
                final androidx.compose.foundation.layout.FlowRowScope layoutScope2 = (androidx.compose.foundation.layout.FlowRowScope)o;
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o2;
                final int intValue2 = (int)o3;
                // This branch passes the same arguments in the same order as mode 0; only the
                // target function differs.
                return CommonContactsKt.renderMailingListFlowRow(state, callback, viewModel, layoutScope2, composer2, intValue2);
            }
        }
    }
}
