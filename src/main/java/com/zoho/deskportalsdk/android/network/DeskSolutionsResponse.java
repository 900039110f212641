/*
 * Wraps the solutions found under the response's "data" key; the list starts empty, so a response
 * without that key yields an empty list rather than null.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model class which holds list of DeskSolutionResponse items.
 */
public class DeskSolutionsResponse {
    @SerializedName("data")
    private ArrayList<DeskSolutionResponse> data = new ArrayList<>();

    public ArrayList<DeskSolutionResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskSolutionResponse> data) {
        this.data = data;
    }
}
