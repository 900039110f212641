/*
 * Activity-result handler that receives an ActivityResult and forwards it to a static handler on
 * ImportContactsFragment. The captured fragment, import view model and two MutableState holders
 * are passed along with it. Mode 0 calls onFileSelected and any other value calls onUriSelected.
 * Because the type implements Function1, an instance fits where a one-argument result callback is
 * expected.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

/**
 * Kotlin lambda class; mode selects the target function.
 */
public final class ImportContactsStateFunction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ImportContactsFragment fragment;
    public final ImportContactsViewModel viewModel;
    /**
     * Despite their names, firstCallback and secondCallback are MutableState holders. Both are
     * passed on as the third and fourth arguments without being read here.
     */
    public final androidx.compose.runtime.MutableState firstCallback;
    public final androidx.compose.runtime.MutableState secondCallback;

    public ImportContactsStateFunction(final ImportContactsFragment fragment, final ImportContactsViewModel viewModel, final androidx.compose.runtime.MutableState firstCallback, final androidx.compose.runtime.MutableState secondCallback, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(final Object o) {
        // Both branches cast the argument to androidx.activity.result.ActivityResult and pass the fragment, the view model and both
        // callbacks unchanged. Any other type throws ClassCastException.
        switch (mode) {
            case 0: {
                androidx.compose.runtime.MutableState secondCallback = this.secondCallback;
                // A null result passes the cast and reaches onFileSelected as null.
                final androidx.activity.result.ActivityResult file = (androidx.activity.result.ActivityResult)o;
                return ImportContactsFragment.onFileSelected(fragment, viewModel, firstCallback, secondCallback, file);
            }
            default: {
                androidx.compose.runtime.MutableState secondCallback = this.secondCallback;
                final androidx.activity.result.ActivityResult file = (androidx.activity.result.ActivityResult)o;
                // This branch passes the same arguments in the same order as mode 0; only the
                // handler differs.
                return ImportContactsFragment.onUriSelected(fragment, viewModel, firstCallback, secondCallback, file);
            }
        }
    }
}
