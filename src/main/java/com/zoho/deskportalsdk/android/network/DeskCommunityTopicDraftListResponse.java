/*
 * Wraps the JSON object whose data array Gson turns into draft entries; getData returns null, not
 * an empty list, when the key is missing.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** A page of the user's topic drafts. */
public class DeskCommunityTopicDraftListResponse {
    @SerializedName("data")
    private ArrayList<DeskCommunityTopicDraftResponse> data;

    public ArrayList<DeskCommunityTopicDraftResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskCommunityTopicDraftResponse> data) {
        this.data = data;
    }
}
