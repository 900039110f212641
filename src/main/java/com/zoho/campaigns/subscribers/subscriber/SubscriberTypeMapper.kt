/*
 * Turns each SubscriberType into a fixed string through getValue. The strings are private
 * constants, so getValue is the only way to read them.
 */
package com.zoho.campaigns.subscribers.subscriber

object SubscriberTypeMapper {

    private var ACTIVE = "active"
    private var UN_SUB = "unsub"
    private var BOUNCE = "bounce"
    private var DELIVERED = "deliverdcontacts"
    private var UN_SENT = "unsentcontacts"
    private var UNIQUE_OPENED = "openedcontacts"
    private var UNIQUE_CLICKED = "clickedcontacts"
    private var UN_OPENED = "unopenedcontacts"
    private var OPT_OUT = "optoutcontacts"
    private var COMPLAINTS = "spamcontacts"
    private var HARD_BOUNCE = "senthardbounce"
    private var SOFT_BOUNCE = "sentsoftbounce"
    private var AUTO_REPLY = "sentautoreply"
    private var SURVEY_OPENED = "surveyopenedcontacts"

    /**
     * The when covers every enum value with no else branch, so adding a SubscriberType stops
     * compilation until it gets a string here. SURVEY_PARTICIPANT maps to SURVEY_OPENED.
     */
    fun getValue(subscriberType: SubscriberType) : String{
        return when(subscriberType) {
            SubscriberType.SUBSCRIBED -> ACTIVE
            SubscriberType.UN_SUBSCRIBED -> UN_SUB
            SubscriberType.BOUNCED -> BOUNCE
            SubscriberType.DELIVERED -> DELIVERED
            SubscriberType.UN_SENT -> UN_SENT
            SubscriberType.UNIQUE_OPENED -> UNIQUE_OPENED
            SubscriberType.UNIQUE_CLICKED -> UNIQUE_CLICKED
            SubscriberType.UN_OPENED -> UN_OPENED
            SubscriberType.OPT_OUT -> OPT_OUT
            SubscriberType.COMPLAINTS -> COMPLAINTS
            SubscriberType.HARD_BOUNCE -> HARD_BOUNCE
            SubscriberType.SOFT_BOUNCE -> SOFT_BOUNCE
            SubscriberType.AUTO_REPLY -> AUTO_REPLY
            SubscriberType.SURVEY_PARTICIPANT -> SURVEY_OPENED
        }
    }
}
