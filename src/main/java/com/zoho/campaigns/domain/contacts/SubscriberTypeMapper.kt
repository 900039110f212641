/*
 * Translates each subscriber category into its fixed lowercase string key, one key per category.
 */
package com.zoho.campaigns.domain.contacts

object SubscriberTypeMapper {

  /**
   * These are private, so the strings can be reached only through getValue.
   */
  private const val ACTIVE = "active"
  private const val UN_SUB = "unsub"
  private const val BOUNCE = "bounce"
  private const val DELIVERED = "deliverdcontacts"
  private const val UN_SENT = "unsentcontacts"
  private const val UNIQUE_OPENED = "openedcontacts"
  private const val UNIQUE_CLICKED = "clickedcontacts"
  private const val UN_OPENED = "unopenedcontacts"
  private const val OPT_OUT = "optoutcontacts"
  private const val COMPLAINTS = "spamcontacts"
  private const val HARD_BOUNCE = "senthardbounce"
  private const val SOFT_BOUNCE = "sentsoftbounce"
  private const val AUTO_REPLY = "sentautoreply"
  private const val SURVEY_OPENED = "surveyopenedcontacts"
  private const val RECENT = "recent"

  /**
   * The when covers every constant and has no else branch, so it is exhaustive: adding a
   * SubscriberType constant breaks compilation until a mapping is added here. Some names differ in
   * wording, for example SUBSCRIBED returns "active" and SURVEY_PARTICIPANT returns the
   * SURVEY_OPENED string.
   */
  fun getValue(subscriberType: SubscriberType) = when(subscriberType) {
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
    SubscriberType.RECENT -> RECENT
  }
}
