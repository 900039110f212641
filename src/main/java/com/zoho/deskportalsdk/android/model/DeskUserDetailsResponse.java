package com.zoho.deskportalsdk.android.model;

import com.zoho.deskportalsdk.android.network.DeskProfileResponse;

import gg.b_2;

/**
 * getProfileInfo treats a body with a null userDetails as a rejected user and uses message as the
 * exception text.
 */
public class DeskUserDetailsResponse {
    @b_2("userDetails")
    private DeskProfileResponse userDetails;
    @b_2("message")
    private String message;

    public String getMessage() {
        return message;
    }
    public DeskProfileResponse getUserDetails() {
        return userDetails;
    }
}
