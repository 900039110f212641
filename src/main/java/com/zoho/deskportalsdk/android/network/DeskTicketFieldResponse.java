/*
 * Describes one ticket field from the field API, covering its identity, type, limits, flags,
 * default value, allowed values and mappings, bound by Gson from the JSON keys named on each
 * field. Most reference fields start as empty strings or empty collections, so keys missing from
 * the JSON leave those values rather than null. apiName has no initializer and stays null when its
 * key is absent.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will be used to parse Response of Ticket Field API
 */

public class DeskTicketFieldResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("apiName")
    private String apiName;

    @SerializedName("isCustomField")
    private boolean customField = false;

    @SerializedName("isMandatory")
    private boolean mandatory = false;

    /**
     * Stays 0 when the JSON omits maxLength, and decimalPlaces likewise defaults to 0.
     */
    @SerializedName("maxLength")
    private int maxLength = 0;

    @SerializedName("isReadOnly")
    private boolean isReadOnly;

    @SerializedName("decimalPlaces")
    private int decimalPlaces;

    @SerializedName("displayLabel")
    private String displayLabel = "";

    /**
     * Each entry pairs a name with a mappingValue taken from the field's "statusMapping" array.
     */
    @SerializedName("statusMapping")
    private List<DeskStatusMappingResponse> statusMapping = new ArrayList<>();

    @SerializedName("allowedValues")
    private List<String> allowedValues = new ArrayList<>();

    @SerializedName("defaultValue")
    private String defaultValue = "";

    /**
     * Two levels of maps ending in string lists, read from the "dependency" object; for JSON
     * {"a":{"b":["c","d"]}}, get("a").get("b") returns [c, d].
     */
    @SerializedName("dependency")
    private Map<String, Map<String, List<String >>> dependancyMappingResponseMap = new HashMap<>();

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getAllowedValues() {
        return allowedValues;
    }

    public String getApiName() {
        return apiName;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public Map<String, Map<String, List<String>>> getDependancyMappingResponseMap() {
        return dependancyMappingResponseMap;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public long getId() {
        return id;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getName() {
        return name;
    }

    public List<DeskStatusMappingResponse> getStatusMapping() {
        return statusMapping;
    }

    public String getType() {
        return type;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isCustomField() {
        return customField;
    }

    public Boolean isMandatory() {
        return mandatory;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public void setAllowedValues(List<String> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Unboxes into a primitive field, so passing null throws NullPointerException; setMandatory
     * behaves the same way.
     */
    public void setCustomField(Boolean customField) {
        this.customField = customField;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDependancyMappingResponseMap(Map<String, Map<String, List<String>>> dependancyMappingResponseMap) {
        this.dependancyMappingResponseMap = dependancyMappingResponseMap;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatusMapping(List<DeskStatusMappingResponse> statusMapping) {
        this.statusMapping = statusMapping;
    }

    public void setType(String type) {
        this.type = type;
    }
}
