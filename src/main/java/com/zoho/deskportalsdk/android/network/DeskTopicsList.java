/*
 * Holds forum responses from "data" and a separate "count", with getters only; missing keys leave
 * an empty list and 0, and count is not derived from the list size.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTopicsList {

    @SerializedName("data")
    private ArrayList<DeskForumResponse> data = new ArrayList<>();

    @SerializedName("count")
    private int count = 0;

    /**
     * @return The count
     */
    public int getCount() {
        return count;
    }

    /**
     * @return The data
     */
    public ArrayList<DeskForumResponse> getData() {
        return data;
    }
}
