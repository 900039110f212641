package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

/** A community category that the user follows. */
public class DeskFollowedCategory {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
