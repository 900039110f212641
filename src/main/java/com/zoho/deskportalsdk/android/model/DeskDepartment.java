/*
 * Holds one department. Gson fills photoURL, portalName, name, description and id from the
 * server's JSON, while rowId has no annotation and is set by storage code, so one object carries
 * both the server's id and the local key.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

/** A help desk department, as the server lists it and as the Departments table stores it. */
public class DeskDepartment {
    /** The table's own _id; 0 until the row is stored. */
    private int rowId;
    /**
     * The key is spelled photoURL with capitals; the annotation, not the field name, has to match
     * the server's spelling.
     */
    @SerializedName("photoURL")
    private String photoURL;
    @SerializedName("portalName")
    private String portalName;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private long id;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getPortalName() {
        return portalName;
    }

    public void setPortalName(String portalName) {
        this.portalName = portalName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The server's long id, separate from getRowId, the local table key; the two are not kept
     * equal.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
