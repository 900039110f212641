package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class contains List of Products response data from network call
 *
 */
public class DeskProductsList {

    /**
     * data starts as an empty list, so getData() returns empty rather than null unless
     * setData(null) is called.
     */
    @SerializedName("data")
    private ArrayList<DeskProductResponse> data = new ArrayList<>();

    public DeskProductsList() {

    }

    public ArrayList<DeskProductResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskProductResponse> data) {
        this.data = data;
    }
}
