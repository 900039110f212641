/*
 * One-argument callback that takes a boxed Float and passes it to either fragment's
 * updateScrollOffset, along with two MutableStates and a ScrollState captured at construction.
 */
package com.zoho.ma.compose;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class SliderValueAction implements Function1 {
    // Selects which fragment's handler this instance invokes.
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final androidx.compose.foundation.ScrollState third;

    public SliderValueAction(MutableState state, MutableState loadingMore, androidx.compose.foundation.ScrollState foldersViewModel, int i) {
        this.kind = i;
        this.first = state;
        this.second = loadingMore;
        this.third = foldersViewModel;
    }

    /**
     * Kind 0 goes to AddContactsFragment and any other kind to ImportContactsFragment; obj must be
     * a Float or the cast throws.
     */
    @Override
    public final Object invoke(Object obj) {
        return this.kind != 0 ? ImportContactsFragment.updateScrollOffset(this.first, this.second, this.third, ((Float) obj).floatValue()) : AddContactsFragment.updateScrollOffset(this.first, this.second, this.third, ((Float) obj).floatValue());
    }
}
