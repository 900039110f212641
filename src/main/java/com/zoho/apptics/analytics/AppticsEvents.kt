package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

object AppticsEvents {

    /**
     * Copy-on-write lets listeners be added or removed while notifyListeners is iterating. Each
     * loop works on a snapshot and never throws ConcurrentModificationException.
     */
    internal var listeners = CopyOnWriteArrayList<AppticsEventListener>()

    /**
     * Checks if the event name and group name match the specified regex pattern.
     *
     * @param event the name of the event to check
     * @param group the name of the group the event belongs to
     * @return a boolean indicating whether both the event and group name match the pattern or not
     */
    private fun checkEventRegex(event: String, group: String): Boolean {
        // The name must be 1 to 100 characters: a letter, then up to 99 letters, digits or
        // underscores. "login_1" passes, while "1login", "" and "a-b" fail. Because "-" is never
        // valid, the combined "event-group" form can be split on it without ambiguity.
        val pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,99}\$")
        return pattern.matcher(event).matches() && pattern.matcher(group).matches()
    }

    /**
     * Checks whether the given event or group name is reserved for Apptics
     *
     * @param event A string representing the name of a custom event
     * @param group A string representing the name of the group of the custom event
     * @return a boolean value indicating whether the given event, and group name is reserved for
     * Apptics (i.e., it starts with "ap_") or not
     */
    private fun checkForAppticsEventOrGroup(event: String, group: String): Boolean {
        // The match ignores case, so "AP_x" and "Ap_x" are rejected as well. This runs before the
        // regex check, so reserved names get their own error.
        return event.startsWith("ap_", true) || group.startsWith("ap_", true)
    }

    private fun notifyListeners(eventName: String, groupName: String) {
        for (listener in listeners) {
            listener.onAddEvent(eventName, groupName)
        }
    }

    private fun registerEvent(
        eventName: String,
        eventGroup: String,
        propertyBag: JSONObject? = null,
    ) {
        // Listeners are told before the tracker records the event.
        notifyListeners(eventName, eventGroup)
        ZAnalyticsGraph.eventTracker.registerEvent(eventName, eventGroup, propertyBag)
    }

    fun addEvent(eventAndGroupNames: String) {
        addEvent(eventAndGroupNames, null)
    }

    fun addListener(listener: AppticsEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AppticsEventListener) {
        listeners.remove(listener)
    }

    @JvmOverloads
    fun addEvent(eventName: String, eventGroup: String, propertyBag: JSONObject? = null) {
        if (checkForAppticsEventOrGroup(eventName, eventGroup)) {
            DebugLogger.error("Event and group names are reserved in Apptics; they cannot be used as custom events.")
            return
        }
        if (!checkEventRegex(eventName, eventGroup)) {
            DebugLogger.error("Invalid event or group name. Please provide a valid one.")
            return
        }
        var finalJson: JSONObject? = null
        // A null or empty bag is passed on as null and skips segregation.
        if (propertyBag != null && propertyBag.length() != 0) {
            finalJson = AppticsAnalytics.getEngagementManager().segregateCustomEventProperty(propertyBag)
            DebugLogger.debug("Event Custom Property JSON: $finalJson")
        }
        registerEvent(eventName, eventGroup, finalJson)
    }

    fun addEvent(eventAndGroupNames: String, customPropertiesMap: HashMap<String, Any>) {
        val customPropertyJsonObj = JSONObject()
        for (key in customPropertiesMap.keys) {
            customPropertyJsonObj.put(key, customPropertiesMap[key])
        }
        addEvent(eventAndGroupNames, customPropertyJsonObj)
    }

    fun addEvent(eventName: String, eventGroup: String, customPropertiesMap: HashMap<String, Any>) {
        val customPropertyJsonObj = JSONObject()
        for ((key, value) in customPropertiesMap.entries) {
            customPropertyJsonObj.put(key, value)
        }
        addEvent(eventName, eventGroup, customPropertyJsonObj)
    }

    fun addEvent(eventAndGroupNames: String, propertyBag: JSONObject? = null) {
        // "signup-user" splits into event "signup" and group "user". "a-b-c" gives three parts and
        // is rejected.
        if (eventAndGroupNames.contains("-")) {
            val valuesList = eventAndGroupNames.split("-")
            if (valuesList.size == 2) {
                addEvent(valuesList[0], valuesList[1], propertyBag)
                return
            }
            DebugLogger.error("The combination of the event and group string is invalid, resulting in a size that is not equal to 2.")
            return
        }
        DebugLogger.error("The combination of the event and group string is invalid.")
    }

    /**
     * Defined events skip the reserved-prefix and regex checks. Their "ap_" names would fail those
     * checks, so this is the only path that records them. No property bag is sent.
     */
    fun addEvent(event: DefinedEventOperator) {
        registerEvent(event.event, event.group)
    }

    /**
     * An event of the program's own list (ZAEvents): recorded with the constant's name as the
     * event and its enum's name as the group, through the same checks as addEvent(name, group).
     */
    fun addEvent(event: EventProtocol) {
        val eventName = (event as? Enum<*>)?.name ?: event.value.toString()
        addEvent(eventName, event.javaClass.simpleName)
    }

    /** The same, with custom properties. */
    fun addEvent(event: EventProtocol, customPropertiesMap: HashMap<String, Any>) {
        val eventName = (event as? Enum<*>)?.name ?: event.value.toString()
        addEvent(eventName, event.javaClass.simpleName, customPropertiesMap)
    }
}
