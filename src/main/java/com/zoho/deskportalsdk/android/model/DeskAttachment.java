/*
 * Carries one attachment's details: Gson fills id, name, size, type and ticketId from JSON, and
 * code sets the index. Implementing Serializable lets a whole instance be written out with Java
 * serialization, and every field is a String or an int.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An attachment of a reply, comment or new ticket: the server's upload answer (id, name, size),
 * and the index of the upload that it answers.
 */
public class DeskAttachment implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;
    @SerializedName("type")
    private String type;
    @SerializedName("ticketId")
    private String ticketId;
    /**
     * Has no annotation, so Gson reads it only from a JSON key named index; otherwise it stays 0
     * until setIndex is called.
     */
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Size is a String, as the server sends it, not a number of bytes.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
