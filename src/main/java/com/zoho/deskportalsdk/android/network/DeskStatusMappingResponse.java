package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/**
 * This class is used to define the model for the StatusMapping key in the Field (Dependency) Response.
 */
public class DeskStatusMappingResponse {

    /**
     * One name and mappingValue pair from a field's statusMapping list. Both strings are null
     * until set.
     */
    @SerializedName("mappingValue")
    private String mappingValue;

    @SerializedName("name")
    private String name;

    public String getMappingValue() {
        return mappingValue;
    }

    public String getName() {
        return name;
    }

    public void setMappingValue(String mappingValue) {
        this.mappingValue = mappingValue;
    }

    public void setName(String name) {
        this.name = name;
    }
}
