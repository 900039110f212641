package com.zoho.livechat.android.models;

import java.util.ArrayList;

/** A date offered by a time slot widget, with its times. */
public class WidgetDateTimeSlots {
    private final String date;
    private final ArrayList times;

    public WidgetDateTimeSlots(String date, ArrayList times) {
        this.date = date;
        this.times = times;
    }

    public String getDate() {
        return date;
    }

    public ArrayList getTimes() {
        return times;
    }
}
