package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class contains Solution Category List response data from network call
 */
public class DeskCategoryListResponse {

    /**
     * data starts as an empty list, so getData() returns empty rather than null unless
     * setData(null) is called.
     */
    @SerializedName("data")
    private ArrayList<DeskCategoryResponse> data = new ArrayList<>();

    public DeskCategoryListResponse() {
    }

    public ArrayList<DeskCategoryResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskCategoryResponse> data) {
        this.data = data;
    }
}
