/*
 * Stores a DataState, an item list, a selection callback and a loading flag. When invoked as a
 * Function3, it forwards them with the three call-time arguments to
 * ComposeListScreenKt.loadMoreContent.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.DataState;

import java.util.ArrayList;

public final class ComposeListScreenFunction implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * Copied at construction, so a later change to the caller's flag does not reach this instance.
     */
    public final boolean showLoading;
    /**
     * Held by reference, so items added to this ArrayList after construction are seen by later
     * calls.
     */
    public final ArrayList items;
    public final DataState dataState;

    public ComposeListScreenFunction(DataState dataState, ArrayList items, kotlin.jvm.functions.Function1 onSelect, boolean showLoading) {
        this.onSelect    = onSelect;
        this.items       = items;
        this.dataState   = dataState;
        this.showLoading = showLoading;
    }

    /**
     * The argument order differs from the constructor's: onSelect comes first and dataState third.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // scope must be a LazyItemScope and composer a androidx.compose.runtime.Composer, or the casts throw
        // ClassCastException.
        return ComposeListScreenKt.loadMoreContent(onSelect, items, dataState, showLoading,
                (androidx.compose.foundation.lazy.LazyItemScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
    }
}
