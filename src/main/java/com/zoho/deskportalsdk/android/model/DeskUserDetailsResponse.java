/*
 * Gson-bound reply to the profile request: the user's profile under "userDetails" and a server
 * "message" that the repository reports when no profile comes back.
 */
package com.zoho.deskportalsdk.android.model;

import com.zoho.deskportalsdk.android.network.DeskProfileResponse;

import com.google.gson.annotations.SerializedName;

public class DeskUserDetailsResponse {
    @SerializedName("userDetails")
    private DeskProfileResponse userDetails;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
    public DeskProfileResponse getUserDetails() {
        return userDetails;
    }
}
