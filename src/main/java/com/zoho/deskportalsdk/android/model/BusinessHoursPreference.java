package com.zoho.deskportalsdk.android.model;

import fg.m_2;

import gg.b_2;

/**
 * No setter or constructor assigns these fields, so every getter returns null or false until
 * something outside this class fills them.
 */
public class BusinessHoursPreference {

    @b_2("isActive")
    private boolean isActive;

    @b_2("timeZone")
    private String timeZone;

    @b_2("timeDetails")
    private BusinessHoursTimeDetails timeDetails;

    public m_2 getYearlyHolidaysList() {
        return yearlyHolidaysList;
    }

    @b_2("holidayList")
    private m_2 yearlyHolidaysList;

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
