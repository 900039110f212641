package com.zoho.deskportalsdk.android.model;

import android.net.Uri;

/** A file picked on the device to attach: where it is, its name, size in bytes and MIME type. */
public class DeskLocalAttachment {
    private Uri dataUri;
    private String name;
    private long size;
    private String mimeType;

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
