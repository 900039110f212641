/*
 * Holds forum entries from a response's "data" array along with its "count" value; both start as
 * empty and 0, so absent keys leave those defaults.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class contains Forum List response data from network call
 *
 */
public class DeskForumsList {

    @SerializedName("data")
    private ArrayList<DeskForumResponse> data = new ArrayList<>();

    @SerializedName("count")
    private int count = 0;

    public DeskForumsList() {

    }

    public int getCount() {
        return count;
    }

    public ArrayList<DeskForumResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskForumResponse> data) {
        this.data = data;
    }
}
