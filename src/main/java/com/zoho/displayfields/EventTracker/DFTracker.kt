package com.zoho.displayfields.EventTracker

/**
 * DFTracker is mediator between Lib and app
 * Lib need to send events on user interactions and app will track those events
 */
interface DFTracker {
    /**
     * This method has to be implemented to track the DF events happening within the lib
     *
     * @param type Tracking event obtained from [DFEvent]
     *
     * @param data Additional Tracking information
     */
    fun onEventTracked(type: DFEvent, data: HashMap<String, Any>? = null)
}
