package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to an attachment upload: the stored file's id, name and size. */
public class DeskUploadAttachmentResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }
}
