/*
 * Signals subscribers were added, carrying the target mailing list's key.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.event

class OnSubscriberAddedEvent(val mailingListKey:String){
}
