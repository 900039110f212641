/*
 * Holds one DataState and one ListDetailContainerFragment. When called with a
 * TabViewPagerFragment, it passes all three to applyFirstTab or applySecondTab. The constructor
 * used, not an argument, fixes which of the two runs.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list;

import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import kotlin.jvm.functions.Function1;

public final class ListDetailTabCallback implements Function1 {
    public final int variant;
    public final DataState dataState;
    public final ListDetailContainerFragment fragment;

    /**
     * Taking the DataState first sets variant 1, so invoke goes to applySecondTab.
     */
    public ListDetailTabCallback(DataState dataState, ListDetailContainerFragment listDetailContainerFragment) {
        this.variant = 1;
        this.dataState = dataState;
        this.fragment = listDetailContainerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return ListDetailContainerFragment.applyFirstTab(this.dataState, this.fragment, (TabViewPagerFragment) value);
            default:
                return ListDetailContainerFragment.applySecondTab(this.dataState, this.fragment, (TabViewPagerFragment) value);
        }
    }

    /**
     * Taking the fragment first sets variant 0, so invoke goes to applyFirstTab. The two
     * constructors differ only in parameter order.
     */
    public ListDetailTabCallback(ListDetailContainerFragment listDetailContainerFragment, DataState dataState) {
        this.variant = 0;
        this.fragment = listDetailContainerFragment;
        this.dataState = dataState;
    }
}
