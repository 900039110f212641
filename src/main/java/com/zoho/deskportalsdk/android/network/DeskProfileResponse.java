/*
 * Holds the signed-in user's profile as Gson fills it from the server's JSON. Every field is a
 * string, and any member missing from the response stays null.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/** The signed-in user's profile. */
public class DeskProfileResponse {
    /**
     * Read as a string here, unlike the numeric ids of DeskTicketCreator and DeskProductResponse.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("fullName")
    private String fullName;
    /**
     * The JSON member is "emailId", not "email".
     */
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("phone")
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
