package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p>This class will be used to parse response in Ticket Conversations and Ticket Comments API</p>
 */

public class DeskTicketCommentsResponse {

    /**
     * Starts empty, so callers get an empty list rather than null until setData replaces it.
     */
    @SerializedName("data")
    private ArrayList<DeskTicketCommentResponse> data = new ArrayList<>();

    public ArrayList<DeskTicketCommentResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketCommentResponse> data) {
        this.data = data;
    }

}
