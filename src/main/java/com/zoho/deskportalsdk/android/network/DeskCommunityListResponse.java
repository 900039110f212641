/*
 * Holds community entries that Gson reads from the response's "data" array, plus a
 * background-refresh flag; the list starts empty, so a missing key yields no entries.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains Community List response data from network call
 *
 */
public class DeskCommunityListResponse {

    @SerializedName("data")
    private List<DeskCommunityResponse> data = new ArrayList<>();

    private boolean isRefreshing;

    /**
     * Constructor for the DeskCommunityListResponse
     */
    public DeskCommunityListResponse() {

    }

    public List<DeskCommunityResponse> getData() {
        return data;
    }

    /**
     * The overload taking a boolean is the setter, and the no-argument isBGRefreshing reads the
     * flag back.
     */
    public void isBGRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
    }

    public void setData(List<DeskCommunityResponse> data) {
        this.data = data;
    }

    public boolean isBGRefreshing() {
        return isRefreshing;
    }
}
