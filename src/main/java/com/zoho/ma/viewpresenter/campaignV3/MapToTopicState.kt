/*
 * Mutable data holder pairing the map-to-topic flag with a consent value and an enabled state.
 */
package com.zoho.ma.viewpresenter.campaignV3

data class MapToTopicState(var isMapToTopic: Boolean, var consentString: Int, var isEnabled: Boolean)
