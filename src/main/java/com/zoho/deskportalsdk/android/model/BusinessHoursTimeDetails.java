package com.zoho.deskportalsdk.android.model;

/** The working hours of the portal's business hours, as the configuration sends them. */
public class BusinessHoursTimeDetails {
}
