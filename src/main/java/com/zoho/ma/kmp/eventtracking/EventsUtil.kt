package com.zoho.ma.kmp.eventtracking

import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group

/**
 * Handles all actions which are specific to be performed in an Group
 * Refer [Group], [Event] classes to understand more about Group and events.
 */
object EventsUtil {
    private val sdk = EventTrackingSdk

    /**
     * Method to add the mentioned event to the tracking engine
     * @param group The [Group] to which the event will be tagged to
     * @param event The [Event] which is to be added
     * @param customPropertiesMap The custom properties related to the event
     *
     */
    fun addEvent(group: Group, event: Event, customPropertiesMap: Map<CustomProperties, Any?>? = null) {
        // A blacklisted user is never tracked; the list is read on every call, so updateBlackList
        // applies to the next event.
        if (sdk.blackListedZuidList.contains(sdk.currentUserZuid)) return

        val map = HashMap<String, Any?>()

        // Keys are the property names; a null map still sends the event, with an empty property
        // map.
        customPropertiesMap?.forEach {
            map.put(it.key.name,it.value)
        }
        sdk.trackingEngineContract.addEvent(group.name, event.name, map)
    }
    fun addSendEvent(group: Group, event: Event, action: CustomProperties.SendAction, type : CustomProperties.SendBlockedType? = null){
        val customPropertiesMap =HashMap<CustomProperties,Any>()
        customPropertiesMap[CustomProperties.ACTION]=action.name
        // TYPE is added only for BLOCKED actions; a type passed with any other action is dropped.
        if(action==CustomProperties.SendAction.BLOCKED && type!=null){
            customPropertiesMap[CustomProperties.TYPE]=type.name
        }
        addEvent(group, event, customPropertiesMap)
    }
    fun addEvent(group: Group, event: Event,vararg customMap : Pair<CustomProperties,Any>){
        // Same blacklist check as the map overload; a repeated property key keeps the last value
        // given.
        if (sdk.blackListedZuidList.contains(sdk.currentUserZuid)) return
        val map = HashMap<String,Any?>()
        for (customProperty in customMap)
        {
            map[(customProperty.first).name] = customProperty.second
        }

        sdk.trackingEngineContract.addEvent(group.name, event.name, map)

    }
}
