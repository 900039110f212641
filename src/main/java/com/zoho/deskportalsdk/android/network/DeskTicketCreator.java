/*
 * Holds the person who made or last changed a ticket, as Gson fills it from JSON by the annotated
 * member names.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/** Who made or last changed a ticket: id, name and photo. */
public class DeskTicketCreator {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * The key is "photoUrl", while DeskTicketResponder reads "photoURL", and Gson matches names
     * case for case.
     */
    @SerializedName("photoUrl")
    private String photoUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
