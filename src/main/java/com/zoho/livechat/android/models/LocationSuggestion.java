package com.zoho.livechat.android.models;

/** A place suggested for a location answer: its name, neighbourhood and icon's address. */
public class LocationSuggestion {
    private final String name;
    private final String vicinity;
    private final String icon;

    public LocationSuggestion(String name, String vicinity, String icon) {
        this.name = name;
        this.vicinity = vicinity;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getIcon() {
        return icon;
    }
}
