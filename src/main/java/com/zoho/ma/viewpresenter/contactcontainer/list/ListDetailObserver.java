/*
 * Receives observed values for ListDetailContainerFragment, casts each one to DataState and routes
 * it to one of seven static handlers chosen by variant. In every call the value comes before the
 * fragment.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list;

import androidx.lifecycle.Observer;

import com.zoho.ma.viewpresenter.DataState;

public final class ListDetailObserver implements Observer {
    public final int variant;
    public final ListDetailContainerFragment fragment;

    public ListDetailObserver(ListDetailContainerFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Variants 0 through 5 map to the first through sixth handlers, and any other value,
        // including 6 or a negative, goes to onSeventhStateChanged. A non-DataState value throws
        // ClassCastException, while null passes the cast and reaches the handler as null.
        switch (this.variant) {
            case 0:
                ListDetailContainerFragment.onFirstStateChanged((DataState) value, this.fragment);
                return;
            case 1:
                ListDetailContainerFragment.onSecondStateChanged((DataState) value, this.fragment);
                return;
            case 2:
                ListDetailContainerFragment.onThirdStateChanged((DataState) value, this.fragment);
                return;
            case 3:
                ListDetailContainerFragment.onFourthStateChanged((DataState) value, this.fragment);
                return;
            case 4:
                ListDetailContainerFragment.onFifthStateChanged((DataState) value, this.fragment);
                return;
            case 5:
                ListDetailContainerFragment.onSixthStateChanged((DataState) value, this.fragment);
                return;
            default:
                ListDetailContainerFragment.onSeventhStateChanged((DataState) value, this.fragment);
                return;
        }
    }
}
