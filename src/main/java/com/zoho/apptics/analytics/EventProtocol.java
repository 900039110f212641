package com.zoho.apptics.analytics;

/**
 * An event that the program defines ahead (ZAEvents' nested enums): its own id and the id of its
 * group. AppticsEvents.addEvent(EventProtocol) records it under the constant's name and its
 * enum's name.
 */
public interface EventProtocol {
    long getValue();

    long getGroupId();
}
