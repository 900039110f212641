package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.DataState;

import java.util.ArrayList;

/**
 * Bundles the arguments for ComposeListScreenKt.loadMoreContent.
 */
public final class ComposeListScreenFunction implements qk.f_2 {
    public final qk.c_2 onSelect;
    public final boolean showLoading;
    public final ArrayList items;
    public final DataState dataState;

    public ComposeListScreenFunction(DataState dataState, ArrayList items, qk.c_2 onSelect, boolean showLoading) {
        this.onSelect    = onSelect;
        this.items       = items;
        this.dataState   = dataState;
        this.showLoading = showLoading;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // scope must be a LazyItemScope and composer a t0.l_2, or the casts throw
        // ClassCastException.
        return ComposeListScreenKt.loadMoreContent(onSelect, items, dataState, showLoading,
                (androidx.compose.foundation.lazy.LazyItemScope) scope, (t0.l_2) composer, (Integer) changed);
    }
}
