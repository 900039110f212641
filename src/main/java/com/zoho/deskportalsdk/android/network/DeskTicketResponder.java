/*
 * Holds the author of a ticket thread or comment, as Gson fills it from JSON.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/** Who wrote a ticket thread or comment: name and photo. */
public class DeskTicketResponder {
    @SerializedName("name")
    private String name;
    /**
     * Gson matches "photoURL" case for case, so a response that uses "photoUrl" leaves this null.
     */
    @SerializedName("photoURL")
    private String photoURL;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }
}
