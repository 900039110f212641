/*
 * Keeps the sort screen's options and current choice in a ViewModel, so they outlive the
 * fragment's view. The fragment reads and writes them through plain getters and setters, and
 * clearData() wipes all four values at once.
 */
package com.zoho.ma.viewpresenter.sort;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class SortFieldListViewModel extends ViewModel {
    public static final int $stable = 8;
    private String selectedEventName;
    private String selectedSortBy;
    private String selectedSortOrder;
    /**
     * Options list offered on the sort screen. It is null until set and again after clearData().
     */
    private List<SortOptions> sortFieldApiAndDisplayNameList;

    /**
     * Resets every field to null, so the getters return null until new values are set. Nothing
     * here notifies observers.
     */
    public final void clearData() {
        this.sortFieldApiAndDisplayNameList = null;
        this.selectedSortBy = null;
        this.selectedSortOrder = null;
        this.selectedEventName = null;
    }

    public final String getSelectedEventName() {
        return this.selectedEventName;
    }

    public final String getSelectedSortBy() {
        return this.selectedSortBy;
    }

    public final String getSelectedSortOrder() {
        return this.selectedSortOrder;
    }

    public final List<SortOptions> getSortFieldApiAndDisplayNameList() {
        return this.sortFieldApiAndDisplayNameList;
    }

    public final void setSelectedEventName(String str) {
        this.selectedEventName = str;
    }

    public final void setSelectedSortBy(String str) {
        this.selectedSortBy = str;
    }

    public final void setSelectedSortOrder(String str) {
        this.selectedSortOrder = str;
    }

    public final void setSortFieldApiAndDisplayNameList(List<SortOptions> list) {
        this.sortFieldApiAndDisplayNameList = list;
    }
}
