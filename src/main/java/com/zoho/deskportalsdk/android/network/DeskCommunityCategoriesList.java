package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains Community Category List response data from network call
 */
public class DeskCommunityCategoriesList {

    /**
     * data starts empty, so getData() is never null unless setData(null) is called.
     */
    @SerializedName("data")
    private List<DeskCommunityResponse> data = new ArrayList<>();

    public List<DeskCommunityResponse> getData() {
        return data;
    }

    public void setData(List<DeskCommunityResponse> data) {
        this.data = data;
    }
}
