/*
 * An event carrying the key of the mailing list that gained a subscriber.
 */
package com.zoho.campaigns.domain.contacts.event

class OnSubscriberAddedEvent(val mailingListKey: String)
