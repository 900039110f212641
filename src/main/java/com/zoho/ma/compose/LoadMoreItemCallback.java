/*
 * Binds a NewLoadMoreItemView by passing it, together with the stored DataState, flag, callback
 * and list, to ComposeListScreenKt.bindLoadMoreView.
 */
package com.zoho.ma.compose;

import com.zoho.ma.base.NewLoadMoreItemView;
import com.zoho.ma.viewpresenter.DataState;

import java.util.ArrayList;

public final class LoadMoreItemCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 onLoadMore;
    public final boolean hasMore;
    public final ArrayList items;
    public final DataState dataState;

    public LoadMoreItemCallback(DataState dataState, ArrayList items, kotlin.jvm.functions.Function1 onLoadMore, boolean hasMore) {
        this.dataState = dataState;
        this.hasMore   = hasMore;
        this.onLoadMore = onLoadMore;
        this.items     = items;
    }

    @Override
    public final Object invoke(Object view) {
        // The arguments are reordered for this call, with hasMore second and items fourth. An
        // argument that is not a NewLoadMoreItemView throws ClassCastException.
        return ComposeListScreenKt.bindLoadMoreView(dataState, hasMore, onLoadMore, items, (NewLoadMoreItemView) view);
    }
}
