/*
 * Holds a page of tickets from the JSON "data" array together with two flags, isBackgroundFetching
 * and hasLoadMoreData, both false until set. hasLoadMoreData is overloaded: the form with a
 * boolean argument sets the flag, and the form with no argument reads it.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskTicketsResponse {

    @SerializedName("data")
    private List<DeskTicketResponse> data = new ArrayList<>();
    private boolean isBackgroundFetching = false;
    private boolean hasLoadMoreData = false;

    /**
     * @return The Data
     */
    public List<DeskTicketResponse> getData() {
        // Returns the field itself, so changes the caller makes to the list affect this object.
        return data;
    }

    public void hasLoadMoreData(boolean hasLoadMoreData) {
        this.hasLoadMoreData = hasLoadMoreData;
    }

    public boolean isBackgroundFetching() {
        return isBackgroundFetching;
    }

    public void setBackgroundFetching(boolean isBackgroundFetching) {
        this.isBackgroundFetching = isBackgroundFetching;
    }

    /**
     * @param data The Data
     */
    public void setData(List<DeskTicketResponse> data) {
        this.data = data;
    }

    public boolean hasLoadMoreData() {
        return hasLoadMoreData;
    }
}
