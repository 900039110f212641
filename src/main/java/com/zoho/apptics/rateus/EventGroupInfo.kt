/*
 * Value equality lets a group and event pair serve as a key in the events criteria map.
 */
package com.zoho.apptics.rateus

data class EventGroupInfo(val groupName: String, val eventName: String) {}
