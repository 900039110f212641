/*
 * Holds a help centre article author's id and name, which Gson fills from the id and name JSON
 * keys; the setters let code build one by hand.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

/** Author of a help centre article. */
public class DeskArticleAuthor {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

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
}
