package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class contains Solution Attachment List response data from network call
 *
 */
public class DeskSolutionAttachListResponse {

    /**
     * data starts empty, so callers get an empty list instead of null unless setData(null) is
     * called.
     */
    @SerializedName("data")
    private ArrayList<DeskAttachmentResponse> data = new ArrayList<>();

    public DeskSolutionAttachListResponse() {

    }

    public ArrayList<DeskAttachmentResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskAttachmentResponse> data) {
        this.data = data;
    }
}
