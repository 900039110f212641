/*
 * Holds the ordered conversation entries under "data" along with two flags that default to false.
 * Each flag has a writer and a reader: hasLoadMore(boolean) sets what hasLoadMore() returns, and
 * isFetching(boolean) sets what isBgFetching() returns.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p>This class will be used to parse Conversations response in Ticket Conversations API</p>
 */

public class DeskTicketConversationsResponse {

    @SerializedName("data")
    private ArrayList<DeskTicketConversationResponse> data = new ArrayList<>();
    private boolean hasLoadMore;
    private boolean isBgFetching;
    public ArrayList<DeskTicketConversationResponse> getData() {
        return data;
    }

    public void hasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    public boolean isBgFetching() {
        return isBgFetching;
    }

    public void isFetching(boolean isBgFetching) {
        this.isBgFetching = isBgFetching;
    }

    public void setData(ArrayList<DeskTicketConversationResponse> data) {
        this.data = data;
    }

    public boolean hasLoadMore() {
        return hasLoadMore;
    }
}
