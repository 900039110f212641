/*
 * Contract for recording one event under a group, with a map of named properties.
 */
package com.zoho.ma.kmp.eventtracking;

import java.util.HashMap;

public interface TrackingEngineContract {
    public void addEvent(String group, String eventName,HashMap<String,Object> eventProperties);
}
