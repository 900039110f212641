/*
 * Wraps the JSON "data" array of conversation entries; the list starts empty, so getData returns
 * an empty list, not null, when the key is absent.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTicketThreadsResponse {
    @SerializedName("data")
    private ArrayList<DeskTicketThreadResponse> data = new ArrayList<DeskTicketThreadResponse>();

    public ArrayList<DeskTicketThreadResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketThreadResponse> data) {
        this.data = data;
    }
}
