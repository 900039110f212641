/*
 * Holds one topic draft's numeric id and subject as Gson reads them from the id and subject keys;
 * a missing id stays 0 and a missing subject null.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/** A community topic that the user saved as a draft. */
public class DeskCommunityTopicDraftResponse {
    @SerializedName("id")
    private long id;
    @SerializedName("subject")
    private String subject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
