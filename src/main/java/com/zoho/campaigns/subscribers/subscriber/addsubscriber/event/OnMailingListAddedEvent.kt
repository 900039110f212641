/*
 * Carries no data; the event type alone says a list was added.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.event

class OnMailingListAddedEvent {
}
