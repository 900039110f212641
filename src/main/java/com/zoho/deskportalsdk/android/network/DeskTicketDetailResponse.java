package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/** A ticket's details; a ticket under a blueprint takes its changes through the blueprint only. */
public class DeskTicketDetailResponse {
    @SerializedName("blueprint")
    private Object blueprint;

    public Object getBlueprint() {
        return blueprint;
    }

    public boolean hasBlueprint() {
        return blueprint != null;
    }
}
