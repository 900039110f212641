/*
 * Gson-bound community settings holding a default topic type and the list of topic types, left as
 * an unparsed JSON array under the "topicTypes" key.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public class DeskCommunityPreference {

    @SerializedName("defaultTopicType")
    private String defaultTopicType;

    @SerializedName("topicTypes")
    private JsonArray topicTypesArray;

    public String getDefaultTopicType() {
        return defaultTopicType;
    }

    public JsonArray getTopicTypesArray() {
        return topicTypesArray;
    }
}
