/*
 * Wraps ListListFragment in a one-argument function and returns the handler's result. Variant 0
 * hands a BaseViewItem to handleViewItem, and any other variant hands a Boolean to onFlagChanged.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list;

import com.zoho.ma.base.BaseViewItem;

import kotlin.jvm.functions.Function1;

public final class ListListCallback implements Function1 {
    public final int variant;
    public final ListListFragment fragment;

    public ListListCallback(ListListFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return ListListFragment.handleViewItem(this.fragment, (BaseViewItem) value);
            default:
                return ListListFragment.onFlagChanged(this.fragment, (Boolean) value);
        }
    }
}
