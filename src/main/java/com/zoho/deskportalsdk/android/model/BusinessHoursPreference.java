/*
 * Gson-bound model of a business-hours setting: an active flag, a time zone string, nested time
 * details, and the yearly holiday list kept as a raw JSON array.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public class BusinessHoursPreference {

    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("timeDetails")
    private BusinessHoursTimeDetails timeDetails;

    public JsonArray getYearlyHolidaysList() {
        return yearlyHolidaysList;
    }

    /**
     * Bound to the "holidayList" key, which differs from the field and getter names.
     */
    @SerializedName("holidayList")
    private JsonArray yearlyHolidaysList;

    public boolean isActive() {
        return isActive;
    }

    public BusinessHoursTimeDetails getTimeDetails() {
        return timeDetails;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
