/*
 * Event object that carries the subscriber whose contact entry was clicked.
 */
package com.zoho.campaigns.viewpresenter.subscriber.events

import com.zoho.campaigns.domain.contacts.model.Subscriber

class ContactClickedEvent(val subscriber: Subscriber)
